/*
 * Holds the one optional "groupFilter" argument for the fields list screen in a map. It converts
 * that argument to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read the key, storing null when it is absent, and getGroupFilter reads the value back. toBundle
 * and toSavedStateHandle write it out again. The nested Builder creates a new instance or copies
 * an existing one. equals compares whether the key is present and the filter value, while hashCode
 * uses only the filter value.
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

import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields;

public class FieldsListFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, and "groupFilter" is the only key used. Instances from
   * fromBundle or fromSavedStateHandle always contain the key, possibly with a null value. An
   * instance from Builder().build() without setGroupFilter does not contain it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FieldsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FieldsListFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that later puts into the builder's map do not change this instance.
    // The GroupWithFields value itself is shared by reference.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FieldsListFragmentArgs fromBundle(Bundle bundle) {
    FieldsListFragmentArgs __result = new FieldsListFragmentArgs();
    // Sets the app's class loader before reading, so that a GroupWithFields stored in the bundle
    // can be rebuilt. Without it, reading a custom type may fail to find the class.
    bundle.setClassLoader(FieldsListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupFilter")) {
      // Checks the GroupWithFields class, not the stored value, so every call gets the same
      // result. If the class is neither Parcelable nor Serializable, any bundle holding the key
      // makes the method throw.
      if (Parcelable.class.isAssignableFrom(GroupWithFields.class) || Serializable.class.isAssignableFrom(GroupWithFields.class)) {
        // bundle.get returns Object, so a value of another type stored under "groupFilter" fails
        // here with ClassCastException.
        GroupWithFields groupFilter = (GroupWithFields) bundle.get("groupFilter");
        __result.arguments.put("groupFilter", groupFilter);
      } else {
        throw new UnsupportedOperationException(GroupWithFields.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is recorded as an explicit null, so getGroupFilter returns null and equals
      // and toBundle treat the key as present.
      __result.arguments.put("groupFilter", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FieldsListFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    FieldsListFragmentArgs __result = new FieldsListFragmentArgs();
    // SavedStateHandle returns the stored object directly, so there is no class-loader step or
    // type check as in fromBundle.
    if (savedStateHandle.contains("groupFilter")) {
      GroupWithFields groupFilter = (GroupWithFields) savedStateHandle.get("groupFilter");
      __result.arguments.put("groupFilter", groupFilter);
    } else {
      __result.arguments.put("groupFilter", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public GroupWithFields getGroupFilter() {
    // Returns null both when the key is absent and when it holds null, so callers cannot tell the
    // two cases apart from this getter.
    return (GroupWithFields) arguments.get("groupFilter");
  }

  @SuppressWarnings({"unchecked", "Cast"})
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupFilter")) {
      GroupWithFields groupFilter = (GroupWithFields) arguments.get("groupFilter");
      // A null filter also takes this branch, because Parcelable.class.cast(null) succeeds and
      // stores a null Parcelable under the key. A non-null value goes here only when
      // GroupWithFields is Parcelable.
      if (Parcelable.class.isAssignableFrom(GroupWithFields.class) || groupFilter == null) {
        __result.putParcelable("groupFilter", (Parcelable) Parcelable.class.cast(groupFilter));
      } else if (Serializable.class.isAssignableFrom(GroupWithFields.class)) {
        __result.putSerializable("groupFilter", (Serializable) Serializable.class.cast(groupFilter));
      } else {
        throw new UnsupportedOperationException(GroupWithFields.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for an instance built without setGroupFilter. The key is still written with
      // null, so the receiving side finds it present.
      __result.putSerializable("groupFilter", null);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "Cast"})
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("groupFilter")) {
      GroupWithFields groupFilter = (GroupWithFields) arguments.get("groupFilter");
      if (Parcelable.class.isAssignableFrom(GroupWithFields.class) || groupFilter == null) {
        // Same type choice as toBundle. A null filter is stored as a null Parcelable, and a
        // non-null value is stored as Parcelable or Serializable depending on the class.
        __result.set("groupFilter", (Parcelable) Parcelable.class.cast(groupFilter));
      } else if (Serializable.class.isAssignableFrom(GroupWithFields.class)) {
        __result.set("groupFilter", (Serializable) Serializable.class.cast(groupFilter));
      } else {
        throw new UnsupportedOperationException(GroupWithFields.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("groupFilter", null);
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
    FieldsListFragmentArgs that = (FieldsListFragmentArgs) object;
    // Key presence alone can make two instances unequal. For example, Builder().build() and
    // fromBundle(new Bundle()) both return null from getGroupFilter, yet they differ here because
    // only the second has the key.
    if (arguments.containsKey("groupFilter") != that.arguments.containsKey("groupFilter")) {
      return false;
    }
    if (getGroupFilter() != null ? !getGroupFilter().equals(that.getGroupFilter()) : that.getGroupFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Ignores key presence, which keeps equal instances on equal hashes. With a null filter the
    // result is 31*1+0 = 31, so the two unequal instances in the equals example share hash 31.
    result = 31 * result + (getGroupFilter() != null ? getGroupFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FieldsListFragmentArgs{"
        + "groupFilter=" + getGroupFilter()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FieldsListFragmentArgs original) {
      // Copies the original's map, so setGroupFilter on this builder leaves the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldsListFragmentArgs build() {
      // The private constructor copies the map, so the builder can be changed and built again
      // without affecting instances already returned.
      FieldsListFragmentArgs result = new FieldsListFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setGroupFilter(@Nullable GroupWithFields groupFilter) {
      // Null is accepted and stored as an explicit entry, so the built instance reports the key as
      // present.
      this.arguments.put("groupFilter", groupFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public GroupWithFields getGroupFilter() {
      return (GroupWithFields) arguments.get("groupFilter");
    }
  }
}
