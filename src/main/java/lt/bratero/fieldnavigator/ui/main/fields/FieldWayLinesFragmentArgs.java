/*
 * Holds the single required long fieldId for the way lines screen and converts it to and from a
 * Bundle or a SavedStateHandle. On the receiving side, fromBundle and fromSavedStateHandle both
 * throw IllegalArgumentException when the key is absent, so a parsed instance always has fieldId.
 * On the sending side, the Builder requires fieldId in its constructor. build copies the builder's
 * map, so builder changes made after build do not reach an instance already built.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FieldWayLinesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the parsers use it, and they fill fieldId before returning.
   */
  private FieldWayLinesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FieldWayLinesFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the new instance does not share the builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FieldWayLinesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FieldWayLinesFragmentArgs __result = new FieldWayLinesFragmentArgs();
    // Sets the class loader before any read so that class-based values in the bundle can be
    // restored; fieldId itself is a primitive long.
    bundle.setClassLoader(FieldWayLinesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fieldId")) {
      long fieldId;
      // getLong would quietly return 0 for a missing key; the containsKey check above makes a
      // missing key throw instead.
      fieldId = bundle.getLong("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FieldWayLinesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FieldWayLinesFragmentArgs __result = new FieldWayLinesFragmentArgs();
    if (savedStateHandle.contains("fieldId")) {
      long fieldId;
      // The stored value is unboxed into a long, so a null stored under "fieldId" raises
      // NullPointerException here.
      fieldId = savedStateHandle.get("fieldId");
      __result.arguments.put("fieldId", fieldId);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getFieldId() {
    // Unboxes the stored Long; each instance that parsing or the Builder produces holds this key.
    return (long) arguments.get("fieldId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when present, so fromBundle on the result succeeds under the same
    // condition.
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      __result.putLong("fieldId", fieldId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fieldId")) {
      long fieldId = (long) arguments.get("fieldId");
      // Uses the same key as fromSavedStateHandle, so the two calls round-trip.
      __result.set("fieldId", fieldId);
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
    FieldWayLinesFragmentArgs that = (FieldWayLinesFragmentArgs) object;
    if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
      return false;
    }
    // Primitive comparison, so equal ids mean equal arguments whatever object they came from.
    if (getFieldId() != that.getFieldId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int: for fieldId 5, 5 ^ 0 = 5 and the result is 31 + 5 = 36; for
    // fieldId 4294967296 (1 << 32), the high and low halves XOR to 1 and the result is 32.
    result = 31 * result + (int) (getFieldId() ^ (getFieldId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "FieldWayLinesFragmentArgs{"
        + "fieldId=" + getFieldId()
        + "}";
  }

  /**
   * Mutable builder for the sending side; its map belongs to the builder until build copies it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(long fieldId) {
      this.arguments.put("fieldId", fieldId);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FieldWayLinesFragmentArgs original) {
      // Copies the original's entries, so changing the builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FieldWayLinesFragmentArgs build() {
      FieldWayLinesFragmentArgs result = new FieldWayLinesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFieldId(long fieldId) {
      // Replaces the previous value; returns this for chaining.
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getFieldId() {
      return (long) arguments.get("fieldId");
    }
  }
}
