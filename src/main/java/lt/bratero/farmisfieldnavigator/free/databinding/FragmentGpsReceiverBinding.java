/*
 * Binds the GPS receiver status layout, whose top view is a ScrollView, to nineteen typed child
 * references. inflate builds the tree from R.layout.fragment_gps_receiver and passes it to bind.
 * bind checks each id in a fixed order and throws on the first missing one, otherwise passing all
 * views to the private constructor. The result holds only final references; filling in values such
 * as the text views is left to the caller, which reads the public fields.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentGpsReceiverBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ScrollView only after every child lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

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

  @NonNull
  public final LinearLayoutCompat topViewContainer;

  private FragmentGpsReceiverBinding(@NonNull ScrollView rootView, @NonNull TextView accuracy,
      @NonNull LinearLayout accuracyLayout, @NonNull TextView hdop,
      @NonNull LinearLayout hdopLayout, @NonNull TextView lastConnected,
      @NonNull TextView lastFix, @NonNull TextView latlon, @NonNull LinearLayout latlonLayout,
      @NonNull TextView quality, @NonNull LinearLayout qualityLayout,
      @NonNull LinearLayout receiverLayout, @NonNull TextView satellites,
      @NonNull LinearLayout satellitesLayout, @NonNull TextView speed,
      @NonNull LinearLayout speedLayout, @NonNull TextView status,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayoutCompat topViewContainer) {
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
    this.topViewContainer = topViewContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed to ScrollView so callers can scroll or add to it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentGpsReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so this method always gets back its own root; attaching
    // happens afterwards through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_gps_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats every id lookup even on a freshly inflated tree, so a layout missing any
    // required view fails here instead of at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentGpsReceiverBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block can report exactly which id was
    // missing.
    int id;
    // Any null lookup leaves this block early; falling out of it always ends in the exception
    // below.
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

      // The resource id uses underscores while the field is camelCase, so renaming the field does
      // not change which view is looked up.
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

      // This is the last lookup; the order only decides which id is named when several are missing
      // at once.
      id = R.id.topViewContainer;
      LinearLayoutCompat topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups, so a tree that has every id but a different
      // top view fails with ClassCastException rather than the missing-view message.
      return new FragmentGpsReceiverBinding((ScrollView) rootView, accuracy, accuracyLayout, hdop,
          hdopLayout, lastConnected, lastFix, latlon, latlonLayout, quality, qualityLayout,
          receiverLayout, satellites, satellitesLayout, speed, speedLayout, status, statusLayout,
          timeLayout, topViewContainer);
    }
    // Example: if the tree lacks hdop but has accuracy and accuracyLayout, id equals R.id.hdop
    // here and the message ends with a name of the form package:id/hdop.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; callers
    // catching a specific type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
