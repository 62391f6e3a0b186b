/*
 * Provides the navigation actions reachable from the billing screen. Every call is forwarded to
 * the matching static method of MainNavigationDirections, so each action and its arguments are
 * defined once there and this class adds nothing. Actions without arguments come back as plain
 * NavDirections. Those with arguments, plus the fields-list and map actions, come back as their
 * specific MainNavigationDirections types.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class BillingFragmentDirections {
  /**
   * The constructor is private and empty, so the class works only as a holder of static methods
   * and is never instantiated.
   */
  private BillingFragmentDirections() {
  }

  /**
   * Returns the specific ActionGlobalFieldsList type instead of NavDirections even though it takes
   * no arguments, so callers receive that type and not just the interface.
   */
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * The FieldWithGroup is passed to MainNavigationDirections unchanged.
   */
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * Unlike actionGlobalFieldInfo, this variant takes only the numeric field id instead of a
   * FieldWithGroup.
   */
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  /**
   * The forced flag is forwarded as given, and no default is applied here.
   */
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  /**
   * Passes the field id, equipment width and track through in that order. The width is a float,
   * and no unit or range check happens here.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  /**
   * The three GPS actions take no arguments and return plain NavDirections.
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
