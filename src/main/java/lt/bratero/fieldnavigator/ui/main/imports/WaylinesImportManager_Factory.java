/*
 * Creates WaylinesImportManager through its no-argument constructor, then sets its single
 * MessageDialog field through WaylinesImportManager_MembersInjector, drawing a value from the held
 * provider on each get call.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;

public final class WaylinesImportManager_Factory implements Factory<WaylinesImportManager> {
  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  public WaylinesImportManager_Factory(Provider<MessageDialog> mShapeHelpDialogProvider) {
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
  }

  @Override
  public WaylinesImportManager get() {
    WaylinesImportManager instance = newInstance();
    // Injection follows construction, so the dialog field is unset while the constructor runs.
    WaylinesImportManager_MembersInjector.injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    return instance;
  }

  public static WaylinesImportManager_Factory create(
      Provider<MessageDialog> mShapeHelpDialogProvider) {
    return new WaylinesImportManager_Factory(mShapeHelpDialogProvider);
  }

  public static WaylinesImportManager newInstance() {
    return new WaylinesImportManager();
  }
}
