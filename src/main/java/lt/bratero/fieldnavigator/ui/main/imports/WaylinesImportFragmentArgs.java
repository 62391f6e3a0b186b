/*
 * Carries the two required navigation arguments for the waylines import screen in one string-keyed
 * map: a FieldWithGroup under "field" and a Uri under "file_uri". Instances are filled in one of
 * two ways: by reading a Bundle or SavedStateHandle, which throws if a key is missing or null, or
 * through the nested Builder, whose constructor demands both values. toBundle and
 * toSavedStateHandle write the same keys back out, so a round trip through either form keeps both
 * values. equals, hashCode and toString all read the map through the two getters.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;

public class WaylinesImportFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the literal strings "field" and "file_uri"; every reader and writer in this
   * class uses exactly those keys, and a value stored under any other spelling would read back as
   * null.
   */
  private final HashMap arguments = new HashMap();

  private WaylinesImportFragmentArgs() {
  }

  /**
   * Copies the entries of the given map, so later changes to a Builder's map do not reach an
   * already built instance; the stored values themselves are shared, not copied.
   */
  private WaylinesImportFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WaylinesImportFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WaylinesImportFragmentArgs __result = new WaylinesImportFragmentArgs();
    // Sets the class loader before any read so that get can rebuild the app's own Parcelable
    // types, such as FieldWithGroup, from the bundle's parcelled data.
    bundle.setClassLoader(WaylinesImportFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order: a bundle lacking both keys fails on "field" and never
    // reaches "file_uri".
    if (bundle.containsKey("field")) {
      // The type check runs before the value is read; if FieldWithGroup implemented neither
      // interface, the method would throw here even with the key present.
      if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
        FieldWithGroup field = (FieldWithGroup) bundle.get("field");
        if (field == null) {
          throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("field", field);
      } else {
        throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("file_uri")) {
      if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
        Uri fileUri = (Uri) bundle.get("file_uri");
        if (fileUri == null) {
          throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("file_uri", fileUri);
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"file_uri\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WaylinesImportFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WaylinesImportFragmentArgs __result = new WaylinesImportFragmentArgs();
    // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is made; a
    // stored value of another type fails at the cast with ClassCastException.
    if (savedStateHandle.contains("field")) {
      FieldWithGroup field = (FieldWithGroup) savedStateHandle.get("field");
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("field", field);
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("file_uri")) {
      Uri fileUri = (Uri) savedStateHandle.get("file_uri");
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("file_uri", fileUri);
    } else {
      throw new IllegalArgumentException("Required argument \"file_uri\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FieldWithGroup getField() {
    // Returns null only when the key is absent, which cannot happen for instances from fromBundle,
    // fromSavedStateHandle or the Builder's two-argument constructor, since each stores both keys
    // or throws.
    return (FieldWithGroup) arguments.get("field");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Uri getFileUri() {
    return (Uri) arguments.get("file_uri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("field")) {
      FieldWithGroup field = (FieldWithGroup) arguments.get("field");
      // A null value takes the putParcelable branch because the null test short-circuits the type
      // checks; a non-null value goes to putParcelable when FieldWithGroup is Parcelable,
      // otherwise to putSerializable.
      if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
        __result.putParcelable("field", Parcelable.class.cast(field));
      } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
        __result.putSerializable("field", Serializable.class.cast(field));
      } else {
        throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Absent keys are skipped rather than written as null, so the returned bundle holds only the
    // keys present in the map.
    if (arguments.containsKey("file_uri")) {
      Uri fileUri = (Uri) arguments.get("file_uri");
      if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
        __result.putParcelable("file_uri", Parcelable.class.cast(fileUri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
        __result.putSerializable("file_uri", Serializable.class.cast(fileUri));
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same keys as toBundle, so fromSavedStateHandle can read the result back.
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
    if (arguments.containsKey("file_uri")) {
      Uri fileUri = (Uri) arguments.get("file_uri");
      if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
        __result.set("file_uri", Parcelable.class.cast(fileUri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
        __result.set("file_uri", Serializable.class.cast(fileUri));
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    WaylinesImportFragmentArgs that = (WaylinesImportFragmentArgs) object;
    // Key presence is compared before the values, so an instance lacking "field" never equals one
    // that holds it.
    if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
      return false;
    }
    if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
      return false;
    }
    if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
      return false;
    }
    if (getFileUri() != null ? !getFileUri().equals(that.getFileUri()) : that.getFileUri() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes both values with the usual 31 multiplier: with a null field (0) and a Uri hashing to
    // 5, result goes 1, then 31*1+0=31, then 31*31+5=966. Equal instances get equal codes because
    // equals compares the same two values.
    int result = 1;
    result = 31 * result + (getField() != null ? getField().hashCode() : 0);
    result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WaylinesImportFragmentArgs{"
        + "field=" + getField()
        + ", fileUri=" + getFileUri()
        + "}";
  }

  /**
   * Assembles arguments in code before navigation; the setters change the map in place and build
   * takes a snapshot of it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Stores field before testing fileUri, but the half-filled builder is never returned when the
     * second check throws, so no partial state escapes.
     */
    public Builder(@NonNull FieldWithGroup field, @NonNull Uri fileUri) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
    }

    /**
     * Copies the original's entries, so setters called afterwards change only this builder and not
     * the original instance.
     */
    public Builder(@NonNull WaylinesImportFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public WaylinesImportFragmentArgs build() {
      // Each build call makes a separate copy, so one builder can produce several instances that
      // differ by the setter calls made between builds.
      WaylinesImportFragmentArgs result = new WaylinesImportFragmentArgs(arguments);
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
    public Builder setFileUri(@NonNull Uri fileUri) {
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FieldWithGroup getField() {
      return (FieldWithGroup) arguments.get("field");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Uri getFileUri() {
      return (Uri) arguments.get("file_uri");
    }
  }
}
