/*
 * Builds TrackInfoViewModel objects on request. Each get() call takes a SavedStateHandle from its
 * provider to run the one-argument constructor. It then takes five service objects from the other
 * providers and writes them into the new instance through the static setters of
 * TrackInfoViewModel_MembersInjector. The providers are only stored at construction and are called
 * inside get(), so every call asks them again. Whether that yields a shared or a fresh object
 * depends on each provider.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackInfoViewModel_Factory implements Factory<TrackInfoViewModel> {
  // Supplies the per-instance saved state handed to the constructor; it is asked once for each
  // get() call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public TrackInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public TrackInfoViewModel get() {
    // Construction has to come first because the setters below need an existing object. While the
    // constructor body runs, the five service fields have not yet been set by this factory.
    TrackInfoViewModel instance = newInstance(savedStateHandleProvider.get());
    // The setters run in the same order as injectMembers in TrackInfoViewModel_MembersInjector.
    // Each provider's get() is called right here, one provider per line.
    TrackInfoViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    TrackInfoViewModel_MembersInjector.injectTracksRepository(instance, tracksRepositoryProvider.get());
    TrackInfoViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    TrackInfoViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    TrackInfoViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    // The instance is returned only after all five fields are assigned.
    return instance;
  }

  // Only wraps the six providers. No provider is called until get() runs.
  public static TrackInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new TrackInfoViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, remoteConfigManagerProvider);
  }

  // Runs only the constructor. The repository, preferences, feature and remote-config fields stay
  // unset until the setters run, as get() does.
  public static TrackInfoViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TrackInfoViewModel(savedStateHandle);
  }
}
