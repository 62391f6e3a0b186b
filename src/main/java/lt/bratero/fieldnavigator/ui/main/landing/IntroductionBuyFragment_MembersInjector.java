/*
 * Fills two fields of an IntroductionBuyFragment: mFeatureManager from a FeatureManager provider
 * and analytics from a FirebaseAnalytics provider. injectMembers takes one value from each
 * provider per call, the feature manager first, and hands each value to its own static setter. The
 * two setters can also be used on their own.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntroductionBuyFragment_MembersInjector implements MembersInjector<IntroductionBuyFragment> {
  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public IntroductionBuyFragment_MembersInjector(Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<IntroductionBuyFragment> create(
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new IntroductionBuyFragment_MembersInjector(mFeatureManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(IntroductionBuyFragment instance) {
    // Both providers are queried on every call, so each injection gets whatever the providers
    // return at that moment.
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMFeatureManager(IntroductionBuyFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectAnalytics(IntroductionBuyFragment instance,
      FirebaseAnalytics analytics) {
    // This is a plain field assignment with no null check on the value.
    instance.analytics = analytics;
  }
}
