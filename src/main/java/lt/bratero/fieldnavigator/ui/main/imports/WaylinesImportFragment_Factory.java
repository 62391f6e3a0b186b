/*
 * Builds WaylinesImportFragment instances for Dagger dependency injection. get creates the
 * fragment through its no-argument constructor, then fills eight fields, one from each held
 * provider, by calling the static setters of WaylinesImportFragment_MembersInjector. The providers
 * are supplied once at construction and reused for every get call, so each new fragment draws
 * values from them in the same fixed order. create is the static route to a factory, and
 * newInstance the route to a bare, uninjected fragment.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportWaylinesRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager;

public final class WaylinesImportFragment_Factory implements Factory<WaylinesImportFragment> {
  /**
   * One provider per injected field; the two YesNoDialog providers are held separately, so the
   * delete and cancel dialogs are obtained independently.
   */
  private final Provider<ImportWaylinesRecyclerAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<YesNoDialog> mCancelApprovalDialogProvider;

  private final Provider<FieldsImportManager> importManagerProvider;

  private final Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  public WaylinesImportFragment_Factory(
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

  @Override
  public WaylinesImportFragment get() {
    // Construction comes first and injection second, so none of the injected fields are set while
    // the fragment's constructor runs.
    WaylinesImportFragment instance = newInstance();
    // Each provider's get is called once per fragment, in the same order that
    // WaylinesImportFragment_MembersInjector.injectMembers uses.
    WaylinesImportFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    WaylinesImportFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    WaylinesImportFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    WaylinesImportFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    WaylinesImportFragment_MembersInjector.injectMCancelApprovalDialog(instance, mCancelApprovalDialogProvider.get());
    WaylinesImportFragment_MembersInjector.injectImportManager(instance, importManagerProvider.get());
    WaylinesImportFragment_MembersInjector.injectNavigationLinesRenderer(instance, navigationLinesRendererProvider.get());
    WaylinesImportFragment_MembersInjector.injectLayersListProvider(instance, layersListProvider.get());
    return instance;
  }

  /**
   * Same parameters and order as the constructor; swapping the two YesNoDialog arguments would
   * quietly exchange the delete and cancel dialogs, since both have the same type.
   */
  public static WaylinesImportFragment_Factory create(
      Provider<ImportWaylinesRecyclerAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<YesNoDialog> mCancelApprovalDialogProvider,
      Provider<FieldsImportManager> importManagerProvider,
      Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider,
      Provider<MapLayersListProvider> layersListProvider) {
    return new WaylinesImportFragment_Factory(adapterProvider, unitsProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mCancelApprovalDialogProvider, importManagerProvider, navigationLinesRendererProvider, layersListProvider);
  }

  /**
   * Returns a fragment with none of the eight fields set; nothing in this method injects it.
   */
  public static WaylinesImportFragment newInstance() {
    return new WaylinesImportFragment();
  }
}
