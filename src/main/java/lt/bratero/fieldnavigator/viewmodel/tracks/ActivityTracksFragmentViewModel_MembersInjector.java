/*
 * Sets four field dependencies on an existing ActivityTracksFragmentViewModel: the fields
 * repository, tracks repository, preferences manager and feature manager. Providers are stored at
 * construction and queried only during injectMembers. The public static setters are the same ones
 * ActivityTracksFragmentViewModel_Factory.get calls right after building a view model, so both
 * paths write the fields the same way. Because the fields are assigned from this class, they must
 * be visible within the package.
 */
package lt.bratero.fieldnavigator.viewmodel.tracks;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class ActivityTracksFragmentViewModel_MembersInjector implements MembersInjector<ActivityTracksFragmentViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ActivityTracksFragmentViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ActivityTracksFragmentViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActivityTracksFragmentViewModel_MembersInjector(fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider, featureManagerProvider);
  }

  /**
   * Calls each provider's get() once, in declaration order, and overwrites whatever the fields
   * held before. Nothing here checks for null.
   */
  @Override
  public void injectMembers(ActivityTracksFragmentViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectTracksRepository(instance, tracksRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Static so callers such as the factory can set this one field without building an injector.
   */
  public static void injectFieldsRepository(ActivityTracksFragmentViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectTracksRepository(ActivityTracksFragmentViewModel instance,
      TracksRepository tracksRepository) {
    instance.tracksRepository = tracksRepository;
  }

  public static void injectPreferencesManager(ActivityTracksFragmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFeatureManager(ActivityTracksFragmentViewModel instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
