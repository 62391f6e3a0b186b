/*
 * Assigns the eight dependencies of FieldImportListFragment onto an instance that already exists.
 * injectMembers takes one value from each stored Provider and passes it to the matching static
 * inject method, which writes straight into the fragment's field. FieldImportListFragment_Factory
 * reuses those same static methods right after constructing a fragment. Because the writes are
 * direct field assignments from another class, the target fields cannot be private.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportFieldsRecyclerAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FieldImportListFragment_MembersInjector implements MembersInjector<FieldImportListFragment> {
  // Providers are held until injectMembers, which asks each of them for a value on every call.
  private final Provider<ImportFieldsRecyclerAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<YesNoDialog> mCancelApprovalDialogProvider;

  private final Provider<ColorSelectionDialog> mColorSelectionDialogProvider;

  private final Provider<ProgressDialog> mProgressDialogProvider;

  private final Provider<FieldsImportManager> importManagerProvider;

  public FieldImportListFragment_MembersInjector(
      Provider<ImportFieldsRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<ProgressDialog> mProgressDialogProvider,
      Provider<FieldsImportManager> importManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.unitsProvider = unitsProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.mCancelApprovalDialogProvider = mCancelApprovalDialogProvider;
    this.mColorSelectionDialogProvider = mColorSelectionDialogProvider;
    this.mProgressDialogProvider = mProgressDialogProvider;
    this.importManagerProvider = importManagerProvider;
  }

  // Static entry point returning the injector typed as a MembersInjector, with the providers in
  // constructor order.
  public static MembersInjector<FieldImportListFragment> create(
      Provider<ImportFieldsRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<ProgressDialog> mProgressDialogProvider,
      Provider<FieldsImportManager> importManagerProvider) {
    return new FieldImportListFragment_MembersInjector(adapterProvider, unitsProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mCancelApprovalDialogProvider, mColorSelectionDialogProvider, mProgressDialogProvider, importManagerProvider);
  }

  @Override
  public void injectMembers(FieldImportListFragment instance) {
    // Fields are filled in a fixed order, adapter first and import manager last; a provider that
    // throws stops injection with later fields still unset.
    injectAdapter(instance, adapterProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectMCancelApprovalDialog(instance, mCancelApprovalDialogProvider.get());
    injectMColorSelectionDialog(instance, mColorSelectionDialogProvider.get());
    injectMProgressDialog(instance, mProgressDialogProvider.get());
    injectImportManager(instance, importManagerProvider.get());
  }

  public static void injectAdapter(FieldImportListFragment instance,
      ImportFieldsRecyclerAdapter adapter) {
    // Direct write with no null check, so a null from a provider lands in the field as-is.
    instance.adapter = adapter;
  }

  public static void injectUnits(FieldImportListFragment instance, Units units) {
    // Same plain assignment pattern as the other inject methods; each overwrites any earlier
    // value.
    instance.units = units;
  }

  public static void injectShareErrorDialog(FieldImportListFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  public static void injectMDeleteApprovalDialog(FieldImportListFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    // Filled from its own provider, separate from the cancel approval dialog's.
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectMCancelApprovalDialog(FieldImportListFragment instance,
      YesNoDialog mCancelApprovalDialog) {
    // Also a YesNoDialog, but set from a different provider than the delete dialog.
    instance.mCancelApprovalDialog = mCancelApprovalDialog;
  }

  public static void injectMColorSelectionDialog(FieldImportListFragment instance,
      ColorSelectionDialog mColorSelectionDialog) {
    instance.mColorSelectionDialog = mColorSelectionDialog;
  }

  public static void injectMProgressDialog(FieldImportListFragment instance,
      ProgressDialog mProgressDialog) {
    // Shares the same direct-assignment rule: the field must be visible from this class.
    instance.mProgressDialog = mProgressDialog;
  }

  public static void injectImportManager(FieldImportListFragment instance,
      FieldsImportManager importManager) {
    // Used both by injectMembers and by the factory's get, so a change here affects both paths.
    instance.importManager = importManager;
  }
}
