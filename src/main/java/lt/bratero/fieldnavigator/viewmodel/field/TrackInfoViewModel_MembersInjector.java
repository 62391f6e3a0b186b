/*
 * Fills the five service fields of a TrackInfoViewModel that already exists. injectMembers asks
 * each stored provider for a value and passes it to the matching static setter.
 * TrackInfoViewModel_Factory calls the same setters directly, so these setters are the only
 * writers of the fields shown here. Each write is a plain field assignment. The fields must
 * therefore be visible in this package and must not be final.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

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
public final class TrackInfoViewModel_MembersInjector implements MembersInjector<TrackInfoViewModel> {
  // Providers are kept rather than their values, so each injectMembers call fetches objects at
  // that moment.
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public TrackInfoViewModel_MembersInjector(Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  // Returns the injector typed as MembersInjector; the providers are stored but not called until
  // injectMembers runs.
  public static MembersInjector<TrackInfoViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new TrackInfoViewModel_MembersInjector(fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, remoteConfigManagerProvider);
  }

  // Each call asks every provider once and overwrites all five fields. Injecting the same instance
  // twice therefore replaces the earlier values.
  @Override
  public void injectMembers(TrackInfoViewModel instance) {
    // Nothing checks for null here; a provider that returns null leaves the field null.
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectTracksRepository(instance, tracksRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  // Static, so it needs no injector instance; TrackInfoViewModel_Factory calls it that way. The
  // value is assigned without any check, and passing null clears the field.
  public static void injectFieldsRepository(TrackInfoViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectTracksRepository(TrackInfoViewModel instance,
      TracksRepository tracksRepository) {
    // Same unchecked assignment as the other setters; the last call wins.
    instance.tracksRepository = tracksRepository;
  }

  public static void injectPreferencesManager(TrackInfoViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMFeatureManager(TrackInfoViewModel instance,
      FeatureManager mFeatureManager) {
    // Writes the mFeatureManager field as named, with no check on the value.
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectRemoteConfigManager(TrackInfoViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
