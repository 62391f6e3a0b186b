/*
 * Carries one required navigation argument, fieldId, between a Bundle or SavedStateHandle and
 * typed code. Both read paths throw IllegalArgumentException when the key is absent, and every
 * constructor path stores fieldId, so every instance holds it and getFieldId can unbox it without
 * a null check. Builder copies the map on the way in and on the way out, so edits made after build
 * do not reach a built object.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FieldTracksFragmentArgs implements NavArgs {
    /**
     * A raw map from key to boxed value; fieldId is stored as a Long and unboxed when read.
     */
    private final HashMap arguments = new HashMap();

    private FieldTracksFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private FieldTracksFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FieldTracksFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FieldTracksFragmentArgs __result = new FieldTracksFragmentArgs();
        // Sets this class's loader before reading, so any stored values that need it can be
        // unparceled with the app's classes.
        bundle.setClassLoader(FieldTracksFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fieldId")) {
            long fieldId;
            // getLong returns 0 for a missing key, which is why containsKey is checked first to
            // tell an absent key apart from a real id of zero.
            fieldId = bundle.getLong("fieldId");
            __result.arguments.put("fieldId", fieldId);
        } else {
            throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FieldTracksFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FieldTracksFragmentArgs __result = new FieldTracksFragmentArgs();
        if (savedStateHandle.contains("fieldId")) {
            long fieldId;
            fieldId = savedStateHandle.get("fieldId");
            __result.arguments.put("fieldId", fieldId);
        } else {
            throw new IllegalArgumentException("Required argument \"fieldId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getFieldId() {
        // Casts the stored Object to Long and unboxes it. It does not meet null here, because
        // every instance is built with fieldId present.
        return (long) arguments.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // This check is always true for instances of this class, but it keeps the output empty
        // rather than failing if the key were missing.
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
            __result.set("fieldId", fieldId);
        }
        return __result;
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation", "ResourceType"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FieldTracksFragmentArgs that = (FieldTracksFragmentArgs) object;
        if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
            return false;
        }
        if (getFieldId() != that.getFieldId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into 32 bits by XORing its two halves, the same as Long.hashCode.
        // For example, fieldId 5 folds to 5, so the result is 31 + 5 = 36.
        result = 31 * result + (int)(getFieldId() ^ (getFieldId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FieldTracksFragmentArgs{"
                + "fieldId=" + getFieldId()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(FieldTracksFragmentArgs original) {
            // Copies the entries, so calling setFieldId on this builder leaves the original args
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(long fieldId) {
            this.arguments.put("fieldId", fieldId);
        }

        @NonNull
        public FieldTracksFragmentArgs build() {
            // The private constructor copies the map again, so reusing this builder after build
            // does not change the args it returned.
            FieldTracksFragmentArgs result = new FieldTracksFragmentArgs(arguments);
            return result;
        }

        public long getFieldId() {
            return (long) arguments.get("fieldId");
        }

        @NonNull
        public Builder setFieldId(long fieldId) {
            this.arguments.put("fieldId", fieldId);
            return this;
        }
    }
}
