/*
 * Fills five fields of a FieldsShareUi from providers. The instance may be new or already
 * existing. injectMembers asks each provider for one value and assigns it through the matching
 * static inject method. FieldsShareUi_Factory calls those static methods directly after
 * constructing an instance, so both paths set the fields the same way. The fields are written
 * directly, so in FieldsShareUi they must be visible within this package.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class FieldsShareUi_MembersInjector implements MembersInjector<FieldsShareUi> {
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<GeometryShareManager> fieldsShareManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Keeps the providers for later; nothing is fetched from them here.
   */
  public FieldsShareUi_MembersInjector(Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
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
   * Same as the constructor, with the same argument order; the two MultiOptionalDialog providers
   * are told apart only by their position.
   */
  public static MembersInjector<FieldsShareUi> create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> fieldsShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FieldsShareUi_MembersInjector(mSelectShareTypeDialogProvider, mSelectShareFormatDialogProvider, mContextProvider, fieldsShareManagerProvider, preferencesManagerProvider);
  }

  /**
   * Runs all five assignments in a fixed order, asking each provider anew on every call, so
   * repeated injection may replace earlier values depending on how the providers hand out
   * instances.
   */
  @Override
  public void injectMembers(FieldsShareUi instance) {
    injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    injectMSelectShareFormatDialog(instance, mSelectShareFormatDialogProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectFieldsShareManager(instance, fieldsShareManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Assigns the given dialog as-is; null is not rejected, and the same holds for the other four
   * inject methods.
   */
  public static void injectMSelectShareTypeDialog(FieldsShareUi instance,
      MultiOptionalDialog mSelectShareTypeDialog) {
    instance.mSelectShareTypeDialog = mSelectShareTypeDialog;
  }

  /**
   * This field takes the second MultiOptionalDialog provider; mixing it up with the type dialog
   * would compile but put the wrong dialog in each field.
   */
  public static void injectMSelectShareFormatDialog(FieldsShareUi instance,
      MultiOptionalDialog mSelectShareFormatDialog) {
    instance.mSelectShareFormatDialog = mSelectShareFormatDialog;
  }

  /**
   * The Context is stored as it is passed in; which Context the provider supplies is decided by
   * whatever binding feeds this provider.
   */
  public static void injectMContext(FieldsShareUi instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * The parameter is named fieldsShareManager but has the type GeometryShareManager, the same type
   * that TracksShareUi receives as geometryShareManager.
   */
  public static void injectFieldsShareManager(FieldsShareUi instance,
      GeometryShareManager fieldsShareManager) {
    instance.fieldsShareManager = fieldsShareManager;
  }

  public static void injectPreferencesManager(FieldsShareUi instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
