/*
 * Holds the navigation arguments for the cool-down period screen: a required FieldWithGroup under
 * the key "field", plus an optional ActivityTrackEntity under "track" and an optional
 * WayLineEntity under "wayline", all kept in one untyped map. Instances come from fromBundle,
 * fromSavedStateHandle or the nested Builder. They convert back with toBundle or
 * toSavedStateHandle, and the typed getters read the same map. The map is filled only while an
 * instance is being created, and no instance method writes to it afterward. Equality depends on
 * which keys are present as well as on their values.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;

public class CoolDownPeriodFragmentArgs implements NavArgs {
    /**
     * Keyed by "field", "track" and "wayline". A key that is present with a null value is distinct
     * from a missing key when equals compares two instances.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two static factories, which fill the map right after construction.
     */
    private CoolDownPeriodFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later Builder setter calls do
     * not change an instance that was already built.
     */
    private CoolDownPeriodFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * "field" must be present and non-null, or IllegalArgumentException is thrown. A missing
     * "track" or "wayline" is stored as an explicit null entry, so the result always holds all
     * three keys.
     */
    public static CoolDownPeriodFragmentArgs fromBundle(Bundle bundle) {
        CoolDownPeriodFragmentArgs cooldownperiodfragmentargs = new CoolDownPeriodFragmentArgs();
        // Sets this class's loader on the bundle before any read, so that the custom entity
        // classes can be found when their values are unmarshalled.
        bundle.setClassLoader(CoolDownPeriodFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("field")) {
            // Checks at run time that FieldWithGroup is Parcelable or Serializable. If it is
            // neither, UnsupportedOperationException is thrown even though the key exists.
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                FieldWithGroup fieldwithgroup = (FieldWithGroup) bundle.get("field");
                if (fieldwithgroup == null)
                    throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
                cooldownperiodfragmentargs.arguments.put("field", fieldwithgroup);
            } else {
                throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("track")) {
            if (Parcelable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class) || Serializable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class)) {
                // The value is cast directly, so a value of another type under this key throws
                // ClassCastException. A present key holding null is stored as null, because the
                // optional arguments have no non-null check.
                ActivityTrackEntity activitytrackentity = (ActivityTrackEntity) bundle.get("track");
                cooldownperiodfragmentargs.arguments.put("track", activitytrackentity);
            } else {
                throw new UnsupportedOperationException(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            cooldownperiodfragmentargs.arguments.put("track", null);
        }
        if (bundle.containsKey("wayline")) {
            if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                WayLineEntity waylineentity = (WayLineEntity) bundle.get("wayline");
                cooldownperiodfragmentargs.arguments.put("wayline", waylineentity);
            } else {
                throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            cooldownperiodfragmentargs.arguments.put("wayline", null);
        }
        return cooldownperiodfragmentargs;
    }

    /**
     * Applies the same presence and null rules as fromBundle, but reads from a SavedStateHandle
     * without the Parcelable/Serializable class check and without setting a class loader.
     */
    public static CoolDownPeriodFragmentArgs fromSavedStateHandle(SavedStateHandle savedstatehandle) {
        CoolDownPeriodFragmentArgs cooldownperiodfragmentargs = new CoolDownPeriodFragmentArgs();
        if (savedstatehandle.contains("field")) {
            FieldWithGroup fieldwithgroup = (FieldWithGroup) savedstatehandle.get("field");
            if (fieldwithgroup == null)
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            cooldownperiodfragmentargs.arguments.put("field", fieldwithgroup);
        } else {
            throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
        }
        if (savedstatehandle.contains("track")) {
            ActivityTrackEntity activitytrackentity = (ActivityTrackEntity) savedstatehandle.get("track");
            cooldownperiodfragmentargs.arguments.put("track", activitytrackentity);
        } else {
            cooldownperiodfragmentargs.arguments.put("track", null);
        }
        if (savedstatehandle.contains("wayline")) {
            WayLineEntity waylineentity = (WayLineEntity) savedstatehandle.get("wayline");
            cooldownperiodfragmentargs.arguments.put("wayline", waylineentity);
        } else {
            cooldownperiodfragmentargs.arguments.put("wayline", null);
        }
        return cooldownperiodfragmentargs;
    }

    /**
     * Two instances are equal only when each key is present in both or absent in both, and the
     * values are equal or both null. For example, a fromBundle result without a track holds an
     * explicit null "track" entry, while Builder(field).build() has no such key, so the two
     * compare unequal even though getTrack returns null for both.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        CoolDownPeriodFragmentArgs cooldownperiodfragmentargs = (CoolDownPeriodFragmentArgs) obj;
        if (this.arguments.containsKey("field") != cooldownperiodfragmentargs.arguments.containsKey("field"))
            return false;
        if (getField() != null ? !getField().equals(cooldownperiodfragmentargs.getField()) : cooldownperiodfragmentargs.getField() != null)
            return false;
        if (this.arguments.containsKey("track") != cooldownperiodfragmentargs.arguments.containsKey("track"))
            return false;
        if (getTrack() != null ? !getTrack().equals(cooldownperiodfragmentargs.getTrack()) : cooldownperiodfragmentargs.getTrack() != null)
            return false;
        if (this.arguments.containsKey("wayline") != cooldownperiodfragmentargs.arguments.containsKey("wayline"))
            return false;
        if (getWayline() != null) {
            if (!getWayline().equals(cooldownperiodfragmentargs.getWayline()))
                return false;
        } else {
            if (cooldownperiodfragmentargs.getWayline() != null)
                return false;
        }
        return true;
    }

    public FieldWithGroup getField() {
        return (FieldWithGroup) this.arguments.get("field");
    }

    public ActivityTrackEntity getTrack() {
        return (ActivityTrackEntity) this.arguments.get("track");
    }

    public WayLineEntity getWayline() {
        return (WayLineEntity) this.arguments.get("wayline");
    }

    /**
     * Combines the three hash codes with multiplier 31 and treats null as 0. With all three null
     * the result is 31 * (31 * (0 + 31) + 0) + 0 = 29791. Key presence is not hashed, so instances
     * that differ only in presence get the same hash, which equals permits.
     */
    public int hashCode() {
        int i;
        int j = 0;
        int k = 0;
        if (getField() != null) {
            i = getField().hashCode();
        } else {
            i = 0;
        }
        if (getTrack() != null) {
            j = getTrack().hashCode();
        }
        if (getWayline() != null) {
            k = getWayline().hashCode();
        }
        return 31 * ((31 * (i + 31)) + j) + k;
    }

    /**
     * Prefers putParcelable when the type is Parcelable and falls back to putSerializable. A
     * missing "field" key writes nothing, while a missing "track" or "wayline" writes an explicit
     * null, so the bundle always carries those two keys.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("field")) {
            FieldWithGroup fieldwithgroup;
            fieldwithgroup = (FieldWithGroup) this.arguments.get("field");
            // A null value takes the Parcelable branch whatever the class, since casting null
            // always succeeds, and a null entry is stored.
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || fieldwithgroup == null) {
                bundle.putParcelable("field", (Parcelable) Parcelable.class.cast(fieldwithgroup));
            } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                bundle.putSerializable("field", (Serializable) Serializable.class.cast(fieldwithgroup));
            } else {
                throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("track")) {
            ActivityTrackEntity activitytrackentity;
            activitytrackentity = (ActivityTrackEntity) this.arguments.get("track");
            if (Parcelable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class) || activitytrackentity == null) {
                bundle.putParcelable("track", (Parcelable) Parcelable.class.cast(activitytrackentity));
            } else if (Serializable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class)) {
                bundle.putSerializable("track", (Serializable) Serializable.class.cast(activitytrackentity));
            } else {
                throw new UnsupportedOperationException(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("track", null);
        }
        if (this.arguments.containsKey("wayline")) {
            WayLineEntity waylineentity;
            waylineentity = (WayLineEntity) this.arguments.get("wayline");
            if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || waylineentity == null) {
                bundle.putParcelable("wayline", (Parcelable) Parcelable.class.cast(waylineentity));
            } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                bundle.putSerializable("wayline", (Serializable) Serializable.class.cast(waylineentity));
            } else {
                throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("wayline", null);
        }
        return bundle;
    }

    /**
     * Uses the same branch rules and null handling as toBundle, writing into a new
     * SavedStateHandle instead.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedstatehandle = new SavedStateHandle();
        if (this.arguments.containsKey("field")) {
            FieldWithGroup fieldwithgroup;
            fieldwithgroup = (FieldWithGroup) this.arguments.get("field");
            if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || fieldwithgroup == null) {
                savedstatehandle.set("field", (Parcelable) Parcelable.class.cast(fieldwithgroup));
            } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                savedstatehandle.set("field", (Serializable) Serializable.class.cast(fieldwithgroup));
            } else {
                throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("track")) {
            ActivityTrackEntity activitytrackentity;
            activitytrackentity = (ActivityTrackEntity) this.arguments.get("track");
            if (Parcelable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class) || activitytrackentity == null) {
                savedstatehandle.set("track", (Parcelable) Parcelable.class.cast(activitytrackentity));
            } else if (Serializable.class.isAssignableFrom(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class)) {
                savedstatehandle.set("track", (Serializable) Serializable.class.cast(activitytrackentity));
            } else {
                throw new UnsupportedOperationException(lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedstatehandle.set("track", null);
        }
        if (this.arguments.containsKey("wayline")) {
            WayLineEntity waylineentity;
            waylineentity = (WayLineEntity) this.arguments.get("wayline");
            if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || waylineentity == null) {
                savedstatehandle.set("wayline", (Parcelable) Parcelable.class.cast(waylineentity));
            } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                savedstatehandle.set("wayline", (Serializable) Serializable.class.cast(waylineentity));
            } else {
                throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedstatehandle.set("wayline", null);
        }
        return savedstatehandle;
    }

    public String toString() {
        return "CoolDownPeriodFragmentArgs{field=" + getField() + ", track=" + getTrack() + ", wayline=" + getWayline() + "}";
    }

    /**
     * Fills the same map layout as the outer class. The constructor and setField reject a null
     * field, while setTrack and setWayline accept null and create their keys only when called.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(FieldWithGroup field) {
            if (field != null) {
                this.arguments.put("field", field);
                return;
            }
            throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
        }

        /**
         * Copies every entry of an existing instance, including explicit null entries, so build()
         * reproduces its key presence and equals the original until a setter changes something.
         */
        public Builder(CoolDownPeriodFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call returns a new instance with its own copy of the current map, so one builder
         * can produce several independent results.
         */
        public CoolDownPeriodFragmentArgs build() {
            return new CoolDownPeriodFragmentArgs(this.arguments);
        }

        public FieldWithGroup getField() {
            return (FieldWithGroup) this.arguments.get("field");
        }

        /**
         * Returns null both when setTrack was never called and when it was called with null.
         */
        public ActivityTrackEntity getTrack() {
            return (ActivityTrackEntity) this.arguments.get("track");
        }

        public WayLineEntity getWayline() {
            return (WayLineEntity) this.arguments.get("wayline");
        }

        public Builder setField(FieldWithGroup field) {
            if (field != null) {
                this.arguments.put("field", field);
                return this;
            }
            throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
        }

        public Builder setTrack(ActivityTrackEntity track) {
            this.arguments.put("track", track);
            return this;
        }

        public Builder setWayline(WayLineEntity wayline) {
            this.arguments.put("wayline", wayline);
            return this;
        }
    }
}
