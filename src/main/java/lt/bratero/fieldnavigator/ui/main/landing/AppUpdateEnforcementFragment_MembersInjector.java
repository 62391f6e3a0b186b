/*
 * Sets the mUIAnalytics field of an AppUpdateEnforcementFragment from a Provider of UIAnalytics.
 * injectMembers pulls one value from the provider per call and passes it to the static setter,
 * which can also be called directly with a ready value.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUpdateEnforcementFragment_MembersInjector implements MembersInjector<AppUpdateEnforcementFragment> {
  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public AppUpdateEnforcementFragment_MembersInjector(
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<AppUpdateEnforcementFragment> create(
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new AppUpdateEnforcementFragment_MembersInjector(mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(AppUpdateEnforcementFragment instance) {
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  public static void injectMUIAnalytics(AppUpdateEnforcementFragment instance,
      UIAnalytics mUIAnalytics) {
    // Assigns the field directly, replacing any earlier value.
    instance.mUIAnalytics = mUIAnalytics;
  }
}
