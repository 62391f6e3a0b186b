/*
 * Holds the arguments passed to MainMapFragment: field id, request type, track, way line, current
 * state, request UUID and wayline mode. Values live in one map keyed by argument name. fromBundle
 * and fromSavedStateHandle read them back and fill in defaults for absent keys. toBundle and
 * toSavedStateHandle write them out again, also filling in defaults. Typed getters cast the stored
 * values. The Builder edits a copy of the map and hands it to the private constructor. Non-null
 * arguments, request and requestUUID, are checked on every path that can receive a null.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;

public class MainMapFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. A key's presence means the argument was set, even
   * when its value is null, and equals compares that presence.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by both factories, which then put all seven keys, so instances they return always have
   * every key.
   */
  private MainMapFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on the Builder do not change an already built
   * instance.
   */
  private MainMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MainMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainMapFragmentArgs __result = new MainMapFragmentArgs();
    // Setting the class loader first lets Parcelable or Serializable values stored in the bundle
    // be rebuilt with this app's classes when bundle.get reads them.
    bundle.setClassLoader(MainMapFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("field")) {
      long field;
      field = bundle.getLong("field");
      __result.arguments.put("field", field);
    } else {
      __result.arguments.put("field", 0L);
    }
    if (bundle.containsKey("request")) {
      MainMapFragment.RequestType request;
      // Java enums are Serializable, so an enum type passes this check; a type that is neither
      // Parcelable nor Serializable makes the read fail with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(MainMapFragment.RequestType.class) || Serializable.class.isAssignableFrom(MainMapFragment.RequestType.class)) {
        request = (MainMapFragment.RequestType) bundle.get("request");
      } else {
        throw new UnsupportedOperationException(MainMapFragment.RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key that maps to null is rejected, because request is declared non-null; only a
      // missing key falls back to NO_REQUEST.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      __result.arguments.put("request", MainMapFragment.RequestType.NO_REQUEST);
    }
    if (bundle.containsKey("track")) {
      ActivityTrackEntity track;
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        track = (ActivityTrackEntity) bundle.get("track");
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("track", track);
    } else {
      // The key is still stored with a null value, so the result reports track as present.
      __result.arguments.put("track", null);
    }
    if (bundle.containsKey("wayLine")) {
      WayLineEntity wayLine;
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        wayLine = (WayLineEntity) bundle.get("wayLine");
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("wayLine", wayLine);
    } else {
      __result.arguments.put("wayLine", null);
    }
    if (bundle.containsKey("currentState")) {
      String currentState;
      // currentState is nullable, so a present key holding null is kept as null without an error.
      currentState = bundle.getString("currentState");
      __result.arguments.put("currentState", currentState);
    } else {
      __result.arguments.put("currentState", null);
    }
    if (bundle.containsKey("requestUUID")) {
      String requestUUID;
      requestUUID = bundle.getString("requestUUID");
      // requestUUID is non-null, so a present key holding null throws; an absent key gets the
      // empty string instead.
      if (requestUUID == null) {
        throw new IllegalArgumentException("Argument \"requestUUID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestUUID", requestUUID);
    } else {
      __result.arguments.put("requestUUID", "");
    }
    if (bundle.containsKey("waylineMode")) {
      int waylineMode;
      waylineMode = bundle.getInt("waylineMode");
      __result.arguments.put("waylineMode", waylineMode);
    } else {
      __result.arguments.put("waylineMode", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MainMapFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MainMapFragmentArgs __result = new MainMapFragmentArgs();
    if (savedStateHandle.contains("field")) {
      long field;
      // The stored value is unboxed into a primitive long, so a present field key must hold a
      // non-null Long.
      field = savedStateHandle.get("field");
      __result.arguments.put("field", field);
    } else {
      __result.arguments.put("field", 0L);
    }
    if (savedStateHandle.contains("request")) {
      MainMapFragment.RequestType request;
      // The stored value is cast to RequestType on assignment, so a value of another type fails
      // with ClassCastException here.
      request = savedStateHandle.get("request");
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      __result.arguments.put("request", MainMapFragment.RequestType.NO_REQUEST);
    }
    if (savedStateHandle.contains("track")) {
      ActivityTrackEntity track;
      track = savedStateHandle.get("track");
      __result.arguments.put("track", track);
    } else {
      __result.arguments.put("track", null);
    }
    if (savedStateHandle.contains("wayLine")) {
      WayLineEntity wayLine;
      wayLine = savedStateHandle.get("wayLine");
      __result.arguments.put("wayLine", wayLine);
    } else {
      __result.arguments.put("wayLine", null);
    }
    if (savedStateHandle.contains("currentState")) {
      String currentState;
      currentState = savedStateHandle.get("currentState");
      __result.arguments.put("currentState", currentState);
    } else {
      __result.arguments.put("currentState", null);
    }
    if (savedStateHandle.contains("requestUUID")) {
      String requestUUID;
      requestUUID = savedStateHandle.get("requestUUID");
      if (requestUUID == null) {
        throw new IllegalArgumentException("Argument \"requestUUID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestUUID", requestUUID);
    } else {
      __result.arguments.put("requestUUID", "");
    }
    if (savedStateHandle.contains("waylineMode")) {
      int waylineMode;
      // As with field, the value is unboxed, so a present waylineMode key must hold a non-null
      // Integer.
      waylineMode = savedStateHandle.get("waylineMode");
      __result.arguments.put("waylineMode", waylineMode);
    } else {
      __result.arguments.put("waylineMode", 0);
    }
    return __result;
  }

  /**
   * Unboxes the stored Long, which requires the field key to be set; both factories always set it,
   * but a Builder-made instance has it only if setField was called.
   */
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
    // Non-null holds for factory-made instances, since both factories store either a checked
    // string or "".
    return (String) arguments.get("requestUUID");
  }

  @SuppressWarnings("unchecked")
  public int getWaylineMode() {
    return (int) arguments.get("waylineMode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("field")) {
      long field = (long) arguments.get("field");
      __result.putLong("field", field);
    } else {
      __result.putLong("field", 0L);
    }
    if (arguments.containsKey("request")) {
      MainMapFragment.RequestType request = (MainMapFragment.RequestType) arguments.get("request");
      // Chooses how to store the value. Parcelable types, and null of any type, go through
      // putParcelable, while other Serializable types, including enums, go through
      // putSerializable. For example, a non-null RequestType enum takes the putSerializable
      // branch.
      if (Parcelable.class.isAssignableFrom(MainMapFragment.RequestType.class) || request == null) {
        __result.putParcelable("request", Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(MainMapFragment.RequestType.class)) {
        __result.putSerializable("request", Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(MainMapFragment.RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("request", MainMapFragment.RequestType.NO_REQUEST);
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      // A null track is written with putParcelable, since casting null succeeds for any class, and
      // the key remains present in the bundle.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.putParcelable("track", Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.putSerializable("track", Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no track key in the map, a null value is still written, so the bundle always contains
      // the key.
      __result.putSerializable("track", null);
    }
    if (arguments.containsKey("wayLine")) {
      WayLineEntity wayLine = (WayLineEntity) arguments.get("wayLine");
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayLine == null) {
        __result.putParcelable("wayLine", Parcelable.class.cast(wayLine));
      } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        __result.putSerializable("wayLine", Serializable.class.cast(wayLine));
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("wayLine", null);
    }
    if (arguments.containsKey("currentState")) {
      String currentState = (String) arguments.get("currentState");
      __result.putString("currentState", currentState);
    } else {
      __result.putString("currentState", null);
    }
    if (arguments.containsKey("requestUUID")) {
      String requestUUID = (String) arguments.get("requestUUID");
      __result.putString("requestUUID", requestUUID);
    } else {
      // An unset requestUUID becomes "", the same default fromBundle applies.
      __result.putString("requestUUID", "");
    }
    if (arguments.containsKey("waylineMode")) {
      int waylineMode = (int) arguments.get("waylineMode");
      __result.putInt("waylineMode", waylineMode);
    } else {
      __result.putInt("waylineMode", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("field")) {
      long field = (long) arguments.get("field");
      __result.set("field", field);
    } else {
      __result.set("field", 0L);
    }
    if (arguments.containsKey("request")) {
      MainMapFragment.RequestType request = (MainMapFragment.RequestType) arguments.get("request");
      if (Parcelable.class.isAssignableFrom(MainMapFragment.RequestType.class) || request == null) {
        __result.set("request", Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(MainMapFragment.RequestType.class)) {
        __result.set("request", Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(MainMapFragment.RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("request", MainMapFragment.RequestType.NO_REQUEST);
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.set("track", Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.set("track", Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("track", null);
    }
    if (arguments.containsKey("wayLine")) {
      WayLineEntity wayLine = (WayLineEntity) arguments.get("wayLine");
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayLine == null) {
        __result.set("wayLine", Parcelable.class.cast(wayLine));
      } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        __result.set("wayLine", Serializable.class.cast(wayLine));
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("wayLine", null);
    }
    if (arguments.containsKey("currentState")) {
      String currentState = (String) arguments.get("currentState");
      __result.set("currentState", currentState);
    } else {
      __result.set("currentState", null);
    }
    if (arguments.containsKey("requestUUID")) {
      String requestUUID = (String) arguments.get("requestUUID");
      __result.set("requestUUID", requestUUID);
    } else {
      __result.set("requestUUID", "");
    }
    if (arguments.containsKey("waylineMode")) {
      int waylineMode = (int) arguments.get("waylineMode");
      __result.set("waylineMode", waylineMode);
    } else {
      __result.set("waylineMode", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    MainMapFragmentArgs that = (MainMapFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the long into an int by XOR of its high and low halves. For example, field
    // 0x1_0000_0002 gives 0x1_0000_0002 ^ 0x1 = 0x1_0000_0003, and the cast keeps the low half, 3.
    result = 31 * result + (int) (getField() ^ (getField() >>> 32));
    // Each term uses the 31 multiplier and maps null to 0, so instances that are equal under
    // equals hash the same.
    result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
    result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
    result = 31 * result + (getWayLine() != null ? getWayLine().hashCode() : 0);
    result = 31 * result + (getCurrentState() != null ? getCurrentState().hashCode() : 0);
    result = 31 * result + (getRequestUUID() != null ? getRequestUUID().hashCode() : 0);
    result = 31 * result + getWaylineMode();
    return result;
  }

  @Override
  public String toString() {
    // Built from the getters, so it has the same unboxing requirement for field and waylineMode as
    // those getters.
    return "MainMapFragmentArgs{"
        + "field=" + getField()
        + ", request=" + getRequest()
        + ", track=" + getTrack()
        + ", wayLine=" + getWayLine()
        + ", currentState=" + getCurrentState()
        + ", requestUUID=" + getRequestUUID()
        + ", waylineMode=" + getWaylineMode()
        + "}";
  }

  /**
   * Mutable staging area for arguments. Setters write into its own map, and build copies that map
   * into a new immutable-by-API instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MainMapFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with an empty map; keys not set before build stay absent, and toBundle later fills in
     * their defaults.
     */
    public Builder() {
    }

    @NonNull
    public MainMapFragmentArgs build() {
      MainMapFragmentArgs result = new MainMapFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setField(long field) {
      this.arguments.put("field", field);
      return this;
    }

    @NonNull
    public Builder setRequest(@NonNull MainMapFragment.RequestType request) {
      // request is declared non-null, so null is rejected at set time rather than stored.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    @NonNull
    public Builder setTrack(@Nullable ActivityTrackEntity track) {
      this.arguments.put("track", track);
      return this;
    }

    @NonNull
    public Builder setWayLine(@Nullable WayLineEntity wayLine) {
      this.arguments.put("wayLine", wayLine);
      return this;
    }

    @NonNull
    public Builder setCurrentState(@Nullable String currentState) {
      this.arguments.put("currentState", currentState);
      return this;
    }

    @NonNull
    public Builder setRequestUUID(@NonNull String requestUUID) {
      // Same non-null rule as request; only fromBundle and fromSavedStateHandle use "" as a
      // default.
      if (requestUUID == null) {
        throw new IllegalArgumentException("Argument \"requestUUID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestUUID", requestUUID);
      return this;
    }

    @NonNull
    public Builder setWaylineMode(int waylineMode) {
      this.arguments.put("waylineMode", waylineMode);
      return this;
    }

    /**
     * Unboxes the stored Long, so it only works after setField has been called or the builder was
     * copied from an instance holding field.
     */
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
      // Unboxes the stored Integer, so waylineMode must already be set, either by setWaylineMode
      // or through the copy constructor.
      return (int) arguments.get("waylineMode");
    }
  }
}
