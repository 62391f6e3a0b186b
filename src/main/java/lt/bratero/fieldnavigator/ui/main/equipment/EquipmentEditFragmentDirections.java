/*
 * Gives the equipment edit screen its outgoing navigation actions, each a static method that
 * forwards its arguments unchanged to the matching method of MainNavigationDirections and returns
 * that result. Only the shared global actions appear here, with no action of this screen's own, so
 * argument checks and action ids are decided entirely in MainNavigationDirections.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class EquipmentEditFragmentDirections {
  /**
   * Private so the class cannot be created from outside; it offers only static methods.
   */
  private EquipmentEditFragmentDirections() {
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
    // The forced flag passes through as is; its effect is decided by MainNavigationDirections and
    // the target screen.
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    // Typed as plain NavDirections, so callers get no argument setters for this action.
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(@NonNull FieldWithGroup data) {
    // data is marked non-null and is passed on without a check in this method.
    return MainNavigationDirections.actionGlobalFieldInfo(data);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long field_id) {
    // field_id is a plain long passed through; unlike actionGlobalFieldInfo, this action takes
    // only the id, not a FieldWithGroup.
    return MainNavigationDirections.actionGlobalFieldInfoFragment(field_id);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields
      actionGlobalImportFields(@NonNull Uri uri) {
    // The Uri is forwarded unchanged; this method neither reads nor opens it.
    return MainNavigationDirections.actionGlobalImportFields(uri);
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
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
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static
  MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(@NonNull FieldWithGroup data) {
    return MainNavigationDirections.actionGlobalStartNavigation(data);
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, @NonNull ActivityTrackEntity trackData) {
    // All three values are forwarded in the same order; equipmentWidth is a float and is not
    // checked here for range or sign.
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, trackData);
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(@NonNull FieldWithGroup data) {
    // Keeps the name actiongGlobalCoolDown as it stands in MainNavigationDirections, which it
    // calls with the same FieldWithGroup.
    return MainNavigationDirections.actiongGlobalCoolDown(data);
  }
}
