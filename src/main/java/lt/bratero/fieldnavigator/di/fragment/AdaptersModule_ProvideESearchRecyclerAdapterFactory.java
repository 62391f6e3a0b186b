/*
 * Supplies a SearchRecyclerAdapter from AdaptersModule, which needs no inputs, so the factory
 * holds no state and one shared factory instance serves every caller.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.map.adapters.SearchRecyclerAdapter;

public final class AdaptersModule_ProvideESearchRecyclerAdapterFactory
    implements Factory<SearchRecyclerAdapter> {
  @Override
  public SearchRecyclerAdapter get() {
    return provideESearchRecyclerAdapter();
  }

  public static AdaptersModule_ProvideESearchRecyclerAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchRecyclerAdapter provideESearchRecyclerAdapter() {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideESearchRecyclerAdapter());
  }

  /**
   * The JVM initializes this holder class only on first access, so create() builds the single
   * factory lazily and returns the same object each time.
   */
  private static final class InstanceHolder {
    private static final AdaptersModule_ProvideESearchRecyclerAdapterFactory INSTANCE =
        new AdaptersModule_ProvideESearchRecyclerAdapterFactory();
  }
}
