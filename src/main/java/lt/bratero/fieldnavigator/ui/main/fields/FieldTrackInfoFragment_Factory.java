/*
 * Builds a ready FieldTrackInfoFragment in two steps: it creates the fragment with its no-argument
 * constructor, then fills fourteen of its fields from one Provider each. Every call to get pulls a
 * value from each provider, so whether two fragments share a dependency depends only on how that
 * provider is bound. The field writes go through the static inject methods of
 * FieldTrackInfoFragment_MembersInjector, so only one class knows the fragment's field names. The
 * fields are set only after the constructor returns, so the fragment's constructor cannot rely on
 * any of them.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.internal.Factory;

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

public final class FieldTrackInfoFragment_Factory implements Factory<FieldTrackInfoFragment> {
  /**
   * Each injected fragment field has one provider here. A provider is read only inside get and
   * never at construction, so a provider that cannot supply a value fails only when a fragment is
   * requested.
   */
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

  /**
   * Only keeps the references and calls no provider, so building the factory creates none of the
   * dependencies.
   */
  public FieldTrackInfoFragment_Factory(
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

  @Override
  public FieldTrackInfoFragment get() {
    // Creates the fragment with its empty constructor. At this point all fourteen injected fields
    // still hold their defaults, which is null for these object types.
    FieldTrackInfoFragment instance = newInstance();
    // Each line asks its provider for a value and passes it to the matching static setter. If a
    // provider throws, the chain stops and the partly filled fragment is never returned.
    FieldTrackInfoFragment_MembersInjector.injectMTracksDisplayer(instance, mTracksDisplayerProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectMTracksShareUi(instance, mTracksShareUiProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectApprovalDialog(instance, approvalDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectNavigationLinesRenderer(instance, navigationLinesRendererProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectUnitRendererFactory(instance, unitRendererFactoryProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectDurationRenderer(instance, durationRendererProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectLayersListProvider(instance, layersListProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectTrackTitleEditDialog(instance, trackTitleEditDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
    FieldTrackInfoFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    // The instance is returned only after every field has been written, so this method never hands
    // out a half-injected fragment.
    return instance;
  }

  /**
   * Static entry point that wraps the constructor and takes the same fourteen providers in the
   * same order. If you change a parameter type or its position here, you must make the same change
   * in the constructor and in the members injector's create.
   */
  public static FieldTrackInfoFragment_Factory create(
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
    return new FieldTrackInfoFragment_Factory(mTracksDisplayerProvider, mTracksShareUiProvider, approvalDialogProvider, shareErrorDialogProvider, navigationLinesRendererProvider, unitRendererFactoryProvider, unitsProvider, durationRendererProvider, layersListProvider, trackTitleEditDialogProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mFreeRidesPromoDialogProvider, mUIAnalyticsProvider);
  }

  /**
   * Returns a new fragment with no fields injected. A caller that uses this directly must fill the
   * fields itself, for example through FieldTrackInfoFragment_MembersInjector.injectMembers.
   */
  public static FieldTrackInfoFragment newInstance() {
    return new FieldTrackInfoFragment();
  }
}
