/*
 * Assigns the five non-constructor dependencies of FieldWayLinesFragmentViewModel: the fields and
 * way-lines repositories, the preferences manager, the feature manager and the remote config
 * manager. Each static inject method performs a single field write.
 * FieldWayLinesFragmentViewModel_Factory calls them directly after construction, while
 * injectMembers runs all five on an instance that already exists. The target fields are written
 * from outside the class, so they must stay non-private and in this package for this to compile.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class FieldWayLinesFragmentViewModel_MembersInjector implements MembersInjector<FieldWayLinesFragmentViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public FieldWayLinesFragmentViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this concrete
   * class.
   */
  public static MembersInjector<FieldWayLinesFragmentViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new FieldWayLinesFragmentViewModel_MembersInjector(fieldsRepositoryProvider, wayLinesRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Resolves every provider on each call. With unscoped providers, a second call gives the same
   * view model fresh dependency objects.
   */
  @Override
  public void injectMembers(FieldWayLinesFragmentViewModel instance) {
    // The order matches FieldWayLinesFragmentViewModel_Factory.get(), so both paths fill the
    // fields the same way.
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Each setter below is a single unchecked assignment. Null is stored as given, and any earlier
   * value is overwritten.
   */
  public static void injectFieldsRepository(FieldWayLinesFragmentViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectWayLinesRepository(FieldWayLinesFragmentViewModel instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  public static void injectPreferencesManager(FieldWayLinesFragmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * The method name tracks the target field mFeatureManager. Renaming that field means renaming
   * this method and its call in the factory.
   */
  public static void injectMFeatureManager(FieldWayLinesFragmentViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectRemoteConfigManager(FieldWayLinesFragmentViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
