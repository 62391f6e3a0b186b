/*
 * Builds a GoodReviewRateAppDialog for injection: get() resolves the Context, hands it to the
 * module's provideGoodReviewRateAppDialog and null-checks the result.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.rate_app.GoodReviewRateAppDialog;

public final class MainActivityModule_ProvideGoodReviewRateAppDialogFactory implements Factory<GoodReviewRateAppDialog> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideGoodReviewRateAppDialogFactory(
      Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GoodReviewRateAppDialog get() {
    // A fresh module call happens on each get(); the factory holds no dialog of its own.
    return provideGoodReviewRateAppDialog(activityProvider.get());
  }

  public static MainActivityModule_ProvideGoodReviewRateAppDialogFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvideGoodReviewRateAppDialogFactory(activityProvider);
  }

  /**
   * Static entry point for callers that already have a Context; a null from the module raises
   * NullPointerException via checkNotNullFromProvides.
   */
  public static GoodReviewRateAppDialog provideGoodReviewRateAppDialog(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideGoodReviewRateAppDialog(activity));
  }
}
