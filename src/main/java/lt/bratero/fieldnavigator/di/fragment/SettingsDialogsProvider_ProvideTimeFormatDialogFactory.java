/*
 * Supplies a TimeFormatDialog through Dagger. The factory keeps providers for a Context and a
 * Configs, and each get() takes one value from each and passes them to
 * SettingsDialogsProvider.INSTANCE.provideTimeFormatDialog. The static create and
 * provideTimeFormatDialog methods let callers build the factory, or the dialog itself, without an
 * existing factory instance.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.TimeFormatDialog;

public final class SettingsDialogsProvider_ProvideTimeFormatDialogFactory implements Factory<TimeFormatDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public SettingsDialogsProvider_ProvideTimeFormatDialogFactory(Provider<Context> contextProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public TimeFormatDialog get() {
    return provideTimeFormatDialog(contextProvider.get(), configsProvider.get());
  }

  public static SettingsDialogsProvider_ProvideTimeFormatDialogFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new SettingsDialogsProvider_ProvideTimeFormatDialogFactory(contextProvider, configsProvider);
  }

  public static TimeFormatDialog provideTimeFormatDialog(Context context, Configs configs) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the provider method
    // returns null, so a TimeFormatDialog returned from here is never null.
    return Preconditions.checkNotNullFromProvides(SettingsDialogsProvider.INSTANCE.provideTimeFormatDialog(context, configs));
  }
}
