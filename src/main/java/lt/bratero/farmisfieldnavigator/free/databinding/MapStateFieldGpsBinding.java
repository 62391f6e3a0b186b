/*
 * Turns the map_state_field_gps layout into a typed holder for seventeen views: the RelativeLayout
 * root plus sixteen children found by id. inflate builds the view tree from the layout resource,
 * can add it to a parent, and hands it to bind; bind can also be called on a tree that was
 * inflated elsewhere. bind checks the children one after another and stops at the first id that is
 * absent, throwing with that id's resource name, so a binding object exists only when every child
 * was found. All fields are final and are set once by the private constructor, so callers read
 * views through them instead of searching the tree again.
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

public final class MapStateFieldGpsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is private and reaches callers only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is filled in bind from the id of the same name, and none can be null
   * once the object exists, because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final LinearLayout areaPerimeterLayout;

  @NonNull
  public final ExternalGPSStatusButton bluetoothIndicator;

  @NonNull
  public final FieldGPSBottomBarView bottomBar;

  /**
   * Found under its own id, separate from topInset's, though both fields have the same view type.
   */
  @NonNull
  public final CustomHeightView bottomInset;

  @NonNull
  public final AppCompatImageView buttonCancel;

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

  /**
   * perimeter and perimeterValue are two separate TextViews with separate ids, so setting text on
   * one leaves the other unchanged.
   */
  @NonNull
  public final TextView perimeter;

  @NonNull
  public final TextView perimeterValue;

  @NonNull
  public final LinearLayout stateToolbar;

  @NonNull
  public final CustomHeightView topInset;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * found view; the constructor just stores the references.
   */
  private MapStateFieldGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaPerimeterLayout, @NonNull ExternalGPSStatusButton bluetoothIndicator,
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

  /**
   * Returns the same view that bind received, typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes get no container
   * to build layout params from, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MapStateFieldGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateFieldGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false whatever attachToParent says. The parent, when given, still
    // builds the root's layout params, but inflating with attach set to true would return the
    // parent instead of the layout root that bind needs, so the root is added by hand below.
    View root = inflater.inflate(R.layout.map_state_field_gps, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateFieldGpsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A break from this labelled block skips the return and lands on the error lines after it; the
    // block itself always ends in a return, so control reaches those lines only through a break.
    missingId: {
      // id is set before each lookup, so after a break it holds exactly the id that failed; for
      // example, if buttonCancel is absent, the four lookups before it succeeded, the later ones
      // never run, and id equals R.id.buttonCancel.
      id = R.id.areaPerimeterLayout;
      // findChildViewById searches below rootView and returns null when no view there carries the
      // id; its result type is inferred from the variable, so a view of another type under this id
      // fails with ClassCastException here instead of taking the null path.
      LinearLayout areaPerimeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaPerimeterLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothIndicator;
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

      // Reached only after all sixteen lookups return views; the cast throws ClassCastException if
      // bind is given a tree whose top view is not a RelativeLayout.
      return new MapStateFieldGpsBinding((RelativeLayout) rootView, areaPerimeterLayout,
          bluetoothIndicator, bottomBar, bottomInset, buttonCancel, buttonNext, compass,
          mapUiCenterMeasures, mapUiLocation, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut, perimeter,
          perimeterValue, stateToolbar, topInset);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends in something like id/buttonCancel instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying that name; no binding is constructed, so no partly
    // filled object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
