/*
 * Holds the required, non-null equipment argument for the equipment info screen in a private map
 * under the key "equipment". fromBundle and fromSavedStateHandle throw IllegalArgumentException
 * when the key is missing or its value is null, and the Builder rejects null in its constructor
 * and its setter, so every instance carries a non-null entity. toBundle and toSavedStateHandle
 * write it back under the same key, choosing Parcelable or Serializable storage by the entity's
 * class.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity;

public class EquipmentInfoFragmentArgs implements NavArgs {
  /**
   * Always holds exactly the "equipment" key with a non-null value, because every path that
   * creates an instance checks it.
   */
  private final HashMap arguments = new HashMap();

  private EquipmentInfoFragmentArgs() {
  }

  private EquipmentInfoFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EquipmentInfoFragmentArgs __result = new EquipmentInfoFragmentArgs();
    // Set before reading so the bundle can rebuild the entity class while unparcelling.
    bundle.setClassLoader(EquipmentInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("equipment")) {
      if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
        EquipmentEntity equipment = (EquipmentEntity) bundle.get("equipment");
        // Catches a key that is present but null, which is rejected just like a missing key below.
        if (equipment == null) {
          throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("equipment", equipment);
      } else {
        throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no fallback value, so a bundle without the key always fails here.
      throw new IllegalArgumentException("Required argument \"equipment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EquipmentInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EquipmentInfoFragmentArgs __result = new EquipmentInfoFragmentArgs();
    if (savedStateHandle.contains("equipment")) {
      // No class loader or type check here; a value of another type fails at this cast with
      // ClassCastException.
      EquipmentEntity equipment = (EquipmentEntity) savedStateHandle.get("equipment");
      if (equipment == null) {
        throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("equipment", equipment);
    } else {
      throw new IllegalArgumentException("Required argument \"equipment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public EquipmentEntity getEquipment() {
    // Non-null by construction, since every path that fills the map has already rejected null.
    return (EquipmentEntity) arguments.get("equipment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for any instance, so the bundle always gets the key; unlike the edit screen's
    // arguments, there is no branch for a missing key.
    if (arguments.containsKey("equipment")) {
      EquipmentEntity equipment = (EquipmentEntity) arguments.get("equipment");
      // equipment is never null here, so the branch depends only on whether the entity class is
      // Parcelable; otherwise Serializable is tried, and a class that is neither throws.
      if (Parcelable.class.isAssignableFrom(EquipmentEntity.class) || equipment == null) {
        __result.putParcelable("equipment", Parcelable.class.cast(equipment));
      } else if (Serializable.class.isAssignableFrom(EquipmentEntity.class)) {
        __result.putSerializable("equipment", Serializable.class.cast(equipment));
      } else {
        throw new UnsupportedOperationException(EquipmentEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    EquipmentInfoFragmentArgs that = (EquipmentInfoFragmentArgs) object;
    // Always equal for two instances of this class, since each holds the key; the real comparison
    // is the entity's equals below.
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
    // Gives 31 plus the entity's hash code; the zero branch for null is never taken because the
    // value cannot be null.
    result = 31 * result + (getEquipment() != null ? getEquipment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EquipmentInfoFragmentArgs{"
        + "equipment=" + getEquipment()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The equipment is required up front, so a Builder can never build an instance without it.
     */
    public Builder(@NonNull EquipmentEntity equipment) {
      if (equipment == null) {
        throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("equipment", equipment);
    }

    public Builder(@NonNull EquipmentInfoFragmentArgs original) {
      // Copies the original's entries, which already passed the null check, into a separate map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentInfoFragmentArgs build() {
      EquipmentInfoFragmentArgs result = new EquipmentInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEquipment(@NonNull EquipmentEntity equipment) {
      // Null is rejected again here so a later setEquipment cannot undo the constructor's check.
      if (equipment == null) {
        throw new IllegalArgumentException("Argument \"equipment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("equipment", equipment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentEntity getEquipment() {
      return (EquipmentEntity) arguments.get("equipment");
    }
  }
}
