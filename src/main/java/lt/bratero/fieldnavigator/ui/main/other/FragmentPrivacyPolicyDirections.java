/*
 * Supplies the navigation directions reachable from the privacy policy screen. Each static method
 * forwards its arguments unchanged to MainNavigationDirections and returns that call's result. No
 * state is kept and call order does not matter: a caller picks a method and hands the result to a
 * NavController to reach the matching global destination.
 */
package lt.bratero.fieldnavigator.ui.main.other;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

/**
 * Every method here mirrors one in MainNavigationDirections by name and signature, so a new global
 * action must be added there and forwarded here before this screen can use it.
 */
public class FragmentPrivacyPolicyDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private FragmentPrivacyPolicyDirections() {
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * The forced flag is passed through as given; the destination that reads it decides what it
   * changes.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  /**
   * Forwards fieldId, equipmentWidth and track in that order; track is marked non-null, so it must
   * be an existing entity.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @NonNull ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @NonNull Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  /**
   * The only forwarder here whose argument is marked nullable, so field info may be requested
   * without a field.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @Nullable FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  /**
   * The spelling actiongGlobalCoolDown must match MainNavigationDirections for both the method
   * called and its return type.
   */
  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * From here down each action takes no arguments and comes back as plain NavDirections, exposing
   * only an action id and an arguments bundle.
   */
  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }
}
