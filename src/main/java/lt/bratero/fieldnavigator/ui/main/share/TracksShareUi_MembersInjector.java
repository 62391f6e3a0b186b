/*
 * Assigns four fields of a TracksShareUi from providers. injectMembers asks each provider for one
 * value and passes it to the matching static method. TracksShareUi_Factory calls those static
 * methods directly after constructing the object. Because every field is written by direct access,
 * in TracksShareUi the fields must be visible within this package.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class TracksShareUi_MembersInjector implements MembersInjector<TracksShareUi> {
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<GeometryShareManager> geometryShareManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Only stores the providers; fetching happens in injectMembers.
   */
  public TracksShareUi_MembersInjector(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> geometryShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mSelectShareTypeDialogProvider = mSelectShareTypeDialogProvider;
    this.mContextProvider = mContextProvider;
    this.geometryShareManagerProvider = geometryShareManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<TracksShareUi> create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<Context> mContextProvider,
      Provider<GeometryShareManager> geometryShareManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new TracksShareUi_MembersInjector(mSelectShareTypeDialogProvider, mContextProvider, geometryShareManagerProvider, preferencesManagerProvider);
  }

  /**
   * Runs the four assignments in a fixed order and asks each provider again on every call, so
   * injecting twice may swap in different objects.
   */
  @Override
  public void injectMembers(TracksShareUi instance) {
    injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectGeometryShareManager(instance, geometryShareManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Stores the dialog with no null check; the other three inject methods behave the same way.
   */
  public static void injectMSelectShareTypeDialog(TracksShareUi instance,
      MultiOptionalDialog mSelectShareTypeDialog) {
    instance.mSelectShareTypeDialog = mSelectShareTypeDialog;
  }

  /**
   * The Context kept here is whatever the Context provider returns; this class does not choose
   * between application and activity scope.
   */
  public static void injectMContext(TracksShareUi instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Sets the GeometryShareManager field; this is the only share-manager dependency the tracks
   * screen gets, with no separate format dialog alongside it.
   */
  public static void injectGeometryShareManager(TracksShareUi instance,
      GeometryShareManager geometryShareManager) {
    instance.geometryShareManager = geometryShareManager;
  }

  /**
   * Overwrites any PreferencesManager already set on the instance.
   */
  public static void injectPreferencesManager(TracksShareUi instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
