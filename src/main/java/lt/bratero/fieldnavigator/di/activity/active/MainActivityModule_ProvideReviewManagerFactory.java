/*
 * Assembles an AppReviewManager from nine dependencies: get() resolves the activity Context,
 * preferences, remote config manager, the three rate-app dialogs, FeedbackApi, ReviewManager and
 * UIAnalytics, then passes them all to the module's provideReviewManager. Each provider is queried
 * on every call, even if the module ends up using only some of the values. The result is
 * null-checked, and the factory caches nothing, so repeated get() calls rebuild the dependency set
 * and call the module again.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.api.FeedbackApi;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.rate_app.AppReviewManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.rate_app.BadReviewRateAppDialog;
import lt.bratero.fieldnavigator.ui.dialog.rate_app.GoodReviewRateAppDialog;
import lt.bratero.fieldnavigator.ui.dialog.rate_app.InitialRateAppDialog;

public final class MainActivityModule_ProvideReviewManagerFactory implements Factory<AppReviewManager> {
  /**
   * Each field stores a provider rather than a value, so no dependency is resolved until get()
   * runs.
   */
  private final Provider<Context> activityProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The initial, good and bad dialog providers are resolved together, so all three dialogs are
   * obtained on each get(), not just the one eventually shown.
   */
  private final Provider<InitialRateAppDialog> initialRateAppDialogProvider;

  private final Provider<GoodReviewRateAppDialog> goodReviewRateAppDialogProvider;

  private final Provider<BadReviewRateAppDialog> badReviewRateAppDialogProvider;

  private final Provider<FeedbackApi> feedbackApiProvider;

  /**
   * The Play Core ReviewManager is injected separately from the AppReviewManager this factory
   * produces; the two types must not be confused when rewiring.
   */
  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<UIAnalytics> uIAnalyticsProvider;

  public MainActivityModule_ProvideReviewManagerFactory(Provider<Context> activityProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<InitialRateAppDialog> initialRateAppDialogProvider,
      Provider<GoodReviewRateAppDialog> goodReviewRateAppDialogProvider,
      Provider<BadReviewRateAppDialog> badReviewRateAppDialogProvider,
      Provider<FeedbackApi> feedbackApiProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<UIAnalytics> uIAnalyticsProvider) {
    // Assignments mirror the parameter list; constructor, create() and provideReviewManager share
    // one positional order, and get() depends on it.
    this.activityProvider = activityProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.initialRateAppDialogProvider = initialRateAppDialogProvider;
    this.goodReviewRateAppDialogProvider = goodReviewRateAppDialogProvider;
    this.badReviewRateAppDialogProvider = badReviewRateAppDialogProvider;
    this.feedbackApiProvider = feedbackApiProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.uIAnalyticsProvider = uIAnalyticsProvider;
  }

  @Override
  public AppReviewManager get() {
    // Java evaluates the arguments left to right, so dependencies are resolved in declared order,
    // Context first and UIAnalytics last; if one provider throws, the providers after it are never
    // called.
    return provideReviewManager(activityProvider.get(), preferencesManagerProvider.get(), remoteConfigManagerProvider.get(), initialRateAppDialogProvider.get(), goodReviewRateAppDialogProvider.get(), badReviewRateAppDialogProvider.get(), feedbackApiProvider.get(), reviewManagerProvider.get(), uIAnalyticsProvider.get());
  }

  public static MainActivityModule_ProvideReviewManagerFactory create(
      Provider<Context> activityProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<InitialRateAppDialog> initialRateAppDialogProvider,
      Provider<GoodReviewRateAppDialog> goodReviewRateAppDialogProvider,
      Provider<BadReviewRateAppDialog> badReviewRateAppDialogProvider,
      Provider<FeedbackApi> feedbackApiProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<UIAnalytics> uIAnalyticsProvider) {
    // Only forwards to the constructor, so the parameter order must stay the same as the
    // constructor's.
    return new MainActivityModule_ProvideReviewManagerFactory(activityProvider, preferencesManagerProvider, remoteConfigManagerProvider, initialRateAppDialogProvider, goodReviewRateAppDialogProvider, badReviewRateAppDialogProvider, feedbackApiProvider, reviewManagerProvider, uIAnalyticsProvider);
  }

  public static AppReviewManager provideReviewManager(Context activity,
      PreferencesManager preferencesManager, FirebaseRemoteConfigManager remoteConfigManager,
      InitialRateAppDialog initialRateAppDialog,
      GoodReviewRateAppDialog goodReviewRateAppDialog,
      BadReviewRateAppDialog badReviewRateAppDialog, FeedbackApi feedbackApi,
      ReviewManager reviewManager, UIAnalytics uIAnalytics) {
    // A null from the module surfaces here as NullPointerException, so callers of get() either
    // receive a non-null manager or an exception.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideReviewManager(activity, preferencesManager, remoteConfigManager, initialRateAppDialog, goodReviewRateAppDialog, badReviewRateAppDialog, feedbackApi, reviewManager, uIAnalytics));
  }
}
