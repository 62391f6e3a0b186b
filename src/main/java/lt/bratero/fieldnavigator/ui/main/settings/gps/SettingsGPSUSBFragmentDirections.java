/*
 * Supplies the navigation actions that can be started from the USB GPS settings screen, as a
 * static-only holder. Each method passes its arguments, unchanged and in the same order, to the
 * same-named method of MainNavigationDirections and returns that result. The destinations,
 * argument bundling and return types are therefore all decided by MainNavigationDirections. A
 * change made there reaches this class, provided the method signatures still match.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class SettingsGPSUSBFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, so its static methods are the
   * only way to use it.
   */
  private SettingsGPSUSBFragmentDirections() {
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  /**
   * The return type is the specific action class from MainNavigationDirections, not the plain
   * NavDirections interface, so callers keep whatever that class offers beyond NavDirections;
   * forced is passed on without any check.
   */
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  /**
   * The name actiongGlobalCoolDown is kept exactly as MainNavigationDirections spells it, because
   * the delegation below resolves only against that exact name.
   */
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  /**
   * The fieldId is handed over as given; no range or existence check happens here.
   */
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  /**
   * The three values travel in this order, fieldId, equipmentWidth and then track, to the
   * delegate, so reordering the parameters here would silently swap nothing but would break
   * callers that pass them positionally.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * The fileUri is forwarded without inspection; a null or unreadable Uri is left for the delegate
   * and the destination to handle.
   */
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  /**
   * The three GPS actions return plain NavDirections, taking no arguments, and differ only in
   * which MainNavigationDirections method they call.
   */
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }
}
