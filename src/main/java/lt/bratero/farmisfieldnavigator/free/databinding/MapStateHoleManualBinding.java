/*
 * Binds the map_state_hole_manual layout, giving callers its RelativeLayout root and typed final
 * references to its named children. Either inflate overload ends in bind, which can also be called
 * on an existing tree. bind looks each required id up in a fixed order and builds the holder
 * through the private constructor only if none is missing. If one is missing, it stops at that id,
 * resolves its resource name and throws a NullPointerException with it, so no partly filled holder
 * is ever returned. The fields are never reassigned after construction.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.HoleManualBottomBarView;
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton;
import lt.bratero.gpsfarmguide.utils.CustomHeightView;

/**
 * Each instance pairs one inflated or bound tree with the views found in it; binding the same tree
 * twice yields two holders that refer to the same view objects.
 */
public final class MapStateHoleManualBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * area and areaValue, like perimeter and perimeterValue, are typed AppCompatTextView, so the
   * layout's views under these ids must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView area;

  @NonNull
  public final LinearLayout areaPerimeterLayout;

  @NonNull
  public final AppCompatTextView areaValue;

  @NonNull
  public final CustomHeightView bottomInset;

  @NonNull
  public final AppCompatImageView buttonCancel;

  /**
   * Typed as a LinearLayout rather than a button class, so only LinearLayout and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout buttonDone;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final AppCompatImageView mapUiEnterLocation;

  @NonNull
  public final LockedTiltMyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final HoleManualBottomBarView measuringMenu;

  @NonNull
  public final AppCompatTextView perimeter;

  @NonNull
  public final AppCompatTextView perimeterValue;

  @NonNull
  public final LinearLayout stateToolbar;

  @NonNull
  public final CustomHeightView topInset;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private MapStateHoleManualBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView area, @NonNull LinearLayout areaPerimeterLayout,
      @NonNull AppCompatTextView areaValue, @NonNull CustomHeightView bottomInset,
      @NonNull AppCompatImageView buttonCancel, @NonNull LinearLayout buttonDone,
      @NonNull CompassButton compass, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull AppCompatImageView mapUiEnterLocation,
      @NonNull LockedTiltMyLocationButton mapUiLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull HoleManualBottomBarView measuringMenu, @NonNull AppCompatTextView perimeter,
      @NonNull AppCompatTextView perimeterValue, @NonNull LinearLayout stateToolbar,
      @NonNull CustomHeightView topInset) {
    this.rootView = rootView;
    this.area = area;
    this.areaPerimeterLayout = areaPerimeterLayout;
    this.areaValue = areaValue;
    this.bottomInset = bottomInset;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.compass = compass;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiEnterLocation = mapUiEnterLocation;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.measuringMenu = measuringMenu;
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
   * No parent: the root is created without parent layout params and is not added to any view
   * group.
   */
  @NonNull
  public static MapStateHoleManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateHoleManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the call returns the layout's own
    // root, which bind needs; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.map_state_hole_manual, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MapStateHoleManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here to the shared error path, and id still names the view
    // that was not found. For example, if the layout lacked measuringMenu, the thirteen lookups
    // before it succeed, id becomes R.id.measuringMenu, and perimeter, perimeterValue,
    // stateToolbar and topInset are not searched.
    missingId: {
      id = R.id.area;
      AppCompatTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.areaPerimeterLayout;
      LinearLayout areaPerimeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaPerimeterLayout == null) {
        break missingId;
      }

      id = R.id.areaValue;
      AppCompatTextView areaValue = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mapUiLocation;
      LockedTiltMyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.measuringMenu;
      // The found view is cast to HoleManualBottomBarView at assignment, so a different view class
      // under this id throws ClassCastException before the null check.
      HoleManualBottomBarView measuringMenu = ViewBindings.findChildViewById(rootView, id);
      if (measuringMenu == null) {
        break missingId;
      }

      id = R.id.perimeter;
      AppCompatTextView perimeter = ViewBindings.findChildViewById(rootView, id);
      if (perimeter == null) {
        break missingId;
      }

      id = R.id.perimeterValue;
      AppCompatTextView perimeterValue = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with every reference non-null; casting the root to RelativeLayout makes that
      // root type a precondition of bind.
      return new MapStateHoleManualBinding((RelativeLayout) rootView, area, areaPerimeterLayout,
          areaValue, bottomInset, buttonCancel, buttonDone, compass, mapUiCenterMeasures,
          mapUiEnterLocation, mapUiLocation, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut,
          measuringMenu, perimeter, perimeterValue, stateToolbar, topInset);
    }
    // getResourceName maps the id that triggered the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the missing view as this exception, thrown before any holder exists, so nothing
    // is left half-built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
