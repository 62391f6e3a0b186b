/*
 * Creates ActivityTracksFragmentViewModel instances for Dagger. The SavedStateHandle goes through
 * the constructor, and the fields, tracks, preferences and feature manager dependencies are set
 * afterwards through ActivityTracksFragmentViewModel_MembersInjector's static setters. Every get()
 * builds a new view model and reads from all five providers, so any sharing comes from the
 * providers' own scoping. create() only stores the providers, so nothing is resolved until the
 * first get().
 */
package lt.bratero.fieldnavigator.viewmodel.tracks;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class ActivityTracksFragmentViewModel_Factory implements Factory<ActivityTracksFragmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ActivityTracksFragmentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Construction must come first because each setter writes into the new instance. The fields
   * repository, tracks repository, preferences and feature manager are then injected in that
   * order, so the constructor cannot rely on any of them being set by this factory.
   */
  @Override
  public ActivityTracksFragmentViewModel get() {
    ActivityTracksFragmentViewModel instance = newInstance(savedStateHandleProvider.get());
    ActivityTracksFragmentViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    ActivityTracksFragmentViewModel_MembersInjector.injectTracksRepository(instance, tracksRepositoryProvider.get());
    ActivityTracksFragmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    ActivityTracksFragmentViewModel_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static ActivityTracksFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActivityTracksFragmentViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Passes only the handle; the four repository and manager dependencies are left for get() to
   * inject.
   */
  public static ActivityTracksFragmentViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ActivityTracksFragmentViewModel(savedStateHandle);
  }
}
