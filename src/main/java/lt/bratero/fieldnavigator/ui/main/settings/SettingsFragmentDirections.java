/*
 * Supplies the navigation directions available from the settings screen. The shared global actions
 * are forwarded unchanged to MainNavigationDirections, and three actions local to this screen are
 * built directly from action ids. Global forwarders carry their arguments through; local ones
 * carry only an action id. A caller passes any returned object to a NavController, and no state is
 * kept between calls.
 */
package lt.bratero.fieldnavigator.ui.main.settings;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

/**
 * Keep the forwarders in step with MainNavigationDirections; only the last three methods rely on
 * action ids declared for the settings destination.
 */
public class SettingsFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private SettingsFragmentDirections() {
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
   * Passes forced through unchanged; its meaning is set by the destination that reads it.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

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
   * Accepts a null field, unlike the other object-taking forwarders, whose arguments are marked
   * non-null.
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
   * The name actiongGlobalCoolDown must match MainNavigationDirections exactly, for the method and
   * its return type.
   */
  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  /**
   * Argument-less global actions return plain NavDirections.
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

  /**
   * ActionOnlyNavDirections wraps just the action id with an empty arguments bundle. NavController
   * resolves that id against the current destination, so using these local actions while settings
   * is not current can throw IllegalArgumentException.
   */
  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsGPSInternal() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsGPSInternal);
  }

  /**
   * Carries no arguments, so the privacy policy screen receives nothing from settings through this
   * action.
   */
  @NonNull
  public static NavDirections actionSettingsFragmentToFragmentPrivacyPolicy() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_fragmentPrivacyPolicy);
  }

  /**
   * Same pattern for the units configuration screen; a new local action from settings would follow
   * it with its own id.
   */
  @NonNull
  public static NavDirections actionSettingsFragmentToUnitsConfigFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_unitsConfigFragment);
  }
}
