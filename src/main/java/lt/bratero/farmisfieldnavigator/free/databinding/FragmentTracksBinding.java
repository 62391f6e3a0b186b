/*
 * Holds typed references to the views of the fragment_tracks layout, whose root is a DrawerLayout
 * also exposed as drawerLayout. Either inflate overload produces the view tree and passes it to
 * bind, which looks up six children by id, takes the drawer from the root by cast, and stores
 * everything in final fields. A missing child stops bind with an exception naming its id, so a
 * returned binding never has a null field.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentTracksBinding implements ViewBinding {
  /**
   * The layout root; drawerLayout refers to the same object, since the root has that id.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * One of two Toolbar fields; each is bound to its own id, actionToolbar and toolbar.
   */
  @NonNull
  public final Toolbar actionToolbar;

  /**
   * Set from the root by cast in bind, so it is always identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier toolbarBarrier;

  @NonNull
  public final EmptyStateRecyclerView tracksList;

  @NonNull
  public final EmptyStateAnimateView tracksListEmptyState;

  /**
   * Private: bind is the only caller, and it passes only views it has found.
   */
  private FragmentTracksBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar actionToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull MainDrawerView navigationDrawerView,
      @NonNull Toolbar toolbar, @NonNull Barrier toolbarBarrier,
      @NonNull EmptyStateRecyclerView tracksList,
      @NonNull EmptyStateAnimateView tracksListEmptyState) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.drawerLayout = drawerLayout;
    this.navigationDrawerView = navigationDrawerView;
    this.toolbar = toolbar;
    this.toolbarBarrier = toolbarBarrier;
    this.tracksList = tracksList;
    this.tracksListEmptyState = tracksListEmptyState;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the DrawerLayout root itself; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_tracks, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      // The root is the drawerLayout view, so it is taken by cast; a root of another type throws
      // ClassCastException here, after only actionToolbar has been checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationDrawerView;
      MainDrawerView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBarrier;
      Barrier toolbarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBarrier == null) {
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

      // Only reached after all six lookups have found a view.
      return new FragmentTracksBinding((DrawerLayout) rootView, actionToolbar, drawerLayout,
          navigationDrawerView, toolbar, toolbarBarrier, tracksList, tracksListEmptyState);
    }
    // id is still the id whose lookup failed; getResourceName yields its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
