/*
 * Builds navigation actions that start from the equipment list screen. Two nested NavDirections
 * classes open the equipment info screen and the equipment edit screen. Each keeps its equipment
 * argument in a map and turns it into a Bundle when the navigator asks for it. Every other static
 * method passes through to MainNavigationDirections unchanged, so the list screen can reach the
 * app-wide actions through this one class.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity;

public class EquipmentListFragmentDirections {
    /**
     * The constructor is private, so no instances can be made; callers use only the static
     * methods.
     */
    private EquipmentListFragmentDirections() {
    }

    /**
     * Equipment starts unset here; getArguments still writes an "equipment" key holding null
     * unless setEquipment is called first.
     */
    public static ActionEquipmentListFragmentToEquipmentEditFragment actionEquipmentListFragmentToEquipmentEditFragment() {
        return new ActionEquipmentListFragmentToEquipmentEditFragment();
    }

    /**
     * A null equipment throws IllegalArgumentException, because the info screen requires this
     * argument.
     */
    public static ActionEquipmentListFragmentToEquipmentInfoFragment actionEquipmentListFragmentToEquipmentInfoFragment(
            EquipmentEntity equipment) {
        return new ActionEquipmentListFragmentToEquipmentInfoFragment(equipment);
    }

    /**
     * This and the global actions below do nothing beyond delegating with the same arguments, so
     * any change in their behaviour lives in MainNavigationDirections.
     */
    public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
            boolean forced) {
        return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
    }

    public static NavDirections actionGlobalBilling() {
        return MainNavigationDirections.actionGlobalBilling();
    }

    public static NavDirections actionGlobalEquipmentList() {
        return MainNavigationDirections.actionGlobalEquipmentList();
    }

    public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
            FieldWithGroup field) {
        return MainNavigationDirections.actionGlobalFieldInfo(field);
    }

    public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
            long fieldId) {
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

    public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
            Uri fileUri) {
        return MainNavigationDirections.actionGlobalImportFields(fileUri);
    }

    public static NavDirections actionGlobalInitialScreen() {
        return MainNavigationDirections.actionGlobalInitialScreen();
    }

    public static NavDirections actionGlobalLandingPage() {
        return MainNavigationDirections.actionGlobalLandingPage();
    }

    public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
        return MainNavigationDirections.actionGlobalMap();
    }

    public static NavDirections actionGlobalSettings() {
        return MainNavigationDirections.actionGlobalSettings();
    }

    public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
            FieldWithGroup field) {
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

    public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
            long fieldId, float equipmentWidth, ActivityTrackEntity track) {
        // The field id, equipment width and track are passed through in this order.
        return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth,
                track);
    }

    /**
     * The spelling of the name must match MainNavigationDirections exactly, or this call will not
     * compile.
     */
    public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
            FieldWithGroup field) {
        return MainNavigationDirections.actiongGlobalCoolDown(field);
    }

    public static class ActionEquipmentListFragmentToEquipmentInfoFragment implements NavDirections {
        /**
         * Arguments are stored by name in a raw map; containsKey tells apart a value that was
         * never set from one that was set.
         */
        private final HashMap arguments = new HashMap();

        private ActionEquipmentListFragmentToEquipmentInfoFragment(
                EquipmentEntity equipment) {
            // The constructor always stores equipment, so for this class the key is always present
            // after construction.
            if (equipment == null) {
                throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("equipment", equipment);
        }

        public ActionEquipmentListFragmentToEquipmentInfoFragment setEquipment(
                EquipmentEntity equipment) {
            // setEquipment keeps the same non-null rule as the constructor and returns this, so
            // calls can be chained.
            if (equipment == null) {
                throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("equipment", equipment);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outResult = new Bundle();
            if (this.arguments.containsKey("equipment")) {
                EquipmentEntity arg = (EquipmentEntity) this.arguments.get("equipment");
                // The Parcelable test looks at the EquipmentEntity class and not at the value, so
                // every call takes the same branch. A null arg also goes to putParcelable, since
                // casting null succeeds. If the class is neither Parcelable nor Serializable, the
                // exception is thrown only when the arguments are built.
                if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) ||
                        arg == null) {
                    __outResult.putParcelable("equipment", (Parcelable) Parcelable.class.cast(arg));
                } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
                    __outResult.putSerializable("equipment", (Serializable) Serializable.class.cast(arg));
                } else {
                    throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outResult;
        }

        public int getActionId() {
            // The destination comes from the action id in the navigation resources, and that id
            // takes part in equals and hashCode.
            return R.id.action_equipmentListFragment_to_equipmentInfoFragment;
        }

        @SuppressWarnings("unchecked")
        public EquipmentEntity getEquipment() {
            return (EquipmentEntity) this.arguments.get("equipment");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEquipmentListFragmentToEquipmentInfoFragment that = (ActionEquipmentListFragmentToEquipmentInfoFragment) object;
            // Two actions are equal only if both have the key set or both do not, their equipment
            // values are equal by equals or both null, and their action ids match.
            if (this.arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
                return false;
            }
            if (getEquipment() != null ? !getEquipment().equals(that.getEquipment()) : that.getEquipment() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // This uses the usual 31-based hash. With null equipment and action id A, result =
            // 31*1 + 0 = 31, then 31*31 + A = 961 + A.
            result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEquipmentListFragmentToEquipmentInfoFragment(actionId=" + getActionId() + "){"
                    + "equipment=" + getEquipment()
                    + "}";
        }
    }

    /**
     * Unlike the info action, equipment is optional here, so one action can serve both creating
     * and editing equipment.
     */
    public static class ActionEquipmentListFragmentToEquipmentEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionEquipmentListFragmentToEquipmentEditFragment() {
        }

        public ActionEquipmentListFragmentToEquipmentEditFragment setEquipment(
                EquipmentEntity equipment) {
            // There is no null check. Passing null still marks the key as present, so the edit
            // screen receives an explicit null.
            this.arguments.put("equipment", equipment);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outResult = new Bundle();
            if (this.arguments.containsKey("equipment")) {
                EquipmentEntity arg = (EquipmentEntity) this.arguments.get("equipment");
                if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) ||
                        arg == null) {
                    __outResult.putParcelable("equipment", (Parcelable) Parcelable.class.cast(arg));
                } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
                    __outResult.putSerializable("equipment", (Serializable) Serializable.class.cast(arg));
                } else {
                    throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When equipment was never set, the bundle still gets the "equipment" key, holding
                // null, so the destination always finds the key.
                __outResult.putSerializable("equipment", null);
            }
            return __outResult;
        }

        public int getActionId() {
            return R.id.action_equipmentListFragment_to_equipmentEditFragment;
        }

        @SuppressWarnings("unchecked")
        public EquipmentEntity getEquipment() {
            return (EquipmentEntity) this.arguments.get("equipment");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEquipmentListFragmentToEquipmentEditFragment that = (ActionEquipmentListFragmentToEquipmentEditFragment) object;
            // An action where equipment was never set is not equal to one where it was set to
            // null, even though hashCode returns the same value for both.
            if (this.arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
                return false;
            }
            if (getEquipment() != null ? !getEquipment().equals(that.getEquipment()) : that.getEquipment() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The hash is the same as in the info action: 961 plus the action id when equipment is
            // null.
            result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEquipmentListFragmentToEquipmentEditFragment(actionId=" + getActionId() + "){"
                    + "equipment=" + getEquipment()
                    + "}";
        }
    }
}
