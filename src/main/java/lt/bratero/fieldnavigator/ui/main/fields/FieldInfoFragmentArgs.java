/*
 * Carries the field info screen's one required argument, a long fieldId stored boxed under the key
 * "fieldId". fromBundle and fromSavedStateHandle read it and throw IllegalArgumentException when
 * the key is absent. toBundle and toSavedStateHandle write it back under the same key. Builder
 * creates new instances from an id or by copying existing args. Every construction path puts the
 * key, so getFieldId can unbox without checking that it is present.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FieldInfoFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private FieldInfoFragmentArgs() {
    }

    private FieldInfoFragmentArgs(@SuppressWarnings("unchecked") HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FieldInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FieldInfoFragmentArgs __result = new FieldInfoFragmentArgs();
        bundle.setClassLoader(FieldInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fieldId")) {
            long fieldId;
            // No range is checked, so any long value is accepted, including 0 and negative values.
            fieldId = bundle.getLong("fieldId");
            __result.arguments.put("fieldId", fieldId);
        } else {
            throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FieldInfoFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FieldInfoFragmentArgs __result = new FieldInfoFragmentArgs();
        if (savedStateHandle.contains("fieldId")) {
            long fieldId;
            // The stored object is unboxed to long on assignment, so the value in the handle has
            // to be a Long.
            fieldId = savedStateHandle.get("fieldId");
            __result.arguments.put("fieldId", fieldId);
        } else {
            throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getFieldId() {
        // Casting the Object to long unboxes the stored Long. This works because every path stores
        // a Long under "fieldId".
        return (long) arguments.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fieldId")) {
            long fieldId;
            // Unboxed so that the primitive putLong can be used, which keeps the entry readable by
            // fromBundle's getLong.
            fieldId = (Long) arguments.get("fieldId");
            __result.putLong("fieldId", fieldId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("fieldId")) {
            long fieldId;
            fieldId = (Long) arguments.get("fieldId");
            __result.set("fieldId", fieldId);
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
        FieldInfoFragmentArgs that = (FieldInfoFragmentArgs) object;
        if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
            return false;
        }
        // Primitive comparison, so equal ids mean equal args whatever Long objects are stored.
        if (getFieldId() != that.getFieldId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half. fieldId 5
        // gives 5 and a result of 31 + 5 = 36. 1L << 32 gives 1 and a result of 32.
        result = 31 * result + (int)(getFieldId() ^ (getFieldId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FieldInfoFragmentArgs{"
                + "fieldId=" + getFieldId()
                + "}";
    }

    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull FieldInfoFragmentArgs original) {
            // Copies the entries, so calling setFieldId on this builder leaves the original args
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(long fieldId) {
            this.arguments.put("fieldId", fieldId);
        }

        @NonNull
        public FieldInfoFragmentArgs build() {
            // The constructor copies the builder's map again, so later setFieldId calls do not
            // reach args that were already built.
            FieldInfoFragmentArgs result = new FieldInfoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFieldId(long fieldId) {
            // Overwrites any earlier id and returns this builder so calls can be chained.
            this.arguments.put("fieldId", fieldId);
            return this;
        }

        @SuppressWarnings({"unchecked","GetterOnBuilder"})
        public long getFieldId() {
            return (long) arguments.get("fieldId");
        }
    }
}
