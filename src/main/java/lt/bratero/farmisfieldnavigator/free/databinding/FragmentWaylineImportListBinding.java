/*
 * Gives typed access to one inflated fragment_wayline_import_list layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up ten child views by id in a fixed
 * order. It either returns a binding with every field filled or throws, naming the first id it
 * could not find. Fields are set only in the private constructor, so a binding can only come from
 * bind and never holds a null view.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

/**
 * One instance per inflated tree. The public fields are final and point at views inside that tree,
 * so reuse a binding only for as long as its root is in use.
 */
public final class FragmentWaylineImportListBinding implements ViewBinding {
  /**
   * Private and returned through getRoot. It is typed as ConstraintLayout because bind casts the
   * root view to that class before building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final MapView fieldMapView;

  @NonNull
  public final EmptyStateRecyclerView fieldRecycler;

  @NonNull
  public final EmptyStateAnimateView fieldRecyclerListEmptyState;

  @NonNull
  public final MaterialTextView fileName;

  @NonNull
  public final LinearLayoutCompat fileSelection;

  @NonNull
  public final MaterialTextView importButton;

  @NonNull
  public final LayersButton layersButton;

  @NonNull
  public final AppCompatImageView zoomToMeasure;

  /**
   * Private, so the only way in is bind, which has already checked each argument for null before
   * calling it.
   */
  private FragmentWaylineImportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull View divider, @NonNull MapView fieldMapView,
      @NonNull EmptyStateRecyclerView fieldRecycler,
      @NonNull EmptyStateAnimateView fieldRecyclerListEmptyState, @NonNull MaterialTextView fileName,
      @NonNull LinearLayoutCompat fileSelection, @NonNull MaterialTextView importButton,
      @NonNull LayersButton layersButton, @NonNull AppCompatImageView zoomToMeasure) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.divider = divider;
    this.fieldMapView = fieldMapView;
    this.fieldRecycler = fieldRecycler;
    this.fieldRecyclerListEmptyState = fieldRecyclerListEmptyState;
    this.fileName = fileName;
    this.fileSelection = fileSelection;
    this.importButton = importButton;
    this.layersButton = layersButton;
    this.zoomToMeasure = zoomToMeasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaylineImportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent-derived layout params and
    // is not attached anywhere. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaylineImportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for. A given parent then only
    // supplies layout params, and the addView below does the attaching. If attachToParent is true,
    // parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_wayline_import_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaylineImportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so after a break the id still holds the absent
    // view. Checks run in field order: if both divider and fileName are missing, the message names
    // divider, and fileName is never looked up.
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fieldMapView;
      MapView fieldMapView = ViewBindings.findChildViewById(rootView, id);
      if (fieldMapView == null) {
        break missingId;
      }

      id = R.id.fieldRecycler;
      EmptyStateRecyclerView fieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecycler == null) {
        break missingId;
      }

      id = R.id.fieldRecyclerListEmptyState;
      EmptyStateAnimateView fieldRecyclerListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecyclerListEmptyState == null) {
        break missingId;
      }

      id = R.id.fileName;
      MaterialTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSelection;
      LinearLayoutCompat fileSelection = ViewBindings.findChildViewById(rootView, id);
      if (fileSelection == null) {
        break missingId;
      }

      id = R.id.importButton;
      MaterialTextView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.layersButton;
      LayersButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.zoomToMeasure;
      AppCompatImageView zoomToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (zoomToMeasure == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when bind is given the root of a different
      // layout.
      return new FragmentWaylineImportListBinding((ConstraintLayout) rootView, actionToolbar,
          divider, fieldMapView, fieldRecycler, fieldRecyclerListEmptyState, fileName,
          fileSelection, importButton, layersButton, zoomToMeasure);
    }
    // Turns the numeric id into its full resource name (package, type and entry name), which reads
    // better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind instead of returning a partial binding, so every public field can stay
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
