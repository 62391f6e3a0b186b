/*
 * Holds the three values the wayline navigation screen needs, a field id, an equipment width and a
 * track, in one untyped map keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle, which read and check every key, or from Builder, which takes all three in
 * its constructor. Each of these paths either stores all three keys or throws, so the getters can
 * unbox without a null check. toBundle and toSavedStateHandle write the same keys back out, and
 * equals, hashCode and toString are built from the getters.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class StartNavWaylineFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names, and values are a boxed Long, a Float and an ActivityTrackEntity,
   * which the getters cast back.
   */
  private final HashMap arguments = new HashMap();

  private StartNavWaylineFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StartNavWaylineFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartNavWaylineFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StartNavWaylineFragmentArgs __result = new StartNavWaylineFragmentArgs();
    // Setting the class loader lets the bundle rebuild the track object, whose class belongs to
    // the app, when it is read below.
    bundle.setClassLoader(StartNavWaylineFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fieldId")) {
      long fieldId;
      fieldId = bundle.getLong("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("equipmentWidth")) {
      float equipmentWidth;
      equipmentWidth = bundle.getFloat("equipmentWidth");
      __result.arguments.put("equipmentWidth", equipmentWidth);
    } else {
      throw new IllegalArgumentException("Required argument \"equipmentWidth\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("track")) {
      ActivityTrackEntity track;
      // The type check guards the cast: only a Parcelable or Serializable class could have been
      // stored in a bundle, so any other class throws UnsupportedOperationException instead.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        track = (ActivityTrackEntity) bundle.get("track");
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected, so a stored track is never null even
      // though the bundle accepted it.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("track", track);
    } else {
      throw new IllegalArgumentException("Required argument \"track\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartNavWaylineFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StartNavWaylineFragmentArgs __result = new StartNavWaylineFragmentArgs();
    if (savedStateHandle.contains("fieldId")) {
      long fieldId;
      // The stored value is unboxed into a long, so it has to be a Long.
      fieldId = savedStateHandle.get("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("equipmentWidth")) {
      float equipmentWidth;
      equipmentWidth = savedStateHandle.get("equipmentWidth");
      __result.arguments.put("equipmentWidth", equipmentWidth);
    } else {
      throw new IllegalArgumentException("Required argument \"equipmentWidth\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("track")) {
      ActivityTrackEntity track;
      track = savedStateHandle.get("track");
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("track", track);
    } else {
      throw new IllegalArgumentException("Required argument \"track\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getFieldId() {
    // Unboxing a missing key would throw, but every construction path stores fieldId, so this cast
    // always finds a Long.
    return (long) arguments.get("fieldId");
  }

  public float getEquipmentWidth() {
    return (float) arguments.get("equipmentWidth");
  }

  @NonNull
  public ActivityTrackEntity getTrack() {
    return (ActivityTrackEntity) arguments.get("track");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // All three keys are present in every instance, so each branch runs; the checks only keep the
    // method from failing on a map without them.
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      __result.putLong("fieldId", fieldId);
    }
    if (arguments.containsKey("equipmentWidth")) {
      float equipmentWidth = (float) arguments.get("equipmentWidth");
      __result.putFloat("equipmentWidth", equipmentWidth);
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      // A null track is also sent through putParcelable, because casting null to Parcelable cannot
      // fail. Otherwise, the interface the class implements picks the put method.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.putParcelable("track", Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.putSerializable("track", Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but stores each value as an object in a new SavedStateHandle, so
    // fromSavedStateHandle can read it back with the same keys.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      __result.set("fieldId", fieldId);
    }
    if (arguments.containsKey("equipmentWidth")) {
      float equipmentWidth = (float) arguments.get("equipmentWidth");
      __result.set("equipmentWidth", equipmentWidth);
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
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing exact classes means an instance of a subclass is never equal to this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StartNavWaylineFragmentArgs that = (StartNavWaylineFragmentArgs) object;
    if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
      return false;
    }
    if (getFieldId() != that.getFieldId()) {
      return false;
    }
    if (arguments.containsKey("equipmentWidth") != that.arguments.containsKey("equipmentWidth")) {
      return false;
    }
    // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart, so
    // widths of 0.0f and -0.0f count as different.
    if (Float.compare(that.getEquipmentWidth(), getEquipmentWidth()) != 0) {
      return false;
    }
    if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
      return false;
    }
    if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The long id is folded into an int by xoring its upper and lower halves. For example, fieldId
    // 5 gives 5, so result becomes 31 * 1 + 5 = 36 before the width bits are mixed in.
    result = 31 * result + (int)(getFieldId() ^ (getFieldId() >>> 32));
    result = 31 * result + Float.floatToIntBits(getEquipmentWidth());
    result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StartNavWaylineFragmentArgs{"
        + "fieldId=" + getFieldId()
        + ", equipmentWidth=" + getEquipmentWidth()
        + ", track=" + getTrack()
        + "}";
  }

  /**
   * Builder keeps its own map, and build copies that map into the new instance, so setters called
   * after build do not change arguments already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(StartNavWaylineFragmentArgs original) {
      // Copies the entries of an existing instance so single values can then be changed with the
      // setters.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long fieldId, float equipmentWidth, @NonNull ActivityTrackEntity track) {
      this.arguments.put("fieldId", fieldId);
      this.arguments.put("equipmentWidth", equipmentWidth);
      // The null check runs after fieldId and equipmentWidth are stored, but the throw abandons
      // the constructor, so no partly filled builder escapes.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
    }

    @NonNull
    public StartNavWaylineFragmentArgs build() {
      StartNavWaylineFragmentArgs result = new StartNavWaylineFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFieldId(long fieldId) {
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @NonNull
    public Builder setEquipmentWidth(float equipmentWidth) {
      this.arguments.put("equipmentWidth", equipmentWidth);
      return this;
    }

    @NonNull
    public Builder setTrack(@NonNull ActivityTrackEntity track) {
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
      return this;
    }

    public long getFieldId() {
      return (long) arguments.get("fieldId");
    }

    public float getEquipmentWidth() {
      return (float) arguments.get("equipmentWidth");
    }

    @NonNull
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }
  }
}
