/*
 * Supplies the GroupWithFieldsRecyclerAdapter from AdaptersModule with no inputs, so one stateless
 * factory instance is shared through a lazily initialized holder.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.groups.GroupWithFieldsRecyclerAdapter;

public final class AdaptersModule_ProvideGroupWithFieldsRecyclerAdapterFactory
    implements Factory<GroupWithFieldsRecyclerAdapter> {
  @Override
  public GroupWithFieldsRecyclerAdapter get() {
    return provideGroupWithFieldsRecyclerAdapter();
  }

  public static AdaptersModule_ProvideGroupWithFieldsRecyclerAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupWithFieldsRecyclerAdapter provideGroupWithFieldsRecyclerAdapter() {
    // Each call goes back to the module, and a null return makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideGroupWithFieldsRecyclerAdapter());
  }

  /**
   * Loaded only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AdaptersModule_ProvideGroupWithFieldsRecyclerAdapterFactory INSTANCE =
        new AdaptersModule_ProvideGroupWithFieldsRecyclerAdapterFactory();
  }
}
