/*
 * Wraps the map_state_hole_gps layout so callers reach its RelativeLayout root and named child
 * views through typed final fields instead of repeated lookups. Either inflate overload builds the
 * tree from the layout resource and passes its root to bind; bind can also be given a tree
 * inflated elsewhere. bind searches for each required id in turn and calls the private constructor
 * only when all are found. The first id with no matching view ends the search and is reported in a
 * thrown NullPointerException, so a returned holder has every field set.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.FieldGPSBottomBarView;
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton;
import lt.bratero.gpsfarmguide.utils.CustomHeightView;

/**
 * Holds references only; nothing here listens to or changes the views it exposes.
 */
public final class MapStateHoleGpsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, the class bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaPerimeterLayout;

  @NonNull
  public final ExternalGPSStatusButton bluetoothIndicator;

  @NonNull
  public final FieldGPSBottomBarView bottomBar;

  @NonNull
  public final CustomHeightView bottomInset;

  @NonNull
  public final AppCompatImageView buttonCancel;

  /**
   * Typed as a LinearLayout, so the view carrying this id in the layout must be a LinearLayout or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonNext;

  @NonNull
  public final CompassButton compass;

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
  public final TextView perimeter;

  @NonNull
  public final TextView perimeterValue;

  @NonNull
  public final LinearLayout stateToolbar;

  @NonNull
  public final CustomHeightView topInset;

  /**
   * Only bind calls this, after checking each argument for null; the assignments store references
   * without further validation.
   */
  private MapStateHoleGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaPerimeterLayout,
      @NonNull ExternalGPSStatusButton bluetoothIndicator,
      @NonNull FieldGPSBottomBarView bottomBar, @NonNull CustomHeightView bottomInset,
      @NonNull AppCompatImageView buttonCancel, @NonNull LinearLayout buttonNext,
      @NonNull CompassButton compass, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull BasicMyLocationButton mapUiLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull TextView perimeter, @NonNull TextView perimeterValue,
      @NonNull LinearLayout stateToolbar, @NonNull CustomHeightView topInset) {
    this.rootView = rootView;
    this.areaPerimeterLayout = areaPerimeterLayout;
    this.bluetoothIndicator = bluetoothIndicator;
    this.bottomBar = bottomBar;
    this.bottomInset = bottomInset;
    this.buttonCancel = buttonCancel;
    this.buttonNext = buttonNext;
    this.compass = compass;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.perimeter = perimeter;
    this.perimeterValue = perimeterValue;
    this.stateToolbar = stateToolbar;
    this.topInset = topInset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so the root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static MapStateHoleGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateHoleGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call yields the layout's own root; the parent, when
    // given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.map_state_hole_gps, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    // The root is already attached at this point, so a missing view throws after the parent has
    // gained the new child.
    return bind(root);
  }

  @NonNull
  public static MapStateHoleGpsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls to the error path,
    // with id left on the lookup that failed. For example, if bottomBar is missing,
    // areaPerimeterLayout and bluetoothIndicator are found, id becomes R.id.bottomBar, and
    // bottomInset through topInset are never looked up.
    missingId: {
      id = R.id.areaPerimeterLayout;
      LinearLayout areaPerimeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaPerimeterLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothIndicator;
      // The result is cast to the variable's type at assignment, so a view of an unexpected class
      // under this id throws ClassCastException instead of reaching the null check.
      ExternalGPSStatusButton bluetoothIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIndicator == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FieldGPSBottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomInset;
      CustomHeightView bottomInset = ViewBindings.findChildViewById(rootView, id);
      if (bottomInset == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      LinearLayout buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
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

      id = R.id.perimeter;
      TextView perimeter = ViewBindings.findChildViewById(rootView, id);
      if (perimeter == null) {
        break missingId;
      }

      id = R.id.perimeterValue;
      TextView perimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (perimeterValue == null) {
        break missingId;
      }

      id = R.id.stateToolbar;
      LinearLayout stateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stateToolbar == null) {
        break missingId;
      }

      id = R.id.topInset;
      CustomHeightView topInset = ViewBindings.findChildViewById(rootView, id);
      if (topInset == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a different root type throws
      // ClassCastException even when all children were found.
      return new MapStateHoleGpsBinding((RelativeLayout) rootView, areaPerimeterLayout,
          bluetoothIndicator, bottomBar, bottomInset, buttonCancel, buttonNext, compass,
          mapUiCenterMeasures, mapUiLocation, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut, perimeter,
          perimeterValue, stateToolbar, topInset);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null field
    // in a returned holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
