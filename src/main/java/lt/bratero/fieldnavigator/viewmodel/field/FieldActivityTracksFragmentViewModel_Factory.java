/*
 * Builds FieldActivityTracksFragmentViewModel instances for Dagger in two phases. The constructor
 * receives only the SavedStateHandle. The fields repository, tracks repository and preferences
 * manager are then written into fields through the static setters of
 * FieldActivityTracksFragmentViewModel_MembersInjector. Each get() call asks every provider again,
 * so whether a dependency is shared or fresh depends on how that provider is scoped. A component
 * wires the four providers in through create().
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class FieldActivityTracksFragmentViewModel_Factory implements Factory<FieldActivityTracksFragmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldActivityTracksFragmentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FieldActivityTracksFragmentViewModel get() {
    // The handle is passed to the constructor, so it is usable inside the constructor body. The
    // injected fields set below are still null at that point and can be used only after get()
    // returns.
    FieldActivityTracksFragmentViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldActivityTracksFragmentViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldActivityTracksFragmentViewModel_MembersInjector.injectTracksRepository(instance, tracksRepositoryProvider.get());
    FieldActivityTracksFragmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  public static FieldActivityTracksFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldActivityTracksFragmentViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Constructs the viewmodel from the handle alone and injects nothing. A caller that uses this
   * directly must set the three fields itself.
   */
  public static FieldActivityTracksFragmentViewModel newInstance(
      SavedStateHandle savedStateHandle) {
    return new FieldActivityTracksFragmentViewModel(savedStateHandle);
  }
}
