/*
 * Supplies the navigation actions this screen can start, as NavDirections objects that pair an
 * action id with the argument Bundle the navigation library passes on. Most static methods forward
 * unchanged to MainNavigationDirections, so those actions keep that class's types and argument
 * rules. Three actions are built here by nested classes. Each keeps its arguments in a private
 * map, rejects null for required arguments on entry, and turns the map into a Bundle only when
 * getArguments is called. Setters return the same object, so a caller can adjust arguments after
 * creation and before navigating.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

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

public class StartNavEquipmentFragmentDirections {
  /**
   * Private and empty, so the class is never instantiated and callers use only its static methods.
   */
  private StartNavEquipmentFragmentDirections() {
  }

  /**
   * Forwards to MainNavigationDirections with the same three arguments as the local wayline action
   * below, but returns that class's action type rather than the nested one here.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
      float equipmentWidth, @NonNull ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  /**
   * Builds the local wayline action; the constructor throws IllegalArgumentException for a null
   * track, so a returned object always holds one.
   */
  @NonNull
  public static ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment actionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @NonNull ActivityTrackEntity track) {
    return new ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  /**
   * Takes no arguments because equipment is optional here; it can be set afterwards with
   * setEquipment, and if it never is, getArguments still writes an equipment entry holding null.
   */
  @NonNull
  public static ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment actionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment(
      ) {
    return new ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment();
  }

  /**
   * Equipment is required for this action, so a null value fails at once in the constructor rather
   * than later when the Bundle is built.
   */
  @NonNull
  public static ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment actionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment(
      @NonNull EquipmentEntity equipment) {
    return new ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment(equipment);
  }

  /**
   * This and every static method below pass their arguments straight to MainNavigationDirections
   * and add no checks of their own.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(@NonNull Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(@NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(@NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(@NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  /**
   * From here on the declared return type is plain NavDirections, so callers see only the action
   * id and the Bundle, with no typed getters or setters.
   */
  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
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
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  /**
   * Carries fieldId, equipmentWidth and track to the wayline destination; the constructor stores
   * all three keys and nothing removes them, so every getter finds a value.
   */
  public static class ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the same strings serve as lookup keys in the
     * getters and as Bundle keys in getArguments, so renaming one means changing every occurrence.
     */
    private final HashMap arguments = new HashMap();

    private ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment(
        long fieldId, float equipmentWidth, @NonNull ActivityTrackEntity track) {
      this.arguments.put("fieldId", fieldId);
      this.arguments.put("equipmentWidth", equipmentWidth);
      // fieldId and equipmentWidth are already stored when this check runs, but the exception
      // aborts construction, so no half-filled action reaches a caller.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
    }

    /**
     * Overwrites the single entry for its key and returns this, so calls chain, as in
     * setFieldId(7).setEquipmentWidth(3.5f).
     */
    @NonNull
    public ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment setFieldId(long fieldId) {
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @NonNull
    public ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment setEquipmentWidth(
        float equipmentWidth) {
      this.arguments.put("equipmentWidth", equipmentWidth);
      return this;
    }

    @NonNull
    public ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment setTrack(
        @NonNull ActivityTrackEntity track) {
      // Applies the constructor's non-null rule again, so a track can never be replaced by null
      // after creation.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls change what the next call
      // returns but not Bundles already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("fieldId")) {
        // The cast unboxes the stored Long; the value was boxed from a long parameter, so the cast
        // always matches.
        long fieldId = (long) arguments.get("fieldId");
        __result.putLong("fieldId", fieldId);
      }
      if (arguments.containsKey("equipmentWidth")) {
        float equipmentWidth = (float) arguments.get("equipmentWidth");
        __result.putFloat("equipmentWidth", equipmentWidth);
      }
      if (arguments.containsKey("track")) {
        ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
        // The test is on the declared class, not on the instance: if ActivityTrackEntity
        // implements Parcelable the track is written as a parcelable, otherwise the Serializable
        // branch is tried.
        if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
          __result.putParcelable("track", Parcelable.class.cast(track));
        } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
          __result.putSerializable("track", Serializable.class.cast(track));
        } else {
          // Reached only when the type implements neither interface, and then on every call,
          // because the branch depends on the class alone.
          throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * The navigation library pairs this resource id with the Bundle from getArguments to find the
     * destination in the graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_trackWidthEquipmentSelectFragment_to_startNavWaylineFragment;
    }

    /**
     * Unboxes the stored value; this relies on the constructor having filled the key.
     */
    @SuppressWarnings("unchecked")
    public long getFieldId() {
      return (long) arguments.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    public float getEquipmentWidth() {
      return (float) arguments.get("equipmentWidth");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }

    /**
     * Two actions are equal only when they are of the same class and hold the same keys, the same
     * argument values and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment that = (ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment) object;
      if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
        return false;
      }
      if (getFieldId() != that.getFieldId()) {
        return false;
      }
      if (arguments.containsKey("equipmentWidth") != that.arguments.containsKey("equipmentWidth")) {
        return false;
      }
      // Float.compare, unlike ==, treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which
      // matches the floatToIntBits step in hashCode.
      if (Float.compare(that.getEquipmentWidth(), getEquipmentWidth()) != 0) {
        return false;
      }
      if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
        return false;
      }
      // Compares tracks through their own equals and treats two nulls as equal.
      if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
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
      // Folds the high 32 bits of the long into the low ones: fieldId 5 gives 5 and result 31*1+5
      // = 36, while fieldId 4294967297 has high and low halves both 1, so it yields 0, the same as
      // fieldId 0.
      result = 31 * result + (int) (getFieldId() ^ (getFieldId() >>> 32));
      // floatToIntBits uses the raw bit pattern, so 2.0f adds 1073741824 after the multiply.
      result = 31 * result + Float.floatToIntBits(getEquipmentWidth());
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and every argument; track is printed through its own toString.
      return "ActionTrackWidthEquipmentSelectFragmentToStartNavWaylineFragment(actionId=" + getActionId() + "){"
          + "fieldId=" + getFieldId()
          + ", equipmentWidth=" + getEquipmentWidth()
          + ", track=" + getTrack()
          + "}";
    }
  }

  /**
   * Opens the equipment edit destination, where equipment is optional and may be absent or null.
   */
  public static class ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The map starts empty; the equipment key appears only after setEquipment is called.
     */
    private ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment() {
    }

    /**
     * Accepts and stores null, so after setEquipment(null) the key exists with a null value.
     */
    @NonNull
    public ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment setEquipment(
        @Nullable EquipmentEntity equipment) {
      this.arguments.put("equipment", equipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("equipment")) {
        EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
        // With a null value this first branch runs whatever the class implements, storing a null
        // parcelable under the key.
        if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
          __result.putParcelable("equipment", Parcelable.class.cast(equipment));
        } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
          __result.putSerializable("equipment", Serializable.class.cast(equipment));
        } else {
          throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // If equipment was never set, the key is still written with null, so the Bundle always
        // carries an equipment entry.
        __result.putSerializable("equipment", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_trackWidthEquipmentSelectFragment_to_equipmentEditFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EquipmentEntity getEquipment() {
      // Returns null both when equipment was never set and when it was set to null.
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
      ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment that = (ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment) object;
      // An action never given equipment and one given setEquipment(null) are unequal because of
      // this key check, though getEquipment returns null for both and hashCode gives both the same
      // value.
      if (arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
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
      // Null equipment adds 0, so the result is 31*(31*1+0)+actionId, that is 961 plus the action
      // id.
      result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrackWidthEquipmentSelectFragmentToEquipmentEditFragment(actionId=" + getActionId() + "){"
          + "equipment=" + getEquipment()
          + "}";
    }
  }

  /**
   * Opens the equipment info destination; unlike the edit action, equipment is mandatory and
   * checked on every write.
   */
  public static class ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment(
        @NonNull EquipmentEntity equipment) {
      if (equipment == null) {
        throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("equipment", equipment);
    }

    @NonNull
    public ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment setEquipment(
        @NonNull EquipmentEntity equipment) {
      if (equipment == null) {
        throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("equipment", equipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so this branch always runs, and there is no null
      // fallback as in the edit action.
      if (arguments.containsKey("equipment")) {
        EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
        if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
          __result.putParcelable("equipment", Parcelable.class.cast(equipment));
        } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
          __result.putSerializable("equipment", Serializable.class.cast(equipment));
        } else {
          throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_trackWidthEquipmentSelectFragment_to_equipmentInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment that = (ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment) object;
      // Kept alongside the value check so the comparison follows the same steps as the other
      // actions.
      if (arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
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
      result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrackWidthEquipmentSelectFragmentToEquipmentInfoFragment(actionId=" + getActionId() + "){"
          + "equipment=" + getEquipment()
          + "}";
    }
  }
}
