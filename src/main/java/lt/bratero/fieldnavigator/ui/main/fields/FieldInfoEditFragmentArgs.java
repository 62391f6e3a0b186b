/*
 * Carries the one required navigation argument of the field info edit screen: a FieldWithGroup
 * stored under the key "field" in an untyped map. Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build. Each of those paths rejects a missing or null value, so
 * every instance holds a non-null "field". toBundle and toSavedStateHandle write the value back
 * under the same key. They choose Parcelable or Serializable storage from the declared class of
 * FieldWithGroup, not from the runtime object.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;

public class FieldInfoEditFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private FieldInfoEditFragmentArgs() {
    }

    private FieldInfoEditFragmentArgs(@SuppressWarnings("unchecked") HashMap argumentsMap) {
        // Only Builder.build calls this constructor. putAll copies the entries, so later changes
        // to the builder's map do not reach this instance, although the FieldWithGroup object
        // itself is shared.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FieldInfoEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FieldInfoEditFragmentArgs __result = new FieldInfoEditFragmentArgs();
        // Setting the class loader lets the bundle resolve the app's own FieldWithGroup class when
        // it unparcels the value read below.
        bundle.setClassLoader(FieldInfoEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("field")) {
            // The test is on the class, not the value, so it gives the same answer on every call.
            // A class that is neither Parcelable nor Serializable makes every call throw
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                FieldWithGroup field = (FieldWithGroup) bundle.get("field");
                // The non-null contract is checked at run time because a bundle can hold an
                // explicit null under a key that is present.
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
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FieldInfoEditFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FieldInfoEditFragmentArgs __result = new FieldInfoEditFragmentArgs();
        // Unlike fromBundle, this path runs no Parcelable or Serializable check; it only enforces
        // that the key is present and the value is not null.
        if (savedStateHandle.contains("field")) {
            FieldWithGroup field = savedStateHandle.get("field");
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("field", field);
        } else {
            throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("LambdaLast")
    @NonNull
    public FieldWithGroup getField() {
        return (FieldWithGroup) arguments.get("field");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("field")) {
            FieldWithGroup field = (FieldWithGroup) arguments.get("field");
            // Parcelable.class.cast(null) returns null without throwing, so a null value goes down
            // the Parcelable path. A non-null value is stored as Serializable only when the class
            // is not Parcelable.
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
                __result.putParcelable("field", (Parcelable) Parcelable.class.cast(field));
            } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                __result.putSerializable("field", (Serializable) Serializable.class.cast(field));
            } else {
                throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("field")) {
            FieldWithGroup field = (FieldWithGroup) arguments.get("field");
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
                // Uses the same rule as toBundle and the same "field" key, so fromSavedStateHandle
                // can read the result back.
                __result.set("field", (Parcelable) Parcelable.class.cast(field));
            } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                __result.set("field", (Serializable) Serializable.class.cast(field));
            } else {
                throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FieldInfoEditFragmentArgs that = (FieldInfoEditFragmentArgs) object;
        if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
            return false;
        }
        // Null-safe comparison through FieldWithGroup.equals, so two instances holding different
        // but equal fields compare equal.
        if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a field whose hashCode is 7, the result is 31 * 1 + 7 = 38.
        result = 31 * result + (getField() != null ? getField().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FieldInfoEditFragmentArgs{"
                + "field=" + getField()
                + "}";
    }

    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull FieldInfoEditFragmentArgs original) {
            // Copies the entries, so calling setField on this builder leaves the original args
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("LambdaLast")
        public Builder(@NonNull FieldWithGroup field) {
            // Checked at run time because @NonNull is only an annotation. This check keeps the
            // rule that built args always hold a non-null field.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
        }

        @NonNull
        public FieldInfoEditFragmentArgs build() {
            // The constructor copies the map again, so a setField call after build does not alter
            // args that were already built.
            FieldInfoEditFragmentArgs result = new FieldInfoEditFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @SuppressLint("LambdaLast")
        public Builder setField(@NonNull FieldWithGroup field) {
            // Same run-time null check as the constructor, so no builder path can put a null into
            // the map.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
            return this;
        }

        @SuppressWarnings({"unchecked","GetterOnBuilder"})
        @NonNull
        public FieldWithGroup getField() {
            return (FieldWithGroup) arguments.get("field");
        }
    }
}
