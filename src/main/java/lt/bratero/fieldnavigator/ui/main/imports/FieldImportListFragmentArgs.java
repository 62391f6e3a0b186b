/*
 * Holds the single required "file_uri" argument for the field import list screen in a HashMap
 * under that key. Instances come from fromBundle or fromSavedStateHandle when the screen reads its
 * arguments, or from Builder when a caller prepares them. toBundle and toSavedStateHandle write
 * the value back out under the same key. Every path that creates an instance either stores a
 * non-null Uri or throws, so getFileUri returns that stored Uri.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class FieldImportListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to value; only "file_uri" is ever put, and this class has no setter,
   * so the value is fixed once an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill arguments or throw before returning.
   */
  private FieldImportListFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later Builder.setFileUri calls
   * do not change an instance already built.
   */
  private FieldImportListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FieldImportListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FieldImportListFragmentArgs __result = new FieldImportListFragmentArgs();
    // Makes the Bundle unmarshal any parceled entries with this class's loader when the value is
    // read below.
    bundle.setClassLoader(FieldImportListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("file_uri")) {
      // Uri implements Parcelable, so this test passes and the value is read; the else branch
      // covers only a type that implements neither interface.
      if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
        // A value of any other type stored under "file_uri" makes this cast throw
        // ClassCastException.
        Uri fileUri = (Uri) bundle.get("file_uri");
        if (fileUri == null) {
          throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("file_uri", fileUri);
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key has no fallback value, so it is an error rather than a default.
      throw new IllegalArgumentException("Required argument \"file_uri\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FieldImportListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FieldImportListFragmentArgs __result = new FieldImportListFragmentArgs();
    // Same rules as fromBundle: the key must be present and the value non-null.
    if (savedStateHandle.contains("file_uri")) {
      // A stored value that is not a Uri fails at this assignment with ClassCastException.
      Uri fileUri = savedStateHandle.get("file_uri");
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
  public Uri getFileUri() {
    // Non-null for any instance made by the readers or by Builder, since all of them reject null
    // before storing.
    return (Uri) arguments.get("file_uri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("file_uri")) {
      Uri fileUri = (Uri) arguments.get("file_uri");
      // Uri is Parcelable, so this branch stores it with putParcelable; the null test would also
      // send a null value here, which Parcelable.cast passes through.
      if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
        __result.putParcelable("file_uri", (Parcelable) Parcelable.class.cast(fileUri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
        __result.putSerializable("file_uri", (Serializable) Serializable.class.cast(fileUri));
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("file_uri")) {
      Uri fileUri = (Uri) arguments.get("file_uri");
      // Same branch choice as toBundle, written into a new handle, so the result shares no state
      // with any other handle.
      if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
        __result.set("file_uri", (Parcelable) Parcelable.class.cast(fileUri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
        __result.set("file_uri", (Serializable) Serializable.class.cast(fileUri));
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    FieldImportListFragmentArgs that = (FieldImportListFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key and one lacking it are
    // unequal even though both getters could return null.
    if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
      return false;
    }
    // Null-aware comparison that delegates to Uri.equals when this side has a value.
    if (getFileUri() != null ? !getFileUri().equals(that.getFileUri()) : that.getFileUri() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no Uri the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the Uri's hash,
    // so equal Uris give equal hash codes, as equals requires.
    result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Produces text such as FieldImportListFragmentArgs{fileUri=...}, using the Uri's own
    // toString.
    return "FieldImportListFragmentArgs{"
        + "fileUri=" + getFileUri()
        + "}";
  }

  /**
   * Mutable builder that starts either from a copy of existing args or from a required Uri; build
   * copies its map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FieldImportListFragmentArgs original) {
      // Copies entries, so a later setFileUri on this builder leaves the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Uri fileUri) {
      // Runtime check behind @NonNull, since the annotation alone does not stop a Java caller from
      // passing null.
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
    }

    @NonNull
    public FieldImportListFragmentArgs build() {
      FieldImportListFragmentArgs result = new FieldImportListFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setFileUri(@NonNull Uri fileUri) {
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Uri getFileUri() {
      // Returns the Uri set by a constructor or by the last setFileUri call.
      return (Uri) arguments.get("file_uri");
    }
  }
}
