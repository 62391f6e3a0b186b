/*
 * Gives the equipment info screen its navigation actions: one action of its own to the edit
 * screen, plus the shared global ones, which forward unchanged to MainNavigationDirections. The
 * screen's own action is a NavDirections object holding an optional equipment in a private map.
 * setEquipment fills it, getArguments turns it into a Bundle under the key "equipment", and
 * getActionId names the navigation action. Its equals and hashCode cover both the argument and the
 * action id.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity;

public class EquipmentInfoFragmentDirections {
  private EquipmentInfoFragmentDirections() {
  }

  @NonNull
  public static
  ActionEquipmentInfoFragmentToEquipmentEditFragment actionEquipmentInfoFragmentToEquipmentEditFragment() {
    // Starts with an empty argument map; without a later setEquipment call, the edit screen
    // receives a null equipment.
    return new ActionEquipmentInfoFragmentToEquipmentEditFragment();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
    // Forwarded unchanged, as are all the global actions in this class.
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(@NonNull FieldWithGroup data) {
    return MainNavigationDirections.actionGlobalFieldInfo(data);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long field_id) {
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
    // The three arguments go through in the same order; equipmentWidth is a float and gets no
    // range check here.
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, trackData);
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(@NonNull FieldWithGroup data) {
    // Keeps the name actiongGlobalCoolDown as it stands in MainNavigationDirections.
    return MainNavigationDirections.actiongGlobalCoolDown(data);
  }

  public static class ActionEquipmentInfoFragmentToEquipmentEditFragment implements NavDirections {
    /**
     * Holds at most the "equipment" key, added only by setEquipment, possibly with a null value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so the action is obtained only through
     * actionEquipmentInfoFragmentToEquipmentEditFragment.
     */
    private ActionEquipmentInfoFragmentToEquipmentEditFragment() {
    }

    @NonNull
    public ActionEquipmentInfoFragmentToEquipmentEditFragment setEquipment(
        @Nullable EquipmentEntity equipment) {
      // Null is accepted and stored, matching the edit screen's optional argument; returning this
      // lets calls be chained.
      this.arguments.put("equipment", equipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("equipment")) {
        EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
        // A null value always takes the Parcelable branch, since putParcelable accepts null; a
        // non-null value uses Parcelable if the class implements it, else Serializable, else
        // throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
          __result.putParcelable("equipment", Parcelable.class.cast(equipment));
        } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
          __result.putSerializable("equipment", Serializable.class.cast(equipment));
        } else {
          throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setEquipment was never called, the key is still written with null, so the edit
        // screen's fromBundle finds the key and reads null.
        __result.putSerializable("equipment", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; the NavController uses it to find the
      // destination.
      return R.id.action_equipmentInfoFragment_to_equipmentEditFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EquipmentEntity getEquipment() {
      return (EquipmentEntity) arguments.get("equipment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEquipmentInfoFragmentToEquipmentEditFragment that = (ActionEquipmentInfoFragmentToEquipmentEditFragment) object;
      // Two actions differ if only one had setEquipment called, even with null, because key
      // presence is compared before the value.
      if (arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
        return false;
      }
      if (getEquipment() != null ? !getEquipment().equals(that.getEquipment()) : that.getEquipment() != null) {
        return false;
      }
      // Always equal for two instances of this class, since the id is fixed, but still part of the
      // comparison alongside the argument.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
      // Example: with no equipment the hash is 31 * (31 * 1 + 0) + actionId, which is 961 +
      // actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id before the argument block, unlike the toString of the argument classes.
      return "ActionEquipmentInfoFragmentToEquipmentEditFragment(actionId=" + getActionId() + "){"
          + "equipment=" + getEquipment()
          + "}";
    }
  }
}
