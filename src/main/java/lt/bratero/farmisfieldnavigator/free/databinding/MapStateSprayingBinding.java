/*
 * Gives typed, final references to the root ConstraintLayout and twenty-two views of the
 * map_state_spraying layout, among them four floating action buttons, three constraint barriers,
 * zoom controls and several navigation views. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which looks up every child by id and only then calls the private constructor. A binding
 * therefore never exists with a null field, because any absent view makes bind throw first. The
 * object holds no other state and does nothing after construction.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocation2D3DButton;
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.NavigationShiftComponent;
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton;
import lt.bratero.fieldnavigator.ui.main.views.NavigationMessageBarView;
import lt.bratero.fieldnavigator.ui.main.views.NavigationMetricsView;

public final class MapStateSprayingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the same object the caller inflated or passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from the view bind found
   * under the matching id. The non-null annotation holds because bind throws before construction
   * when any lookup fails.
   */
  @NonNull
  public final FloatingActionButton abButton;

  /**
   * A Barrier is a ConstraintLayout helper that lines other views up against the edge of the views
   * it references. It is still a child view with an id, so bind requires it just like the visible
   * controls.
   */
  @NonNull
  public final Barrier barrierAbNavBar2;

  @NonNull
  public final Barrier barrierstopButtonpauseButton;

  @NonNull
  public final Barrier barrierstopButtonpauseButtonTop;

  /**
   * The declared type is checked when bind assigns the lookup result, so a view of a different
   * class under this id throws a ClassCastException rather than coming back null.
   */
  @NonNull
  public final ExternalGPSStatusButton bluetoothIndicator;

  @NonNull
  public final AppCompatImageView changeTrackWidth;

  @NonNull
  public final MaterialButton changeWayLineButton;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final AppCompatImageView headlandSettings;

  @NonNull
  public final NaviLocationButton mapUiLocation;

  @NonNull
  public final NaviLocation2D3DButton mapUiLocation2d3d;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  /**
   * Looked up from the root like every other field; mapUiZoomIn and mapUiZoomOut are found by
   * their own ids, not through this layout.
   */
  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final NavigationMessageBarView navigationMessageBar;

  @NonNull
  public final NavigationMetricsView navigationMetrics;

  @NonNull
  public final NavigationShiftComponent navigationShift;

  @NonNull
  public final FloatingActionButton pauseButton;

  @NonNull
  public final FloatingActionButton startButton;

  @NonNull
  public final FloatingActionButton stopButton;

  @NonNull
  public final AppCompatImageView tramShift;

  @NonNull
  public final AppCompatImageView tramShiftSelection;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments it receives and
   * makes no checks of its own.
   */
  private MapStateSprayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton abButton, @NonNull Barrier barrierAbNavBar2,
      @NonNull Barrier barrierstopButtonpauseButton,
      @NonNull Barrier barrierstopButtonpauseButtonTop,
      @NonNull ExternalGPSStatusButton bluetoothIndicator,
      @NonNull AppCompatImageView changeTrackWidth, @NonNull MaterialButton changeWayLineButton,
      @NonNull CompassButton compass, @NonNull AppCompatImageView headlandSettings,
      @NonNull NaviLocationButton mapUiLocation,
      @NonNull NaviLocation2D3DButton mapUiLocation2d3d,
      @NonNull AppCompatImageView mapUiZoomIn, @NonNull LinearLayout mapUiZoomLayout,
      @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull NavigationMessageBarView navigationMessageBar,
      @NonNull NavigationMetricsView navigationMetrics,
      @NonNull NavigationShiftComponent navigationShift,
      @NonNull FloatingActionButton pauseButton, @NonNull FloatingActionButton startButton,
      @NonNull FloatingActionButton stopButton, @NonNull AppCompatImageView tramShift,
      @NonNull AppCompatImageView tramShiftSelection) {
    this.rootView = rootView;
    this.abButton = abButton;
    this.barrierAbNavBar2 = barrierAbNavBar2;
    this.barrierstopButtonpauseButton = barrierstopButtonpauseButton;
    this.barrierstopButtonpauseButtonTop = barrierstopButtonpauseButtonTop;
    this.bluetoothIndicator = bluetoothIndicator;
    this.changeTrackWidth = changeTrackWidth;
    this.changeWayLineButton = changeWayLineButton;
    this.compass = compass;
    this.headlandSettings = headlandSettings;
    this.mapUiLocation = mapUiLocation;
    this.mapUiLocation2d3d = mapUiLocation2d3d;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.navigationMessageBar = navigationMessageBar;
    this.navigationMetrics = navigationMetrics;
    this.navigationShift = navigationShift;
    this.pauseButton = pauseButton;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.tramShift = tramShift;
    this.tramShiftSelection = tramShiftSelection;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller must add somewhere
   * itself when it inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; with no parent the inflater has nothing to build
   * layout parameters from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static MapStateSprayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the parent only supplies layout parameters for the
   * root, and attaching is done afterwards with addView when attachToParent is true. If
   * attachToParent is true and parent is null, addView is called on null and throws a
   * NullPointerException. The tree is bound before returning, so a layout that lacks a required id
   * fails here.
   */
  @NonNull
  public static MapStateSprayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_state_spraying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first absent one, so the error names only that
   * id even when several are missing. For example, with pauseButton absent, id holds
   * R.id.pauseButton at the break and the message gives that resource's name. findChildViewById
   * searches the root's descendants, not the root itself. The final cast throws ClassCastException
   * if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static MapStateSprayingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // Each step writes id before its lookup, and that order is what makes the thrown message name
    // the view that was actually missing.
    missingId: {
      id = R.id.ab_button;
      FloatingActionButton abButton = ViewBindings.findChildViewById(rootView, id);
      if (abButton == null) {
        break missingId;
      }

      id = R.id.barrierAbNavBar2;
      Barrier barrierAbNavBar2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierAbNavBar2 == null) {
        break missingId;
      }

      id = R.id.barrierstopButtonpauseButton;
      Barrier barrierstopButtonpauseButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierstopButtonpauseButton == null) {
        break missingId;
      }

      id = R.id.barrierstopButtonpauseButtonTop;
      Barrier barrierstopButtonpauseButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierstopButtonpauseButtonTop == null) {
        break missingId;
      }

      id = R.id.bluetoothIndicator;
      ExternalGPSStatusButton bluetoothIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIndicator == null) {
        break missingId;
      }

      id = R.id.changeTrackWidth;
      AppCompatImageView changeTrackWidth = ViewBindings.findChildViewById(rootView, id);
      if (changeTrackWidth == null) {
        break missingId;
      }

      id = R.id.changeWayLineButton;
      MaterialButton changeWayLineButton = ViewBindings.findChildViewById(rootView, id);
      if (changeWayLineButton == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.headlandSettings;
      AppCompatImageView headlandSettings = ViewBindings.findChildViewById(rootView, id);
      if (headlandSettings == null) {
        break missingId;
      }

      id = R.id.mapUiLocation;
      NaviLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation == null) {
        break missingId;
      }

      id = R.id.mapUiLocation2d3d;
      NaviLocation2D3DButton mapUiLocation2d3d = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation2d3d == null) {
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

      id = R.id.navigationMessageBar;
      NavigationMessageBarView navigationMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationMessageBar == null) {
        break missingId;
      }

      id = R.id.navigationMetrics;
      NavigationMetricsView navigationMetrics = ViewBindings.findChildViewById(rootView, id);
      if (navigationMetrics == null) {
        break missingId;
      }

      id = R.id.navigationShift;
      NavigationShiftComponent navigationShift = ViewBindings.findChildViewById(rootView, id);
      if (navigationShift == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      FloatingActionButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      FloatingActionButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      FloatingActionButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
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

      // Reached only after all twenty-two lookups returned non-null.
      return new MapStateSprayingBinding((ConstraintLayout) rootView, abButton, barrierAbNavBar2,
          barrierstopButtonpauseButton, barrierstopButtonpauseButtonTop, bluetoothIndicator,
          changeTrackWidth, changeWayLineButton, compass, headlandSettings, mapUiLocation,
          mapUiLocation2d3d, mapUiZoomIn, mapUiZoomLayout, mapUiZoomOut, navigationMessageBar,
          navigationMetrics, navigationShift, pauseButton, startButton, stopButton, tramShift,
          tramShiftSelection);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
