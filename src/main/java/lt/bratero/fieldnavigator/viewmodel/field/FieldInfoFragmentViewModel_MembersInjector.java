/*
 * Writes five dependencies into the fields of an already constructed FieldInfoFragmentViewModel:
 * the fields repository, preferences manager, feature manager, billing manager and remote config
 * manager. injectMembers fetches each one from its provider in that order and passes it to a
 * matching static setter. The factory's get() calls those setters directly too, so a new
 * dependency has to be added to both classes. The setters assign package-visible fields, which
 * requires this class to share the viewmodel's package.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoFragmentViewModel_MembersInjector implements MembersInjector<FieldInfoFragmentViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public FieldInfoFragmentViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Each call fetches new values from all five providers and replaces whatever the fields held
   * before.
   */
  @Override
  public void injectMembers(FieldInfoFragmentViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Returns only the interface and builds a new injector on every call.
   */
  public static MembersInjector<FieldInfoFragmentViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new FieldInfoFragmentViewModel_MembersInjector(fieldsRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, mBillingManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectFieldsRepository(FieldInfoFragmentViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectPreferencesManager(FieldInfoFragmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * The method name follows the target field name mFeatureManager as it stands.
   */
  public static void injectMFeatureManager(FieldInfoFragmentViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * Like the other setters, this one reads no other field, so the setters can run in any order
   * relative to each other.
   */
  public static void injectMBillingManager(FieldInfoFragmentViewModel instance,
      BillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  /**
   * Touches only remoteConfigManager, and the other four fields keep their values.
   */
  public static void injectRemoteConfigManager(FieldInfoFragmentViewModel instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
