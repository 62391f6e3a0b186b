/*
 * Supplies a ProgressDialog. Each get() takes a Context from its provider and hands it to
 * provideProgressDialog on the shared AppFragmentModule INSTANCE.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog;

public final class AppFragmentModule_ProvideProgressDialogFactory implements Factory<ProgressDialog> {
  private final Provider<Context> contextProvider;

  public AppFragmentModule_ProvideProgressDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressDialog get() {
    return provideProgressDialog(contextProvider.get());
  }

  public static AppFragmentModule_ProvideProgressDialogFactory create(
      Provider<Context> contextProvider) {
    // Each call builds a new factory, unlike the argument-free factories, which share one holder
    // instance.
    return new AppFragmentModule_ProvideProgressDialogFactory(contextProvider);
  }

  public static ProgressDialog provideProgressDialog(Context context) {
    // checkNotNullFromProvides turns a null dialog from the module into a NullPointerException
    // when the dialog is injected.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideProgressDialog(context));
  }
}
