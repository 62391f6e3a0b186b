/*
 * Builds GroupsListViewModel objects. get() constructs one from the SavedStateHandle provider. It
 * then sets the repository and feature-manager fields through the static setters of
 * GroupsListViewModel_MembersInjector, and returns the object only after both are filled. Each
 * get() call asks all three providers again.
 */
package lt.bratero.fieldnavigator.viewmodel.groups;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.repository.GroupsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupsListViewModel_Factory implements Factory<GroupsListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GroupsListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public GroupsListViewModel get() {
    // The constructor receives only the handle; the two service fields are written after it
    // returns.
    GroupsListViewModel instance = newInstance(savedStateHandleProvider.get());
    // Calls the repository provider now, once per get().
    GroupsListViewModel_MembersInjector.injectGroupsRepository(instance, groupsRepositoryProvider.get());
    GroupsListViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  // Stores the three providers without calling any of them.
  public static GroupsListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GroupsListViewModel_Factory(savedStateHandleProvider, groupsRepositoryProvider, featureManagerProvider);
  }

  // An object from this method alone has no groupsRepository or featureManager set by this
  // factory.
  public static GroupsListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new GroupsListViewModel(savedStateHandle);
  }
}
