/*
 * Builds FieldInfoEditViewModel instances. The SavedStateHandle goes to the constructor, and the
 * fields repository and preferences manager are then set through
 * FieldInfoEditViewModel_MembersInjector. Each get() asks every provider again, so the providers'
 * scoping decides whether instances are shared.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoEditViewModel_Factory implements Factory<FieldInfoEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldInfoEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FieldInfoEditViewModel get() {
    // The fields are still unset while the constructor runs, so code there must not use the
    // repository or the preferences.
    FieldInfoEditViewModel instance = newInstance(savedStateHandleProvider.get());
    FieldInfoEditViewModel_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldInfoEditViewModel_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * A component calls this static entry to wire in the three providers. Each call creates a new
   * factory.
   */
  public static FieldInfoEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldInfoEditViewModel_Factory(savedStateHandleProvider, fieldsRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Skips field injection entirely. The repository and preferences stay null until a caller
   * injects them.
   */
  public static FieldInfoEditViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FieldInfoEditViewModel(savedStateHandle);
  }
}
