/*
 * Binds the seven required child views of the map_state_search layout, which has a
 * ConstraintLayout root, to typed final fields. inflate creates the layout detached, attaches it
 * to a parent only on request, and then delegates to bind. bind resolves every ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.CustomHeightView;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;

/**
 * The field toolbar here is a LinearLayoutCompat, whereas the idle-state binding types an ID of
 * the same name as a Toolbar. Each binding follows its own layout.
 */
public final class MapStateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aback;

  @NonNull
  public final CustomHeightView bottomInsetSearch;

  @NonNull
  public final MaterialTextView errorView;

  @NonNull
  public final EmptyStateRecyclerView resultsItemsRecyclerView;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayoutCompat toolbar;

  private MapStateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aback, @NonNull CustomHeightView bottomInsetSearch,
      @NonNull MaterialTextView errorView,
      @NonNull EmptyStateRecyclerView resultsItemsRecyclerView,
      @NonNull AppCompatImageView searchBtn, @NonNull AppCompatEditText searchInput,
      @NonNull LinearLayoutCompat toolbar) {
    this.rootView = rootView;
    this.aback = aback;
    this.bottomInsetSearch = bottomInsetSearch;
    this.errorView = errorView;
    this.resultsItemsRecyclerView = resultsItemsRecyclerView;
    this.searchBtn = searchBtn;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root that the caller must attach itself.
   */
  @NonNull
  public static MapStateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // expects. The optional attach below is done by hand.
    View root = inflater.inflate(R.layout.map_state_search, parent, false);
    // Passing true together with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout root of this layout. A different root class fails
   * at the cast with ClassCastException.
   */
  @NonNull
  public static MapStateSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every failed check skip straight to the exception below. id keeps the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.aback;
      AppCompatImageView aback = ViewBindings.findChildViewById(rootView, id);
      if (aback == null) {
        break missingId;
      }

      id = R.id.bottomInsetSearch;
      CustomHeightView bottomInsetSearch = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsetSearch == null) {
        break missingId;
      }

      id = R.id.errorView;
      MaterialTextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.resultsItemsRecyclerView;
      EmptyStateRecyclerView resultsItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if only resultsItemsRecyclerView is missing, the first three lookups succeed, and
      // the break leaves id = R.id.resultsItemsRecyclerView for the message.
      if (resultsItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      AppCompatImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new MapStateSearchBinding((ConstraintLayout) rootView, aback, bottomInsetSearch,
          errorView, resultsItemsRecyclerView, searchBtn, searchInput, toolbar);
    }
    // The message shows the ID as a package:id/name string. An ID absent from these resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
