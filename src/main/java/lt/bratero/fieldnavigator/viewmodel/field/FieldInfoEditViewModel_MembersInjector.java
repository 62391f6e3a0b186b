/*
 * Sets the fields repository and preferences manager on an already constructed
 * FieldInfoEditViewModel. injectMembers reads both providers and passes the results to static
 * setters. The factory's get() also calls those setters directly, so adding a dependency means
 * updating both classes.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class FieldInfoEditViewModel_MembersInjector implements MembersInjector<FieldInfoEditViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldInfoEditViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Repeat calls replace the earlier values with what the providers return now.
   */
  @Override
  public void injectMembers(FieldInfoEditViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Exposes only the MembersInjector interface, and each call makes a new injector.
   */
  public static MembersInjector<FieldInfoEditViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldInfoEditViewModel_MembersInjector(fieldsRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Plain assignment with no null check. The target field must be visible from this package.
   */
  public static void injectFieldsRepository(FieldInfoEditViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectPreferencesManager(FieldInfoEditViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
