/*
 * Injects a BillingFragment's billing manager, feature manager and UI analytics from Dagger
 * providers. The constructor and create keep one Provider each. injectMembers takes a value from
 * each in that order and writes it through the static inject methods, which assign the fragment's
 * fields directly, so those fields must not be private.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;

public final class BillingFragment_MembersInjector implements MembersInjector<BillingFragment> {
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public BillingFragment_MembersInjector(Provider<BillingManager> billingManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<BillingFragment> create(
      Provider<BillingManager> billingManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new BillingFragment_MembersInjector(billingManagerProvider, featureManagerProvider, mUIAnalyticsProvider);
  }

  /**
   * Each call does a fresh get() on every provider, so repeated injection may give the fragment
   * new objects unless the providers are scoped.
   */
  @Override
  public void injectMembers(BillingFragment instance) {
    injectBillingManager(instance, billingManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  public static void injectBillingManager(BillingFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectFeatureManager(BillingFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * Like the other inject methods, this is a plain assignment, so a null argument sets the field
   * to null.
   */
  public static void injectMUIAnalytics(BillingFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
