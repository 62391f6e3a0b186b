/*
 * Binds the fragment_field_track_info layout, a ConstraintLayout root with thirteen required
 * children, six of them TrackInfoLineItemView rows. inflate builds the tree from the resource,
 * optionally attaches it, and passes the root to bind. bind looks up each id in a fixed order and
 * stops at the first miss, throwing with that id's resource name. Only when every lookup succeeds
 * does the private constructor run, so a returned instance has no null field.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;
import lt.bratero.fieldnavigator.ui.main.views.TrackInfoLineItemView;

public final class FragmentFieldTrackInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrackInfoLineItemView areaLine;

  @NonNull
  public final TrackInfoLineItemView dateLine;

  /**
   * Found by its own id, separate from dateLine; both must be present for bind to succeed.
   */
  @NonNull
  public final TrackInfoLineItemView dateLine2;

  @NonNull
  public final TrackInfoLineItemView distanceLine;

  @NonNull
  public final TrackInfoLineItemView equipmentWidthLine;

  /**
   * Only the reference is held; this binding forwards no lifecycle calls to the map view.
   */
  @NonNull
  public final MapView fieldMapView;

  @NonNull
  public final LayersButton layersButton;

  @NonNull
  public final MaterialButton navigateButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayoutCompat trackInfoLayout;

  @NonNull
  public final MaterialTextView trackName;

  @NonNull
  public final TrackInfoLineItemView wayLineLine;

  @NonNull
  public final AppCompatImageView zoomToMeasure;

  /**
   * Private, so every instance comes from bind with all thirteen views already found.
   */
  private FragmentFieldTrackInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrackInfoLineItemView areaLine, @NonNull TrackInfoLineItemView dateLine,
      @NonNull TrackInfoLineItemView dateLine2, @NonNull TrackInfoLineItemView distanceLine,
      @NonNull TrackInfoLineItemView equipmentWidthLine, @NonNull MapView fieldMapView,
      @NonNull LayersButton layersButton, @NonNull MaterialButton navigateButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayoutCompat trackInfoLayout,
      @NonNull MaterialTextView trackName, @NonNull TrackInfoLineItemView wayLineLine,
      @NonNull AppCompatImageView zoomToMeasure) {
    this.rootView = rootView;
    this.areaLine = areaLine;
    this.dateLine = dateLine;
    this.dateLine2 = dateLine2;
    this.distanceLine = distanceLine;
    this.equipmentWidthLine = equipmentWidthLine;
    this.fieldMapView = fieldMapView;
    this.layersButton = layersButton;
    this.navigateButton = navigateButton;
    this.toolbar = toolbar;
    this.trackInfoLayout = trackInfoLayout;
    this.trackName = trackName;
    this.wayLineLine = wayLineLine;
    this.zoomToMeasure = zoomToMeasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root instead of the parent; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_field_track_info, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldTrackInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed check breaks to the code after this block, bypassing the return and reaching the
    // exception with id set to the missing view's id.
    missingId: {
      // The order of these lookups decides which id is reported: with areaLine and trackName both
      // absent, the message names areaLine.
      id = R.id.areaLine;
      TrackInfoLineItemView areaLine = ViewBindings.findChildViewById(rootView, id);
      if (areaLine == null) {
        break missingId;
      }

      id = R.id.dateLine;
      TrackInfoLineItemView dateLine = ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.dateLine2;
      TrackInfoLineItemView dateLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dateLine2 == null) {
        break missingId;
      }

      id = R.id.distanceLine;
      TrackInfoLineItemView distanceLine = ViewBindings.findChildViewById(rootView, id);
      if (distanceLine == null) {
        break missingId;
      }

      id = R.id.equipmentWidthLine;
      TrackInfoLineItemView equipmentWidthLine = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWidthLine == null) {
        break missingId;
      }

      id = R.id.fieldMapView;
      MapView fieldMapView = ViewBindings.findChildViewById(rootView, id);
      if (fieldMapView == null) {
        break missingId;
      }

      id = R.id.layersButton;
      LayersButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trackInfoLayout;
      LinearLayoutCompat trackInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLayout == null) {
        break missingId;
      }

      id = R.id.trackName;
      MaterialTextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.wayLineLine;
      TrackInfoLineItemView wayLineLine = ViewBindings.findChildViewById(rootView, id);
      if (wayLineLine == null) {
        break missingId;
      }

      id = R.id.zoomToMeasure;
      AppCompatImageView zoomToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (zoomToMeasure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentFieldTrackInfoBinding((ConstraintLayout) rootView, areaLine, dateLine,
          dateLine2, distanceLine, equipmentWidthLine, fieldMapView, layersButton, navigateButton,
          toolbar, trackInfoLayout, trackName, wayLineLine, zoomToMeasure);
    }
    // getResourceName turns the integer id into its package:id/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
