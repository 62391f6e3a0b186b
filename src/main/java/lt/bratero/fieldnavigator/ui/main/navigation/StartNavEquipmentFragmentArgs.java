/*
 * Holds the arguments for the equipment start screen in one untyped map keyed by "field", "track"
 * and "wayline": a required field with its group, plus an optional track and way line. Instances
 * come from fromBundle or fromSavedStateHandle, which reject a missing or null field and store
 * absent optional keys as null, or from Builder. toBundle and toSavedStateHandle write the same
 * keys back out. The typed getters, equals, hashCode and toString all read that one map, so a key
 * renamed in one method must be renamed in every other.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;

public class StartNavEquipmentFragmentArgs implements NavArgs {
  /**
   * Raw map shared by every accessor; values are cast back on read, so a value of the wrong type
   * under a key fails only when its getter runs.
   */
  private final HashMap arguments = new HashMap();

  private StartNavEquipmentFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so a Builder that goes on setting
   * values after build() does not alter instances it already built.
   */
  private StartNavEquipmentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartNavEquipmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StartNavEquipmentFragmentArgs __result = new StartNavEquipmentFragmentArgs();
    // Set before any get() so the bundle unparcels the app's own classes with this class's loader.
    bundle.setClassLoader(StartNavEquipmentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("field")) {
      // The Parcelable/Serializable test is on the declared class, not on the value, so a class
      // meeting neither test makes every call throw, even when the key is present.
      if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
        FieldWithGroup field = (FieldWithGroup) bundle.get("field");
        // A present key holding null is rejected just like a missing key, since field has no
        // default.
        if (field == null) {
          throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("field", field);
      } else {
        throw new UnsupportedOperationException(FieldWithGroup.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("track")) {
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        ActivityTrackEntity track = (ActivityTrackEntity) bundle.get("track");
        // Unlike field, a present track key may hold null and is stored as it is.
        __result.arguments.put("track", track);
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Missing optional keys become explicit nulls, so args read from a bundle always contain all
      // three keys.
      __result.arguments.put("track", null);
    }
    if (bundle.containsKey("wayline")) {
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        WayLineEntity wayline = (WayLineEntity) bundle.get("wayline");
        __result.arguments.put("wayline", wayline);
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("wayline", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartNavEquipmentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StartNavEquipmentFragmentArgs __result = new StartNavEquipmentFragmentArgs();
    // Same rules as fromBundle but with no class-loader setup or type test; a value of the wrong
    // type ends in a ClassCastException at the cast.
    if (savedStateHandle.contains("field")) {
      FieldWithGroup field = (FieldWithGroup) savedStateHandle.get("field");
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("field", field);
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) savedStateHandle.get("track");
      __result.arguments.put("track", track);
    } else {
      __result.arguments.put("track", null);
    }
    if (savedStateHandle.contains("wayline")) {
      WayLineEntity wayline = (WayLineEntity) savedStateHandle.get("wayline");
      __result.arguments.put("wayline", wayline);
    } else {
      __result.arguments.put("wayline", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public FieldWithGroup getField() {
    return (FieldWithGroup) arguments.get("field");
  }

  @SuppressWarnings("unchecked")
  public ActivityTrackEntity getTrack() {
    return (ActivityTrackEntity) arguments.get("track");
  }

  @SuppressWarnings("unchecked")
  public WayLineEntity getWayline() {
    return (WayLineEntity) arguments.get("wayline");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every creation path stores field, so this check passes for all instances, but the key is
    // still guarded like the others.
    if (arguments.containsKey("field")) {
      FieldWithGroup field = (FieldWithGroup) arguments.get("field");
      if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
        __result.putParcelable("field", Parcelable.class.cast(field));
      } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
        __result.putSerializable("field", Serializable.class.cast(field));
      } else {
        throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      // A null track takes the putParcelable branch whatever its class implements, because
      // Parcelable.class.cast(null) succeeds and returns null.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.putParcelable("track", Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.putSerializable("track", Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent track is written as an explicit null key, so fromBundle on the result stores
      // null rather than treating the key as missing; either way getTrack() returns null.
      __result.putSerializable("track", null);
    }
    if (arguments.containsKey("wayline")) {
      WayLineEntity wayline = (WayLineEntity) arguments.get("wayline");
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayline == null) {
        __result.putParcelable("wayline", Parcelable.class.cast(wayline));
      } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        __result.putSerializable("wayline", Serializable.class.cast(wayline));
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("wayline", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, writing into a fresh handle that fromSavedStateHandle can read
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("field")) {
      FieldWithGroup field = (FieldWithGroup) arguments.get("field");
      if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
        __result.set("field", Parcelable.class.cast(field));
      } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
        __result.set("field", Serializable.class.cast(field));
      } else {
        throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    if (arguments.containsKey("wayline")) {
      WayLineEntity wayline = (WayLineEntity) arguments.get("wayline");
      if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayline == null) {
        __result.set("wayline", Parcelable.class.cast(wayline));
      } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
        __result.set("wayline", Serializable.class.cast(wayline));
      } else {
        throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("wayline", null);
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
    StartNavEquipmentFragmentArgs that = (StartNavEquipmentFragmentArgs) object;
    // Key presence is compared before each value, so args built by Builder(field) alone, with no
    // track key, are not equal to args read from a bundle, which hold track as null, even though
    // every getter returns the same values.
    if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
      return false;
    }
    if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
      return false;
    }
    if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
      return false;
    }
    if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
      return false;
    }
    if (arguments.containsKey("wayline") != that.arguments.containsKey("wayline")) {
      return false;
    }
    if (getWayline() != null ? !getWayline().equals(that.getWayline()) : that.getWayline() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the three values only, not key presence; with field hash h and both optionals null the
    // result is 31*31*(31+h), which is 961*(31+h), the same for both presence cases that equals
    // tells apart.
    int result = 1;
    result = 31 * result + (getField() != null ? getField().hashCode() : 0);
    result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
    result = 31 * result + (getWayline() != null ? getWayline().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // An absent key and a stored null both print as null.
    return "StartNavEquipmentFragmentArgs{"
        + "field=" + getField()
        + ", track=" + getTrack()
        + ", wayline=" + getWayline()
        + "}";
  }

  /**
   * Assembles args in code; setters return the builder for chaining, and build() takes a snapshot
   * of the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries; the values are the same objects, not copies, and
     * later setters change only this builder's map.
     */
    public Builder(StartNavEquipmentFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    /**
     * Stores only field, so track and wayline stay absent until their setters run; see equals for
     * how that differs from a stored null.
     */
    public Builder(@NonNull FieldWithGroup field) {
      // @NonNull is not enforced at run time, so this explicit check is what stops a null field.
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
    }

    @NonNull
    public StartNavEquipmentFragmentArgs build() {
      // Each call copies the map through the private constructor, so calling build() twice gives
      // two independent instances.
      StartNavEquipmentFragmentArgs result = new StartNavEquipmentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setField(@NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      return this;
    }

    @NonNull
    public Builder setTrack(@Nullable ActivityTrackEntity track) {
      this.arguments.put("track", track);
      return this;
    }

    @NonNull
    public Builder setWayline(@Nullable WayLineEntity wayline) {
      this.arguments.put("wayline", wayline);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldWithGroup getField() {
      // Unchecked cast; never null, because both constructors and setField only ever store a
      // non-null field.
      return (FieldWithGroup) arguments.get("field");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public WayLineEntity getWayline() {
      return (WayLineEntity) arguments.get("wayline");
    }
  }

}
