/*
 * Creates EquipmentListViewModel instances for Dagger. The saved-state handle is passed to the
 * constructor. The equipment repository, preferences manager and feature manager are then
 * assigned, in that order, through EquipmentListViewModel_MembersInjector's static setters. All
 * four providers are kept and queried again on every get, so no view model is cached here. The
 * constructor and create take the same four providers in the same order. newInstance builds only
 * the bare view model with none of the three fields set.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentListViewModel_Factory implements Factory<EquipmentListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public EquipmentListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public EquipmentListViewModel get() {
    // Only the SavedStateHandle is a constructor argument, so the repository, preferences manager
    // and feature manager are still unassigned while the constructor runs.
    EquipmentListViewModel instance = newInstance(savedStateHandleProvider.get());
    EquipmentListViewModel_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    EquipmentListViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    // The feature manager comes last. If its provider or an earlier one throws, get propagates the
    // failure and the partly injected instance is never handed out.
    EquipmentListViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static EquipmentListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new EquipmentListViewModel_Factory(savedStateHandleProvider, equipmentRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Skips injection entirely; a direct caller must set all three fields itself before using the
   * view model.
   */
  public static EquipmentListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EquipmentListViewModel(savedStateHandle);
  }
}
