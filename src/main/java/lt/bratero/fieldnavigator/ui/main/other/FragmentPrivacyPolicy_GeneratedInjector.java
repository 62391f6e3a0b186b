/*
 * Lets Hilt inject FragmentPrivacyPolicy: installed in FragmentComponent, the component implements
 * this method, which fills the fragment's injected members.
 */
package lt.bratero.fieldnavigator.ui.main.other;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentPrivacyPolicy.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentPrivacyPolicy_GeneratedInjector {
  void injectFragmentPrivacyPolicy(FragmentPrivacyPolicy fragmentPrivacyPolicy);
}
