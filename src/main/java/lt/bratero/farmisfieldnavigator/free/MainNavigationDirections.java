/*
 * Builds the navigation actions used to move between screens. Static factories return either an
 * ActionOnlyNavDirections that carries only a fixed action id, or an instance of a nested
 * NavDirections class that keeps its arguments in a private HashMap keyed by argument name.
 * Callers chain setters on that map. The navigation library then reads getActionId and
 * getArguments, and getArguments turns the map into a new Bundle. Required arguments are stored by
 * private constructors, which reject null objects, while optional ones are either left out or
 * given defaults in the Bundle. Each nested class also defines equals, hashCode and toString over
 * the same map, so directions with matching arguments and action id compare equal.
 */
package lt.bratero.farmisfieldnavigator.free;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment;

/**
 * Holds only static factory methods and nested direction classes, so callers reach every action
 * through one type.
 */
public class MainNavigationDirections {
    /**
     * Private so the class cannot be instantiated; all entry points are static.
     */
    private MainNavigationDirections() {
    }

    /**
     * An ActionOnlyNavDirections returns an empty Bundle from getArguments. Each argument-less
     * factory in this run differs from the others only in the R.id action resource it wraps.
     */
    @NonNull
    public static NavDirections actionGlobalTracksList() {
        return new ActionOnlyNavDirections(R.id.action_global_tracksList);
    }

    /**
     * Same shape as the factory above; only the action resource differs.
     */
    @NonNull
    public static NavDirections actionGpsBluetooth() {
        return new ActionOnlyNavDirections(R.id.action_gps_bluetooth);
    }

    /**
     * Same shape as the factory above; only the action resource differs.
     */
    @NonNull
    public static NavDirections actionGpsUsb() {
        return new ActionOnlyNavDirections(R.id.action_gps_usb);
    }

    /**
     * Same shape as the factory above; only the action resource differs.
     */
    @NonNull
    public static NavDirections actionGpsInternal() {
        return new ActionOnlyNavDirections(R.id.action_gps_internal);
    }

    @NonNull
    public static NavDirections actionGlobalSettings() {
        return new ActionOnlyNavDirections(R.id.action_global_settings);
    }

    @NonNull
    public static NavDirections actionGlobalBilling() {
        return new ActionOnlyNavDirections(R.id.action_global_billing);
    }

    @NonNull
    public static NavDirections actionGlobalEquipmentList() {
        return new ActionOnlyNavDirections(R.id.action_global_equipmentList);
    }

    @NonNull
    public static NavDirections actionGlobalGroupsList() {
        return new ActionOnlyNavDirections(R.id.action_global_groupsList);
    }

    @NonNull
    public static NavDirections actionGlobalGooglePlayServicesFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_googlePlayServicesFragment);
    }

    @NonNull
    public static NavDirections actionGlobalLandingPage() {
        return new ActionOnlyNavDirections(R.id.action_global_landing_page);
    }

    @NonNull
    public static NavDirections actionGlobalInitialScreen() {
        return new ActionOnlyNavDirections(R.id.action_global_initial_screen);
    }

    /**
     * Factories from here on return the nested classes so callers can chain setters. The
     * parameters passed here are the required arguments, stored by the private constructors.
     */
    @NonNull
    public static ActionGlobalImportFields actionGlobalImportFields(@NonNull Uri fileUri) {
        return new ActionGlobalImportFields(fileUri);
    }

    /**
     * Takes no parameters because all seven arguments of the map action are optional; getArguments
     * fills in defaults for any that are left unset.
     */
    @NonNull
    public static ActionGlobalMap actionGlobalMap() {
        return new ActionGlobalMap();
    }

    /**
     * No required argument; the group filter can be added afterwards with setGroupFilter.
     */
    @NonNull
    public static ActionGlobalFieldsList actionGlobalFieldsList() {
        return new ActionGlobalFieldsList();
    }

    @NonNull
    public static ActionGlobalFieldInfo actionGlobalFieldInfo(@NonNull FieldWithGroup field) {
        return new ActionGlobalFieldInfo(field);
    }

    /**
     * The id is a primitive long, so no null check applies here, unlike the object-taking
     * factories.
     */
    @NonNull
    public static ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(long fieldId) {
        return new ActionGlobalFieldInfoFragment(fieldId);
    }

    /**
     * Only the field is required; track and wayline can be chained on afterwards.
     */
    @NonNull
    public static ActionGlobalStartNavigation actionGlobalStartNavigation(
            @NonNull FieldWithGroup field) {
        return new ActionGlobalStartNavigation(field);
    }

    /**
     * Takes the same required field as actionGlobalStartNavigation but yields a type with its own
     * action id.
     */
    @NonNull
    public static ActiongGlobalCoolDown actiongGlobalCoolDown(@NonNull FieldWithGroup field) {
        return new ActiongGlobalCoolDown(field);
    }

    /**
     * The flag is a primitive boolean, stored boxed in the argument map.
     */
    @NonNull
    public static ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(boolean forced) {
        return new ActionGlobalAppUpdateEnforcement(forced);
    }

    /**
     * All three parameters are required; the constructor stores the two numbers before it checks
     * the track for null.
     */
    @NonNull
    public static ActionStartNavWaylineFragment actionStartNavWaylineFragment(long fieldId,
            float equipmentWidth, @NonNull ActivityTrackEntity track) {
        return new ActionStartNavWaylineFragment(fieldId, equipmentWidth, track);
    }

    /**
     * Carries a single required Uri under the key file_uri. Because the constructor always stores
     * it and nothing removes it, the key is present in every instance.
     */
    public static class ActionGlobalImportFields implements NavDirections {
        /**
         * Raw map from argument name to value. The string keys must match the ones used in
         * getArguments, the getters and equals, or values silently go missing.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({ "unchecked" })
        private ActionGlobalImportFields(@NonNull Uri fileUri) {
            // Refuses null at run time; the @NonNull annotation only warns at compile time. Once
            // this check passes, the stored Uri is never null.
            if (fileUri == null) {
                throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("file_uri", fileUri);
        }

        /**
         * Overwrites the stored Uri with the same null check as the constructor and returns this
         * for chaining.
         */
        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalImportFields setFileUri(@NonNull Uri fileUri) {
            if (fileUri == null) {
                throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("file_uri", fileUri);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so later setter calls do not change a Bundle
            // that was already returned.
            Bundle __result = new Bundle();
            // Always true here, because the constructor puts the key; the guard matters only for
            // the optional arguments in other classes.
            if (arguments.containsKey("file_uri")) {
                Uri fileUri = (Uri) arguments.get("file_uri");
                // Uri implements Parcelable, so this branch is taken. The null test also sends a
                // null value through putParcelable, whatever the class implements.
                if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
                    __result.putParcelable("file_uri", Parcelable.class.cast(fileUri));
                } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                    __result.putSerializable("file_uri", Serializable.class.cast(fileUri));
                } else {
                    // Reached only for a class that is neither Parcelable nor Serializable;
                    // getArguments then fails instead of returning a partial Bundle.
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the action resource that the navigation library looks up when these
            // directions are used.
            return R.id.action_global_import_fields;
        }

        @SuppressWarnings({ "unchecked" })
        @NonNull
        public Uri getFileUri() {
            // Casts from the raw map. The constructor guarantees the entry exists and is non-null.
            return (Uri) arguments.get("file_uri");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            // Checks run in a fixed order: identity, exact class, key presence, argument value and
            // action id. The first mismatch returns false.
            if (this == object) {
                return true;
            }
            // getClass rather than instanceof, so only another ActionGlobalImportFields can be
            // equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalImportFields that = (ActionGlobalImportFields) object;
            // Compares key presence before values so that a missing key and a stored null are kept
            // apart; for this required key both sides always have it.
            if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
                return false;
            }
            // Null-safe comparison that defers to Uri.equals when this side's value is non-null.
            if (getFileUri() != null ? !getFileUri().equals(that.getFileUri()) : that.getFileUri() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-multiplier hash: starting from 1, each argument's hash (0 for null) is
            // folded in, then the action id, in the same order equals compares them.
            result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists the action id and the argument for logging; it reads through the getters, not
            // the map.
            return "ActionGlobalImportFields(actionId=" + getActionId() + "){"
                    + "fileUri=" + getFileUri()
                    + "}";
        }
    }

    /**
     * Directions to the map screen with seven optional arguments. getArguments writes all seven
     * keys every time, using a default for any setter that was never called, so the receiving side
     * always finds each key.
     */
    public static class ActionGlobalMap implements NavDirections {
        /**
         * Starts empty; a key appears only after its setter is called, and getArguments and equals
         * rely on that presence.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalMap() {
        }

        /**
         * Stores the long boxed as a Long; later reads unbox it with a cast back to long.
         */
        @NonNull
        public ActionGlobalMap setField(long field) {
            this.arguments.put("field", field);
            return this;
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalMap setRequest(@NonNull MainMapFragment.RequestType request) {
            if (request == null) {
                throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("request", request);
            return this;
        }

        /**
         * Unlike setRequest, null is accepted. A null call still makes the key present, which
         * changes equals, and getArguments writes null for it.
         */
        @NonNull
        public ActionGlobalMap setTrack(@Nullable ActivityTrackEntity track) {
            this.arguments.put("track", track);
            return this;
        }

        /**
         * Same nullable contract as setTrack; note the key is spelled wayLine here but wayline in
         * the navigation and cool-down classes.
         */
        @NonNull
        public ActionGlobalMap setWayLine(@Nullable WayLineEntity wayLine) {
            this.arguments.put("wayLine", wayLine);
            return this;
        }

        /**
         * Null is accepted and stored, so the key becomes present with a null value.
         */
        @NonNull
        public ActionGlobalMap setCurrentState(@Nullable String currentState) {
            this.arguments.put("currentState", currentState);
            return this;
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalMap setRequestUUID(@NonNull String requestUUID) {
            if (requestUUID == null) {
                throw new IllegalArgumentException("Argument \"requestUUID\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestUUID", requestUUID);
            return this;
        }

        /**
         * Stores the int boxed as an Integer; getWaylineMode and getArguments cast it back.
         */
        @NonNull
        public ActionGlobalMap setWaylineMode(int waylineMode) {
            this.arguments.put("waylineMode", waylineMode);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            // Turns the map into a Bundle that has all seven keys. Present values are copied, and
            // absent ones get the defaults chosen in each else branch.
            Bundle __result = new Bundle();
            if (arguments.containsKey("field")) {
                // The cast unboxes the stored Long; only setField writes this key, so the value is
                // always a Long.
                long field = (long) arguments.get("field");
                __result.putLong("field", field);
            } else {
                // An unset field is written as 0L, so the receiver cannot tell an explicit 0 from
                // no field at all.
                __result.putLong("field", 0L);
            }
            if (arguments.containsKey("request")) {
                MainMapFragment.RequestType request = (MainMapFragment.RequestType) arguments.get("request");
                // Among non-null values, the Parcelable path takes precedence over Serializable; a
                // null request cannot reach here because setRequest refuses it.
                if (Parcelable.class.isAssignableFrom(MainMapFragment.RequestType.class) || request == null) {
                    __result.putParcelable("request", Parcelable.class.cast(request));
                } else if (Serializable.class.isAssignableFrom(MainMapFragment.RequestType.class)) {
                    __result.putSerializable("request", Serializable.class.cast(request));
                } else {
                    throw new UnsupportedOperationException(MainMapFragment.RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset request becomes the NO_REQUEST constant, stored with putSerializable.
                __result.putSerializable("request", MainMapFragment.RequestType.NO_REQUEST);
            }
            if (arguments.containsKey("track")) {
                ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
                // Either a null track, which setTrack allows, or a Parcelable class sends the
                // value through putParcelable; only a non-null, non-Parcelable value uses
                // putSerializable.
                if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
                    __result.putParcelable("track", Parcelable.class.cast(track));
                } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
                    __result.putSerializable("track", Serializable.class.cast(track));
                } else {
                    throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset track is written as an explicit null, so the key exists in the Bundle
                // either way.
                __result.putSerializable("track", null);
            }
            if (arguments.containsKey("wayLine")) {
                WayLineEntity wayLine = (WayLineEntity) arguments.get("wayLine");
                // Same routing as for track: null or a Parcelable class goes through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayLine == null) {
                    __result.putParcelable("wayLine", Parcelable.class.cast(wayLine));
                } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                    __result.putSerializable("wayLine", Serializable.class.cast(wayLine));
                } else {
                    throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset wayLine is written as an explicit null, matching the track default.
                __result.putSerializable("wayLine", null);
            }
            if (arguments.containsKey("currentState")) {
                String currentState = (String) arguments.get("currentState");
                __result.putString("currentState", currentState);
            } else {
                // An unset currentState is written as null, the same result as calling
                // setCurrentState(null).
                __result.putString("currentState", null);
            }
            if (arguments.containsKey("requestUUID")) {
                String requestUUID = (String) arguments.get("requestUUID");
                __result.putString("requestUUID", requestUUID);
            } else {
                // An unset requestUUID is written as an empty string, not null, unlike
                // currentState.
                __result.putString("requestUUID", "");
            }
            if (arguments.containsKey("waylineMode")) {
                // Unboxes the Integer stored by setWaylineMode.
                int waylineMode = (int) arguments.get("waylineMode");
                __result.putInt("waylineMode", waylineMode);
            } else {
                // An unset waylineMode is written as 0, the same as setWaylineMode(0).
                __result.putInt("waylineMode", 0);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the map action resource in the navigation graph.
            return R.id.action_global_map;
        }

        /**
         * The getters read the map directly, so the Bundle defaults do not apply to them. For the
         * primitive getters of field and waylineMode, the matching setter must be called first
         * because the cast unboxes the stored value.
         */
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public long getField() {
            return (long) arguments.get("field");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @NonNull
        public MainMapFragment.RequestType getRequest() {
            // Returns the value stored by setRequest; the NO_REQUEST default exists only in the
            // Bundle.
            return (MainMapFragment.RequestType) arguments.get("request");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public ActivityTrackEntity getTrack() {
            return (ActivityTrackEntity) arguments.get("track");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public WayLineEntity getWayLine() {
            return (WayLineEntity) arguments.get("wayLine");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public String getCurrentState() {
            return (String) arguments.get("currentState");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public String getRequestUUID() {
            // Returns what setRequestUUID stored; the empty-string default exists only in the
            // Bundle.
            return (String) arguments.get("requestUUID");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public int getWaylineMode() {
            // Unboxes the stored Integer, so setWaylineMode must have been called first.
            return (int) arguments.get("waylineMode");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            // Compares all seven arguments in declaration order, each time presence first and
            // value second, and the action id last.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalMap that = (ActionGlobalMap) object;
            // Presence counts on its own. An instance after setField(0) is not equal to one where
            // setField was never called, even though both produce a Bundle with field 0.
            if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
                return false;
            }
            // Primitive comparison after unboxing; reached only when both sides hold the key.
            if (getField() != that.getField()) {
                return false;
            }
            if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
                return false;
            }
            // RequestType values are compared with equals, and the null branch keeps this from
            // throwing when no request is stored.
            if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
                return false;
            }
            if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
                return false;
            }
            // Null-safe: two null tracks match, and a null on only one side returns false.
            if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
                return false;
            }
            if (arguments.containsKey("wayLine") != that.arguments.containsKey("wayLine")) {
                return false;
            }
            if (getWayLine() != null ? !getWayLine().equals(that.getWayLine()) : that.getWayLine() != null) {
                return false;
            }
            if (arguments.containsKey("currentState") != that.arguments.containsKey("currentState")) {
                return false;
            }
            // currentState strings are compared by content with String.equals, not by reference.
            if (getCurrentState() != null ? !getCurrentState().equals(that.getCurrentState()) : that.getCurrentState() != null) {
                return false;
            }
            if (arguments.containsKey("requestUUID") != that.arguments.containsKey("requestUUID")) {
                return false;
            }
            // Content comparison, as for currentState.
            if (getRequestUUID() != null ? !getRequestUUID().equals(that.getRequestUUID()) : that.getRequestUUID() != null) {
                return false;
            }
            if (arguments.containsKey("waylineMode") != that.arguments.containsKey("waylineMode")) {
                return false;
            }
            // Primitive int comparison after both sides are unboxed.
            if (getWaylineMode() != that.getWaylineMode()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds a long into an int by XORing its high half into its low half; for field = (1L
            // << 32) + 5, 1 XOR 5 leaves 4 in the low bits, so this adds 4.
            result = 31 * result + (int) (getField() ^ (getField() >>> 32));
            // Null request, track, wayLine, currentState or requestUUID values each add 0 to the
            // hash, as with the other optional objects.
            result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
            result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
            result = 31 * result + (getWayLine() != null ? getWayLine().hashCode() : 0);
            result = 31 * result + (getCurrentState() != null ? getCurrentState().hashCode() : 0);
            result = 31 * result + (getRequestUUID() != null ? getRequestUUID().hashCode() : 0);
            result = 31 * result + getWaylineMode();
            // The action id is folded in last, so directions with equal arguments but different
            // actions rarely collide.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds the debug string through the getters, in the same argument order as equals.
            return "ActionGlobalMap(actionId=" + getActionId() + "){"
                    + "field=" + getField()
                    + ", request=" + getRequest()
                    + ", track=" + getTrack()
                    + ", wayLine=" + getWayLine()
                    + ", currentState=" + getCurrentState()
                    + ", requestUUID=" + getRequestUUID()
                    + ", waylineMode=" + getWaylineMode()
                    + "}";
        }
    }

    /**
     * Directions to the field list with one optional group filter. getArguments always writes the
     * groupFilter key, null when unset.
     */
    public static class ActionGlobalFieldsList implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalFieldsList() {
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalFieldsList setGroupFilter(@Nullable GroupWithFields groupFilter) {
            // Null is accepted. Calling this with null makes the key present, which equals treats
            // as different from never calling it.
            this.arguments.put("groupFilter", groupFilter);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is present only after setGroupFilter; otherwise the else branch below
            // supplies null.
            if (arguments.containsKey("groupFilter")) {
                GroupWithFields groupFilter = (GroupWithFields) arguments.get("groupFilter");
                // A null filter or a Parcelable class uses putParcelable; a non-null value of
                // another class falls to putSerializable.
                if (Parcelable.class.isAssignableFrom(GroupWithFields.class) || groupFilter == null) {
                    __result.putParcelable("groupFilter", Parcelable.class.cast(groupFilter));
                } else if (Serializable.class.isAssignableFrom(GroupWithFields.class)) {
                    __result.putSerializable("groupFilter", Serializable.class.cast(groupFilter));
                } else {
                    throw new UnsupportedOperationException(GroupWithFields.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset filter is written as null, so the Bundle looks the same whether
                // setGroupFilter(null) was called or not.
                __result.putSerializable("groupFilter", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the field-list action resource.
            return R.id.action_global_fieldsList;
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public GroupWithFields getGroupFilter() {
            // A null return covers both a filter set to null and no filter set at all.
            return (GroupWithFields) arguments.get("groupFilter");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalFieldsList that = (ActionGlobalFieldsList) object;
            // Example: one instance after setGroupFilter(null) and one never set give identical
            // Bundles, but this presence check makes them unequal.
            if (arguments.containsKey("groupFilter") != that.arguments.containsKey("groupFilter")) {
                return false;
            }
            // Defers to GroupWithFields.equals when a filter is stored on this side.
            if (getGroupFilter() != null ? !getGroupFilter().equals(that.getGroupFilter()) : that.getGroupFilter() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With no filter the hash is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId,
            // whether the filter is unset or set to null.
            result = 31 * result + (getGroupFilter() != null ? getGroupFilter().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalFieldsList(actionId=" + getActionId() + "){"
                    + "groupFilter=" + getGroupFilter()
                    + "}";
        }
    }

    /**
     * Directions to the field info screen, carrying one required field object under the key field.
     */
    public static class ActionGlobalFieldInfo implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({ "unchecked" })
        private ActionGlobalFieldInfo(@NonNull FieldWithGroup field) {
            // Rejects null so the key is always present and non-null from construction on.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalFieldInfo setField(@NonNull FieldWithGroup field) {
            // Same null rule as the constructor, so replacing the field cannot leave a null
            // behind.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true, since the constructor stored the key; there is no default branch
            // because the field is never absent.
            if (arguments.containsKey("field")) {
                FieldWithGroup field = (FieldWithGroup) arguments.get("field");
                // The null test can only be false here, because null is refused earlier; the
                // branch is chosen by the class's Parcelable or Serializable nature.
                if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
                    __result.putParcelable("field", Parcelable.class.cast(field));
                } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                    __result.putSerializable("field", Serializable.class.cast(field));
                } else {
                    throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the field info action resource.
            return R.id.action_global_field_info;
        }

        @SuppressWarnings({ "unchecked" })
        @NonNull
        public FieldWithGroup getField() {
            // The value stored by the constructor or setField; it is non-null because of the null
            // checks there.
            return (FieldWithGroup) arguments.get("field");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalFieldInfo that = (ActionGlobalFieldInfo) object;
            // Both sides always hold this key, so the check passes and the field values decide
            // equality.
            if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
                return false;
            }
            // Delegates to FieldWithGroup.equals; the null arm never runs, because a null field is
            // refused at construction.
            if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // 31 * (31 + field hash) + actionId; the 0 fallback for null cannot occur here.
            result = 31 * result + (getField() != null ? getField().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalFieldInfo(actionId=" + getActionId() + "){"
                    + "field=" + getField()
                    + "}";
        }
    }

    /**
     * Directions that identify the field by a numeric id instead of a field object. The id is
     * required and is set in the constructor.
     */
    public static class ActionGlobalFieldInfoFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalFieldInfoFragment(long fieldId) {
            // The long is boxed to a Long in the map; no null check is needed for a primitive.
            this.arguments.put("fieldId", fieldId);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalFieldInfoFragment setFieldId(long fieldId) {
            // Overwrites the id and returns this for chaining; any long value is accepted,
            // including 0 and negatives.
            this.arguments.put("fieldId", fieldId);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true because the constructor stores the key; the Bundle therefore always
            // carries fieldId.
            if (arguments.containsKey("fieldId")) {
                long fieldId = (long) arguments.get("fieldId");
                __result.putLong("fieldId", fieldId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the field info fragment action resource.
            return R.id.action_global_fieldInfoFragment;
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public long getFieldId() {
            // Unboxing is guaranteed to succeed, because the constructor always stores a Long.
            return (long) arguments.get("fieldId");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalFieldInfoFragment that = (ActionGlobalFieldInfoFragment) object;
            // Always matches for this required key, leaving the id comparison to decide.
            if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
                return false;
            }
            if (getFieldId() != that.getFieldId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: fieldId 7 has 0 in its high half, so the fold leaves 7 and the result is 31
            // * 38 + actionId = 1178 + actionId.
            result = 31 * result + (int) (getFieldId() ^ (getFieldId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalFieldInfoFragment(actionId=" + getActionId() + "){"
                    + "fieldId=" + getFieldId()
                    + "}";
        }
    }

    /**
     * Directions that start navigation on a field. The field is required, while track and wayline
     * are optional. Optional keys are written as null when unset, so the receiver always finds all
     * three.
     */
    public static class ActionGlobalStartNavigation implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({ "unchecked" })
        private ActionGlobalStartNavigation(@NonNull FieldWithGroup field) {
            // Rejects null so the required field key is always present with a non-null value.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalStartNavigation setField(@NonNull FieldWithGroup field) {
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
            return this;
        }

        @NonNull
        public ActionGlobalStartNavigation setTrack(@Nullable ActivityTrackEntity track) {
            // Null is accepted and makes the key present, which equals treats as different from
            // never calling this.
            this.arguments.put("track", track);
            return this;
        }

        @NonNull
        public ActionGlobalStartNavigation setWayline(@Nullable WayLineEntity wayline) {
            // The key here is wayline in lower case, unlike wayLine in the map directions;
            // receivers must read the matching spelling.
            this.arguments.put("wayline", wayline);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true because the constructor stores field, so there is no default branch.
            if (arguments.containsKey("field")) {
                FieldWithGroup field = (FieldWithGroup) arguments.get("field");
                if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
                    __result.putParcelable("field", Parcelable.class.cast(field));
                } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                    __result.putSerializable("field", Serializable.class.cast(field));
                } else {
                    throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("track")) {
                ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
                // A null track, which setTrack allows, or a Parcelable class goes through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
                    __result.putParcelable("track", Parcelable.class.cast(track));
                } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
                    __result.putSerializable("track", Serializable.class.cast(track));
                } else {
                    throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset track is written as null, so the receiver sees the same Bundle for
                // setTrack(null) and no call.
                __result.putSerializable("track", null);
            }
            if (arguments.containsKey("wayline")) {
                WayLineEntity wayline = (WayLineEntity) arguments.get("wayline");
                if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayline == null) {
                    __result.putParcelable("wayline", Parcelable.class.cast(wayline));
                } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                    __result.putSerializable("wayline", Serializable.class.cast(wayline));
                } else {
                    throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset wayline is written as null under the lower-case key.
                __result.putSerializable("wayline", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the start-navigation action resource.
            return R.id.action_global_start_navigation;
        }

        @SuppressWarnings({ "unchecked" })
        @NonNull
        public FieldWithGroup getField() {
            return (FieldWithGroup) arguments.get("field");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public ActivityTrackEntity getTrack() {
            // Returns null both when no track was set and when null was set explicitly.
            return (ActivityTrackEntity) arguments.get("track");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public WayLineEntity getWayline() {
            return (WayLineEntity) arguments.get("wayline");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalStartNavigation that = (ActionGlobalStartNavigation) object;
            // The required field key is present on both sides, so this check never fails.
            if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
                return false;
            }
            if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
                return false;
            }
            // Presence of track and wayline is compared before their values, so explicit nulls and
            // unset keys stay distinct.
            if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
                return false;
            }
            if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
                return false;
            }
            if (arguments.containsKey("wayline") != that.arguments.containsKey("wayline")) {
                return false;
            }
            if (getWayline() != null ? !getWayline().equals(that.getWayline()) : that.getWayline() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Three argument hashes are folded in order, each 0 when null, then the action id.
            result = 31 * result + (getField() != null ? getField().hashCode() : 0);
            result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
            result = 31 * result + (getWayline() != null ? getWayline().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The debug string follows the same argument order as equals and hashCode.
            return "ActionGlobalStartNavigation(actionId=" + getActionId() + "){"
                    + "field=" + getField()
                    + ", track=" + getTrack()
                    + ", wayline=" + getWayline()
                    + "}";
        }
    }

    /**
     * Carries the same three arguments under the same keys as ActionGlobalStartNavigation, so its
     * Bundles have the same layout, but it points to its own action id.
     */
    public static class ActiongGlobalCoolDown implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({ "unchecked" })
        private ActiongGlobalCoolDown(@NonNull FieldWithGroup field) {
            // Same non-null rule for the required field as in the start-navigation class.
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActiongGlobalCoolDown setField(@NonNull FieldWithGroup field) {
            if (field == null) {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("field", field);
            return this;
        }

        @NonNull
        public ActiongGlobalCoolDown setTrack(@Nullable ActivityTrackEntity track) {
            // Null is accepted and stored, which marks the key as present.
            this.arguments.put("track", track);
            return this;
        }

        @NonNull
        public ActiongGlobalCoolDown setWayline(@Nullable WayLineEntity wayline) {
            // Uses the lower-case wayline key, matching the start-navigation class.
            this.arguments.put("wayline", wayline);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always present, since the constructor stores it.
            if (arguments.containsKey("field")) {
                FieldWithGroup field = (FieldWithGroup) arguments.get("field");
                if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
                    __result.putParcelable("field", Parcelable.class.cast(field));
                } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
                    __result.putSerializable("field", Serializable.class.cast(field));
                } else {
                    throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("track")) {
                ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
                if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
                    __result.putParcelable("track", Parcelable.class.cast(track));
                } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
                    __result.putSerializable("track", Serializable.class.cast(track));
                } else {
                    throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset track is written as null, so the Bundle always has the key.
                __result.putSerializable("track", null);
            }
            if (arguments.containsKey("wayline")) {
                WayLineEntity wayline = (WayLineEntity) arguments.get("wayline");
                if (Parcelable.class.isAssignableFrom(WayLineEntity.class) || wayline == null) {
                    __result.putParcelable("wayline", Parcelable.class.cast(wayline));
                } else if (Serializable.class.isAssignableFrom(WayLineEntity.class)) {
                    __result.putSerializable("wayline", Serializable.class.cast(wayline));
                } else {
                    throw new UnsupportedOperationException(WayLineEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset wayline is written as null, so the Bundle always has the key.
                __result.putSerializable("wayline", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This class's own action resource; it is the only member here whose equals-relevant
            // value differs from the start-navigation class.
            return R.id.actiong_global_cool_down;
        }

        @SuppressWarnings({ "unchecked" })
        @NonNull
        public FieldWithGroup getField() {
            return (FieldWithGroup) arguments.get("field");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public ActivityTrackEntity getTrack() {
            return (ActivityTrackEntity) arguments.get("track");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @Nullable
        public WayLineEntity getWayline() {
            return (WayLineEntity) arguments.get("wayline");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The getClass check above already keeps this equal only to another
            // ActiongGlobalCoolDown, never to a start-navigation instance with the same arguments.
            ActiongGlobalCoolDown that = (ActiongGlobalCoolDown) object;
            if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
                return false;
            }
            if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
                return false;
            }
            if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
                return false;
            }
            if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
                return false;
            }
            if (arguments.containsKey("wayline") != that.arguments.containsKey("wayline")) {
                return false;
            }
            if (getWayline() != null ? !getWayline().equals(that.getWayline()) : that.getWayline() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds in the same arguments as the start-navigation hash; only the action id term
            // differs.
            result = 31 * result + (getField() != null ? getField().hashCode() : 0);
            result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
            result = 31 * result + (getWayline() != null ? getWayline().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActiongGlobalCoolDown(actionId=" + getActionId() + "){"
                    + "field=" + getField()
                    + ", track=" + getTrack()
                    + ", wayline=" + getWayline()
                    + "}";
        }
    }

    /**
     * Directions to the app update screen, carrying one required boolean, forced.
     */
    public static class ActionGlobalAppUpdateEnforcement implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalAppUpdateEnforcement(boolean forced) {
            // Stored boxed as a Boolean; the primitive parameter cannot be null.
            this.arguments.put("forced", forced);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionGlobalAppUpdateEnforcement setForced(boolean forced) {
            // Overwrites the flag and returns this for chaining.
            this.arguments.put("forced", forced);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true because the constructor stores the key, so the Bundle always has forced.
            if (arguments.containsKey("forced")) {
                boolean forced = (boolean) arguments.get("forced");
                __result.putBoolean("forced", forced);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the update-enforcement action resource.
            return R.id.action_global_app_update_enforcement;
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public boolean getForced() {
            // Unboxing is guaranteed to succeed, because the constructor always stores a Boolean.
            return (boolean) arguments.get("forced");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalAppUpdateEnforcement that = (ActionGlobalAppUpdateEnforcement) object;
            if (arguments.containsKey("forced") != that.arguments.containsKey("forced")) {
                return false;
            }
            // Primitive boolean comparison after both sides are unboxed.
            if (getForced() != that.getForced()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // true maps to 1 and false to 0; for forced true the result is 31 * 32 + actionId =
            // 992 + actionId.
            result = 31 * result + (getForced() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalAppUpdateEnforcement(actionId=" + getActionId() + "){"
                    + "forced=" + getForced()
                    + "}";
        }
    }

    /**
     * Directions to the wayline screen, with three required arguments: a field id, an equipment
     * width and a track. None has a default because the constructor sets all three.
     */
    public static class ActionStartNavWaylineFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({ "unchecked" })
        private ActionStartNavWaylineFragment(long fieldId, float equipmentWidth,
                @NonNull ActivityTrackEntity track) {
            // The two numbers are stored before the track check. If the track is null, the
            // constructor throws and the half-filled instance is never returned.
            this.arguments.put("fieldId", fieldId);
            this.arguments.put("equipmentWidth", equipmentWidth);
            if (track == null) {
                throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("track", track);
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionStartNavWaylineFragment setFieldId(long fieldId) {
            // Any long is accepted; there is no range check on the id.
            this.arguments.put("fieldId", fieldId);
            return this;
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionStartNavWaylineFragment setEquipmentWidth(float equipmentWidth) {
            // Any float is accepted, including 0, negatives and NaN; equals and hashCode handle
            // them through Float.compare and floatToIntBits.
            this.arguments.put("equipmentWidth", equipmentWidth);
            return this;
        }

        @NonNull
        @SuppressWarnings({ "unchecked" })
        public ActionStartNavWaylineFragment setTrack(@NonNull ActivityTrackEntity track) {
            // Same null rule as the constructor, so the stored track is never null.
            if (track == null) {
                throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("track", track);
            return this;
        }

        @Override
        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // All three keys are always present, so none of these guards has an else branch.
            if (arguments.containsKey("fieldId")) {
                long fieldId = (long) arguments.get("fieldId");
                __result.putLong("fieldId", fieldId);
            }
            if (arguments.containsKey("equipmentWidth")) {
                float equipmentWidth = (float) arguments.get("equipmentWidth");
                // The width is written as a float with putFloat, so the receiver must read it as a
                // float.
                __result.putFloat("equipmentWidth", equipmentWidth);
            }
            if (arguments.containsKey("track")) {
                ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
                // The track is never null here, so the branch depends only on whether
                // ActivityTrackEntity is Parcelable or Serializable.
                if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
                    __result.putParcelable("track", Parcelable.class.cast(track));
                } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
                    __result.putSerializable("track", Serializable.class.cast(track));
                } else {
                    throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of the wayline fragment action resource.
            return R.id.action_startNavWaylineFragment;
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public long getFieldId() {
            return (long) arguments.get("fieldId");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        public float getEquipmentWidth() {
            // Unboxes the Float stored by the constructor or setEquipmentWidth.
            return (float) arguments.get("equipmentWidth");
        }

        @SuppressWarnings({ "unchecked", "ConstantConditions" })
        @NonNull
        public ActivityTrackEntity getTrack() {
            // Non-null because both writers of this key reject null.
            return (ActivityTrackEntity) arguments.get("track");
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStartNavWaylineFragment that = (ActionStartNavWaylineFragment) object;
            if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
                return false;
            }
            if (getFieldId() != that.getFieldId()) {
                return false;
            }
            if (arguments.containsKey("equipmentWidth") != that.arguments.containsKey("equipmentWidth")) {
                return false;
            }
            // Float.compare instead of ==: two NaN widths count as equal, while 0.0f and -0.0f
            // count as different.
            if (Float.compare(that.getEquipmentWidth(), getEquipmentWidth()) != 0) {
                return false;
            }
            if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
                return false;
            }
            // Delegates to ActivityTrackEntity.equals; the null arm never runs, because the track
            // is required.
            if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same long fold as in the other id-carrying classes: the high 32 bits are XORed into
            // the low 32.
            result = 31 * result + (int) (getFieldId() ^ (getFieldId() >>> 32));
            // Uses the raw bit pattern, which agrees with Float.compare: 0.0f hashes as 0 while
            // -0.0f hashes with only the sign bit set, so equal objects always hash alike.
            result = 31 * result + Float.floatToIntBits(getEquipmentWidth());
            result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The debug string lists the id, width and track in the order the constructor takes
            // them.
            return "ActionStartNavWaylineFragment(actionId=" + getActionId() + "){"
                    + "fieldId=" + getFieldId()
                    + ", equipmentWidth=" + getEquipmentWidth()
                    + ", track=" + getTrack()
                    + "}";
        }
    }
}
