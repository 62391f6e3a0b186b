/*
 * Supplies a LanguageSelectionDialog by passing a Context and Configs, read from providers, to
 * SettingsDialogsProvider.provideLanguageSelectionDialog. Nothing is resolved at construction.
 * Each get() fetches both values and calls the module again.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.LanguageSelectionDialog;

public final class SettingsDialogsProvider_ProvideLanguageSelectionDialogFactory implements Factory<LanguageSelectionDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideLanguageSelectionDialogFactory(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public LanguageSelectionDialog get() {
    // Both dependencies are fetched afresh on each call, so any reuse of the dialog or its inputs
    // depends on how those bindings are scoped.
    return provideLanguageSelectionDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideLanguageSelectionDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideLanguageSelectionDialogFactory(contextProvider, configsProvider);
  }

  public static LanguageSelectionDialog provideLanguageSelectionDialog(Context context,
      Configs configs) {
    // A null return from the module throws NullPointerException rather than handing null to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideLanguageSelectionDialog(context, configs));
  }
}
