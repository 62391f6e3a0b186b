/*
 * Builds androidx Navigation actions for the tracks screen. The one local action, to the track
 * info screen, keeps a required track in a map and turns it into a Bundle when the navigation code
 * asks for its arguments. Every other static method passes straight through to
 * MainNavigationDirections, so global actions can be reached from this class too. Only the static
 * methods are meant to be used, so the constructor is private.
 */
package lt.bratero.fieldnavigator.ui.main.tracks;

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

public class TracksFragmentDirections {
  private TracksFragmentDirections() {
  }

  /**
   * A null track is rejected by the private constructor with IllegalArgumentException.
   */
  public static ActionTracksFragmentToFieldTrackInfoFragment actionTracksFragmentToFieldTrackInfoFragment(
      @NonNull ActivityTrackEntity track) {
    return new ActionTracksFragmentToFieldTrackInfoFragment(track);
  }

  /**
   * This and the methods below add nothing of their own and return whatever
   * MainNavigationDirections returns for the same arguments.
   */
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  /**
   * Unlike the local action, track may be null here.
   */
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @Nullable ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @Nullable FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @Nullable Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @Nullable FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  /**
   * Keeps its arguments in a raw HashMap keyed by argument name. The key "track" must match the
   * name the destination reads from its Bundle.
   */
  public static class ActionTracksFragmentToFieldTrackInfoFragment implements NavDirections {
    /**
     * The map is raw, which is why the methods that use it suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTracksFragmentToFieldTrackInfoFragment(
        @NonNull ActivityTrackEntity track) {
      // Failing here keeps the map from ever holding a null track, so getTrack can return it as
      // non-null.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTracksFragmentToFieldTrackInfoFragment setTrack(@NonNull ActivityTrackEntity track) {
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a later setTrack does not change a Bundle that was
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("track")) {
        ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
        // The isAssignableFrom checks look at the declared class and not the runtime object, so
        // the branch taken is the same for every call. A null track takes the Parcelable branch
        // and stores null. If the class is neither Parcelable nor Serializable, the failure comes
        // when the Bundle is built, not when the action is created.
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
    @IdRes
    public int getActionId() {
      // This is the resource id of this action in the navigation graph. equals and hashCode use it
      // too.
      return R.id.action_tracksFragment_to_fieldTrackInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivityTrackEntity getTrack() {
      // Returns null only if the key is missing, which the constructor rules out.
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
      ActionTracksFragmentToFieldTrackInfoFragment that = (ActionTracksFragmentToFieldTrackInfoFragment) object;
      // Two actions are equal when both hold a track key, their tracks are equal by equals, and
      // their action ids match.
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
      // Hashes the same fields equals compares, so equal actions get equal hashes. For example, a
      // track hash of 5 and an action id of 7 give 31*(31*1+5)+7 = 1123.
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from getActionId and getTrack, so it shows the track's own toString.
      return "ActionTracksFragmentToFieldTrackInfoFragment(actionId=" + getActionId() + "){"
          + "track=" + getTrack()
          + "}";
    }
  }
}
