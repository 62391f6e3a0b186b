/*
 * Collects the navigation actions that can start from the wayline navigation screen. One action,
 * to the wayline selection screen, is defined here as a nested NavDirections class that keeps its
 * arguments in a map and turns them into a Bundle. Every other factory method forwards unchanged
 * to MainNavigationDirections and returns its result. A caller obtains an action object,
 * optionally adjusts it through its setters, and hands it to navigation, which reads getActionId
 * and getArguments.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;

public class StartNavWaylineFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factory methods.
   */
  private StartNavWaylineFragmentDirections() {
  }

  /**
   * The returned action starts with fieldId set and no track entry; setTrack can add one before
   * navigating.
   */
  @NonNull
  public static ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment actionStartNavWaylineFragmentToFieldWayLinesSelectFragment(
      long fieldId) {
    return new ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment(fieldId);
  }

  /**
   * These global actions come from the main navigation graph, so the methods only delegate to
   * MainNavigationDirections and add nothing of their own.
   */
  @NonNull
  public static MainNavigationDirections.ActionGlobalAppUpdateEnforcement actionGlobalAppUpdateEnforcement(
      boolean forced) {
    return MainNavigationDirections.actionGlobalAppUpdateEnforcement(forced);
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalMap actionGlobalMap() {
    return MainNavigationDirections.actionGlobalMap();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldsList actionGlobalFieldsList() {
    return MainNavigationDirections.actionGlobalFieldsList();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfoFragment actionGlobalFieldInfoFragment(
      long fieldId) {
    return MainNavigationDirections.actionGlobalFieldInfoFragment(fieldId);
  }

  @NonNull
  public static NavDirections actionGlobalGroupsList() {
    return MainNavigationDirections.actionGlobalGroupsList();
  }

  @NonNull
  public static NavDirections actionGlobalEquipmentList() {
    return MainNavigationDirections.actionGlobalEquipmentList();
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return MainNavigationDirections.actionGlobalSettings();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalFieldInfo actionGlobalFieldInfo(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalFieldInfo(field);
  }

  @NonNull
  public static NavDirections actionGlobalLandingPage() {
    return MainNavigationDirections.actionGlobalLandingPage();
  }

  @NonNull
  public static NavDirections actionGlobalInitialScreen() {
    return MainNavigationDirections.actionGlobalInitialScreen();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalStartNavigation actionGlobalStartNavigation(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actionGlobalStartNavigation(field);
  }

  @NonNull
  public static NavDirections actionGpsInternal() {
    return MainNavigationDirections.actionGpsInternal();
  }

  @NonNull
  public static NavDirections actionGpsBluetooth() {
    return MainNavigationDirections.actionGpsBluetooth();
  }

  @NonNull
  public static NavDirections actionGpsUsb() {
    return MainNavigationDirections.actionGpsUsb();
  }

  @NonNull
  public static MainNavigationDirections.ActionGlobalImportFields actionGlobalImportFields(
      @Nullable Uri fileUri) {
    return MainNavigationDirections.actionGlobalImportFields(fileUri);
  }

  @NonNull
  public static NavDirections actionGlobalGooglePlayServicesFragment() {
    return MainNavigationDirections.actionGlobalGooglePlayServicesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTracksList() {
    return MainNavigationDirections.actionGlobalTracksList();
  }

  @NonNull
  public static MainNavigationDirections.ActiongGlobalCoolDown actiongGlobalCoolDown(
      @NonNull FieldWithGroup field) {
    return MainNavigationDirections.actiongGlobalCoolDown(field);
  }

  @NonNull
  public static NavDirections actionGlobalBilling() {
    return MainNavigationDirections.actionGlobalBilling();
  }

  /**
   * Forwards the three values unchanged, in the same order as the parameters.
   */
  @NonNull
  public static MainNavigationDirections.ActionStartNavWaylineFragment actionStartNavWaylineFragment(
      long fieldId, float equipmentWidth, @NonNull ActivityTrackEntity track) {
    return MainNavigationDirections.actionStartNavWaylineFragment(fieldId, equipmentWidth, track);
  }

  public static class ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment implements NavDirections {
    /**
     * Holds fieldId, which the constructor always stores, and holds track only after setTrack has
     * been called. A key present with a null value is distinct from an absent key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment(long fieldId) {
      this.arguments.put("fieldId", fieldId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment setFieldId(long fieldId) {
      this.arguments.put("fieldId", fieldId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment setTrack(
        @Nullable ActivityTrackEntity track) {
      // Unlike the args class, this setter allows null and stores it under the key, so containsKey
      // becomes true even for a null track.
      this.arguments.put("track", track);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fieldId")) {
        long fieldId = (long) arguments.get("fieldId");
        __result.putLong("fieldId", fieldId);
      }
      // A track that was set explicitly goes through the type check, and a null one is written
      // with putParcelable because casting null cannot fail.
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
        // When setTrack was never called, track is still written as null, so the resulting bundle
        // always contains the key.
        __result.putSerializable("track", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id links the action to its entry in the navigation graph resources, and equals and
      // hashCode both include it.
      return R.id.action_startNavWaylineFragment_to_fieldWayLinesSelectFragment;
    }

    @SuppressWarnings("unchecked")
    public long getFieldId() {
      // Unboxing is safe because the only constructor stores fieldId.
      return (long) arguments.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ActivityTrackEntity getTrack() {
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
      ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment that = (ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment) object;
      if (arguments.containsKey("fieldId") != that.arguments.containsKey("fieldId")) {
        return false;
      }
      if (getFieldId() != that.getFieldId()) {
        return false;
      }
      // An absent track and a track set to null give the same getTrack result but different
      // containsKey results, so this check treats the two as different actions.
      if (arguments.containsKey("track") != that.arguments.containsKey("track")) {
        return false;
      }
      if (getTrack() != null ? !getTrack().equals(that.getTrack()) : that.getTrack() != null) {
        return false;
      }
      // The action id is compared as well, matching hashCode, which mixes it in last.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For fieldId 5 with no track, result goes from 31 * 1 + 5 = 36, to 31 * 36 + 0 = 1116, and
      // then to 31 * 1116 plus the action id.
      result = 31 * result + (int)(getFieldId() ^ (getFieldId() >>> 32));
      result = 31 * result + (getTrack() != null ? getTrack().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed first and then the arguments, and an unset track prints as null.
      return "ActionStartNavWaylineFragmentToFieldWayLinesSelectFragment(actionId=" + getActionId() + "){"
          + "fieldId=" + getFieldId()
          + ", track=" + getTrack()
          + "}";
    }
  }
}
