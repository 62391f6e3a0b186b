/*
 * Builds a FieldsImportManager with its no-argument constructor, then sets its one dependency,
 * mShapeHelpDialog, from the stored provider through FieldsImportManager_MembersInjector. Each get
 * call asks the provider once.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FieldsImportManager_Factory implements Factory<FieldsImportManager> {
  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  public FieldsImportManager_Factory(Provider<MessageDialog> mShapeHelpDialogProvider) {
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
  }

  @Override
  public FieldsImportManager get() {
    FieldsImportManager instance = newInstance();
    // The dialog is set only after construction, so the FieldsImportManager constructor cannot use
    // mShapeHelpDialog.
    FieldsImportManager_MembersInjector.injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    return instance;
  }

  public static FieldsImportManager_Factory create(
      Provider<MessageDialog> mShapeHelpDialogProvider) {
    return new FieldsImportManager_Factory(mShapeHelpDialogProvider);
  }

  // Plain construction: a manager made here alone has no dialog until it is injected.
  public static FieldsImportManager newInstance() {
    return new FieldsImportManager();
  }
}
