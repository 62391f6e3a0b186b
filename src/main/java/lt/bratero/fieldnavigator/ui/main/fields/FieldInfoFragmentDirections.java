/*
 * Builds the navigation actions that leave the field info screen, as NavDirections objects a
 * NavController can follow. The global action methods hand back whatever the same-named
 * MainNavigationDirections method returns. Two nested classes model this screen's own actions: one
 * to the field edit screen and one to the map fragment in edit mode. Each nested class keeps its
 * arguments in a private HashMap, filled by the constructor or by chained setters. getArguments
 * later copies that map into a Bundle, and getActionId supplies the resource id the navigator
 * resolves; equals, hashCode and toString are built from the same map.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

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
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment;

/**
 * Holder of static factory methods; the private constructor below keeps it from being
 * instantiated, so callers use the methods directly.
 */
public class FieldInfoFragmentDirections {
  private FieldInfoFragmentDirections() {
  }

  /**
   * Global action methods like this one return exactly what the same-named
   * MainNavigationDirections method returns. Changing a shared action's arguments there therefore
   * changes it here too.
   */
  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean isForced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(isForced);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @NonNull Uri url) {
    return MainNavigationDirections.actionGlobalImportFields(url);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  /**
   * Passes the three values through in the same order. The field id and implement width are
   * primitives, so only the track object carries a non-null contract.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float implementWidth, @NonNull ActivityTrackEntity activityTrackEntity) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, implementWidth, activityTrackEntity);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  /**
   * Takes a numeric field id, unlike actionGlobalFieldInfo, which takes the whole FieldWithGroup
   * object.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long field_id) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(field_id);
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  /**
   * The only local factory that requires an argument up front. The field is mandatory, so it goes
   * through the constructor, which rejects null.
   */
  @NonNull
  public static FieldInfoFragmentToFieldInfoEdit fieldInfoFragmentToFieldInfoEdit(
      @NonNull FieldWithGroup field) {
    return new FieldInfoFragmentToFieldInfoEdit(field);
  }

  /**
   * Takes no arguments, because every value of this action is optional. Values are set later
   * through chained setters, and getArguments fills defaults for the ones left unset.
   */
  @NonNull
  public static FieldInfoFragmentToMainMapFragmentEditField fieldInfoFragmentToMainMapFragmentEditField(
      ) {
    return new FieldInfoFragmentToMainMapFragmentEditField();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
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
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  /**
   * Action to the field edit screen, carrying a single required FieldWithGroup under the key
   * field.
   */
  public static class FieldInfoFragmentToFieldInfoEdit implements NavDirections {
    /**
     * Argument store keyed by the same string names that getArguments writes into the Bundle. Its
     * raw type is why the methods suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FieldInfoFragmentToFieldInfoEdit(@NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
    }

    /**
     * Replaces the stored field and returns this for chaining, with the same run-time null check
     * as the constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToFieldInfoEdit setField(@NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      return this;
    }

    /**
     * Builds a fresh Bundle on each call. Setter calls made afterwards show up in the next call
     * but not in Bundles already handed out.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("field")) {
        FieldWithGroup field = (FieldWithGroup) arguments.get("field");
        // The type check looks at the declared class, not the instance, so the same branch is
        // taken on every call. A null field always goes through putParcelable, which stores null
        // under the key. If FieldWithGroup were neither Parcelable nor Serializable, the call
        // would throw UnsupportedOperationException rather than silently drop the argument.
        if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
          __outBundle.putParcelable("field", Parcelable.class.cast(field));
        } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
          __outBundle.putSerializable("field", Serializable.class.cast(field));
        } else {
          throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id is a resource id that the navigator looks up among the current destination's
      // actions. It also takes part in equals and hashCode.
      return R.id.fieldInfoFragment_to_field_info_edit;
    }

    /**
     * Reads straight from the map with no default. The cast holds because only the constructor and
     * setField write this key, and both store a FieldWithGroup.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldWithGroup getField() {
      return (FieldWithGroup) arguments.get("field");
    }

    /**
     * Two instances are equal only with the same class, the same presence of the field key, fields
     * equal by FieldWithGroup.equals, and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FieldInfoFragmentToFieldInfoEdit that = (FieldInfoFragmentToFieldInfoEdit) object;
      // The constructor always puts a non-null field, so for this class the presence check never
      // differs between two instances and the value comparison decides.
      if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
        return false;
      }
      if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Standard 31-multiplier combination of the field's hash and the action id, with a null field
     * counting as 0. For a field hash of 7 the result is 31 * (31 + 7) + actionId, that is 1178
     * plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getField() != null ? getField().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * The text depends on FieldWithGroup.toString, since the field is concatenated as is after the
     * action id.
     */
    @Override
    public String toString() {
      return "FieldInfoFragmentToFieldInfoEdit(actionId=" + getActionId() + "){"
          + "field=" + getField()
          + "}";
    }
  }

  /**
   * Action to the map fragment for editing a field. All seven arguments are optional, and each has
   * a default that getArguments applies when its key was never set.
   */
  public static class FieldInfoFragmentToMainMapFragmentEditField implements NavDirections {
    /**
     * Keys may be absent here, so a key's presence in this map is what separates an explicitly set
     * value from a default.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FieldInfoFragmentToMainMapFragmentEditField() {
    }

    /**
     * Stores the field id boxed as a Long with no range check, so 0, negative and any other long
     * values are accepted.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setField(long field) {
      this.arguments.put("field", field);
      return this;
    }

    /**
     * request must be non-null when set. To get the default NO_REQUEST, leave it unset; passing
     * null throws.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setRequest(
        @NonNull MainMapFragment.RequestType request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    /**
     * Unlike request, track and wayLine accept null. A null set this way is kept as a present key,
     * which equals treats differently from never setting it.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setTrack(
        @Nullable ActivityTrackEntity track) {
      this.arguments.put("track", track);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setWayLine(@Nullable WayLineEntity wayLine) {
      this.arguments.put("wayLine", wayLine);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setCurrentState(
        @Nullable String currentState) {
      this.arguments.put("currentState", currentState);
      return this;
    }

    /**
     * requestUUID rejects null like request, and the string is stored as given with no format
     * check.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setRequestUUID(
        @NonNull String requestUUID) {
      if (requestUUID == null) {
        throw new IllegalArgumentException("Argument \"requestUUID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestUUID", requestUUID);
      return this;
    }

    /**
     * Stored boxed as an Integer, with no range check on the mode value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FieldInfoFragmentToMainMapFragmentEditField setWaylineMode(int waylineMode) {
      this.arguments.put("waylineMode", waylineMode);
      return this;
    }

    /**
     * Writes all seven keys on every call, using the stored value when its key is present and a
     * fixed default otherwise. The receiving side therefore always finds each key in the Bundle.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The cast unboxes the stored Long. setField is the only writer of this key in this class,
      // so the value here is always a Long.
      if (arguments.containsKey("field")) {
        long field = (long) arguments.get("field");
        __outBundle.putLong("field", field);
      } else {
        __outBundle.putLong("field", 0L);
      }
      if (arguments.containsKey("request")) {
        MainMapFragment.RequestType request = (MainMapFragment.RequestType) arguments.get("request");
        if (Parcelable.class.isAssignableFrom(MainMapFragment.RequestType.class) || request == null) {
          __outBundle.putParcelable("request", Parcelable.class.cast(request));
        } else if (Serializable.class.isAssignableFrom(MainMapFragment.RequestType.class)) {
          __outBundle.putSerializable("request", Serializable.class.cast(request));
        } else {
          throw new UnsupportedOperationException(MainMapFragment.RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Default used when request was never set; this branch is what keeps the key present in
        // the Bundle.
        __outBundle.putSerializable("request", MainMapFragment.RequestType.NO_REQUEST);
      }
      if (arguments.containsKey("track")) {
        ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
        if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
          __outBundle.putParcelable("track", Parcelable.class.cast(track));
        } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
          __outBundle.putSerializable("track", Serializable.class.cast(track));
        } else {
          throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset track is written as a null under the key rather than left out, so readers see
        // the key either way. wayLine below follows the same pattern.
        __outBundle.putSerializable("track", null);
      }
      if (arguments.containsKey("wayLine")) {
        WayLineEntity wayLine = (WayLineEntity) arguments.get("wayLine");
        if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayLine == null) {
          __outBundle.putParcelable("wayLine", Parcelable.class.cast(wayLine));
        } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
          __outBundle.putSerializable("wayLine", Serializable.class.cast(wayLine));
        } else {
          throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("wayLine", null);
      }
      // A currentState set to null and one never set both end up as a null string in the Bundle.
      if (arguments.containsKey("currentState")) {
        String currentState = (String) arguments.get("currentState");
        __outBundle.putString("currentState", currentState);
      } else {
        __outBundle.putString("currentState", null);
      }
      if (arguments.containsKey("requestUUID")) {
        String requestUUID = (String) arguments.get("requestUUID");
        __outBundle.putString("requestUUID", requestUUID);
      } else {
        __outBundle.putString("requestUUID", "");
      }
      // Unboxes the stored Integer, or writes 0 when unset. A 0 in the Bundle therefore cannot
      // tell an explicit 0 from no choice.
      if (arguments.containsKey("waylineMode")) {
        int waylineMode = (int) arguments.get("waylineMode");
        __outBundle.putInt("waylineMode", waylineMode);
      } else {
        __outBundle.putInt("waylineMode", 0);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.fieldInfoFragment_to_main_map_fragment_edit_field;
    }

    /**
     * Getters read the raw map and do not apply getArguments' defaults, so they reflect only what
     * the setters stored.
     */
    @SuppressWarnings("unchecked")
    public long getField() {
      return (long) arguments.get("field");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MainMapFragment.RequestType getRequest() {
      return (MainMapFragment.RequestType) arguments.get("request");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public WayLineEntity getWayLine() {
      return (WayLineEntity) arguments.get("wayLine");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCurrentState() {
      return (String) arguments.get("currentState");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestUUID() {
      return (String) arguments.get("requestUUID");
    }

    @SuppressWarnings("unchecked")
    public int getWaylineMode() {
      return (int) arguments.get("waylineMode");
    }

    /**
     * Checks the seven keys in order, first for presence and then for value, and finally the
     * action id; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FieldInfoFragmentToMainMapFragmentEditField that = (FieldInfoFragmentToMainMapFragmentEditField) object;
      if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
        return false;
      }
      if (getField() != that.getField()) {
        return false;
      }
      if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
        return false;
      }
      if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
        return false;
      }
      // Example: both instances call setField(5) and neither sets request, but only one calls
      // setTrack(null). getArguments gives both a null track, yet equals returns false at this
      // presence check.
      if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
        return false;
      }
      if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
        return false;
      }
      if (arguments.containsKey("wayLine") != that.arguments.containsKey("wayLine")) {
        return false;
      }
      if (getWayLine() != null ? !getWayLine().equals(that.getWayLine()) : that.getWayLine() != null) {
        return false;
      }
      if (arguments.containsKey("currentState") != that.arguments.containsKey("currentState")) {
        return false;
      }
      if (getCurrentState() != null ? !getCurrentState().equals(that.getCurrentState()) : that.getCurrentState() != null) {
        return false;
      }
      if (arguments.containsKey("requestUUID") != that.arguments.containsKey("requestUUID")) {
        return false;
      }
      if (getRequestUUID() != null ? !getRequestUUID().equals(that.getRequestUUID()) : that.getRequestUUID() != null) {
        return false;
      }
      if (arguments.containsKey("waylineMode") != that.arguments.containsKey("waylineMode")) {
        return false;
      }
      if (getWaylineMode() != that.getWaylineMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the seven values and the action id with multiplier 31. Presence is not hashed, so
     * instances that differ only in set versus unset nulls still share a hash, which the equals
     * contract allows.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into 32 bits the way Long.hashCode does. For a field of 2^32 + 3, the
      // high word 1 is XORed into the low word 3, giving 2.
      result = 31 * result + (int)(getField() ^ (getField() >>> 32));
      result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + (getWayLine() != null ? getWayLine().hashCode() : 0);
      result = 31 * result + (getCurrentState() != null ? getCurrentState().hashCode() : 0);
      result = 31 * result + (getRequestUUID() != null ? getRequestUUID().hashCode() : 0);
      result = 31 * result + getWaylineMode();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists every argument through the getters, so values appear as stored rather than with
     * getArguments' defaults.
     */
    @Override
    public String toString() {
      return "FieldInfoFragmentToMainMapFragmentEditField(actionId=" + getActionId() + "){"
          + "field=" + getField()
          + ", request=" + getRequest()
          + ", track=" + getTrack()
          + ", wayLine=" + getWayLine()
          + ", currentState=" + getCurrentState()
          + ", requestUUID=" + getRequestUUID()
          + ", waylineMode=" + getWaylineMode()
          + "}";
    }
  }
}
