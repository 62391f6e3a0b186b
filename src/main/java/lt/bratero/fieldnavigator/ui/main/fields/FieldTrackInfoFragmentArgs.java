/*
 * Carries one required navigation argument, an ActivityTrackEntity stored under the key "track",
 * and converts it to and from a Bundle and a SavedStateHandle. fromBundle, fromSavedStateHandle
 * and the Builder all reject a missing or null track, so every instance made through these public
 * paths holds a non-null track. The value lives in a raw HashMap that is copied on construction
 * and in Builder. An args object and its builder therefore share the track object but not the map.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldTrackInfoFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only "track" is ever put, always with an ActivityTrackEntity,
   * which keeps the unchecked casts in the getters valid.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Its only callers, the two from factories, fill "track" or throw before
   * returning.
   */
  private FieldTrackInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FieldTrackInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FieldTrackInfoFragmentArgs fromBundle(Bundle bundle) {
    FieldTrackInfoFragmentArgs __result = new FieldTrackInfoFragmentArgs();
    // Setting this class's loader lets the bundle unmarshal the app's own entity class when the
    // value is read.
    bundle.setClassLoader(FieldTrackInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("track")) {
      // This test is on the class, not the value, so it gives the same answer on every call.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        ActivityTrackEntity track = (ActivityTrackEntity) bundle.get("track");
        if (track == null) {
          throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("track", track);
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"track\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FieldTrackInfoFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    FieldTrackInfoFragmentArgs __result = new FieldTrackInfoFragmentArgs();
    if (savedStateHandle.contains("track")) {
      ActivityTrackEntity track = savedStateHandle.get("track");
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("track", track);
    } else {
      throw new IllegalArgumentException("Required argument \"track\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ActivityTrackEntity getTrack() {
    return (ActivityTrackEntity) arguments.get("track");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FieldTrackInfoFragmentArgs that = (FieldTrackInfoFragmentArgs) object;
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
    result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FieldTrackInfoFragmentArgs{"
        + "track=" + getTrack()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FieldTrackInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ActivityTrackEntity track) {
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
    }

    /**
     * The private constructor copies the map, so later setTrack calls do not reach args that were
     * already built.
     */
    public FieldTrackInfoFragmentArgs build() {
      FieldTrackInfoFragmentArgs result = new FieldTrackInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setTrack(ActivityTrackEntity track) {
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }
  }
}
