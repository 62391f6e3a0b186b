/*
 * Gives this screen static entry points for app-wide navigation actions. Each one forwards its
 * arguments unchanged to the matching method of MainNavigationDirections and returns that result.
 * The class holds no state, and its only constructor is private, so it cannot be instantiated from
 * outside.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldTrackInfoFragmentDirections {
  private FieldTrackInfoFragmentDirections() {
  }

  /**
   * Actions whose MainNavigationDirections method returns plain NavDirections are passed back with
   * that same type.
   */
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  /**
   * Methods that take arguments, and some that take none, keep MainNavigationDirections' nested
   * return type instead of widening it. This lets callers reach that type's own members.
   */
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * The values go through in the order given: fieldId, equipmentWidth, then trackToFollow. Nothing
   * is checked here, so any null or range rule belongs to the target method.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, ActivityTrackEntity trackToFollow) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, trackToFollow);
  }

  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean currentVersion) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(currentVersion);
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  /**
   * The Uri is forwarded without inspection, null included.
   */
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }
}
