/*
 * Turns the FirebaseAnalytics instance into a DataAnalytics: get() resolves FirebaseAnalytics from
 * its provider and forwards it to the module singleton's provideDataAnalytics, which must not
 * return null. Nothing is cached here; each get() call runs the module method again with a freshly
 * resolved argument.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;

public final class MainApplicationModule_ProvideDataAnalyticsFactory implements Factory<DataAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MainApplicationModule_ProvideDataAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public DataAnalytics get() {
    return provideDataAnalytics(firebaseAnalyticsProvider.get());
  }

  public static MainApplicationModule_ProvideDataAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainApplicationModule_ProvideDataAnalyticsFactory(firebaseAnalyticsProvider);
  }

  /**
   * Throws NullPointerException when the module returns null instead of passing null on.
   */
  public static DataAnalytics provideDataAnalytics(FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideDataAnalytics(firebaseAnalytics));
  }
}
