/*
 * Builds the navigation actions that can start from the field tracks screen. One local action
 * carries a single track to the track info destination. The other static methods only forward to
 * MainNavigationDirections for the app-wide actions. The caller takes an object from a factory
 * method and may change it through its setter. The result is a NavDirections, which
 * NavController.navigate reads through getActionId and getArguments. The local action keeps its
 * argument in a raw HashMap under the key "track" and builds a Bundle from that map only when
 * getArguments runs, so setter calls made before navigating are included.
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

public class FieldTracksFragmentDirections {
  /**
   * Private, so the class is never instantiated and acts only as a holder of static factory
   * methods.
   */
  private FieldTracksFragmentDirections() {
  }

  @NonNull
  public static ActionFieldTracksFragmentToFieldTrackInfoFragment actionFieldTracksFragmentToFieldTrackInfoFragment(
      @NonNull ActivityTrackEntity track) {
    // The null check happens in the constructor, so passing null here throws
    // IllegalArgumentException before any object is returned.
    return new ActionFieldTracksFragmentToFieldTrackInfoFragment(track);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    // This wrapper and the global ones below return the object from MainNavigationDirections
    // unchanged, so the action id and arguments are defined there, not in this class.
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
    // The forced flag is passed through as given; this class adds no default for it.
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
    // Unlike the local track action, track may be null here, as the @Nullable parameter allows.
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
   * Action to the track info destination. It holds one required track, and callers can swap that
   * track through setTrack before navigating.
   */
  public static class ActionFieldTracksFragmentToFieldTrackInfoFragment implements NavDirections {
    /**
     * Raw map keyed by the same strings later used as Bundle keys; it is filled in the
     * constructor, so "track" is present from creation on.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFieldTracksFragmentToFieldTrackInfoFragment(@NonNull ActivityTrackEntity track) {
      // The @NonNull annotation is not enforced at run time, so this explicit check is what
      // rejects null.
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("track", track);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFieldTracksFragmentToFieldTrackInfoFragment setTrack(@NonNull ActivityTrackEntity track) {
      if (track == null) {
        throw new IllegalArgumentException("Argument \"track\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier track under the same key, so at most one track is ever stored.
      this.arguments.put("track", track);
      // Returns this so that setter calls can be chained on the factory result.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made through setTrack after one call show
      // up in the next.
      Bundle __result = new Bundle();
      if (arguments.containsKey("track")) {
        ActivityTrackEntity track = (ActivityTrackEntity) arguments.get("track");
        // The test checks the declared class, not the instance, so every call takes the same
        // branch: Parcelable if ActivityTrackEntity implements it, else Serializable, else
        // UnsupportedOperationException when navigation asks for the arguments. The constructor
        // and setter reject null, so track is not null here.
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
      // The id comes from the app's resource class R and names this action in the navigation
      // graph.
      return R.id.action_fieldTracksFragment_to_fieldTrackInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivityTrackEntity getTrack() {
      // The cast cannot fail, because only ActivityTrackEntity values are stored under "track".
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
      ActionFieldTracksFragmentToFieldTrackInfoFragment that = (ActionFieldTracksFragmentToFieldTrackInfoFragment) object;
      // Compares whether the key is present, then the track by its own equals, then the action id;
      // all three must match.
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
      // Standard 31-multiplier hash: with a track hash of 5, result becomes 31 * 1 + 5 = 36, then
      // 36 * 31 + actionId = 1116 + actionId; overflow wraps silently in int arithmetic.
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id and the track's own toString.
      return "ActionFieldTracksFragmentToFieldTrackInfoFragment(actionId=" + getActionId() + "){"
          + "track=" + getTrack()
          + "}";
    }
  }
}
