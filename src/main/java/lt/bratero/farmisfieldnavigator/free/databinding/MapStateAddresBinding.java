/*
 * Exposes the twelve child views of the map_state_addres layout, whose root is a ConstraintLayout,
 * as typed final fields: a card view, two text views, five image views, one linear layout and
 * three custom view types. The inflate overloads create the tree and pass its root to bind, which
 * resolves each child by id in a fixed order. bind either returns a complete binding from the
 * private constructor or throws, naming the first child it could not find. Nothing else is stored,
 * and getRoot returns the root bind was given.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;

/**
 * Since the constructor is private, bind is the only way to obtain an instance, so every field
 * refers to a view that was found under the root.
 */
public final class MapStateAddresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final MaterialTextView addressDetailsCoordinates;

  @NonNull
  public final MaterialTextView addressDetailsText;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Declared as CompassButton, so bind requires the view with id compass to be that class or a
   * subclass; any other class fails with ClassCastException.
   */
  @NonNull
  public final CompassButton compass;

  @NonNull
  public final AppCompatImageView fieldInfoNavigationButton;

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

  private MapStateAddresBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressDetails, @NonNull MaterialTextView addressDetailsCoordinates,
      @NonNull MaterialTextView addressDetailsText, @NonNull AppCompatImageView closeBtn,
      @NonNull CompassButton compass, @NonNull AppCompatImageView fieldInfoNavigationButton,
      @NonNull LayersButton layersButton, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull BasicMyLocationButton mapUiLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressDetailsCoordinates = addressDetailsCoordinates;
    this.addressDetailsText = addressDetailsText;
    this.closeBtn = closeBtn;
    this.compass = compass;
    this.fieldInfoNavigationButton = fieldInfoNavigationButton;
    this.layersButton = layersButton;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned unattached and without container layout params.
   */
  @NonNull
  public static MapStateAddresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateAddresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asks, so the inflater returns the layout's own
    // ConstraintLayout root. When attachToParent is true the root is added afterwards, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.map_state_addres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateAddresBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Twelve lookups run in field order, each setting id first; a null result breaks out with id
    // naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.addressDetails;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.addressDetailsCoordinates;
      MaterialTextView addressDetailsCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsCoordinates == null) {
        break missingId;
      }

      id = R.id.addressDetailsText;
      MaterialTextView addressDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.fieldInfoNavigationButton;
      AppCompatImageView fieldInfoNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoNavigationButton == null) {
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

      // The root is cast to ConstraintLayout only after all twelve children are found, so a wrong
      // root type still fails here with ClassCastException.
      return new MapStateAddresBinding((ConstraintLayout) rootView, addressDetails,
          addressDetailsCoordinates, addressDetailsText, closeBtn, compass,
          fieldInfoNavigationButton, layersButton, mapUiCenterMeasures, mapUiLocation, mapUiZoomIn,
          mapUiZoomLayout, mapUiZoomOut);
    }
    // For example, if only mapUiZoomOut is absent, the other eleven lookups succeed, id ends as
    // R.id.mapUiZoomOut, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
