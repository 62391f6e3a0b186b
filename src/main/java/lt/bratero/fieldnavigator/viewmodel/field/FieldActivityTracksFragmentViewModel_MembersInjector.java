/*
 * Fills the three field-injected dependencies of FieldActivityTracksFragmentViewModel after it has
 * been constructed. injectMembers pulls each dependency from its provider in a fixed order and
 * hands it to a static setter. The factory's get() calls the same setters directly, so a new field
 * has to be added in both classes. The setters write package-visible fields, which is why this
 * class sits in the viewmodel's own package.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class FieldActivityTracksFragmentViewModel_MembersInjector implements MembersInjector<FieldActivityTracksFragmentViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FieldActivityTracksFragmentViewModel_MembersInjector(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Overwrites any values already in the fields. Calling it a second time replaces them with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(FieldActivityTracksFragmentViewModel instance) {
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectTracksRepository(instance, tracksRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Returns only the MembersInjector interface, so callers depend on injectMembers alone.
   */
  public static MembersInjector<FieldActivityTracksFragmentViewModel> create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldActivityTracksFragmentViewModel_MembersInjector(fieldsRepositoryProvider, tracksRepositoryProvider, preferencesManagerProvider);
  }

  /**
   * Plain assignment with no check, so a null argument leaves the field null.
   */
  public static void injectFieldsRepository(FieldActivityTracksFragmentViewModel instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectTracksRepository(FieldActivityTracksFragmentViewModel instance,
      TracksRepository tracksRepository) {
    instance.tracksRepository = tracksRepository;
  }

  public static void injectPreferencesManager(FieldActivityTracksFragmentViewModel instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
