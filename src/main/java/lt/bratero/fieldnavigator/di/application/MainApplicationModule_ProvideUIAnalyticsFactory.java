/*
 * Produces the UIAnalytics object by taking a FirebaseAnalytics instance from its provider and
 * handing it to the module. The constructor and create() only store that provider, so nothing is
 * resolved until get() runs.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;

public final class MainApplicationModule_ProvideUIAnalyticsFactory implements Factory<UIAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MainApplicationModule_ProvideUIAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public UIAnalytics get() {
    // Each get() pulls a FirebaseAnalytics from the provider and makes a fresh module call. No
    // result is kept here, so whether the same objects come back depends on how they are bound.
    return provideUIAnalytics(firebaseAnalyticsProvider.get());
  }

  public static MainApplicationModule_ProvideUIAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainApplicationModule_ProvideUIAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static UIAnalytics provideUIAnalytics(FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideUIAnalytics(firebaseAnalytics));
  }
}
