/*
 * Fills the analytics field of a LandingFragment from a FirebaseAnalytics provider. The provider
 * is stored at construction, directly or through create. It is only queried when injectMembers
 * runs. The static injectAnalytics does the actual field write and can be called on its own with a
 * ready instance.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public LandingFragment_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new LandingFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // The provider is asked for a value on each injectMembers call, not once at construction.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.landing.LandingFragment.analytics")
  public static void injectAnalytics(LandingFragment instance, FirebaseAnalytics analytics) {
    // This is a direct field assignment, so LandingFragment.analytics must be non-private and
    // reachable from this package.
    instance.analytics = analytics;
  }
}
