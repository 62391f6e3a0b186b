/*
 * Gives typed access to the fifteen required child views of the map_state_manual_wayline layout,
 * which has a ConstraintLayout root. The inflate overloads inflate the layout detached, optionally
 * add its root to a parent, and then call bind. bind finds each child below the root by ID, one
 * after another, and calls the private constructor only when none is missing. A missing view stops
 * the search and throws a NullPointerException whose message carries that view's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton;

/**
 * The fields mirror the layout's IDs one to one. Each field's declared type must match the class
 * of the view in the layout, or the assignment in bind throws ClassCastException.
 */
public final class MapStateManualWaylineBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field is a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final MaterialTextView instructionTextView;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final AppCompatImageView mapUiDeleteSelected;

  @NonNull
  public final AppCompatImageView mapUiEnterLocation;

  /**
   * The ID mapUiLocation is typed here as LockedTiltMyLocationButton, while the idle-state layout
   * binds the same ID name as BasicMyLocationButton. The type follows this layout's own
   * declaration.
   */
  @NonNull
  public final LockedTiltMyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiSnapToCurrentLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final AppCompatImageView navigationLetter;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final AppCompatImageView tramShift;

  @NonNull
  public final AppCompatImageView tramShiftSelection;

  private MapStateManualWaylineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompassButton compass, @NonNull CardView infoCard,
      @NonNull MaterialTextView instructionTextView,
      @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull AppCompatImageView mapUiDeleteSelected,
      @NonNull AppCompatImageView mapUiEnterLocation,
      @NonNull LockedTiltMyLocationButton mapUiLocation,
      @NonNull AppCompatImageView mapUiSnapToCurrentLocation,
      @NonNull AppCompatImageView mapUiZoomIn, @NonNull LinearLayout mapUiZoomLayout,
      @NonNull AppCompatImageView mapUiZoomOut, @NonNull AppCompatImageView navigationLetter,
      @NonNull MaterialButton nextButton, @NonNull AppCompatImageView tramShift,
      @NonNull AppCompatImageView tramShiftSelection) {
    this.rootView = rootView;
    this.compass = compass;
    this.infoCard = infoCard;
    this.instructionTextView = instructionTextView;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiDeleteSelected = mapUiDeleteSelected;
    this.mapUiEnterLocation = mapUiEnterLocation;
    this.mapUiLocation = mapUiLocation;
    this.mapUiSnapToCurrentLocation = mapUiSnapToCurrentLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.navigationLetter = navigationLetter;
    this.nextButton = nextButton;
    this.tramShift = tramShift;
    this.tramShiftSelection = tramShiftSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached with no parent, so the caller owns adding getRoot() to the window
   * or a container.
   */
  @NonNull
  public static MapStateManualWaylineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateManualWaylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. The attach
    // happens separately below, which keeps the view that bind receives the same in both cases.
    View root = inflater.inflate(R.layout.map_state_manual_wayline, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, because the constructor call
   * casts it. The lookups search beneath rootView for each ID.
   */
  @NonNull
  public static MapStateManualWaylineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it identifies
    // exactly the view that was not found.
    missingId: {
      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      // Example: with compass present but infoCard absent, the second check breaks with id =
      // R.id.infoCard, and the later lookups never run.
      if (compass == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      MaterialTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.mapUiCenterMeasures;
      AppCompatImageView mapUiCenterMeasures = ViewBindings.findChildViewById(rootView, id);
      if (mapUiCenterMeasures == null) {
        break missingId;
      }

      id = R.id.mapUiDeleteSelected;
      AppCompatImageView mapUiDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (mapUiDeleteSelected == null) {
        break missingId;
      }

      id = R.id.mapUiEnterLocation;
      AppCompatImageView mapUiEnterLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiEnterLocation == null) {
        break missingId;
      }

      id = R.id.mapUiLocation;
      // The result is assigned to a LockedTiltMyLocationButton variable, so a view of another
      // class under this ID fails here with ClassCastException rather than at the null check.
      LockedTiltMyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation == null) {
        break missingId;
      }

      id = R.id.mapUiSnapToCurrentLocation;
      AppCompatImageView mapUiSnapToCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiSnapToCurrentLocation == null) {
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

      id = R.id.navigationLetter;
      AppCompatImageView navigationLetter = ViewBindings.findChildViewById(rootView, id);
      if (navigationLetter == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tramShift;
      AppCompatImageView tramShift = ViewBindings.findChildViewById(rootView, id);
      if (tramShift == null) {
        break missingId;
      }

      id = R.id.tramShiftSelection;
      AppCompatImageView tramShiftSelection = ViewBindings.findChildViewById(rootView, id);
      if (tramShiftSelection == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The arguments follow the constructor's
      // parameter order, which differs from nothing but must stay in step with it if views are
      // added.
      return new MapStateManualWaylineBinding((ConstraintLayout) rootView, compass, infoCard,
          instructionTextView, mapUiCenterMeasures, mapUiDeleteSelected, mapUiEnterLocation,
          mapUiLocation, mapUiSnapToCurrentLocation, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut,
          navigationLetter, nextButton, tramShift, tramShiftSelection);
    }
    // Converts the failing integer ID into its package:id/name form for the message. An ID unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
