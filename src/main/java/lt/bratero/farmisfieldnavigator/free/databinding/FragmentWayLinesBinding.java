/*
 * Holds typed references to the views of the fragment_way_lines layout, whose root is a
 * ConstraintLayout reachable only through getRoot. Both inflate overloads inflate the layout
 * without attaching it inside the inflater, add it to the parent on request, and then call bind.
 * bind looks up eight children by id, including a Google Maps MapView. It builds the binding only
 * when all eight are present, and otherwise throws with the name of the first missing id.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentWayLinesBinding implements ViewBinding {
  /**
   * The layout root; unlike the sibling bindings, no public field holds it, so getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton createWayLine;

  /**
   * The binding only hands out this MapView; it does not forward the activity or fragment
   * lifecycle calls that the Maps library expects a MapView to receive, so whoever holds the
   * binding must do that.
   */
  @NonNull
  public final MapView fieldMapView;

  @NonNull
  public final LayersButton layersButton;

  @NonNull
  public final MaterialButton navigateButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyStateRecyclerView waylinesList;

  @NonNull
  public final EmptyStateAnimateView waylinesListEmptyState;

  @NonNull
  public final AppCompatImageView zoomToMeasure;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentWayLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton createWayLine, @NonNull MapView fieldMapView,
      @NonNull LayersButton layersButton, @NonNull MaterialButton navigateButton,
      @NonNull Toolbar toolbar, @NonNull EmptyStateRecyclerView waylinesList,
      @NonNull EmptyStateAnimateView waylinesListEmptyState,
      @NonNull AppCompatImageView zoomToMeasure) {
    this.rootView = rootView;
    this.createWayLine = createWayLine;
    this.fieldMapView = fieldMapView;
    this.layersButton = layersButton;
    this.navigateButton = navigateButton;
    this.toolbar = toolbar;
    this.waylinesList = waylinesList;
    this.waylinesListEmptyState = waylinesListEmptyState;
    this.zoomToMeasure = zoomToMeasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWayLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind expects; a
    // non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.fragment_way_lines, parent, false);
    // Attaching by hand means attachToParent true with a null parent calls addView on null, so
    // both must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayLinesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.createWayLine;
      FloatingActionButton createWayLine = ViewBindings.findChildViewById(rootView, id);
      if (createWayLine == null) {
        break missingId;
      }

      id = R.id.fieldMapView;
      MapView fieldMapView = ViewBindings.findChildViewById(rootView, id);
      if (fieldMapView == null) {
        break missingId;
      }

      id = R.id.layersButton;
      LayersButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waylinesList;
      EmptyStateRecyclerView waylinesList = ViewBindings.findChildViewById(rootView, id);
      if (waylinesList == null) {
        break missingId;
      }

      id = R.id.waylinesListEmptyState;
      EmptyStateAnimateView waylinesListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (waylinesListEmptyState == null) {
        break missingId;
      }

      id = R.id.zoomToMeasure;
      AppCompatImageView zoomToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (zoomToMeasure == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups have found a view, so a root that is
      // not a ConstraintLayout throws ClassCastException only once every child has been found.
      return new FragmentWayLinesBinding((ConstraintLayout) rootView, createWayLine, fieldMapView,
          layersButton, navigateButton, toolbar, waylinesList, waylinesListEmptyState,
          zoomToMeasure);
    }
    // id is the id whose lookup failed, because each step assigns id before searching; for
    // example, an absent zoomToMeasure yields a name ending in id/zoomToMeasure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
