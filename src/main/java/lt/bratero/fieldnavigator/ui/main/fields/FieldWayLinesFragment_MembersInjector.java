/*
 * Fills twelve dependency fields of a FieldWayLinesFragment, each from its own javax.inject
 * Provider. The constructor, or the static create factory with the same parameter order, only
 * stores the providers, so nothing is fetched at that point. When injectMembers runs, it calls
 * get() on each provider and passes the result to a matching static method, which assigns one
 * field of the fragment directly. These static per-field methods can also be called on their own
 * to set a single field, for example with a test double, without building an injector.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.WayLinesRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportManager;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.fieldnavigator.ui.main.share.WayLinesShareUi;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager;

/**
 * The empty qualifier metadata records that none of the twelve injected fields carries a qualifier
 * annotation.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldWayLinesFragment_MembersInjector implements MembersInjector<FieldWayLinesFragment> {
  // Each provider field is final and set once by the constructor; the fragment field it feeds is
  // named by the matching inject method, not always by this field's name.
  private final Provider<WayLinesRecyclerAdapter> adapterProvider;

  // Feeds the fragment's navigationLinesRenderer field, which is typed as a
  // TiledCurvedTramNavigationManager.
  private final Provider<TiledCurvedTramNavigationManager> navigationLinesRendererProvider;

  private final Provider<YesNoDialog> deleteConfirmationDialogProvider;

  // A Provider of a MapLayersListProvider: get() yields the MapLayersListProvider object itself,
  // which then goes into the fragment field of the same name.
  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<TitleInputDialog> wayLineRenameDialogProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<WayLinesShareUi> mWayLinesShareUiProvider;

  private final Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider;

  private final Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<WaylinesImportManager> mWaylinesImportManagerProvider;

  private final Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider;

  // Every Provider is stored as given with no null check, so a null provider fails with a
  // NullPointerException only when injectMembers calls its get(). All twelve type arguments
  // differ, so passing two providers in swapped positions does not compile.
  public FieldWayLinesFragment_MembersInjector(Provider<WayLinesRecyclerAdapter> adapterProvider,
      Provider<TiledCurvedTramNavigationManager> navigationLinesRendererProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TitleInputDialog> wayLineRenameDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<WayLinesShareUi> mWayLinesShareUiProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<WaylinesImportManager> mWaylinesImportManagerProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider) {
    this.adapterProvider = adapterProvider;
    this.navigationLinesRendererProvider = navigationLinesRendererProvider;
    this.deleteConfirmationDialogProvider = deleteConfirmationDialogProvider;
    this.layersListProvider = layersListProvider;
    this.wayLineRenameDialogProvider = wayLineRenameDialogProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mWayLinesShareUiProvider = mWayLinesShareUiProvider;
    this.mTrackLimitWarringDialogProvider = mTrackLimitWarringDialogProvider;
    this.mTrackLimitReachedErrorDialogProvider = mTrackLimitReachedErrorDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mWaylinesImportManagerProvider = mWaylinesImportManagerProvider;
    this.mFreeRidesPromoDialogProvider = mFreeRidesPromoDialogProvider;
  }

  public static MembersInjector<FieldWayLinesFragment> create(
      Provider<WayLinesRecyclerAdapter> adapterProvider,
      Provider<TiledCurvedTramNavigationManager> navigationLinesRendererProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TitleInputDialog> wayLineRenameDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<WayLinesShareUi> mWayLinesShareUiProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<WaylinesImportManager> mWaylinesImportManagerProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider) {
    // Returns the injector through the MembersInjector interface; the arguments go to the
    // constructor in the same order.
    return new FieldWayLinesFragment_MembersInjector(adapterProvider, navigationLinesRendererProvider, deleteConfirmationDialogProvider, layersListProvider, wayLineRenameDialogProvider, shareErrorDialogProvider, mWayLinesShareUiProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mUIAnalyticsProvider, mWaylinesImportManagerProvider, mFreeRidesPromoDialogProvider);
  }

  // Each call invokes every provider's get() once, in the order adapter, navigationLinesRenderer
  // and on to mFreeRidesPromoDialog. This class caches nothing, so injecting two fragments fetches
  // all twelve values twice, and whether the same or new objects come back depends on each
  // provider's binding.
  @Override
  public void injectMembers(FieldWayLinesFragment instance) {
    // If a get() throws, the fields assigned before it stay set and the later ones are never
    // touched, which leaves the fragment partly injected.
    injectAdapter(instance, adapterProvider.get());
    injectNavigationLinesRenderer(instance, navigationLinesRendererProvider.get());
    injectDeleteConfirmationDialog(instance, deleteConfirmationDialogProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
    injectWayLineRenameDialog(instance, wayLineRenameDialogProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMWayLinesShareUi(instance, mWayLinesShareUiProvider.get());
    injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMWaylinesImportManager(instance, mWaylinesImportManagerProvider.get());
    injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
  }

  // Writes the field directly rather than through a setter, so the fragment's adapter field must
  // be visible within this package; the annotation names the exact field being written.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.adapter")
  public static void injectAdapter(FieldWayLinesFragment instance, WayLinesRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }

  // Stores the object as given with no check; a null argument leaves the field null.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.navigationLinesRenderer")
  public static void injectNavigationLinesRenderer(FieldWayLinesFragment instance,
      TiledCurvedTramNavigationManager navigationLinesRenderer) {
    instance.navigationLinesRenderer = navigationLinesRenderer;
  }

  // Assigns the YesNoDialog to deleteConfirmationDialog, overwriting any earlier value, as every
  // static setter here does.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.deleteConfirmationDialog")
  public static void injectDeleteConfirmationDialog(FieldWayLinesFragment instance,
      YesNoDialog deleteConfirmationDialog) {
    instance.deleteConfirmationDialog = deleteConfirmationDialog;
  }

  // Assigns into the fragment's layersListProvider field, which holds the MapLayersListProvider
  // itself rather than a Provider wrapper.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.layersListProvider")
  public static void injectLayersListProvider(FieldWayLinesFragment instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }

  // Calling this after injectMembers replaces the TitleInputDialog that injection placed in the
  // field.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.wayLineRenameDialog")
  public static void injectWayLineRenameDialog(FieldWayLinesFragment instance,
      TitleInputDialog wayLineRenameDialog) {
    instance.wayLineRenameDialog = wayLineRenameDialog;
  }

  // Assigns a MessageDialog to shareErrorDialog, the only MessageDialog field this injector fills.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.shareErrorDialog")
  public static void injectShareErrorDialog(FieldWayLinesFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  // Fills mWayLinesShareUi, the seventh field in the injection order.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mWayLinesShareUi")
  public static void injectMWayLinesShareUi(FieldWayLinesFragment instance,
      WayLinesShareUi mWayLinesShareUi) {
    instance.mWayLinesShareUi = mWayLinesShareUi;
  }

  // Fills mTrackLimitWarringDialog; this setter and the next take different dialog types, so their
  // arguments cannot be swapped by mistake.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mTrackLimitWarringDialog")
  public static void injectMTrackLimitWarringDialog(FieldWayLinesFragment instance,
      TrackLimitWarringDialog mTrackLimitWarringDialog) {
    instance.mTrackLimitWarringDialog = mTrackLimitWarringDialog;
  }

  // Fills mTrackLimitReachedErrorDialog, the ninth field in the injection order.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mTrackLimitReachedErrorDialog")
  public static void injectMTrackLimitReachedErrorDialog(FieldWayLinesFragment instance,
      TrackLimitReachedErrorDialog mTrackLimitReachedErrorDialog) {
    instance.mTrackLimitReachedErrorDialog = mTrackLimitReachedErrorDialog;
  }

  // Assigns the UIAnalytics object to mUIAnalytics with no check.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mUIAnalytics")
  public static void injectMUIAnalytics(FieldWayLinesFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  // Fills mWaylinesImportManager, the eleventh field in the injection order.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mWaylinesImportManager")
  public static void injectMWaylinesImportManager(FieldWayLinesFragment instance,
      WaylinesImportManager mWaylinesImportManager) {
    instance.mWaylinesImportManager = mWaylinesImportManager;
  }

  // Fills mFreeRidesPromoDialog, the last field injectMembers sets, so this field is still unset
  // if any earlier provider throws.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment.mFreeRidesPromoDialog")
  public static void injectMFreeRidesPromoDialog(FieldWayLinesFragment instance,
      FreeRidesPromoDialog mFreeRidesPromoDialog) {
    instance.mFreeRidesPromoDialog = mFreeRidesPromoDialog;
  }
}
