/*
 * Fills the dependency fields of a FieldInfoFragment from eleven javax.inject providers. The
 * providers are captured once, through the constructor or create. Each injectMembers call asks
 * every provider for a value and writes it straight into the matching package-visible field of the
 * given fragment. The public static per-field setters do each assignment, so code in the package
 * can also set a single field without a provider. The injector keeps no per-fragment state, only
 * its providers, so one instance can fill any number of fragments.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;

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

public final class FieldInfoFragment_MembersInjector implements MembersInjector<FieldInfoFragment> {
  /**
   * Provider fields are final and set only in the constructor. Values are fetched one get() per
   * field per injectMembers call, so whether a fragment gets a shared or a fresh object depends on
   * each provider, not on this class.
   */
  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MultiOptionalDialog> mFieldEditDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<FieldsShareUi> shareUiProvider;

  /**
   * This is a provider of a MapLayersListProvider. Its get() yields the object stored in the
   * fragment field of the same name.
   */
  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider;

  private final Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider;

  /**
   * Parameters come in the same order as the fields, and none is checked for null. A null provider
   * therefore fails only later, with a NullPointerException when injectMembers calls get() on it.
   */
  public FieldInfoFragment_MembersInjector(
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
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

  /**
   * Passes its arguments through unchanged, in the same order, and exposes the result only as
   * MembersInjector of FieldInfoFragment.
   */
  public static MembersInjector<FieldInfoFragment> create(
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<Units> unitsProvider, Provider<MultiOptionalDialog> mFieldEditDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> shareErrorDialogProvider, Provider<FieldsShareUi> shareUiProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider) {
    return new FieldInfoFragment_MembersInjector(unitsRenderersFactoryProvider, unitsProvider, mFieldEditDialogProvider, mDeleteApprovalDialogProvider, shareErrorDialogProvider, shareUiProvider, layersListProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mUIAnalyticsProvider, mFreeRidesPromoDialogProvider);
  }

  /**
   * Fields are filled in declaration order, one get() and one assignment per step. Each get() runs
   * before its assignment, so with a null instance the first provider is still asked for a value
   * before the NullPointerException. If a get() throws, fields set earlier stay set and later ones
   * keep their old values. Calling this twice on one fragment overwrites every field with new
   * provider results.
   */
  @Override
  public void injectMembers(FieldInfoFragment instance) {
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMFieldEditDialog(instance, mFieldEditDialogProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectShareUi(instance, shareUiProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
    injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
  }

  /**
   * Plain field write with no check on either argument. A null value is stored as is, and a null
   * instance throws NullPointerException.
   */
  public static void injectUnitsRenderersFactory(FieldInfoFragment instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  public static void injectUnits(FieldInfoFragment instance, Units units) {
    instance.units = units;
  }

  public static void injectMFieldEditDialog(FieldInfoFragment instance,
      MultiOptionalDialog mFieldEditDialog) {
    instance.mFieldEditDialog = mFieldEditDialog;
  }

  public static void injectMDeleteApprovalDialog(FieldInfoFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectShareErrorDialog(FieldInfoFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  public static void injectShareUi(FieldInfoFragment instance, FieldsShareUi shareUi) {
    instance.shareUi = shareUi;
  }

  public static void injectLayersListProvider(FieldInfoFragment instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }

  public static void injectMTrackLimitWarringDialog(FieldInfoFragment instance,
      TrackLimitWarringDialog mTrackLimitWarringDialog) {
    instance.mTrackLimitWarringDialog = mTrackLimitWarringDialog;
  }

  public static void injectMTrackLimitReachedErrorDialog(FieldInfoFragment instance,
      TrackLimitReachedErrorDialog mTrackLimitReachedErrorDialog) {
    instance.mTrackLimitReachedErrorDialog = mTrackLimitReachedErrorDialog;
  }

  public static void injectMUIAnalytics(FieldInfoFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  /**
   * Last field filled by injectMembers, so by the time it is set every other dependency listed
   * here is already in place.
   */
  public static void injectMFreeRidesPromoDialog(FieldInfoFragment instance,
      FreeRidesPromoDialog mFreeRidesPromoDialog) {
    instance.mFreeRidesPromoDialog = mFreeRidesPromoDialog;
  }
}
