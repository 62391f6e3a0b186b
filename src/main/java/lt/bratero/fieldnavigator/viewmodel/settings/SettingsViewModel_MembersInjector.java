/*
 * Assigns the preferences manager and feature manager into fields of an already built
 * SettingsViewModel. injectMembers pulls one value from each stored provider and hands it to the
 * matching static setter. SettingsViewModel_Factory calls those same static setters directly after
 * construction, so both paths write the fields the same way.
 */
package lt.bratero.fieldnavigator.viewmodel.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SettingsViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SettingsViewModel_MembersInjector(preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Each provider is queried once per call, preferences first, so injecting the same instance
   * twice can replace its fields with new objects if the providers are unscoped.
   */
  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; a null argument is
   * stored as null with no check.
   */
  public static void injectPreferencesManager(SettingsViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFeatureManager(SettingsViewModel instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
