/*
 * Sets the preferencesManager field of an already created UnitsSettingsViewModel. injectMembers
 * takes a value from the stored provider and passes it to the static setter, the same setter
 * UnitsSettingsViewModel_Factory calls right after construction.
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class UnitsSettingsViewModel_MembersInjector implements MembersInjector<UnitsSettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public UnitsSettingsViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<UnitsSettingsViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new UnitsSettingsViewModel_MembersInjector(preferencesManagerProvider);
  }

  /**
   * The provider is asked on every call, so repeated injection can swap in a different manager if
   * the provider is unscoped.
   */
  @Override
  public void injectMembers(UnitsSettingsViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Direct field write shared by injectMembers and the factory, with no null check.
   */
  public static void injectPreferencesManager(UnitsSettingsViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
