/*
 * Obtains the FirebaseAnalytics instance by resolving a Context on each get() and passing it to
 * the module's providesFirebaseAnalytics, then rejecting a null result.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvidesFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is resolved until this call. The factory keeps no FirebaseAnalytics of its own, so
    // any reuse of the instance depends on the module.
    return providesFirebaseAnalytics(contextProvider.get());
  }

  public static MainApplicationModule_ProvidesFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvidesFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesFirebaseAnalytics(context));
  }
}
