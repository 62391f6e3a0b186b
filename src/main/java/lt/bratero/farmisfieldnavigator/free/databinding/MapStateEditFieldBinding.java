/*
 * Gives typed access to the views of the map_state_edit_field layout, whose root is a
 * RelativeLayout. Inflating builds the tree and calls bind, which finds the required children by
 * id one after another. Only when every lookup succeeds does bind call the private constructor,
 * which keeps each view in a final field. The first missing id ends binding with a
 * NullPointerException that names it, so callers either get a binding with every field set or no
 * binding at all.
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
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.FieldEditMoreComponent;
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView;
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton;
import lt.bratero.gpsfarmguide.utils.CustomHeightView;

/**
 * Constructed only through bind, since the constructor is private; each field is assigned once and
 * read directly by callers.
 */
public final class MapStateEditFieldBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain TextView, so the layout element may be TextView or any subclass. A view of
   * an unrelated class under this id makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final TextView area;

  @NonNull
  public final LinearLayout areaPerimeterLayout;

  @NonNull
  public final TextView areaValue;

  @NonNull
  public final CustomHeightView bottomInset;

  @NonNull
  public final AppCompatImageView buttonCancel;

  @NonNull
  public final LinearLayout buttonDone;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final TextView doneOrNext;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final AppCompatImageView mapUiEnterLocation;

  /**
   * The view with id mapUiLocation must be a LockedTiltMyLocationButton or a subclass for bind to
   * accept it.
   */
  @NonNull
  public final LockedTiltMyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiSnapLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  /**
   * measuringMenu and more are project view classes. Their ids must resolve to those exact types,
   * or a subclass, in this layout.
   */
  @NonNull
  public final FieldManualBottomBarView measuringMenu;

  @NonNull
  public final FieldEditMoreComponent more;

  @NonNull
  public final TextView perimeter;

  @NonNull
  public final TextView perimeterValue;

  @NonNull
  public final LinearLayout stateToolbar;

  @NonNull
  public final CustomHeightView topInset;

  /**
   * Only stores the 21 views in the order bind supplies them. Any new field needs a matching
   * parameter here and a matching lookup step in bind.
   */
  private MapStateEditFieldBinding(@NonNull RelativeLayout rootView, @NonNull TextView area,
      @NonNull LinearLayout areaPerimeterLayout, @NonNull TextView areaValue,
      @NonNull CustomHeightView bottomInset, @NonNull AppCompatImageView buttonCancel,
      @NonNull LinearLayout buttonDone, @NonNull CompassButton compass,
      @NonNull TextView doneOrNext, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull AppCompatImageView mapUiEnterLocation,
      @NonNull LockedTiltMyLocationButton mapUiLocation,
      @NonNull AppCompatImageView mapUiSnapLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull FieldManualBottomBarView measuringMenu, @NonNull FieldEditMoreComponent more,
      @NonNull TextView perimeter, @NonNull TextView perimeterValue,
      @NonNull LinearLayout stateToolbar, @NonNull CustomHeightView topInset) {
    this.rootView = rootView;
    this.area = area;
    this.areaPerimeterLayout = areaPerimeterLayout;
    this.areaValue = areaValue;
    this.bottomInset = bottomInset;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.compass = compass;
    this.doneOrNext = doneOrNext;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiEnterLocation = mapUiEnterLocation;
    this.mapUiLocation = mapUiLocation;
    this.mapUiSnapLocation = mapUiSnapLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.measuringMenu = measuringMenu;
    this.more = more;
    this.perimeter = perimeter;
    this.perimeterValue = perimeterValue;
    this.stateToolbar = stateToolbar;
    this.topInset = topInset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind. When inflated without attaching, it is up to the caller to
    // place it in a parent.
    return rootView;
  }

  @NonNull
  public static MapStateEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the new root is detached and its layout_
    // attributes produce no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root instead of the parent. A
    // non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.map_state_edit_field, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateEditFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves this block with id set to the id whose lookup just returned null. Views
    // later in the order are not looked up at all.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.areaPerimeterLayout;
      LinearLayout areaPerimeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaPerimeterLayout == null) {
        break missingId;
      }

      id = R.id.areaValue;
      TextView areaValue = ViewBindings.findChildViewById(rootView, id);
      if (areaValue == null) {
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

      id = R.id.buttonDone;
      LinearLayout buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.doneOrNext;
      TextView doneOrNext = ViewBindings.findChildViewById(rootView, id);
      if (doneOrNext == null) {
        break missingId;
      }

      id = R.id.mapUiCenterMeasures;
      AppCompatImageView mapUiCenterMeasures = ViewBindings.findChildViewById(rootView, id);
      if (mapUiCenterMeasures == null) {
        break missingId;
      }

      id = R.id.mapUiEnterLocation;
      AppCompatImageView mapUiEnterLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiEnterLocation == null) {
        break missingId;
      }

      // Example: if every view up to mapUiEnterLocation is found but this one is absent, id is
      // R.id.mapUiLocation when the block is left, and the message names mapUiLocation.
      id = R.id.mapUiLocation;
      LockedTiltMyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation == null) {
        break missingId;
      }

      id = R.id.mapUiSnapLocation;
      AppCompatImageView mapUiSnapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiSnapLocation == null) {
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

      id = R.id.measuringMenu;
      FieldManualBottomBarView measuringMenu = ViewBindings.findChildViewById(rootView, id);
      if (measuringMenu == null) {
        break missingId;
      }

      id = R.id.more;
      FieldEditMoreComponent more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // Reached only after all 21 lookups succeed. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new MapStateEditFieldBinding((RelativeLayout) rootView, area, areaPerimeterLayout,
          areaValue, bottomInset, buttonCancel, buttonDone, compass, doneOrNext,
          mapUiCenterMeasures, mapUiEnterLocation, mapUiLocation, mapUiSnapLocation, mapUiZoomIn,
          mapUiZoomLayout, mapUiZoomOut, measuringMenu, more, perimeter, perimeterValue,
          stateToolbar, topInset);
    }
    // Resolves the failing numeric id to its package:type/entry name for the message. The id must
    // exist in rootView's resources for this lookup to work.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception, naming only the first
    // absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
