/*
 * Creates FieldInfoFragmentViewModel instances with six dependencies. The SavedStateHandle goes
 * through the constructor. Five more go through field setters in
 * FieldInfoFragmentViewModel_MembersInjector: the fields repository, preferences, the feature and
 * billing managers, and remote config. get() requests every provider again on each call, so
 * sharing depends on each provider's scope. create() is how a component wires in the providers,
 * and newInstance() builds a bare object with no fields set.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoFragmentViewModel_Factory implements Factory<FieldInfoFragmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Named after the target field mFeatureManager, which injectMFeatureManager writes.
   */
  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  /**
   * Supplies the value written to the remoteConfigManager field.
   */
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public FieldInfoFragmentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public FieldInfoFragmentViewModel get() {
    // The constructor sees only the handle. All five managers stay null until the setter calls
    // below finish, so none of them can be used from the constructor.
    FieldInfoFragmentViewModel instance = newInstance(savedStateHandleProvider.get());
    // The setters run in this order. If any provider throws, get() throws too and the partly
    // filled object is never returned.
    FieldInfoFragmentViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldInfoFragmentViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    FieldInfoFragmentViewModel_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    FieldInfoFragmentViewModel_MembersInjector.injectMBillingManager(instance, mBillingManagerProvider.get());
    FieldInfoFragmentViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    return instance;
  }

  public static FieldInfoFragmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new FieldInfoFragmentViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, preferencesManagerProvider, mFeatureManagerProvider, mBillingManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Returns an instance whose five injected fields are still null.
   */
  public static FieldInfoFragmentViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldInfoFragmentViewModel(savedStateHandle);
  }
}
