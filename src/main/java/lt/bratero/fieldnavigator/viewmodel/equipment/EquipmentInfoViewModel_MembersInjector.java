/*
 * Assigns the equipment repository and preferences manager to an EquipmentInfoViewModel after it
 * has been constructed. injectMembers reads one value from each stored provider and passes it to
 * the matching static setter. EquipmentInfoViewModel_Factory calls those same setters directly, so
 * both routes set identical fields. The setters are plain assignments with no checks: null is
 * stored as null, and a second call overwrites the first.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentInfoViewModel_MembersInjector implements MembersInjector<EquipmentInfoViewModel> {
  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EquipmentInfoViewModel_MembersInjector(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EquipmentInfoViewModel> create(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new EquipmentInfoViewModel_MembersInjector(equipmentRepositoryProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EquipmentInfoViewModel instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectEquipmentRepository(EquipmentInfoViewModel instance,
      EquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectPreferencesManager(EquipmentInfoViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
