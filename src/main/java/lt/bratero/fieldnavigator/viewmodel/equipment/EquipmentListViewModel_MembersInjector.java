/*
 * Assigns the equipment repository, preferences manager and feature manager to an
 * EquipmentListViewModel that already exists. injectMembers takes one value from each stored
 * provider and passes it to the static setter for that field, in the same order
 * EquipmentListViewModel_Factory uses. The factory calls these static setters itself rather than
 * creating an injector. Each setter writes the field directly, so those fields must be visible
 * from this package.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class EquipmentListViewModel_MembersInjector implements MembersInjector<EquipmentListViewModel> {
  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public EquipmentListViewModel_MembersInjector(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<EquipmentListViewModel> create(
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new EquipmentListViewModel_MembersInjector(equipmentRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(EquipmentListViewModel instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * A plain assignment with no null check; null is stored if passed.
   */
  public static void injectEquipmentRepository(EquipmentListViewModel instance,
      EquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectPreferencesManager(EquipmentListViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Overwrites any feature manager already on the instance. Like the other setters, it may be
   * called in any order, since none reads another field.
   */
  public static void injectFeatureManager(EquipmentListViewModel instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
