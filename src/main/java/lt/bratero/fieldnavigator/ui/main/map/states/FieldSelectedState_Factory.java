/*
 * Builds ready-to-use FieldSelectedState objects, implementing Dagger's Factory contract so it can
 * serve as a provider of that type. The constructor or create stores one provider per dependency.
 * Each get() call constructs a bare instance through newInstance, then pulls a value from every
 * provider and passes it to the matching static inject method of
 * FieldSelectedState_MembersInjector. Only after every inject call has run is the instance
 * returned.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;
import lt.bratero.fieldnavigator.ui.dialog.NavigationContextMenuDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.share.GeometryShareManager;

/**
 * Keeps no instance cache, so every get() yields a new FieldSelectedState and triggers a fresh
 * get() on each of the 17 providers.
 */
public final class FieldSelectedState_Factory implements Factory<FieldSelectedState> {
  private final Provider<TracksRepository> tracksRepositoryProvider;

  /**
   * Feeds the plural-named mPreferencesManager field, while mPreferenceManagerProvider further
   * down feeds mPreferenceManager. Both are PreferencesManager providers, and how each is bound
   * decides whether they resolve to the same object.
   */
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MultiOptionalDialog> mMultiOptionalDialogProvider;

  private final Provider<YesNoDialog> mYesNoDialogProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<GeometryShareManager> mShareManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  /**
   * Named without the Provider suffix, but it is the Provider of the AppLocationProvider
   * dependency and feeds the target's mLocationProvider field.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Arguments are stored by position without null checks. Because two parameters have the
   * PreferencesManager type, swapping them at a call site still compiles and silently crosses the
   * two fields.
   */
  public FieldSelectedState_Factory(Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider, Provider<Units> unitsProvider,
      Provider<MultiOptionalDialog> mMultiOptionalDialogProvider,
      Provider<YesNoDialog> mYesNoDialogProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<GeometryShareManager> mShareManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    // These are plain assignments into final fields, so the set of providers is fixed once the
    // factory exists.
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.unitsProvider = unitsProvider;
    this.mMultiOptionalDialogProvider = mMultiOptionalDialogProvider;
    this.mYesNoDialogProvider = mYesNoDialogProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.mShareManagerProvider = mShareManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.mNavigationContextMenuDialogProvider = mNavigationContextMenuDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mGPSReceiverDialogProvider = mGPSReceiverDialogProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor.
   */
  public static FieldSelectedState_Factory create(
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider, Provider<Units> unitsProvider,
      Provider<MultiOptionalDialog> mMultiOptionalDialogProvider,
      Provider<YesNoDialog> mYesNoDialogProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<GeometryShareManager> mShareManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldSelectedState_Factory(tracksRepositoryProvider, mPreferencesManagerProvider, mCameraManagerProvider, unitsRenderersFactoryProvider, unitsProvider, mMultiOptionalDialogProvider, mYesNoDialogProvider, fieldsRepositoryProvider, wayLinesRepositoryProvider, mShareManagerProvider, mFeatureManagerProvider, mLocationProvider, mNavigationContextMenuDialogProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Returns an instance from the no-argument constructor before any inject call has run, so a
   * caller using it directly must supply the dependencies itself.
   */
  public static FieldSelectedState newInstance() {
    return new FieldSelectedState();
  }

  /**
   * Dependencies go in as fields after the no-argument constructor has run, so none of the
   * injected values is available while FieldSelectedState is being constructed.
   */
  @Override
  public FieldSelectedState get() {
    FieldSelectedState instance = newInstance();
    // If a provider throws, the exception leaves get() and the half-filled instance is dropped,
    // because only this local variable refers to it.
    FieldSelectedState_MembersInjector.injectTracksRepository(instance, tracksRepositoryProvider.get());
    FieldSelectedState_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    FieldSelectedState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldSelectedState_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldSelectedState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldSelectedState_MembersInjector.injectMMultiOptionalDialog(instance, mMultiOptionalDialogProvider.get());
    // Each get() obtains its own YesNoDialog and MultiOptionalDialog from their providers, so how
    // those providers are bound decides whether two states share a dialog object.
    FieldSelectedState_MembersInjector.injectMYesNoDialog(instance, mYesNoDialogProvider.get());
    FieldSelectedState_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldSelectedState_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldSelectedState_MembersInjector.injectMShareManager(instance, mShareManagerProvider.get());
    FieldSelectedState_MembersInjector.injectMFeatureManager(instance, mFeatureManagerProvider.get());
    FieldSelectedState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldSelectedState_MembersInjector.injectMNavigationContextMenuDialog(instance, mNavigationContextMenuDialogProvider.get());
    FieldSelectedState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    FieldSelectedState_MembersInjector.injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // Uses the second PreferencesManager provider, so this field and mPreferencesManager are
    // resolved by two separate get() calls.
    FieldSelectedState_MembersInjector.injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    FieldSelectedState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    return instance;
  }
}
