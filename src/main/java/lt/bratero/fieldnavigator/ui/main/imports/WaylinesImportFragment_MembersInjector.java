/*
 * Fills the injectable fields of an existing WaylinesImportFragment: injectMembers pulls one value
 * from each of eight providers and hands it to a matching static inject method, which assigns it
 * straight to the fragment field. WaylinesImportFragment_Factory calls the same static methods, so
 * both paths set the same fields in the same order. Because the assignments are direct, the target
 * fields must be visible from this package and cannot be final.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportWaylinesRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager;

public final class WaylinesImportFragment_MembersInjector implements MembersInjector<WaylinesImportFragment> {
  /**
   * Providers are kept and asked again on every injectMembers call, so one injector can fill many
   * fragments.
   */
  private final Provider<ImportWaylinesRecyclerAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<YesNoDialog> mCancelApprovalDialogProvider;

  private final Provider<FieldsImportManager> importManagerProvider;

  private final Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  public WaylinesImportFragment_MembersInjector(
      Provider<ImportWaylinesRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<FieldsImportManager> importManagerProvider,
      Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider,
      Provider<MapLayersListProvider> layersListProvider) {
    this.adapterProvider = adapterProvider;
    this.unitsProvider = unitsProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.mCancelApprovalDialogProvider = mCancelApprovalDialogProvider;
    this.importManagerProvider = importManagerProvider;
    this.navigationLinesRendererProvider = navigationLinesRendererProvider;
    this.layersListProvider = layersListProvider;
  }

  /**
   * Static wrapper around the constructor with the same parameter order; both YesNoDialog
   * parameters share a type, so only their position tells the delete dialog from the cancel
   * dialog.
   */
  public static MembersInjector<WaylinesImportFragment> create(
      Provider<ImportWaylinesRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<FieldsImportManager> importManagerProvider,
      Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider,
      Provider<MapLayersListProvider> layersListProvider) {
    return new WaylinesImportFragment_MembersInjector(adapterProvider, unitsProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mCancelApprovalDialogProvider, importManagerProvider, navigationLinesRendererProvider, layersListProvider);
  }

  @Override
  public void injectMembers(WaylinesImportFragment instance) {
    // The order is fixed, but each assignment is independent, so reordering these calls changes
    // only the order in which providers are asked.
    injectAdapter(instance, adapterProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectMCancelApprovalDialog(instance, mCancelApprovalDialogProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectNavigationLinesRenderer(instance, navigationLinesRendererProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes.
   */
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.adapter")
  public static void injectAdapter(WaylinesImportFragment instance,
      ImportWaylinesRecyclerAdapter adapter) {
    // Plain field assignment with no null check, so a provider returning null leaves the field
    // null.
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.units")
  public static void injectUnits(WaylinesImportFragment instance, Units units) {
    instance.units = units;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.shareErrorDialog")
  public static void injectShareErrorDialog(WaylinesImportFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  /**
   * Separate from injectMCancelApprovalDialog although both take a YesNoDialog; each writes its
   * own field.
   */
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.mDeleteApprovalDialog")
  public static void injectMDeleteApprovalDialog(WaylinesImportFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.mCancelApprovalDialog")
  public static void injectMCancelApprovalDialog(WaylinesImportFragment instance,
      YesNoDialog mCancelApprovalDialog) {
    instance.mCancelApprovalDialog = mCancelApprovalDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.importManager")
  public static void injectImportManager(WaylinesImportFragment instance,
      FieldsImportManager importManager) {
    instance.importManager = importManager;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.navigationLinesRenderer")
  public static void injectNavigationLinesRenderer(WaylinesImportFragment instance,
      TiledCurvedNavigationManager navigationLinesRenderer) {
    // The TiledCurvedNavigationManager value is stored in the field named navigationLinesRenderer,
    // whose name differs from its type's.
    instance.navigationLinesRenderer = navigationLinesRenderer;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment.layersListProvider")
  public static void injectLayersListProvider(WaylinesImportFragment instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }
}
