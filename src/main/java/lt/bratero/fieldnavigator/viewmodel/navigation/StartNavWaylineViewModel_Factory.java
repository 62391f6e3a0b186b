/*
 * Builds StartNavWaylineViewModel objects. The constructor receives the SavedStateHandle, then
 * get() fills the wayline repository field through StartNavWaylineViewModel_MembersInjector. Both
 * providers are stored and queried on each get() call.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class StartNavWaylineViewModel_Factory implements Factory<StartNavWaylineViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WayLinesRepository> mWayLinesRepositoryProvider;

  public StartNavWaylineViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WayLinesRepository> mWayLinesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mWayLinesRepositoryProvider = mWayLinesRepositoryProvider;
  }

  @Override
  public StartNavWaylineViewModel get() {
    // The repository is assigned after construction, so the view model's constructor cannot use
    // it.
    StartNavWaylineViewModel instance = newInstance(savedStateHandleProvider.get());
    StartNavWaylineViewModel_MembersInjector.injectMWayLinesRepository(instance, mWayLinesRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the two providers; it does not query them.
   */
  public static StartNavWaylineViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WayLinesRepository> mWayLinesRepositoryProvider) {
    return new StartNavWaylineViewModel_Factory(savedStateHandleProvider, mWayLinesRepositoryProvider);
  }

  /**
   * Constructor step only; the repository field is not assigned here.
   */
  public static StartNavWaylineViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StartNavWaylineViewModel(savedStateHandle);
  }
}
