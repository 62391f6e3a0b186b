/*
 * Builds an EquipmentInfoEditViewModel for Dagger in two stages. The saved-state handle from its
 * provider is passed to the constructor. The preferences manager, equipment repository and units
 * are then assigned through the static setters of EquipmentInfoEditViewModel_MembersInjector. The
 * four providers are held for the factory's lifetime and asked again on every get, so the factory
 * caches no view model itself. create and newInstance let other code build the factory, or a bare
 * view model, without calling get.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentInfoEditViewModel_Factory implements Factory<EquipmentInfoEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<Units> unitsProvider;

  public EquipmentInfoEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider, Provider<Units> unitsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public EquipmentInfoEditViewModel get() {
    // Only the SavedStateHandle goes through the constructor, so the three fields set below are
    // not yet assigned while the constructor runs. The constructor therefore cannot use them.
    EquipmentInfoEditViewModel instance = newInstance(savedStateHandleProvider.get());
    // If any provider throws from here on, get fails and the partly filled instance is simply
    // never returned.
    EquipmentInfoEditViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    EquipmentInfoEditViewModel_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    EquipmentInfoEditViewModel_MembersInjector.injectUnits(instance, unitsProvider.get());
    return instance;
  }

  public static EquipmentInfoEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider, Provider<Units> unitsProvider) {
    return new EquipmentInfoEditViewModel_Factory(savedStateHandleProvider, preferencesManagerProvider, equipmentRepositoryProvider, unitsProvider);
  }

  /**
   * Gives a view model whose preferences manager, equipment repository and units are still unset.
   * A caller using it directly must assign them, for example with the members injector.
   */
  public static EquipmentInfoEditViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EquipmentInfoEditViewModel(savedStateHandle);
  }
}
