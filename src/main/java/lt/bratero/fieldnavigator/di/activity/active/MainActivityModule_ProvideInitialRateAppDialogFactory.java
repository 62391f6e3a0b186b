/*
 * Builds an InitialRateAppDialog for injection: get() takes the Context from its provider, passes
 * it to the module's provideInitialRateAppDialog, and throws NullPointerException if the module
 * returns null.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.rate_app.InitialRateAppDialog;

public final class MainActivityModule_ProvideInitialRateAppDialogFactory implements Factory<InitialRateAppDialog> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideInitialRateAppDialogFactory(
      Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public InitialRateAppDialog get() {
    // The Context lookup and module call repeat on each get(); no dialog is retained between
    // calls.
    return provideInitialRateAppDialog(activityProvider.get());
  }

  public static MainActivityModule_ProvideInitialRateAppDialogFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvideInitialRateAppDialogFactory(activityProvider);
  }

  /**
   * Public static so a ready Context can be turned into the dialog directly, with the same null
   * check.
   */
  public static InitialRateAppDialog provideInitialRateAppDialog(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideInitialRateAppDialog(activity));
  }
}
