/*
 * Writes the four field-injected dependencies of StartNavSelectEquipmentViewModel: equipment
 * repository, preferences manager, feature manager and units. injectMembers takes one value from
 * each Provider and passes it to the matching static setter. The factory in this package calls the
 * same setters directly after constructing the view model, so both paths assign the fields in the
 * same order.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class StartNavSelectEquipmentViewModel_MembersInjector implements MembersInjector<StartNavSelectEquipmentViewModel> {
  /**
   * These providers are queried only inside injectMembers, once per call.
   */
  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<Units> unitsProvider;

  public StartNavSelectEquipmentViewModel_MembersInjector(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider, Provider<Units> unitsProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.unitsProvider = unitsProvider;
  }

  public static MembersInjector<StartNavSelectEquipmentViewModel> create(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider, Provider<Units> unitsProvider) {
    return new StartNavSelectEquipmentViewModel_MembersInjector(equipmentRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, unitsProvider);
  }

  /**
   * Each call asks every provider again and overwrites the fields, so injecting the same instance
   * twice replaces the earlier values.
   */
  @Override
  public void injectMembers(StartNavSelectEquipmentViewModel instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectUnits(instance, unitsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package. There is no null
   * check, so a null argument is stored as is.
   */
  public static void injectEquipmentRepository(StartNavSelectEquipmentViewModel instance,
      EquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectPreferencesManager(StartNavSelectEquipmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMFeatureManager(StartNavSelectEquipmentViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * This is the same direct assignment as the other setters. units is the last field written, both
   * by injectMembers and by the factory.
   */
  public static void injectUnits(StartNavSelectEquipmentViewModel instance, Units units) {
    instance.units = units;
  }
}
