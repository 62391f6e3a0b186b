/*
 * Creates FieldInfoFragment instances with their dependencies filled in, as a Dagger Factory. The
 * constructor or create keeps one Provider per dependency. Each get call first builds a bare
 * fragment through newInstance, then passes each provider's current value to the matching
 * FieldInfoFragment_MembersInjector method. Because injection happens after construction, the
 * fragment's own constructor cannot use any of these values. Whether two fragments share a
 * dependency depends on how each Provider is scoped.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi;

/**
 * Warnings for raw and unchecked type use are suppressed across the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldInfoFragment_Factory implements Factory<FieldInfoFragment> {
  // Eleven final providers, one for each member that get injects, so the factory's wiring cannot
  // change after construction.
  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MultiOptionalDialog> mFieldEditDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<FieldsShareUi> shareUiProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider;

  private final Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider;

  // Only stores the providers; no dependency is created or resolved until get is called.
  public FieldInfoFragment_Factory(Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<Units> unitsProvider, Provider<MultiOptionalDialog> mFieldEditDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider, Provider<FieldsShareUi> shareUiProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider) {
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.unitsProvider = unitsProvider;
    this.mFieldEditDialogProvider = mFieldEditDialogProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.shareUiProvider = shareUiProvider;
    this.layersListProvider = layersListProvider;
    this.mTrackLimitWarringDialogProvider = mTrackLimitWarringDialogProvider;
    this.mTrackLimitReachedErrorDialogProvider = mTrackLimitReachedErrorDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mFreeRidesPromoDialogProvider = mFreeRidesPromoDialogProvider;
  }

  // Calls each provider exactly once per fragment, in a fixed order from the units renderers
  // factory to the promo dialog. A provider that is not scoped therefore yields a fresh object for
  // every fragment, and a failing provider aborts the call before the fragment is returned.
  @Override
  public FieldInfoFragment get() {
    FieldInfoFragment instance = newInstance();
    FieldInfoFragment_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldInfoFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldInfoFragment_MembersInjector.injectMFieldEditDialog(instance, mFieldEditDialogProvider.get());
    FieldInfoFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    FieldInfoFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    FieldInfoFragment_MembersInjector.injectShareUi(instance, shareUiProvider.get());
    FieldInfoFragment_MembersInjector.injectLayersListProvider(instance, layersListProvider.get());
    FieldInfoFragment_MembersInjector.injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    FieldInfoFragment_MembersInjector.injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    FieldInfoFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    FieldInfoFragment_MembersInjector.injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
    return instance;
  }

  // Static equivalent of the constructor, taking the same eleven providers in the same order.
  public static FieldInfoFragment_Factory create(
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<Units> unitsProvider, Provider<MultiOptionalDialog> mFieldEditDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider, Provider<FieldsShareUi> shareUiProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider) {
    return new FieldInfoFragment_Factory(unitsRenderersFactoryProvider, unitsProvider, mFieldEditDialogProvider, mDeleteApprovalDialogProvider, shareErrorDialogProvider, shareUiProvider, layersListProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mUIAnalyticsProvider, mFreeRidesPromoDialogProvider);
  }

  // Plain no-argument construction with no injection. A fragment obtained by calling this directly
  // still has all of its injected members unset.
  public static FieldInfoFragment newInstance() {
    return new FieldInfoFragment();
  }
}
