/*
 * Builds a FieldImportListFragment for Dagger and fills its eight dependencies. get first creates
 * a bare fragment through newInstance, then takes one value from each stored Provider and assigns
 * it with FieldImportListFragment_MembersInjector's static inject methods, so construction and
 * field injection share the same assignment code. create is the static entry point that takes the
 * providers. The class keeps only those providers as state.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.internal.Factory;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FieldImportListFragment_Factory implements Factory<FieldImportListFragment> {
  // No provider is called at construction; each is asked for a value only when get runs.
  private final Provider<ImportFieldsRecyclerAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  // Delete and cancel approval dialogs have separate providers, so each is requested on its own;
  // whether they end up as the same object depends on the providers.
  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<YesNoDialog> mCancelApprovalDialogProvider;

  private final Provider<ColorSelectionDialog> mColorSelectionDialogProvider;

  private final Provider<ProgressDialog> mProgressDialogProvider;

  private final Provider<FieldsImportManager> importManagerProvider;

  public FieldImportListFragment_Factory(Provider<ImportFieldsRecyclerAdapter> adapterProvider,
      Provider<Units> unitsProvider, Provider<MessageDialog> shareErrorDialogProvider,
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

  @Override
  public FieldImportListFragment get() {
    // The fragment is made with its no-argument constructor first, because every dependency
    // reaches it through field assignment rather than constructor parameters.
    FieldImportListFragment instance = newInstance();
    // Each provider is called once per get; if one throws, the partly filled fragment is never
    // returned.
    FieldImportListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    FieldImportListFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldImportListFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    FieldImportListFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    FieldImportListFragment_MembersInjector.injectMCancelApprovalDialog(instance, mCancelApprovalDialogProvider.get());
    FieldImportListFragment_MembersInjector.injectMColorSelectionDialog(instance, mColorSelectionDialogProvider.get());
    FieldImportListFragment_MembersInjector.injectMProgressDialog(instance, mProgressDialogProvider.get());
    // The import manager is assigned last, after all dialog fields are already set.
    FieldImportListFragment_MembersInjector.injectImportManager(instance, importManagerProvider.get());
    return instance;
  }

  // Static counterpart of the constructor, taking the same eight providers in the same order.
  public static FieldImportListFragment_Factory create(
      Provider<ImportFieldsRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<ProgressDialog> mProgressDialogProvider,
      Provider<FieldsImportManager> importManagerProvider) {
    return new FieldImportListFragment_Factory(adapterProvider, unitsProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mCancelApprovalDialogProvider, mColorSelectionDialogProvider, mProgressDialogProvider, importManagerProvider);
  }

  // Plain construction only: a fragment from here has all eight fields unset until something
  // injects them.
  public static FieldImportListFragment newInstance() {
    return new FieldImportListFragment();
  }
}
