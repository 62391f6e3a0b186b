/*
 * Sets the four injectable fields of an already constructed WaylinesImportListViewModel.
 * injectMembers reads each provider once and passes the value to a static setter.
 * WaylinesImportListViewModel_Factory calls those same setters directly, so that path never uses
 * this object or its providers. The SavedStateHandle is not handled here because the view model
 * takes it through its constructor.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.imports.WayLinesImport;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class WaylinesImportListViewModel_MembersInjector implements MembersInjector<WaylinesImportListViewModel> {
  /**
   * Providers stay unread until injectMembers, so creating the injector obtains no dependencies.
   */
  private final Provider<WayLinesRepository> waylinesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<WayLinesImport> mWaylinesImportProvider;

  public WaylinesImportListViewModel_MembersInjector(
      Provider<WayLinesRepository> waylinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<WayLinesImport> mWaylinesImportProvider) {
    this.waylinesRepositoryProvider = waylinesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configsProvider = configsProvider;
    this.mWaylinesImportProvider = mWaylinesImportProvider;
  }

  public static MembersInjector<WaylinesImportListViewModel> create(
      Provider<WayLinesRepository> waylinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<WayLinesImport> mWaylinesImportProvider) {
    return new WaylinesImportListViewModel_MembersInjector(waylinesRepositoryProvider, preferencesManagerProvider, configsProvider, mWaylinesImportProvider);
  }

  @Override
  public void injectMembers(WaylinesImportListViewModel instance) {
    // Assignment order here matches the factory's get. Any field not listed keeps whatever the
    // constructor left in it.
    injectWaylinesRepository(instance, waylinesRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectConfigs(instance, configsProvider.get());
    injectMWaylinesImport(instance, mWaylinesImportProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible within this package. The value is
   * stored as given, with no check.
   */
  public static void injectWaylinesRepository(WaylinesImportListViewModel instance,
      WayLinesRepository waylinesRepository) {
    instance.waylinesRepository = waylinesRepository;
  }

  public static void injectPreferencesManager(WaylinesImportListViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectConfigs(WaylinesImportListViewModel instance, Configs configs) {
    instance.configs = configs;
  }

  public static void injectMWaylinesImport(WaylinesImportListViewModel instance,
      WayLinesImport mWaylinesImport) {
    instance.mWaylinesImport = mWaylinesImport;
  }
}
