/*
 * Offers the navigation actions reachable from the cool-down period screen as static factory
 * methods. Each method forwards its parameters unchanged to the method of the same name in
 * MainNavigationDirections and returns that result. The class holds no state, and its private
 * constructor prevents instantiation, so callers use only the static methods.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

import android.net.Uri;

import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class CoolDownPeriodFragmentDirections {
    private CoolDownPeriodFragmentDirections() {
    }

    /**
     * Passes the required field through. The return type is the nested class
     * MainNavigationDirections.ActiongGlobalCoolDown rather than plain NavDirections.
     */
    public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(FieldWithGroup field) {
        return MainNavigationDirections.actiongGlobalCoolDown(field);
    }

    /**
     * The forced flag is forwarded as is.
     */
    public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
        return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
    }

    /**
     * Takes no arguments and returns its result typed only as NavDirections.
     */
    public static NavDirections actionGlobalBilling() {
        return MainNavigationDirections.actionGlobalBilling();
    }

    public static NavDirections actionGlobalEquipmentList() {
        return MainNavigationDirections.actionGlobalEquipmentList();
    }

    public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(FieldWithGroup field) {
        return MainNavigationDirections.actionGlobalFieldInfo(field);
    }

    /**
     * Identifies the field by its numeric id, unlike actionGlobalFieldInfo, which takes a
     * FieldWithGroup.
     */
    public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
        return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
    }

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
     * The file Uri is forwarded without inspection.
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
     * Takes no parameters yet returns the nested ActionGlobalMap type, as actionGlobalFieldsList
     * does with its own type.
     */
    public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
        return MainNavigationDirections.actionGlobalMap();
    }

    public static NavDirections actionGlobalSettings() {
        return MainNavigationDirections.actionGlobalSettings();
    }

    public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(FieldWithGroup field) {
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
     * Forwards all three values in the same order: field id, equipment width, then track.
     */
    public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId, float equipmentWidth, ActivityTrackEntity track) {
        return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
    }
}
