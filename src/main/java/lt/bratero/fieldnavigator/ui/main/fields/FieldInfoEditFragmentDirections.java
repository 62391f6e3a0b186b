/*
 * Supplies the field info edit screen's navigation targets as NavDirections objects for a
 * navigation controller to follow. Only the move to group selection is defined here, as a bare
 * action id with no arguments. Every other method passes its arguments unchanged to the matching
 * MainNavigationDirections factory and returns that result, so argument checks and bundle keys for
 * those actions live there. The private constructor means the class is used only through its
 * static methods.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalAppUpdateEnforcement;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalFieldInfo;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalFieldInfoFragment;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalFieldsList;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalImportFields;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalMap;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionGlobalStartNavigation;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActionStartNavWaylineFragment;
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections.ActiongGlobalCoolDown;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldInfoEditFragmentDirections {
    private FieldInfoEditFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionFieldInfoEditFragmentToGroupSelectionFragment() {
        // ActionOnlyNavDirections carries just the action id and an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_fieldInfoEditFragment_to_groupSelectionFragment);
    }

    @NonNull
    public static NavDirections actionGlobalInitialScreen() {
        return MainNavigationDirections.actionGlobalInitialScreen();
    }

    @NonNull
    public static NavDirections actionGlobalGroupsList() {
        return MainNavigationDirections.actionGlobalGroupsList();
    }

    @NonNull
    public static ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
            boolean mustUpdate) {
        return MainNavigationDirections.actionGlobalAppUpdateEnforcement(mustUpdate);
    }

    @NonNull
    public static ActionGlobalStartNavigation actionGlobalStartNavigation(
            @NonNull FieldWithGroup fieldWithGroup) {
        // The field is required here. A caller without a field must use actionGlobalFieldInfo,
        // which accepts null.
        return MainNavigationDirections.actionGlobalStartNavigation(fieldWithGroup);
    }

    @NonNull
    public static ActionGlobalFieldsList actionGlobalFieldsList() {
        return MainNavigationDirections.actionGlobalFieldsList();
    }

    @NonNull
    public static NavDirections actionGlobalEquipmentList() {
        return MainNavigationDirections.actionGlobalEquipmentList();
    }

    @NonNull
    public static ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
        // Identifies the field by its long id alone, whereas actionGlobalFieldInfo passes the
        // whole FieldWithGroup object.
        return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
    }

    @NonNull
    public static ActionGlobalMap actionGlobalMap() {
        return MainNavigationDirections.actionGlobalMap();
    }

    @NonNull
    public static NavDirections actionGlobalTracksList() {
        return MainNavigationDirections.actionGlobalTracksList();
    }

    @NonNull
    public static NavDirections actionGlobalBilling() {
        return MainNavigationDirections.actionGlobalBilling();
    }

    @NonNull
    public static ActionGlobalFieldInfo actionGlobalFieldInfo(
            @Nullable FieldWithGroup fieldWithGroup) {
        // Null is allowed here and is forwarded as is.
        return MainNavigationDirections.actionGlobalFieldInfo(fieldWithGroup);
    }

    @NonNull
    public static ActiongGlobalCoolDown actiongGlobalCoolDown(
            @NonNull FieldWithGroup fieldWithGroup) {
        // Requires a non-null FieldWithGroup, like actionGlobalStartNavigation.
        return MainNavigationDirections.actiongGlobalCoolDown(fieldWithGroup);
    }

    @NonNull
    public static NavDirections actionGlobalGooglePlayServicesFragment() {
        return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
    }

    @NonNull
    public static NavDirections actionGlobalSettings() {
        return MainNavigationDirections.actionGlobalSettings();
    }

    @NonNull
    public static ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
            float equipmentWidth, @NonNull ActivityTrackEntity loadTrack) {
        // Forwards the three values in the same order: field id, equipment width, then loadTrack.
        return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, loadTrack);
    }

    @NonNull
    public static NavDirections actionGlobalLandingPage() {
        return MainNavigationDirections.actionGlobalLandingPage();
    }

    @NonNull
    public static ActionGlobalImportFields actionGlobalImportFields(@Nullable Uri fileUri) {
        // A null fileUri is accepted and forwarded as is.
        return MainNavigationDirections.actionGlobalImportFields(fileUri);
    }

    @NonNull
    public static NavDirections actionGpsInternal() {
        // The three GPS actions take no arguments and differ only in which
        // MainNavigationDirections action they return.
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
}
