/*
 * Gathers the navigation actions available from the field import list screen as static methods
 * returning NavDirections objects. Almost every method forwards its arguments unchanged to
 * MainNavigationDirections, so destination ids and argument rules for those actions live there.
 * The one local action, toward group selection, is built here from an R.id value and carries no
 * arguments. The class holds no state and cannot be instantiated.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldImportListFragmentDirections {
  /**
   * Private constructor: the class is used only through its static methods.
   */
  private FieldImportListFragmentDirections() {
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    // Returns the shared class's typed action object, so callers get the same type as from any
    // other screen that uses this global action.
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
    // fieldId is passed through unchanged; no range check happens here.
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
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
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(FieldWithGroup field) {
    // The FieldWithGroup is handed over as-is, with no null check at this level.
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(FieldWithGroup field) {
    // Forwards to the method of the same spelling in MainNavigationDirections.
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, ActivityTrackEntity activityTrackEntity) {
    // All three arguments are forwarded in the same order; any validation happens in
    // MainNavigationDirections, not here.
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, activityTrackEntity);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean updateNeeded) {
    // The flag is forwarded as given; this method does not decide whether an update is needed.
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(updateNeeded);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(Uri fileUri) {
    // The Uri goes to the import fields action unchanged; its nullness rules are set where that
    // action is built, not here.
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionFieldImportListFragmentToGroupSelectionFragment() {
    // The only action defined for this screen alone; ActionOnlyNavDirections carries just the
    // action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_fieldImportListFragment_to_groupSelectionFragment);
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    // Argument-free global action, returned as plain NavDirections like the other untyped ones.
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }
}
