/*
 * Fills the mShapeHelpDialog field of a WaylinesImportManager from a Provider of MessageDialog.
 * The constructor or create stores the provider, and each injectMembers call asks it for one value
 * and hands that value to the static setter.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WaylinesImportManager_MembersInjector implements MembersInjector<WaylinesImportManager> {
  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  public WaylinesImportManager_MembersInjector(Provider<MessageDialog> mShapeHelpDialogProvider) {
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
  }

  public static MembersInjector<WaylinesImportManager> create(
      Provider<MessageDialog> mShapeHelpDialogProvider) {
    return new WaylinesImportManager_MembersInjector(mShapeHelpDialogProvider);
  }

  @Override
  public void injectMembers(WaylinesImportManager instance) {
    injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
  }

  public static void injectMShapeHelpDialog(WaylinesImportManager instance,
      MessageDialog mShapeHelpDialog) {
    // Writes the field directly, so the field must be reachable from this package, and any earlier
    // value is overwritten on every call.
    instance.mShapeHelpDialog = mShapeHelpDialog;
  }
}
