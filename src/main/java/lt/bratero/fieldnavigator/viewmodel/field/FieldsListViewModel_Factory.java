/*
 * Produces FieldsListViewModel objects for the Dagger graph. The SavedStateHandle is the only
 * constructor argument. The fields repository, groups repository, preferences manager and feature
 * manager are assigned afterward through FieldsListViewModel_MembersInjector. Dependencies stay
 * behind Providers until get() runs, and each call asks each provider once.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.GroupsRepository;

public final class FieldsListViewModel_Factory implements Factory<FieldsListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public FieldsListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public FieldsListViewModel get() {
    // The instance must exist before its four fields can be assigned. A reference escaping from
    // the constructor would see those fields unassigned until the return.
    FieldsListViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldsListViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldsListViewModel_MembersInjector.injectGroupsRepository(instance, groupsRepositoryProvider.get());
    FieldsListViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    FieldsListViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  /**
   * Same argument order as the constructor. The factory keeps no other state, so two factories
   * built from the same providers behave alike.
   */
  public static FieldsListViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new FieldsListViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, groupsRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Constructs the object without field injection. The repositories and managers stay unassigned
   * until the static inject methods or injectMembers set them.
   */
  public static FieldsListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldsListViewModel(savedStateHandle);
  }
}
