/*
 * Gives InitialScreenFragment its entry point to the global navigation actions. Each static method
 * is a thin wrapper that calls MainNavigationDirections with the same arguments and returns the
 * result without change. The class has no instance state, and no method depends on another being
 * called first.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class InitialScreenFragmentDirections {
  /**
   * This is the only constructor, and it is private so the class is used purely through static
   * calls.
   */
  private InitialScreenFragmentDirections() {
  }

  /**
   * The forced value is the sole argument and is passed on without checks or changes.
   */
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  /**
   * Needs a full FieldWithGroup; actionGlobalFieldInfoFragment covers the case where only the id
   * is known.
   */
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  /**
   * Returns the specific ActionGlobalFieldsList type instead of NavDirections, even though it
   * takes no arguments.
   */
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  /**
   * The fileUri goes on to MainNavigationDirections as it is, and null is not excluded.
   */
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  /**
   * Like actionGlobalFieldsList, this takes nothing but returns a nested action type instead of
   * NavDirections.
   */
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  /**
   * The long id, the float width and the track keep their order in the forwarded call.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  /**
   * The method name, with its extra g, matches the one called on MainNavigationDirections.
   */
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }
}
