/*
 * Binds the fragment_field_tracks layout, a ConstraintLayout root with a toolbar, an
 * EmptyStateRecyclerView and an EmptyStateAnimateView. inflate creates the tree and hands its root
 * to bind. bind checks the three ids in order and throws on the first absent one, so a returned
 * instance always holds all three views.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentFieldTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyStateRecyclerView tracksList;

  @NonNull
  public final EmptyStateAnimateView tracksListEmptyState;

  /**
   * Private; the only route to an instance is bind after every lookup succeeds.
   */
  private FragmentFieldTracksBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EmptyStateRecyclerView tracksList,
      @NonNull EmptyStateAnimateView tracksListEmptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tracksList = tracksList;
    this.tracksListEmptyState = tracksListEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; when attachToParent is true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_field_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldTracksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block so the return is skipped and the exception below
    // reports the id still held in id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tracksList;
      EmptyStateRecyclerView tracksList = ViewBindings.findChildViewById(rootView, id);
      if (tracksList == null) {
        break missingId;
      }

      id = R.id.tracksListEmptyState;
      EmptyStateAnimateView tracksListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tracksListEmptyState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new FragmentFieldTracksBinding((ConstraintLayout) rootView, toolbar, tracksList,
          tracksListEmptyState);
    }
    // Only the first missing id is named: with tracksList and tracksListEmptyState both absent,
    // the message names tracksList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
