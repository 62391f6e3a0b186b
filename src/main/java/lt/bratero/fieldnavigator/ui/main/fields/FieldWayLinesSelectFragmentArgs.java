/*
 * Holds the navigation arguments of FieldWayLinesSelectFragment in a HashMap: a required long
 * fieldId and an optional ActivityTrackEntity track. Instances are read from a Bundle or
 * SavedStateHandle, where a missing fieldId throws IllegalArgumentException and a missing track is
 * stored as null, or are made with the nested Builder. toBundle and toSavedStateHandle write the
 * same keys back out.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldWayLinesSelectFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, holding a boxed Long under "fieldId" and an
   * ActivityTrackEntity or null under "track". Whether a key is present matters to equals and to
   * the writers, not only its value.
   */
  private final HashMap arguments = new HashMap();

  private FieldWayLinesSelectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FieldWayLinesSelectFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the Builder that built this instance do
    // not change it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FieldWayLinesSelectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FieldWayLinesSelectFragmentArgs __result = new FieldWayLinesSelectFragmentArgs();
    // The class loader is set so that the Bundle can rebuild the ActivityTrackEntity object when
    // it is read.
    bundle.setClassLoader(FieldWayLinesSelectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fieldId")) {
      long fieldId;
      fieldId = bundle.getLong("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("track")) {
      ActivityTrackEntity track;
      // This test is on the class, not on the stored value, so its result is fixed for every call;
      // if the class implemented neither interface, any Bundle holding a "track" key would throw,
      // even one whose value is null.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        track = (ActivityTrackEntity) bundle.get("track");
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("track", track);
    } else {
      // An absent key and an explicit null both make getTrack return null afterwards.
      __result.arguments.put("track", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FieldWayLinesSelectFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FieldWayLinesSelectFragmentArgs __result = new FieldWayLinesSelectFragmentArgs();
    if (savedStateHandle.contains("fieldId")) {
      long fieldId;
      // The stored Object is unboxed to long, so a "fieldId" key that holds null throws a
      // NullPointerException here.
      fieldId = savedStateHandle.get("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("track")) {
      ActivityTrackEntity track;
      track = savedStateHandle.get("track");
      __result.arguments.put("track", track);
    } else {
      __result.arguments.put("track", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getFieldId() {
    // Every instance has this key, because both readers throw without it and both Builder
    // constructors put it, so the unboxing does not meet a missing value.
    return (long) arguments.get("fieldId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ActivityTrackEntity getTrack() {
    return (ActivityTrackEntity) arguments.get("track");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // By the invariant above, this check always passes.
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      __result.putLong("fieldId", fieldId);
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      // A null track takes this branch whatever the class implements, so a null is written through
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.putParcelable("track", (Parcelable) Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.putSerializable("track", (Serializable) Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for instances from Builder(long) without a setTrack call, which never put a
      // "track" key.
      __result.putSerializable("track", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      __result.set("fieldId", fieldId);
    }
    if (arguments.containsKey("track")) {
      ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
      if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
        __result.set("track", (Parcelable) Parcelable.class.cast(track));
      } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
        __result.set("track", (Serializable) Serializable.class.cast(track));
      } else {
        throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("track", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FieldWayLinesSelectFragmentArgs that = (FieldWayLinesSelectFragmentArgs) object;
    if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
      return false;
    }
    if (getFieldId() != that.getFieldId()) {
      return false;
    }
    if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
      return false;
    }
    // Null-safe comparison that uses ActivityTrackEntity.equals when this track is not null.
    if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR of its high and low halves. For fieldId 5 with no
    // track: 31*1+5 = 36, then 31*36+0 = 1116.
    result = 31 * result + (int)(getFieldId() ^ (getFieldId() >>> 32));
    result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FieldWayLinesSelectFragmentArgs{"
        + "fieldId=" + getFieldId()
        + ", track=" + getTrack()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FieldWayLinesSelectFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long fieldId) {
      // Puts no "track" key, so Builder(5).build() is not equal to
      // Builder(5).setTrack(null).build(): equals compares key presence even though both hash
      // codes are 1116.
      this.arguments.put("fieldId", fieldId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FieldWayLinesSelectFragmentArgs build() {
      // build may be called more than once; each result copies the map as it stands at that
      // moment.
      FieldWayLinesSelectFragmentArgs result = new FieldWayLinesSelectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFieldId(long fieldId) {
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTrack(@Nullable ActivityTrackEntity track) {
      this.arguments.put("track", track);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getFieldId() {
      // Both constructors guarantee the "fieldId" key, so this unboxing has a value to read.
      return (long) arguments.get("fieldId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public ActivityTrackEntity getTrack() {
      return (ActivityTrackEntity) arguments.get("track");
    }
  }
}
