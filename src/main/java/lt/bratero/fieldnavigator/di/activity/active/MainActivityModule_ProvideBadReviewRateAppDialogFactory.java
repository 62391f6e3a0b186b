/*
 * Builds a BadReviewRateAppDialog for injection: get() passes the Context from its provider to the
 * module's provideBadReviewRateAppDialog and null-checks what comes back.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.rate_app.BadReviewRateAppDialog;

public final class MainActivityModule_ProvideBadReviewRateAppDialogFactory implements Factory<BadReviewRateAppDialog> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideBadReviewRateAppDialogFactory(
      Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BadReviewRateAppDialog get() {
    // The module method runs again on every get(); nothing in this factory keeps the previous
    // dialog.
    return provideBadReviewRateAppDialog(activityProvider.get());
  }

  public static MainActivityModule_ProvideBadReviewRateAppDialogFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvideBadReviewRateAppDialogFactory(activityProvider);
  }

  /**
   * Public and static, so a caller that already holds a Context can obtain the dialog without
   * creating a factory; the null check still applies.
   */
  public static BadReviewRateAppDialog provideBadReviewRateAppDialog(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideBadReviewRateAppDialog(activity));
  }
}
