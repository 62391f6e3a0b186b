/*
 * Sets the mShapeHelpDialog field on an existing FieldsImportManager from a stored Provider.
 * injectMembers calls the static injectMShapeHelpDialog, which FieldsImportManager_Factory also
 * calls after construction.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FieldsImportManager_MembersInjector implements MembersInjector<FieldsImportManager> {
  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  public FieldsImportManager_MembersInjector(
      Provider<MessageDialog> mShapeHelpDialogProvider) {
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
  }

  public static MembersInjector<FieldsImportManager> create(
      Provider<MessageDialog> mShapeHelpDialogProvider) {
    return new FieldsImportManager_MembersInjector(mShapeHelpDialogProvider);
  }

  @Override
  public void injectMembers(FieldsImportManager instance) {
    // Fetches from the provider on each call, replacing any dialog set before.
    injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
  }

  public static void injectMShapeHelpDialog(FieldsImportManager instance,
      MessageDialog mShapeHelpDialog) {
    // Direct field write with no null check, which requires the field to be non-private.
    instance.mShapeHelpDialog = mShapeHelpDialog;
  }
}
