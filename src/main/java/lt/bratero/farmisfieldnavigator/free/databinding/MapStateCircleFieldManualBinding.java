/*
 * Gives typed access to the views of the map_state_circle_field_manual layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and, only when all are found, passes them to
 * the private constructor, which stores them in final fields. As a result, a binding's fields
 * never change after creation and none of them is null. A missing child stops binding at the first
 * gap with a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.MyLocationButton;
import lt.bratero.gpsfarmguide.utils.CustomHeightView;

/**
 * Instances only come from bind, because the constructor is private. Callers inflate or bind once
 * and then read the public fields directly.
 */
public final class MapStateCircleFieldManualBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, narrowed to RelativeLayout, and is exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field's declared type must match the class of the view with that id in the layout.
   * bind assigns the found view to a local of this type, so a mismatch fails there with a
   * ClassCastException rather than later at use.
   */
  @NonNull
  public final AppCompatTextView area;

  @NonNull
  public final LinearLayout areaPerimeterLayout;

  @NonNull
  public final AppCompatTextView areaValue;

  @NonNull
  public final LinearLayout bottomBar;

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
   * Typed as MyLocationButton, so the layout element with id mapUiLocation must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiSnapLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final AppCompatTextView perimeter;

  @NonNull
  public final AppCompatTextView perimeterValue;

  @NonNull
  public final FrameLayout radiusEnterButton;

  @NonNull
  public final AppCompatTextView radiusValue;

  @NonNull
  public final AppCompatImageView radiusValueEditIcon;

  @NonNull
  public final AppCompatImageView redoImage;

  @NonNull
  public final FrameLayout redoLayout;

  @NonNull
  public final LinearLayout stateToolbar;

  @NonNull
  public final CustomHeightView topInset;

  @NonNull
  public final AppCompatImageView undoImage;

  @NonNull
  public final FrameLayout undoLayout;

  /**
   * Receives the views in the same order bind finds them and only stores them. Adding a view to
   * this binding means adding a field, a parameter here and a lookup step in bind, with the
   * argument order kept in step.
   */
  private MapStateCircleFieldManualBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView area, @NonNull LinearLayout areaPerimeterLayout,
      @NonNull AppCompatTextView areaValue, @NonNull LinearLayout bottomBar,
      @NonNull CustomHeightView bottomInset, @NonNull AppCompatImageView buttonCancel,
      @NonNull LinearLayout buttonDone, @NonNull CompassButton compass,
      @NonNull TextView doneOrNext, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull AppCompatImageView mapUiEnterLocation, @NonNull MyLocationButton mapUiLocation,
      @NonNull AppCompatImageView mapUiSnapLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull AppCompatTextView perimeter, @NonNull AppCompatTextView perimeterValue,
      @NonNull FrameLayout radiusEnterButton, @NonNull AppCompatTextView radiusValue,
      @NonNull AppCompatImageView radiusValueEditIcon, @NonNull AppCompatImageView redoImage,
      @NonNull FrameLayout redoLayout, @NonNull LinearLayout stateToolbar,
      @NonNull CustomHeightView topInset, @NonNull AppCompatImageView undoImage,
      @NonNull FrameLayout undoLayout) {
    this.rootView = rootView;
    this.area = area;
    this.areaPerimeterLayout = areaPerimeterLayout;
    this.areaValue = areaValue;
    this.bottomBar = bottomBar;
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
    this.perimeter = perimeter;
    this.perimeterValue = perimeterValue;
    this.radiusEnterButton = radiusEnterButton;
    this.radiusValue = radiusValue;
    this.radiusValueEditIcon = radiusValueEditIcon;
    this.redoImage = redoImage;
    this.redoLayout = redoLayout;
    this.stateToolbar = stateToolbar;
    this.topInset = topInset;
    this.undoImage = undoImage;
    this.undoLayout = undoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root from bind. With the one-argument inflate, the caller must
    // still add it to a parent or window.
    return rootView;
  }

  @NonNull
  public static MapStateCircleFieldManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created without a parent and its own
    // layout_ attributes are not turned into LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateCircleFieldManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given. The parent then only supplies
    // matching LayoutParams for the root, and inflate returns the inflated root itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.map_state_circle_field_manual, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent therefore requires a
      // non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateCircleFieldManualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned just before every lookup, so at a break it always holds the id that just
    // failed. Lookups after the failing one never run.
    missingId: {
      id = R.id.area;
      AppCompatTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      // Example: if area is found but areaPerimeterLayout is not, id equals
      // R.id.areaPerimeterLayout at the break, and the exception message names that entry rather
      // than area.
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

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mapUiLocation;
      MyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.radiusEnterButton;
      FrameLayout radiusEnterButton = ViewBindings.findChildViewById(rootView, id);
      if (radiusEnterButton == null) {
        break missingId;
      }

      id = R.id.radiusValue;
      AppCompatTextView radiusValue = ViewBindings.findChildViewById(rootView, id);
      if (radiusValue == null) {
        break missingId;
      }

      id = R.id.radiusValueEditIcon;
      AppCompatImageView radiusValueEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (radiusValueEditIcon == null) {
        break missingId;
      }

      id = R.id.redoImage;
      AppCompatImageView redoImage = ViewBindings.findChildViewById(rootView, id);
      if (redoImage == null) {
        break missingId;
      }

      id = R.id.redoLayout;
      FrameLayout redoLayout = ViewBindings.findChildViewById(rootView, id);
      if (redoLayout == null) {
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

      id = R.id.undoImage;
      AppCompatImageView undoImage = ViewBindings.findChildViewById(rootView, id);
      if (undoImage == null) {
        break missingId;
      }

      // Last of the lookups. Reaching the return below means none of the earlier breaks fired.
      id = R.id.undoLayout;
      FrameLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. A root of another type would fail this cast
      // with a ClassCastException even though every child was present.
      return new MapStateCircleFieldManualBinding((RelativeLayout) rootView, area,
          areaPerimeterLayout, areaValue, bottomBar, bottomInset, buttonCancel, buttonDone, compass,
          doneOrNext, mapUiCenterMeasures, mapUiEnterLocation, mapUiLocation, mapUiSnapLocation,
          mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut, perimeter, perimeterValue, radiusEnterButton,
          radiusValue, radiusValueEditIcon, redoImage, redoLayout, stateToolbar, topInset,
          undoImage, undoLayout);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable. This requires the id to be known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always surfaces as this exception, which carries the
    // name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
