/*
 * Sets the single field-injected dependency of StartNavWaylineViewModel, its wayline repository.
 * injectMembers reads the provider, and the factory calls the static setter directly after
 * construction.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class StartNavWaylineViewModel_MembersInjector implements MembersInjector<StartNavWaylineViewModel> {
  private final Provider<WayLinesRepository> mWayLinesRepositoryProvider;

  public StartNavWaylineViewModel_MembersInjector(
      Provider<WayLinesRepository> mWayLinesRepositoryProvider) {
    this.mWayLinesRepositoryProvider = mWayLinesRepositoryProvider;
  }

  public static MembersInjector<StartNavWaylineViewModel> create(
      Provider<WayLinesRepository> mWayLinesRepositoryProvider) {
    return new StartNavWaylineViewModel_MembersInjector(mWayLinesRepositoryProvider);
  }

  @Override
  public void injectMembers(StartNavWaylineViewModel instance) {
    injectMWayLinesRepository(instance, mWayLinesRepositoryProvider.get());
  }

  /**
   * A plain field write with no null check. The field must be visible within this package, and
   * each call replaces any earlier value.
   */
  public static void injectMWayLinesRepository(StartNavWaylineViewModel instance,
      WayLinesRepository mWayLinesRepository) {
    instance.mWayLinesRepository = mWayLinesRepository;
  }
}
