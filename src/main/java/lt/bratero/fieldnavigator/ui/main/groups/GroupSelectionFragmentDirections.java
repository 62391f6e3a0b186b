/*
 * Gives the group selection screen its own class for the same app-wide navigation actions held in
 * MainNavigationDirections. Each method is a one-line pass-through: arguments go in unchanged and
 * the returned object is the one MainNavigationDirections builds. The class adds no arguments,
 * defaults or checks, so any rule about argument values lives in MainNavigationDirections or in
 * the destination.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class GroupSelectionFragmentDirections {
  /**
   * The private constructor allows access only through the static methods.
   */
  private GroupSelectionFragmentDirections() {
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * Forwards the Uri without checking it, so null handling is left to MainNavigationDirections.
   */
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  /**
   * Takes a long id, not a FieldWithGroup object, and passes it on unchanged.
   */
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  /**
   * Returns the nested ActionGlobalStartNavigation type rather than plain NavDirections, so
   * callers keep access to its members.
   */
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * Keeps the argument order fieldId, equipmentWidth, track when forwarding. The float width gets
   * no range check here.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  /**
   * Passes the boolean through unchanged, with no default value.
   */
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  /**
   * Takes no arguments and returns only the base NavDirections interface.
   */
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }
}
