/*
 * Static factory methods that return the navigation actions reachable from the fields list screen.
 * Two actions are defined here. One leads to group selection and carries no arguments, so it is
 * just an ActionOnlyNavDirections holding the action id. The other leads to the field import list
 * and carries a file Uri through the nested class. Every other method forwards to the same-named
 * method of MainNavigationDirections and returns its result unchanged. The nested class keeps its
 * Uri in a map, rejects null, and exposes getArguments and getActionId, which together tell a
 * navigation controller where to go and what Bundle to pass.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class FieldsListFragmentDirections {
  /**
   * The private constructor blocks instantiation, because the class is used only through its
   * static methods.
   */
  private FieldsListFragmentDirections() {
  }

  @NonNull
  public static ActionFieldsListFragmentToFieldImportListFragment actionFieldsListFragmentToFieldImportListFragment(
      @NonNull Uri fileUri) {
    // A null Uri is rejected at runtime by the nested class's constructor with
    // IllegalArgumentException. The @NonNull annotation alone does not stop it.
    return new ActionFieldsListFragmentToFieldImportListFragment(fileUri);
  }

  @NonNull
  public static NavDirections actionFieldsListFragmentToGroupSelectionFragment() {
    // Carries only the action id, so the destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_fieldsListFragment_to_groupSelectionFragment);
  }

  /**
   * From here on, each method passes its arguments straight to the same-named method of
   * MainNavigationDirections. This class adds no checks or defaults of its own to these global
   * actions.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean canUpdateLater) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(canUpdateLater)
                                   ;
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @NonNull FieldWithGroup fieldNoArg) {
    return MainNavigationDirections.actionGlobalFieldInfo(fieldNoArg);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @NonNull Uri importFromFile) {
    return MainNavigationDirections.actionGlobalImportFields(importFromFile)
                                   ;
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field)
                                   ;
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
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
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long selectedField, float equipmentWidth, @NonNull ActivityTrackEntity selectedTrack) {
    // The three arguments are forwarded in the same order. Swapping selectedField and
    // equipmentWidth would still compile through widening conversion but would send the wrong
    // values.
    return MainNavigationDirections.actionStartNavWaylineFragment(selectedField, equipmentWidth, selectedTrack)
                                   ;
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  public static class ActionFieldsListFragmentToFieldImportListFragment implements NavDirections {
    /**
     * Map keyed by argument name. Both the constructor and setFileUri reject null, so "file_uri"
     * always holds a non-null Uri.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFieldsListFragmentToFieldImportListFragment(@NonNull Uri fileUri) {
      // Explicit runtime check, because the @NonNull annotation is not enforced when the method is
      // called.
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFieldsListFragmentToFieldImportListFragment setFileUri(@NonNull Uri fileUri) {
      if (fileUri == null) {
        throw new IllegalArgumentException("Argument \"file_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file_uri", fileUri);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Because the constructor always puts the key, the resulting Bundle always contains
      // "file_uri".
      if (arguments.containsKey("file_uri")) {
        Uri fileUri = (Uri) arguments.get("file_uri");
        // android.net.Uri implements Parcelable, so the Uri is stored with putParcelable under
        // "file_uri", the key the destination reads.
        if (Parcelable.class.isAssignableFrom(Uri.class) || fileUri == null) {
          __result.putParcelable("file_uri", (Parcelable) Parcelable.class.cast(fileUri));
        } else if (Serializable.class.isAssignableFrom(Uri.class)) {
          __result.putSerializable("file_uri", (Serializable) Serializable.class.cast(fileUri));
        } else {
          throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The destination reached by this action id is the screen that receives the Bundle from
      // getArguments.
      return R.id.action_fieldsListFragment_to_fieldImportListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Uri getFileUri() {
      return (Uri) arguments.get("file_uri");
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
      ActionFieldsListFragmentToFieldImportListFragment that = (ActionFieldsListFragmentToFieldImportListFragment) object;
      if (arguments.containsKey("file_uri") != that.arguments.containsKey("file_uri")) {
        return false;
      }
      if (getFileUri() != null ? !getFileUri().equals(that.getFileUri()) : that.getFileUri() != null) {
        return false;
      }
      // The action id takes part in equality, so two directions with the same Uri but different
      // action ids are unequal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFileUri() != null ? getFileUri().hashCode() : 0);
      // Combines both parts. For a Uri hash h and action id a, the result is 31*(31*1+h)+a =
      // 961+31h+a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the Uri, for example
      // ActionFieldsListFragmentToFieldImportListFragment(actionId=...){fileUri=...}.
      return "ActionFieldsListFragmentToFieldImportListFragment(actionId=" + getActionId() + "){"
          + "fileUri=" + getFileUri()
          + "}";
    }
  }
}
