/*
 * Fills in the three field dependencies of an already constructed EquipmentInfoEditViewModel.
 * injectMembers takes one value from each stored provider and passes it to a static setter, in the
 * order preferences manager, equipment repository, units. EquipmentInfoEditViewModel_Factory calls
 * the same static setters directly rather than creating an injector. Either path therefore writes
 * the same fields. Each setter is a bare field assignment, so those fields must be reachable from
 * this package.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentInfoEditViewModel_MembersInjector implements MembersInjector<EquipmentInfoEditViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<Units> unitsProvider;

  public EquipmentInfoEditViewModel_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider, Provider<Units> unitsProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.unitsProvider = unitsProvider;
  }

  public static MembersInjector<EquipmentInfoEditViewModel> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider, Provider<Units> unitsProvider) {
    return new EquipmentInfoEditViewModel_MembersInjector(preferencesManagerProvider, equipmentRepositoryProvider, unitsProvider);
  }

  @Override
  public void injectMembers(EquipmentInfoEditViewModel instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectUnits(instance, unitsProvider.get());
  }

  /**
   * No null check is made; whatever is passed, null included, is stored as is.
   */
  public static void injectPreferencesManager(EquipmentInfoEditViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectEquipmentRepository(EquipmentInfoEditViewModel instance,
      EquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * Like the other setters, this overwrites any earlier value without comparison.
   */
  public static void injectUnits(EquipmentInfoEditViewModel instance, Units units) {
    instance.units = units;
  }
}
