/*
 * Builds FieldInfoViewModel objects for the Dagger graph in two stages. The SavedStateHandle goes
 * to the constructor. The repository and preferences manager are then written into the new
 * object's fields through FieldInfoViewModel_MembersInjector. Dependencies are held as Providers
 * and resolved only inside get(), so each get() call asks every provider once.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoViewModel_Factory implements Factory<FieldInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FieldInfoViewModel get() {
    // The object must exist before its fields can be assigned. Any constructor logic that reads
    // the repository or preferences manager runs before the two writes below.
    FieldInfoViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldInfoViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldInfoViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  public static FieldInfoViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldInfoViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Static, so a caller can build the object from a SavedStateHandle alone. The field dependencies
   * stay unassigned until get() or the members injector sets them.
   */
  public static FieldInfoViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldInfoViewModel(savedStateHandle);
  }
}
