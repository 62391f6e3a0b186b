/*
 * Builds an EquipmentInfoViewModel for Dagger. get hands the saved-state handle to the
 * constructor, then assigns the equipment repository and then the preferences manager through
 * EquipmentInfoViewModel_MembersInjector's static setters. This order matches that injector's
 * injectMembers. The providers are stored once and read on each get, so every call yields a new
 * view model. newInstance produces a bare view model with both fields unset.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentInfoViewModel_Factory implements Factory<EquipmentInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EquipmentInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EquipmentInfoViewModel get() {
    // The repository and preferences manager are assigned only after the constructor returns, so
    // the constructor cannot rely on either. If a provider throws below, the instance is
    // discarded.
    EquipmentInfoViewModel instance = newInstance(savedStateHandleProvider.get());
    EquipmentInfoViewModel_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    EquipmentInfoViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  public static EquipmentInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new EquipmentInfoViewModel_Factory(savedStateHandleProvider, equipmentRepositoryProvider, preferencesManagerProvider);
  }

  public static EquipmentInfoViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EquipmentInfoViewModel(savedStateHandle);
  }
}
