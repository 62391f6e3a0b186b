/*
 * Exposes KeyModule's constant true to Dagger as a Boolean. get() and the static provide() only
 * forward to KeyModule.provide(), and create() returns one shared, stateless instance.
 */
package lt.bratero.fieldnavigator.viewmodel.groups;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each call returns the same object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call. Class initialisation guarantees a single instance even
     * when threads race on that first call.
     */
    private static final GroupsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
