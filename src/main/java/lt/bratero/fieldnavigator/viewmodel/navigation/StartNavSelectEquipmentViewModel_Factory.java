/*
 * Builds StartNavSelectEquipmentViewModel objects for the dependency graph. The constructor takes
 * only the SavedStateHandle. The other four dependencies are written into the new object's fields
 * through the static setters of StartNavSelectEquipmentViewModel_MembersInjector. create wraps the
 * five providers, and newInstance performs only the constructor step.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class StartNavSelectEquipmentViewModel_Factory implements Factory<StartNavSelectEquipmentViewModel> {
  /**
   * There is one Provider per dependency. None is queried when the factory is built; each is asked
   * for a value on every get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<Units> unitsProvider;

  public StartNavSelectEquipmentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider, Provider<Units> unitsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public StartNavSelectEquipmentViewModel get() {
    // The object is constructed first and its fields are set afterwards, so code inside its
    // constructor cannot yet see the repository, preferences, feature manager or units values.
    StartNavSelectEquipmentViewModel instance = newInstance(savedStateHandleProvider.get());
    // Fields are set in a fixed order: repository, preferences, feature manager, units. An
    // exception from any provider leaves the later fields unset, and no instance is returned.
    StartNavSelectEquipmentViewModel_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    StartNavSelectEquipmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    StartNavSelectEquipmentViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    StartNavSelectEquipmentViewModel_MembersInjector.injectUnits(instance, unitsProvider.get());
    return instance;
  }

  public static StartNavSelectEquipmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider, Provider<Units> unitsProvider) {
    return new StartNavSelectEquipmentViewModel_Factory(savedStateHandleProvider, equipmentRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, unitsProvider);
  }

  /**
   * This runs only the constructor step. A caller that uses it directly gets an object whose four
   * injected fields have not been assigned here.
   */
  public static StartNavSelectEquipmentViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StartNavSelectEquipmentViewModel(savedStateHandle);
  }
}
