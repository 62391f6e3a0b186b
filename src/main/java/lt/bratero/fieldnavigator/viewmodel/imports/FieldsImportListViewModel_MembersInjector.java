/*
 * Sets the four injectable fields of an already constructed FieldsImportListViewModel.
 * injectMembers reads each provider once and passes the value to a static setter.
 * FieldsImportListViewModel_Factory calls those same setters directly, so that path never uses
 * this object or its providers. The SavedStateHandle is not handled here because the view model
 * takes it through its constructor.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImport;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldsImportListViewModel_MembersInjector implements MembersInjector<FieldsImportListViewModel> {
  /**
   * Providers stay unread until injectMembers, so creating the injector obtains no dependencies.
   */
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<FieldsImport> mFieldsImportProvider;

  public FieldsImportListViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<FieldsImport> mFieldsImportProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configsProvider = configsProvider;
    this.mFieldsImportProvider = mFieldsImportProvider;
  }

  public static MembersInjector<FieldsImportListViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<FieldsImport> mFieldsImportProvider) {
    return new FieldsImportListViewModel_MembersInjector(fieldsRepositoryProvider, preferencesManagerProvider, configsProvider, mFieldsImportProvider);
  }

  @Override
  public void injectMembers(FieldsImportListViewModel instance) {
    // Assignment order here matches the factory's get. Any field not listed keeps whatever the
    // constructor left in it.
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectConfigs(instance, configsProvider.get());
    injectMFieldsImport(instance, mFieldsImportProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible within this package. The value is
   * stored as given, with no check.
   */
  public static void injectFieldsRepository(FieldsImportListViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectPreferencesManager(FieldsImportListViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectConfigs(FieldsImportListViewModel instance, Configs configs) {
    instance.configs = configs;
  }

  public static void injectMFieldsImport(FieldsImportListViewModel instance,
      FieldsImport mFieldsImport) {
    instance.mFieldsImport = mFieldsImport;
  }
}
