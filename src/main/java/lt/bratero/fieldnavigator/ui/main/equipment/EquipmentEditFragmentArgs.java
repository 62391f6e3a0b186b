/*
 * Holds the optional equipment argument for the equipment edit screen in a private map under the
 * key "equipment", and moves it between that map and a Bundle or SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the key and store null when it is absent, so the screen can open with
 * no equipment. The Builder fills the same map for outgoing navigation. toBundle and
 * toSavedStateHandle write the value back under the same key, choosing Parcelable or Serializable
 * storage by the entity's class. equals, hashCode and toString all read through getEquipment.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity;

public class EquipmentEditFragmentArgs implements NavArgs {
  /**
   * Raw map with at most one key, "equipment"; fromBundle and fromSavedStateHandle always add it,
   * possibly with null, while a Builder that never called setEquipment builds an instance with no
   * key at all.
   */
  private final HashMap arguments = new HashMap();

  private EquipmentEditFragmentArgs() {
  }

  private EquipmentEditFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the Builder's entries, so later setEquipment calls on that Builder do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EquipmentEditFragmentArgs __result = new EquipmentEditFragmentArgs();
    // The class loader is set before reading so the bundle can rebuild the entity class when it
    // unparcels its contents.
    bundle.setClassLoader(EquipmentEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("equipment")) {
      // Checked against the class, not the value; if the entity type is neither Parcelable nor
      // Serializable, any bundle that has the key throws here.
      if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
        EquipmentEntity equipment = (EquipmentEntity) bundle.get("equipment");
        __result.arguments.put("equipment", equipment);
      } else {
        throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is not an error: the argument is optional and is recorded as an explicit
      // null.
      __result.arguments.put("equipment", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EquipmentEditFragmentArgs __result = new EquipmentEditFragmentArgs();
    // Unlike fromBundle, no class loader is set and no type check is done; the stored value is
    // cast directly, so a value of another type fails with ClassCastException.
    if (savedStateHandle.contains("equipment")) {
      EquipmentEntity equipment = (EquipmentEntity) savedStateHandle.get("equipment");
      __result.arguments.put("equipment", equipment);
    } else {
      __result.arguments.put("equipment", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public EquipmentEntity getEquipment() {
    return (EquipmentEntity) arguments.get("equipment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("equipment")) {
      EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
      // A null value takes the Parcelable branch whatever the class is, since putParcelable
      // accepts null; a non-null value goes the Parcelable way if the class implements it, else
      // the Serializable way, else throws.
      if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
        __result.putParcelable("equipment", Parcelable.class.cast(equipment));
      } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
        __result.putSerializable("equipment", Serializable.class.cast(equipment));
      } else {
        throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for an instance with no key, e.g. new Builder().build(); the bundle still
      // gets the key with a null value, so fromBundle later reads it back as null.
      __result.putSerializable("equipment", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("equipment")) {
      EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
      if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
        __result.set("equipment", Parcelable.class.cast(equipment));
      } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
        __result.set("equipment", Serializable.class.cast(equipment));
      } else {
        throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("equipment", null);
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
    EquipmentEditFragmentArgs that = (EquipmentEditFragmentArgs) object;
    // Key presence is compared first, so new Builder().build() (no key) and fromBundle of an empty
    // bundle (key mapped to null) are not equal, even though both return null from getEquipment.
    if (arguments.containsKey("equipment") != that.arguments.containsKey("equipment")) {
      return false;
    }
    if (getEquipment() != null ? !getEquipment().equals(that.getEquipment()) : that.getEquipment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no equipment the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the entity's own
    // hash code.
    result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EquipmentEditFragmentArgs{"
        + "equipment=" + getEquipment()
        + "}";
  }

  public static final class Builder {
    /**
     * Starts empty in the no-argument constructor, so build() without setEquipment yields an
     * instance whose map lacks the key.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull EquipmentEditFragmentArgs original) {
      // Copies the entries, so the Builder and the original never share a map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentEditFragmentArgs build() {
      EquipmentEditFragmentArgs result = new EquipmentEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEquipment(@Nullable EquipmentEntity equipment) {
      // Null is accepted and stored as an entry, which then counts as present for equals and
      // toBundle.
      this.arguments.put("equipment", equipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EquipmentEntity getEquipment() {
      return (EquipmentEntity) arguments.get("equipment");
    }
  }
}
