/*
 * Writes FieldInfoViewModel's repository and preferences manager straight into its fields, so
 * those fields must stay visible to this package. FieldInfoViewModel_Factory calls the static
 * inject methods right after construction. injectMembers does the same for an instance built
 * elsewhere.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoViewModel_MembersInjector implements MembersInjector<FieldInfoViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldInfoViewModel_MembersInjector(Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<FieldInfoViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldInfoViewModel_MembersInjector(fieldsRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Every provider is asked for a value on each call. Injecting the same instance twice may
   * therefore replace its dependencies with new objects.
   */
  @Override
  public void injectMembers(FieldInfoViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Plain assignment with no null check; a null argument is stored as given.
   */
  public static void injectFieldsRepository(FieldInfoViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectPreferencesManager(FieldInfoViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
