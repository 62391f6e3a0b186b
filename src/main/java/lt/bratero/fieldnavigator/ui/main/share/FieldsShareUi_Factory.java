/*
 * Builds FieldsShareUi instances from five providers. get first creates the object through its
 * no-argument constructor. It then sets each dependency through the static methods of
 * FieldsShareUi_MembersInjector, so construction and field injection happen in two separate steps.
 * Two of the providers have the same type, MultiOptionalDialog, and are kept apart so the
 * share-type and share-format fields each take their value from their own provider.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class FieldsShareUi_Factory implements Factory<FieldsShareUi> {
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<GeometryShareManager> fieldsShareManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores the providers only; no provider is asked for a value until get is called.
   */
  public FieldsShareUi_Factory(Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> fieldsShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mSelectShareTypeDialogProvider = mSelectShareTypeDialogProvider;
    this.mSelectShareFormatDialogProvider = mSelectShareFormatDialogProvider;
    this.mContextProvider = mContextProvider;
    this.fieldsShareManagerProvider = fieldsShareManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Each call returns a new FieldsShareUi and asks all five providers again; the fields are set in
   * the listed order, and the instance is only complete once every inject call has returned.
   */
  @Override
  public FieldsShareUi get() {
    FieldsShareUi instance = newInstance();
    // The type-dialog and format-dialog providers must not be swapped; because both share one
    // type, the compiler would accept swapped arguments without complaint.
    FieldsShareUi_MembersInjector.injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    FieldsShareUi_MembersInjector.injectMSelectShareFormatDialog(instance, mSelectShareFormatDialogProvider.get());
    FieldsShareUi_MembersInjector.injectMContext(instance, mContextProvider.get());
    FieldsShareUi_MembersInjector.injectFieldsShareManager(instance, fieldsShareManagerProvider.get());
    FieldsShareUi_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor, with the arguments in the same order.
   */
  public static FieldsShareUi_Factory create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> fieldsShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldsShareUi_Factory(mSelectShareTypeDialogProvider, mSelectShareFormatDialogProvider, mContextProvider, fieldsShareManagerProvider, preferencesManagerProvider);
  }

  /**
   * Skips injection entirely, leaving the five dependency fields as the constructor leaves them;
   * get relies on this and fills them afterwards.
   */
  public static FieldsShareUi newInstance() {
    return new FieldsShareUi();
  }
}
