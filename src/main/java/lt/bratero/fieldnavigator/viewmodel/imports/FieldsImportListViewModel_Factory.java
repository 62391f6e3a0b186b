/*
 * Builds a FieldsImportListViewModel in two stages. get first passes the SavedStateHandle to the
 * constructor. It then hands the repository, preferences manager, configs and import objects from
 * their providers to the static setters of FieldsImportListViewModel_MembersInjector. The
 * providers are stored at construction and read only inside get, so each call to get asks all five
 * again. The fields are set after the constructor returns, so the view model's constructor cannot
 * use them.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImport;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldsImportListViewModel_Factory implements Factory<FieldsImportListViewModel> {
  /**
   * Only this dependency goes through the constructor. The other four are assigned as fields once
   * the object exists.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<FieldsImport> mFieldsImportProvider;

  public FieldsImportListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<FieldsImport> mFieldsImportProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configsProvider = configsProvider;
    this.mFieldsImportProvider = mFieldsImportProvider;
  }

  @Override
  public FieldsImportListViewModel get() {
    // The constructor runs before any of the four assignments below, so code inside it sees those
    // fields still unset.
    FieldsImportListViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldsImportListViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldsImportListViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    FieldsImportListViewModel_MembersInjector.injectConfigs(instance, configsProvider.get());
    FieldsImportListViewModel_MembersInjector.injectMFieldsImport(instance, mFieldsImportProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them, so nothing is obtained until get runs.
   */
  public static FieldsImportListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<FieldsImport> mFieldsImportProvider) {
    return new FieldsImportListViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, preferencesManagerProvider, configsProvider, mFieldsImportProvider);
  }

  /**
   * Static, so a caller holding a SavedStateHandle can build the bare object without a factory.
   * The result has none of the four fields set.
   */
  public static FieldsImportListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldsImportListViewModel(savedStateHandle);
  }
}
