/*
 * Fills the repository and feature-manager fields of an existing GroupsListViewModel.
 * injectMembers asks both providers and passes the results to the static setters.
 * GroupsListViewModel_Factory uses the same setters directly. The fields are assigned from this
 * package, so they must be visible there and must not be final.
 */
package lt.bratero.fieldnavigator.viewmodel.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.repository.GroupsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupsListViewModel_MembersInjector implements MembersInjector<GroupsListViewModel> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GroupsListViewModel_MembersInjector(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<GroupsListViewModel> create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Stores both providers; neither is called until injectMembers runs.
    return new GroupsListViewModel_MembersInjector(groupsRepositoryProvider, featureManagerProvider);
  }

  // Each call fetches new values and overwrites both fields, so injecting the same instance again
  // replaces the earlier objects.
  @Override
  public void injectMembers(GroupsListViewModel instance) {
    injectGroupsRepository(instance, groupsRepositoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  // Static and unchecked: any value, null included, is written straight into the field.
  public static void injectGroupsRepository(GroupsListViewModel instance,
      GroupsRepository groupsRepository) {
    instance.groupsRepository = groupsRepository;
  }

  public static void injectFeatureManager(GroupsListViewModel instance,
      FeatureManager featureManager) {
    // The last call wins; there is no guard against overwriting a value already set.
    instance.featureManager = featureManager;
  }
}
