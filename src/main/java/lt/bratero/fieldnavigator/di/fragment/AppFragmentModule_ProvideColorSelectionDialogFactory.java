/*
 * Supplies a ColorSelectionDialog from AppFragmentModule, built from an Android Context and a
 * Configs value. get() resolves the context and then the config on each call and passes both to
 * the static provideColorSelectionDialog, which calls the module and turns a null result into
 * NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog;

public final class AppFragmentModule_ProvideColorSelectionDialogFactory
    implements Factory<ColorSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configProvider;

  public AppFragmentModule_ProvideColorSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ColorSelectionDialog get() {
    // No dialog is kept here, so each request goes through the module again with freshly resolved
    // inputs.
    return provideColorSelectionDialog(contextProvider.get(), configProvider.get());
  }

  public static AppFragmentModule_ProvideColorSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configProvider) {
    return new AppFragmentModule_ProvideColorSelectionDialogFactory(contextProvider, configProvider);
  }

  public static ColorSelectionDialog provideColorSelectionDialog(
      Context context, Configs config) {
    return Preconditions.checkNotNullFromProvides(
        AppFragmentModule.INSTANCE.provideColorSelectionDialog(context, config));
  }
}
