/*
 * Builds the navigation actions that lead away from the main map screen. Most factory methods hand
 * off to MainNavigationDirections for global actions. Two argument-free local actions are plain
 * ActionOnlyNavDirections. Three local actions are nested classes that keep their arguments in a
 * HashMap and copy them into a new Bundle each time getArguments is called. A caller gets an
 * instance from a factory, may change it through setters that return the same object for chaining,
 * and then hands it to navigation, which reads getActionId and getArguments.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class MainMapFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private MainMapFragmentDirections() {
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    // Global actions are delegated, so their action ids and argument types come from
    // MainNavigationDirections and not from this class.
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static ActionMainMapFragmentToFieldImportListFragment actionMainMapFragmentToFieldImportListFragment(
      @NonNull Uri fileUri) {
    // A null fileUri is rejected by the nested constructor with an IllegalArgumentException, not
    // by the annotation.
    return new ActionMainMapFragmentToFieldImportListFragment(fileUri);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @Nullable ActivityTrackEntity track) {
    // Only track may be null here; fieldId and equipmentWidth are primitives and are passed
    // through unchanged.
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  @NonNull
  public static ActionMainMapFragmentToFieldInfoEditFragment actionMainMapFragmentToFieldInfoEditFragment(
      @NonNull FieldWithGroup field) {
    return new ActionMainMapFragmentToFieldInfoEditFragment(field);
  }

  @NonNull
  public static ActionMainMapFragmentToFieldWayLinesSelectFragment actionMainMapFragmentToFieldWayLinesSelectFragment(
      long fieldId) {
    // Only fieldId is needed to build this action; track stays unset until setTrack is called.
    return new ActionMainMapFragmentToFieldWayLinesSelectFragment(fieldId);
  }

  @NonNull
  public static NavDirections actionMainMapFragmentToSettingsGPSUSB() {
    // ActionOnlyNavDirections carries only the action id and has an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_mainMapFragment_to_settingsGPSUSB);
  }

  @NonNull
  public static NavDirections actionMainMapFragmentToSettingsGPSBluetooth() {
    return new ActionOnlyNavDirections(R.id.action_mainMapFragment_to_settingsGPSBluetooth);
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @NonNull Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    // The forced flag is passed through as is; this method does not read it.
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  /**
   * Local action to the field import list that carries one required Uri under the key "file_uri".
   */
  public static class ActionMainMapFragmentToFieldImportListFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainMapFragmentToFieldImportListFragment(@NonNull Uri fileUri) {
      // Checked at runtime because @NonNull is only an annotation and does not stop a null from
      // reaching this point.
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainMapFragmentToFieldImportListFragment setFileUri(@NonNull Uri fileUri) {
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored Uri and returns this, so calls can be chained after the factory.
      this.arguments.put("file_uri", fileUri);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setter called afterwards changes the next
      // result, not the Bundles already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("file_uri")) {
        Uri fileUri = (Uri) arguments.get("file_uri");
        // android.net.Uri implements Parcelable, so the first branch is taken and the Uri goes in
        // with putParcelable; the other two branches are fallbacks for types that are not
        // Parcelable.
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

    @Override
    @IdRes
    public int getActionId() {
      // This id selects the action in the navigation graph, and equals and hashCode also use it.
      return R.id.action_mainMapFragment_to_fieldImportListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Uri getFileUri() {
      // Cannot return null, because the constructor and the setter store only non-null values
      // under this key.
      return (Uri) arguments.get("file_uri");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      ActionMainMapFragmentToFieldImportListFragment that = (ActionMainMapFragmentToFieldImportListFragment) object;
      // Both sides always hold the key, because the constructor stores it, so this check passes
      // for every pair.
      if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
        return false;
      }
      // Null-safe comparison that calls equals on the Uri, so two separately built actions for the
      // same Uri are equal.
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
      // Uses the same fields as equals, so equal actions always give equal hashes.
      int result = 1;
      result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainMapFragmentToFieldImportListFragment(actionId=" + getActionId() + "){"
          + "fileUri=" + getFileUri()
          + "}";
    }
  }

  /**
   * Local action to the field edit screen that carries one required FieldWithGroup under the key
   * "field".
   */
  public static class ActionMainMapFragmentToFieldInfoEditFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainMapFragmentToFieldInfoEditFragment(@NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      // Stores the reference that was passed in; the map keeps that same object and makes no copy.
      this.arguments.put("field", field);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainMapFragmentToFieldInfoEditFragment setField(@NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("field")) {
        FieldWithGroup field = (FieldWithGroup) arguments.get("field");
        // The branch is chosen at runtime from the type of FieldWithGroup; if it is neither
        // Parcelable nor Serializable, the failure shows up here when getArguments is called, not
        // when the action is built.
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
    @IdRes
    public int getActionId() {
      return R.id.action_mainMapFragment_to_fieldInfoEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldWithGroup getField() {
      return (FieldWithGroup) arguments.get("field");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      ActionMainMapFragmentToFieldInfoEditFragment that = (ActionMainMapFragmentToFieldInfoEditFragment) object;
      if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
        return false;
      }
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
      result = 31 * result + (getField() != null ? getField().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainMapFragmentToFieldInfoEditFragment(actionId=" + getActionId() + "){"
          + "field=" + getField()
          + "}";
    }
  }

  /**
   * Local action to wayline selection with a required fieldId and an optional track that is set
   * only through setTrack.
   */
  public static class ActionMainMapFragmentToFieldWayLinesSelectFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainMapFragmentToFieldWayLinesSelectFragment(long fieldId) {
      // The long is boxed to a Long, and getFieldId and getArguments unbox it.
      this.arguments.put("fieldId", fieldId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainMapFragmentToFieldWayLinesSelectFragment setFieldId(long fieldId) {
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainMapFragmentToFieldWayLinesSelectFragment setTrack(
        @Nullable ActivityTrackEntity track) {
      // A null track is stored under the key as well, so the key counts as present even when its
      // value is null.
      this.arguments.put("track", track);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fieldId")) {
        // Safe to unbox, because the constructor always stores fieldId, so the key is never
        // missing and its value is never null.
        long fieldId = (Long) arguments.get("fieldId");
        __result.putLong("fieldId", fieldId);
      }
      if (arguments.containsKey("track")) {
        ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
        // A null track falls into the putParcelable branch, so "track" is written with a null
        // value.
        if (Parcelable.class.isAssignableFrom(ActivityTrackEntity.class) || track == null) {
          __result.putParcelable("track", Parcelable.class.cast(track));
        } else if (Serializable.class.isAssignableFrom(ActivityTrackEntity.class)) {
          __result.putSerializable("track", Serializable.class.cast(track));
        } else {
          throw new UnsupportedOperationException(ActivityTrackEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // If setTrack was never called, the Bundle still gets a "track" key with a null value, so
        // the destination always finds the key.
        __result.putSerializable("track", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mainMapFragment_to_fieldWayLinesSelectFragment;
    }

    @SuppressWarnings("unchecked")
    public long getFieldId() {
      // Casting Object to long unboxes the stored Long.
      return (long) arguments.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ActivityTrackEntity getTrack() {
      // Returns null both when setTrack was never called and when it was called with null.
      return (ActivityTrackEntity) arguments.get("track");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      ActionMainMapFragmentToFieldWayLinesSelectFragment that = (ActionMainMapFragmentToFieldWayLinesSelectFragment) object;
      // Both sides always pass this check, because the constructor always stores fieldId.
      if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
        return false;
      }
      if (getFieldId() != that.getFieldId()) {
        return false;
      }
      // Tells apart "never set" and "set to null": an action with setTrack(null) is not equal to
      // one that never called setTrack, even though getTrack returns null for both.
      if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
        return false;
      }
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
      // Folds the long into an int by XORing its high and low 32 bits; for example, fieldId 5
      // gives 5 and fieldId 1L<<32 gives 1.
      result = 31 * result + (int) (getFieldId() ^ (getFieldId() >>> 32));
      // A track that was never set and one set to null both add 0, which is allowed because equals
      // is only stricter here.
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainMapFragmentToFieldWayLinesSelectFragment(actionId=" + getActionId() + "){"
          + "fieldId=" + getFieldId()
          + ", track=" + getTrack()
          + "}";
    }
  }
}
