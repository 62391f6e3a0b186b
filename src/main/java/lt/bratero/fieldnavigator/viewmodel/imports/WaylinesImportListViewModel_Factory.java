/*
 * Builds a WaylinesImportListViewModel in two stages. get first passes the SavedStateHandle to the
 * constructor. It then hands the waylines repository, preferences manager, configs and waylines
 * import objects from their providers to the static setters of
 * WaylinesImportListViewModel_MembersInjector. The providers are stored at construction and read
 * only inside get, so each call to get asks all five again. The fields are set after the
 * constructor returns, so the view model's constructor cannot use them.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.imports.WayLinesImport;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class WaylinesImportListViewModel_Factory implements Factory<WaylinesImportListViewModel> {
  /**
   * Only this dependency goes through the constructor. The other four are assigned as fields once
   * the object exists.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WayLinesRepository> waylinesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<WayLinesImport> mWaylinesImportProvider;

  public WaylinesImportListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WayLinesRepository> waylinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<WayLinesImport> mWaylinesImportProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.waylinesRepositoryProvider = waylinesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configsProvider = configsProvider;
    this.mWaylinesImportProvider = mWaylinesImportProvider;
  }

  @Override
  public WaylinesImportListViewModel get() {
    // The constructor runs before any of the four assignments below, so code inside it sees those
    // fields still unset.
    WaylinesImportListViewModel instance = newInstance(savedStateHandleProvider.get());
    WaylinesImportListViewModel_MembersInjector.injectWaylinesRepository(instance, waylinesRepositoryProvider.get());
    WaylinesImportListViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    WaylinesImportListViewModel_MembersInjector.injectConfigs(instance, configsProvider.get());
    WaylinesImportListViewModel_MembersInjector.injectMWaylinesImport(instance, mWaylinesImportProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them, so nothing is obtained until get runs.
   */
  public static WaylinesImportListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WayLinesRepository> waylinesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Configs> configsProvider,
      Provider<WayLinesImport> mWaylinesImportProvider) {
    return new WaylinesImportListViewModel_Factory(savedStateHandleProvider, waylinesRepositoryProvider, preferencesManagerProvider, configsProvider, mWaylinesImportProvider);
  }

  /**
   * Static, so a caller holding a SavedStateHandle can build the bare object without a factory.
   * The result has none of the four fields set.
   */
  public static WaylinesImportListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new WaylinesImportListViewModel(savedStateHandle);
  }
}
