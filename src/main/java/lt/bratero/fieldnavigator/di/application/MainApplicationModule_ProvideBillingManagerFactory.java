/*
 * Supplies a BillingManager built from a Context, a FirebaseRemoteConfigManager and the
 * FirebaseAnalytics instance. The three providers are held from construction and resolved only
 * inside get(). get() forwards them to MainApplicationModule's provider method and returns the
 * null-checked result.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;

public final class MainApplicationModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final Provider<Context> contextProvider;

  /**
   * Provider of the remote config manager, resolved together with the others on each get() call.
   */
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MainApplicationModule_ProvideBillingManagerFactory(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BillingManager get() {
    // Resolution order is context, remote config manager, then analytics. Every call repeats it
    // and invokes the module method again, so the factory itself keeps no BillingManager.
    return provideBillingManager(contextProvider.get(), firebaseRemoteConfigManagerProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static MainApplicationModule_ProvideBillingManagerFactory create(
      Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainApplicationModule_ProvideBillingManagerFactory(contextProvider, firebaseRemoteConfigManagerProvider, firebaseAnalyticsProvider);
  }

  public static BillingManager provideBillingManager(Context context,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      FirebaseAnalytics firebaseAnalytics) {
    // Throws NullPointerException if the module method returns null, so the graph never receives a
    // null BillingManager.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideBillingManager(context, firebaseRemoteConfigManager, firebaseAnalytics));
  }
}
