/*
 * Builds the navigation actions that can start from the field way lines screen. One local action
 * carries a field and a file Uri to the way lines import destination. The other static methods
 * only forward to MainNavigationDirections for the app-wide actions. The local action stores its
 * two arguments in a raw HashMap under the keys "field" and "file_uri". Its accessors use the
 * camel-case name fileUri, but the Bundle key stays "file_uri", so the receiving side must read
 * that exact key. getArguments builds the Bundle from the map on each call, so setter changes made
 * before navigating are carried along.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldWayLinesFragmentDirections {
  /**
   * Private, so the class is never instantiated and acts only as a holder of static factory
   * methods.
   */
  private FieldWayLinesFragmentDirections() {
  }

  @NonNull
  public static ActionFieldWayLinesFragmentToWaylinesImportFragment actionFieldWayLinesFragmentToWaylinesImportFragment(
      @NonNull FieldWithGroup field, @NonNull Uri fileUri) {
    // Both arguments are checked for null in the constructor, which throws
    // IllegalArgumentException for either one.
    return new ActionFieldWayLinesFragmentToWaylinesImportFragment(field, fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    // This wrapper and the global ones below return the object from MainNavigationDirections
    // unchanged, so the action id and arguments are defined there.
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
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
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    // The forced flag is passed through unchanged.
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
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
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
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
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @Nullable ActivityTrackEntity track) {
    // track may be null here, unlike field and fileUri in the local import action.
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @NonNull Uri fileUri) {
    // Only the file Uri is passed; no field is attached to this global import action.
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  /**
   * Action to the way lines import destination with two required arguments, a field and a file
   * Uri, each replaceable through its setter.
   */
  public static class ActionFieldWayLinesFragmentToWaylinesImportFragment implements NavDirections {
    /**
     * Raw map whose keys match the Bundle keys; both keys are present once the constructor
     * returns.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFieldWayLinesFragmentToWaylinesImportFragment(@NonNull FieldWithGroup field,
        @NonNull Uri fileUri) {
      // Checks run in argument order: field is validated and stored first, and a null fileUri then
      // throws, so the object is never returned.
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      if (fileUri == null) {
        // The message names the key "file_uri" rather than the parameter name fileUri.
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFieldWayLinesFragmentToWaylinesImportFragment setField(
        @NonNull FieldWithGroup field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      // Returns this so that setter calls can be chained.
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFieldWayLinesFragmentToWaylinesImportFragment setFileUri(@NonNull Uri fileUri) {
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      // Writes under "file_uri", the same key getArguments and getFileUri read.
      this.arguments.put("file_uri", fileUri);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so later setter changes appear in the next result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("field")) {
        FieldWithGroup field = (FieldWithGroup) arguments.get("field");
        // The branch depends on the declared class: Parcelable if FieldWithGroup implements it,
        // else Serializable, else UnsupportedOperationException when navigation requests the
        // arguments.
        if (Parcelable.class.isAssignableFrom(FieldWithGroup.class) || field == null) {
          __result.putParcelable("field", Parcelable.class.cast(field));
        } else if (Serializable.class.isAssignableFrom(FieldWithGroup.class)) {
          __result.putSerializable("field", Serializable.class.cast(field));
        } else {
          throw new UnsupportedOperationException(FieldWithGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("file_uri")) {
        Uri fileUri = (Uri) arguments.get("file_uri");
        // android.net.Uri implements Parcelable, so the Uri is always stored with putParcelable.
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
      // The id comes from the app's resource class R and names this action in the navigation
      // graph.
      return R.id.action_fieldWayLinesFragment_to_waylinesImportFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FieldWithGroup getField() {
      return (FieldWithGroup) arguments.get("field");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Uri getFileUri() {
      // Reads the "file_uri" key; the cast holds because only Uri values are stored there.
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
      ActionFieldWayLinesFragmentToWaylinesImportFragment that = (ActionFieldWayLinesFragmentToWaylinesImportFragment) object;
      // Compares each key's presence and value in turn, field first and then file_uri, before the
      // action id; any mismatch returns false at once.
      if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
        return false;
      }
      if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
        return false;
      }
      if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
        return false;
      }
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
      // Same 31-multiplier scheme over three parts: with field hash 2 and Uri hash 3, result goes
      // 31 + 2 = 33, then 33 * 31 + 3 = 1026, then 1026 * 31 + actionId = 31806 + actionId.
      result = 31 * result + (getField() != null ? getField().hashCode() : 0);
      result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id and the toString of both arguments.
      return "ActionFieldWayLinesFragmentToWaylinesImportFragment(actionId=" + getActionId() + "){"
          + "field=" + getField()
          + ", fileUri=" + getFileUri()
          + "}";
    }
  }
}
