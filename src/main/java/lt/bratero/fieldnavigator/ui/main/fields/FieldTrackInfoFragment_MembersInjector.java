/*
 * Fills the dependency fields of a FieldTrackInfoFragment that already exists, rather than
 * creating one. It keeps one Provider per field, and injectMembers pulls a value from each in a
 * fixed order and writes it through a static setter. The setters are public static, so
 * FieldTrackInfoFragment_Factory reuses them for the same writes, and both classes must agree on
 * the set of fields. Each setter assigns the field directly, so the fragment's fields must be
 * reachable from this package and must not be final.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi;
import lt.bratero.fieldnavigator.utils.DurationRenderer;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager;

/**
 * Suppresses warnings about raw or unchecked types and Kotlin internal access; it has no effect at
 * runtime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FieldTrackInfoFragment_MembersInjector implements MembersInjector<FieldTrackInfoFragment> {
  // Held for the lifetime of this injector and queried again on every injectMembers call. One
  // injector can therefore fill many fragments, and each gets whatever its provider hands out at
  // that moment.
  private final Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider;

  private final Provider<TracksShareUi> mTracksShareUiProvider;

  private final Provider<YesNoDialog> approvalDialogProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider;

  private final Provider<UnitsRenderersFactory> unitRendererFactoryProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<DurationRenderer> durationRendererProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<TitleInputDialog> trackTitleEditDialogProvider;

  private final Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider;

  private final Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider;

  private final Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  // Stores the providers without calling them, so building the injector creates none of the
  // dependencies.
  public FieldTrackInfoFragment_MembersInjector(
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<TracksShareUi> mTracksShareUiProvider, Provider<YesNoDialog> approvalDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider,
      Provider<UnitsRenderersFactory> unitRendererFactoryProvider, Provider<Units> unitsProvider,
      Provider<DurationRenderer> durationRendererProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TitleInputDialog> trackTitleEditDialogProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.mTracksDisplayerProvider = mTracksDisplayerProvider;
    this.mTracksShareUiProvider = mTracksShareUiProvider;
    this.approvalDialogProvider = approvalDialogProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.navigationLinesRendererProvider = navigationLinesRendererProvider;
    this.unitRendererFactoryProvider = unitRendererFactoryProvider;
    this.unitsProvider = unitsProvider;
    this.durationRendererProvider = durationRendererProvider;
    this.layersListProvider = layersListProvider;
    this.trackTitleEditDialogProvider = trackTitleEditDialogProvider;
    this.mTrackLimitWarringDialogProvider = mTrackLimitWarringDialogProvider;
    this.mTrackLimitReachedErrorDialogProvider = mTrackLimitReachedErrorDialogProvider;
    this.mFreeRidesPromoDialogProvider = mFreeRidesPromoDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  // Returns the injector typed as the MembersInjector interface, so callers depend only on
  // injectMembers. The static setters stay reachable through the class name.
  public static MembersInjector<FieldTrackInfoFragment> create(
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<TracksShareUi> mTracksShareUiProvider, Provider<YesNoDialog> approvalDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TiledCurvedNavigationManager> navigationLinesRendererProvider,
      Provider<UnitsRenderersFactory> unitRendererFactoryProvider, Provider<Units> unitsProvider,
      Provider<DurationRenderer> durationRendererProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TitleInputDialog> trackTitleEditDialogProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldTrackInfoFragment_MembersInjector(mTracksDisplayerProvider, mTracksShareUiProvider, approvalDialogProvider, shareErrorDialogProvider, navigationLinesRendererProvider, unitRendererFactoryProvider, unitsProvider, durationRendererProvider, layersListProvider, trackTitleEditDialogProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mFreeRidesPromoDialogProvider, mUIAnalyticsProvider);
  }

  // Runs the fourteen setters in declaration order. Calling it twice on one fragment overwrites
  // every field with new provider values. If a provider throws partway through, the fields before
  // it keep their new values and the fields after it keep their old ones.
  @Override
  public void injectMembers(FieldTrackInfoFragment instance) {
    // Uses the same provider-and-setter sequence as the factory's get, so a fragment filled here
    // ends up with the same fields set as one built by the factory.
    injectMTracksDisplayer(instance, mTracksDisplayerProvider.get());
    injectMTracksShareUi(instance, mTracksShareUiProvider.get());
    injectApprovalDialog(instance, approvalDialogProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectNavigationLinesRenderer(instance, navigationLinesRendererProvider.get());
    injectUnitRendererFactory(instance, unitRendererFactoryProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectDurationRenderer(instance, durationRendererProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
    injectTrackTitleEditDialog(instance, trackTitleEditDialogProvider.get());
    injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  // A plain field assignment with no checks: a null argument is stored as null, and later reads of
  // the field see that null.
  public static void injectMTracksDisplayer(FieldTrackInfoFragment instance,
      PathTilesTrackJTSDisplayManager mTracksDisplayer) {
    instance.mTracksDisplayer = mTracksDisplayer;
  }

  public static void injectMTracksShareUi(FieldTrackInfoFragment instance,
      TracksShareUi mTracksShareUi) {
    instance.mTracksShareUi = mTracksShareUi;
  }

  public static void injectApprovalDialog(FieldTrackInfoFragment instance,
      YesNoDialog approvalDialog) {
    instance.approvalDialog = approvalDialog;
  }

  public static void injectShareErrorDialog(FieldTrackInfoFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  // The navigation manager is stored in the fragment's navigationLinesRenderer field. The type and
  // the field name differ, so search by the field name when tracing where it is used.
  public static void injectNavigationLinesRenderer(FieldTrackInfoFragment instance,
      TiledCurvedNavigationManager navigationLinesRenderer) {
    instance.navigationLinesRenderer = navigationLinesRenderer;
  }

  public static void injectUnitRendererFactory(FieldTrackInfoFragment instance,
      UnitsRenderersFactory unitRendererFactory) {
    instance.unitRendererFactory = unitRendererFactory;
  }

  // Stores the given Units reference, not a copy, so the fragment sees any later changes made
  // inside that object.
  public static void injectUnits(FieldTrackInfoFragment instance, Units units) {
    instance.units = units;
  }

  public static void injectDurationRenderer(FieldTrackInfoFragment instance,
      DurationRenderer durationRenderer) {
    instance.durationRenderer = durationRenderer;
  }

  // The parameter here is the value itself, not a Provider wrapper. The provider that supplies it
  // is this injector's field of the same name, layersListProvider.
  public static void injectLayersListProvider(FieldTrackInfoFragment instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }

  public static void injectTrackTitleEditDialog(FieldTrackInfoFragment instance,
      TitleInputDialog trackTitleEditDialog) {
    instance.trackTitleEditDialog = trackTitleEditDialog;
  }

  // Keeps the field name mTrackLimitWarringDialog exactly as it stands. Renaming that field means
  // renaming this setter and its caller in the factory at the same time.
  public static void injectMTrackLimitWarringDialog(FieldTrackInfoFragment instance,
      TrackLimitWarringDialog mTrackLimitWarringDialog) {
    instance.mTrackLimitWarringDialog = mTrackLimitWarringDialog;
  }

  public static void injectMTrackLimitReachedErrorDialog(FieldTrackInfoFragment instance,
      TrackLimitReachedErrorDialog mTrackLimitReachedErrorDialog) {
    instance.mTrackLimitReachedErrorDialog = mTrackLimitReachedErrorDialog;
  }

  public static void injectMFreeRidesPromoDialog(FieldTrackInfoFragment instance,
      FreeRidesPromoDialog mFreeRidesPromoDialog) {
    instance.mFreeRidesPromoDialog = mFreeRidesPromoDialog;
  }

  // This is the last setter in the injection order, so when injectMembers completes, this field is
  // the final one written.
  public static void injectMUIAnalytics(FieldTrackInfoFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
