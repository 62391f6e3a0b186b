/*
 * Exposes the navigation actions reachable from the landing screen by forwarding every call to the
 * factory of the same name on MainNavigationDirections and returning its result unchanged. No
 * state is kept and no argument is checked or altered here. Field ids, equipment width, tracks,
 * fields and a file URI all pass through exactly as given. Actions that carry arguments return the
 * specific action type from MainNavigationDirections, and argument-free ones return plain
 * NavDirections.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class LandingFragmentDirections {
  /**
   * The private constructor keeps the class static-only, and nothing in it creates an instance.
   */
  private LandingFragmentDirections() {
  }

  /**
   * The field id, width and track are passed through as given; a null track is permitted by the
   * annotation and reaches the delegate as null.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment
      actionStartNavWaylineFragment(long fieldId, float equipmentWidth,
      @Nullable ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  /**
   * Takes a bare long id, unlike actionGlobalFieldInfo further down, which takes a nullable
   * FieldWithGroup; the two delegate to different factories.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment
      actionGlobalFieldInfoFragment(long field) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(field);
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  /**
   * The enforce flag is forwarded unchanged, and no default value is applied on this side.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement
      actionGlobalAppUpdateEnforcement(boolean enforce) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(enforce);
  }

  /**
   * The name is spelled as it stands and must match the delegate's name exactly; the nullable
   * field is forwarded as given.
   */
  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown
      actiongGlobalCoolDown(@Nullable FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * A null fileUri is allowed and is forwarded to the delegate as null.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields
      actionGlobalImportFields(@Nullable Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation
      actionGlobalStartNavigation(@Nullable FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  /**
   * Returns a specific action type even though it takes no arguments, so callers receive the
   * delegate's typed object rather than plain NavDirections.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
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
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * A null field is allowed and forwarded unchanged.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo
      actionGlobalFieldInfo(@Nullable FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }
}
