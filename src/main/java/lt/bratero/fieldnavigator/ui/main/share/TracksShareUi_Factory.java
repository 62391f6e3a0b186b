/*
 * Builds TracksShareUi instances from four providers. get constructs the object first and then
 * sets each dependency through TracksShareUi_MembersInjector's static methods. Unlike the fields
 * variant, there is only one dialog provider, for the share type, and no format dialog.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class TracksShareUi_Factory implements Factory<TracksShareUi> {
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<GeometryShareManager> geometryShareManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Keeps the four providers; none is asked for a value until get runs.
   */
  public TracksShareUi_Factory(Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> geometryShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mSelectShareTypeDialogProvider = mSelectShareTypeDialogProvider;
    this.mContextProvider = mContextProvider;
    this.geometryShareManagerProvider = geometryShareManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Each call makes a new TracksShareUi and asks every provider again; the instance is usable only
   * after all four assignments below have finished.
   */
  @Override
  public TracksShareUi get() {
    TracksShareUi instance = newInstance();
    TracksShareUi_MembersInjector.injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    TracksShareUi_MembersInjector.injectMContext(instance, mContextProvider.get());
    // The same GeometryShareManager type also backs the fields share screen, so the two screens
    // differ only in how this value is bound to its provider.
    TracksShareUi_MembersInjector.injectGeometryShareManager(instance, geometryShareManagerProvider.get());
    TracksShareUi_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor, with an identical argument order.
   */
  public static TracksShareUi_Factory create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> geometryShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new TracksShareUi_Factory(mSelectShareTypeDialogProvider, mContextProvider, geometryShareManagerProvider, preferencesManagerProvider);
  }

  /**
   * Returns an instance with no dependencies set; the caller must inject them, as get does, before
   * using it.
   */
  public static TracksShareUi newInstance() {
    return new TracksShareUi();
  }
}
