/*
 * Exposes the navigation actions reachable from the waylines import screen as static methods. Each
 * one forwards its arguments unchanged to the same-named method on MainNavigationDirections and
 * returns that result. No state is kept and no method adds checks of its own, so argument rules
 * and the destinations reached come entirely from MainNavigationDirections.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class WaylinesImportFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated; it serves only as a holder
   * for static methods.
   */
  private WaylinesImportFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  /**
   * Returns the concrete action type rather than plain NavDirections, so callers keep access to
   * that type's own members before navigating.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  /**
   * showCancel is passed straight through; this class gives it no default and never reads it.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean showCancel) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(showCancel);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(@NonNull Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(@NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  /**
   * Takes a numeric field id, unlike actionGlobalFieldInfo, which takes the whole FieldWithGroup.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  /**
   * Forwards the field unchanged; the returned action type is the one declared on
   * MainNavigationDirections under the same name.
   */
  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(@NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  /**
   * All three values go through in the order given (fieldId, width, existingRoute), matching the
   * parameter order of the called method.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float width, @NonNull ActivityTrackEntity existingRoute) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, width, existingRoute);
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }
}
