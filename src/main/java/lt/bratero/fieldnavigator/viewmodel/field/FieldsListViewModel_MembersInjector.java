/*
 * Sets FieldsListViewModel's four injected fields: the fields repository, groups repository,
 * preferences manager and feature manager. FieldsListViewModel_Factory calls the static inject
 * methods one by one right after constructing the view model. injectMembers applies all four to an
 * instance created some other way. These methods write the fields directly, so the fields must
 * remain accessible from this package.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.GroupsRepository;

public final class FieldsListViewModel_MembersInjector implements MembersInjector<FieldsListViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public FieldsListViewModel_MembersInjector(Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached.
   */
  public static MembersInjector<FieldsListViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new FieldsListViewModel_MembersInjector(fieldsRepositoryProvider, groupsRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Asks every provider for a value each time, so repeat calls can swap in new objects if the
   * providers are unscoped.
   */
  @Override
  public void injectMembers(FieldsListViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectGroupsRepository(instance, groupsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Each static setter is a bare assignment with no null check, so a null argument leaves the
   * field null.
   */
  public static void injectFieldsRepository(FieldsListViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectGroupsRepository(FieldsListViewModel instance,
      GroupsRepository groupsRepository) {
    instance.groupsRepository = groupsRepository;
  }

  public static void injectPreferencesManager(FieldsListViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Used by both injectMembers and FieldsListViewModel_Factory.get(), so changing the field's type
   * or name affects both callers.
   */
  public static void injectFeatureManager(FieldsListViewModel instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
