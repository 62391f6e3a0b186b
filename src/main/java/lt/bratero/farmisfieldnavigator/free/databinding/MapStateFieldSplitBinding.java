/*
 * Turns the map_state_field_split layout into a typed holder of its root and named child views.
 * The inflate overloads create the view tree from the layout resource and pass it to bind. bind
 * looks up every required child by id, then either returns a holder with all of them set or
 * throws, naming the first id it could not find. Callers can also call bind directly on a tree
 * they inflated themselves, as long as its root is a ConstraintLayout. The fields are final and
 * set only by the private constructor, so a holder never exists with any view field left null.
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
import lt.bratero.fieldnavigator.ui.main.map.views.FieldManualBottomBarView;
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton;

/**
 * Instances come only from bind, which is reached directly or through either inflate overload.
 */
public final class MapStateFieldSplitBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers get the layout type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FieldManualBottomBarView bottomBar;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final MaterialTextView instructionTextView;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final AppCompatImageView mapUiEnterLocation;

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
  public final MaterialButton nextButton;

  /**
   * Private so the all-found check in bind cannot be bypassed; it stores the arguments exactly as
   * given.
   */
  private MapStateFieldSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FieldManualBottomBarView bottomBar,
      @NonNull CompassButton compass, @NonNull CardView infoCard,
      @NonNull MaterialTextView instructionTextView,
      @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull AppCompatImageView mapUiEnterLocation,
      @NonNull LockedTiltMyLocationButton mapUiLocation,
      @NonNull AppCompatImageView mapUiSnapToCurrentLocation,
      @NonNull AppCompatImageView mapUiZoomIn, @NonNull LinearLayout mapUiZoomLayout,
      @NonNull AppCompatImageView mapUiZoomOut, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.compass = compass;
    this.infoCard = infoCard;
    this.instructionTextView = instructionTextView;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiEnterLocation = mapUiEnterLocation;
    this.mapUiLocation = mapUiLocation;
    this.mapUiSnapToCurrentLocation = mapUiSnapToCurrentLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the returned root gets no layout params from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static MapStateFieldSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateFieldSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the next step; false here makes inflate return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.map_state_field_split, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MapStateFieldSplitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break from this labelled block jumps past the return to the error path, with id still
    // holding the lookup that failed. Lookups run in declaration order and stop at the first miss.
    // For example, if compass is absent, id is R.id.compass, infoCard and the later views are
    // never searched, and only compass is named in the exception.
    missingId: {
      id = R.id.backButton;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class under this id fails with ClassCastException rather than reaching the null
      // check.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FieldManualBottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast requires the root passed to
      // bind to be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new MapStateFieldSplitBinding((ConstraintLayout) rootView, backButton, bottomBar,
          compass, infoCard, instructionTextView, mapUiCenterMeasures, mapUiEnterLocation,
          mapUiLocation, mapUiSnapToCurrentLocation, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut,
          nextButton);
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break, so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though no null was dereferenced; callers handling
    // the missing-view case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
