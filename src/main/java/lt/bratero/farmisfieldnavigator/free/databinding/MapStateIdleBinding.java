/*
 * Holds typed references to the twelve required child views of the map_state_idle layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout without attaching it, add
 * the root to the parent if asked, and then pass the root to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when every lookup succeeds. The first lookup that
 * returns null ends the search and throws a NullPointerException naming that ID, so an instance
 * never holds a null view.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton;

/**
 * Callers read the public final fields directly instead of calling findViewById, and every field
 * points into the single view tree held by rootView.
 */
public final class MapStateIdleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addField;

  @NonNull
  public final ExternalGPSStatusButton bluetoothIndicator;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final MaterialButton createFieldBtn;

  @NonNull
  public final LayersButton layersButton;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final BasicMyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final MaterialButton navigateBtn;

  @NonNull
  public final Toolbar toolbar;

  private MapStateIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addField, @NonNull ExternalGPSStatusButton bluetoothIndicator,
      @NonNull CompassButton compass, @NonNull MaterialButton createFieldBtn,
      @NonNull LayersButton layersButton, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull BasicMyLocationButton mapUiLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull MaterialButton navigateBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addField = addField;
    this.bluetoothIndicator = bluetoothIndicator;
    this.compass = compass;
    this.createFieldBtn = createFieldBtn;
    this.layersButton = layersButton;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.navigateBtn = navigateBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and its layout params are not resolved against a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MapStateIdleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true because inflating with attach set would
    // return parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.map_state_idle, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere from this layout; the final cast requires
   * rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
   */
  @NonNull
  public static MapStateIdleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break jumps past the constructor call to the error path below. id still holds the ID
    // that failed, because each step assigns id before its lookup.
    missingId: {
      id = R.id.addField;
      FloatingActionButton addField = ViewBindings.findChildViewById(rootView, id);
      // Example: if addField is absent, the break leaves id equal to R.id.addField, and the
      // exception message ends with that ID's resource name in the form package:id/addField.
      if (addField == null) {
        break missingId;
      }

      id = R.id.bluetoothIndicator;
      ExternalGPSStatusButton bluetoothIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIndicator == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.createFieldBtn;
      MaterialButton createFieldBtn = ViewBindings.findChildViewById(rootView, id);
      if (createFieldBtn == null) {
        break missingId;
      }

      id = R.id.layersButton;
      LayersButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.mapUiCenterMeasures;
      AppCompatImageView mapUiCenterMeasures = ViewBindings.findChildViewById(rootView, id);
      if (mapUiCenterMeasures == null) {
        break missingId;
      }

      id = R.id.mapUiLocation;
      BasicMyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation == null) {
        break missingId;
      }

      id = R.id.mapUiZoomIn;
      AppCompatImageView mapUiZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomIn == null) {
        break missingId;
      }

      id = R.id.mapUiZoomLayout;
      LinearLayout mapUiZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomLayout == null) {
        break missingId;
      }

      id = R.id.mapUiZoomOut;
      AppCompatImageView mapUiZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomOut == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      MaterialButton navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views. Their order matches the
      // constructor's parameter order.
      return new MapStateIdleBinding((ConstraintLayout) rootView, addField, bluetoothIndicator,
          compass, createFieldBtn, layersButton, mapUiCenterMeasures, mapUiLocation, mapUiZoomIn,
          mapUiZoomLayout, mapUiZoomOut, navigateBtn, toolbar);
    }
    // getResourceName turns the integer ID into a readable name for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
