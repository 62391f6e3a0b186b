/*
 * Gives typed access to one inflated gps_status_view layout. It exposes eighteen child views,
 * TextViews and LinearLayouts, through final fields. The inflate overloads create the tree and
 * delegate to bind. bind resolves every id in declaration order and throws on the first one
 * missing, so callers either get every view or no binding at all. The root is kept private and
 * typed as LinearLayout, matching the cast in bind.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class GpsStatusViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final LinearLayout accuracyLayout;

  @NonNull
  public final TextView hdop;

  @NonNull
  public final LinearLayout hdopLayout;

  @NonNull
  public final TextView lastConnected;

  @NonNull
  public final TextView lastFix;

  @NonNull
  public final TextView latlon;

  @NonNull
  public final LinearLayout latlonLayout;

  @NonNull
  public final TextView quality;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final LinearLayout receiverLayout;

  @NonNull
  public final TextView satellites;

  @NonNull
  public final LinearLayout satellitesLayout;

  @NonNull
  public final TextView speed;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have succeeded.
   * Arguments follow the same order as the field declarations.
   */
  private GpsStatusViewBinding(@NonNull LinearLayout rootView, @NonNull TextView accuracy,
      @NonNull LinearLayout accuracyLayout, @NonNull TextView hdop,
      @NonNull LinearLayout hdopLayout, @NonNull TextView lastConnected,
      @NonNull TextView lastFix, @NonNull TextView latlon, @NonNull LinearLayout latlonLayout,
      @NonNull TextView quality, @NonNull LinearLayout qualityLayout,
      @NonNull LinearLayout receiverLayout, @NonNull TextView satellites,
      @NonNull LinearLayout satellitesLayout, @NonNull TextView speed,
      @NonNull LinearLayout speedLayout, @NonNull TextView status,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.accuracyLayout = accuracyLayout;
    this.hdop = hdop;
    this.hdopLayout = hdopLayout;
    this.lastConnected = lastConnected;
    this.lastFix = lastFix;
    this.latlon = latlon;
    this.latlonLayout = latlonLayout;
    this.quality = quality;
    this.qualityLayout = qualityLayout;
    this.receiverLayout = receiverLayout;
    this.satellites = satellites;
    this.satellitesLayout = satellitesLayout;
    this.speed = speed;
    this.speedLayout = speedLayout;
    this.status = status;
    this.statusLayout = statusLayout;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent. The caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attach
    // stays false. Attaching happens in the explicit addView below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gps_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsStatusViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first failure, so later views are not
    // searched once one is missing. For example, with both hdop and speed absent, only hdop is
    // reported.
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.accuracyLayout;
      LinearLayout accuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLayout == null) {
        break missingId;
      }

      id = R.id.hdop;
      TextView hdop = ViewBindings.findChildViewById(rootView, id);
      if (hdop == null) {
        break missingId;
      }

      id = R.id.hdopLayout;
      LinearLayout hdopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hdopLayout == null) {
        break missingId;
      }

      // The resource entry is last_connected while the field is lastConnected. If this view is
      // missing, the exception shows the resource form ending in last_connected, not the field
      // name.
      id = R.id.last_connected;
      TextView lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }

      id = R.id.lastFix;
      TextView lastFix = ViewBindings.findChildViewById(rootView, id);
      if (lastFix == null) {
        break missingId;
      }

      id = R.id.latlon;
      TextView latlon = ViewBindings.findChildViewById(rootView, id);
      if (latlon == null) {
        break missingId;
      }

      id = R.id.latlonLayout;
      LinearLayout latlonLayout = ViewBindings.findChildViewById(rootView, id);
      if (latlonLayout == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.qualityLayout;
      LinearLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      // receiverLayout and timeLayout have no TextView field of their own here. They are still
      // required, and a layout without either fails the bind.
      id = R.id.receiverLayout;
      LinearLayout receiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverLayout == null) {
        break missingId;
      }

      id = R.id.satellites;
      TextView satellites = ViewBindings.findChildViewById(rootView, id);
      if (satellites == null) {
        break missingId;
      }

      id = R.id.satellitesLayout;
      LinearLayout satellitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (satellitesLayout == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // Only reached after all eighteen views were found. The cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new GpsStatusViewBinding((LinearLayout) rootView, accuracy, accuracyLayout, hdop,
          hdopLayout, lastConnected, lastFix, latlon, latlonLayout, quality, qualityLayout,
          receiverLayout, satellites, satellitesLayout, speed, speedLayout, status, statusLayout,
          timeLayout);
    }
    // Converts the id into its full resource name (package, type and entry name), so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding entirely instead of leaving any public field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
