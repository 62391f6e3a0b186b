/*
 * Binds the groups list screen, whose root is a drawer layout holding a list with an empty-state
 * view, a create button, a navigation drawer view and a toolbar. inflate inflates the layout and
 * passes the result to bind, and bind can also be called on an already inflated view. bind casts
 * the root first, then looks up the remaining views in order, and throws on the first id that is
 * absent.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentGroupsListBinding implements ViewBinding {
  /**
   * drawerLayout holds this same object, since both fields come from the one root view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton groupCreateFab;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final EmptyStateRecyclerView recyclerView;

  @NonNull
  public final EmptyStateAnimateView recyclerViewListEmptyState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentGroupsListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton groupCreateFab,
      @NonNull MainDrawerView navigationDrawerView, @NonNull EmptyStateRecyclerView recyclerView,
      @NonNull EmptyStateAnimateView recyclerViewListEmptyState, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.groupCreateFab = groupCreateFab;
    this.navigationDrawerView = navigationDrawerView;
    this.recyclerView = recyclerView;
    this.recyclerViewListEmptyState = recyclerViewListEmptyState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false on the inflater call and the root is added by hand instead, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_groups_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The drawer is the root itself rather than a child, so it is taken by a cast, not a lookup.
      // A root of another type throws ClassCastException here before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the absent view. With
      // groupCreateFab found but navigationDrawerView absent, the exception names
      // navigationDrawerView.
      id = R.id.groupCreateFab;
      FloatingActionButton groupCreateFab = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateFab == null) {
        break missingId;
      }

      id = R.id.navigationDrawerView;
      MainDrawerView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyStateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewListEmptyState;
      EmptyStateAnimateView recyclerViewListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListEmptyState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGroupsListBinding((DrawerLayout) rootView, drawerLayout, groupCreateFab,
          navigationDrawerView, recyclerView, recyclerViewListEmptyState, toolbar);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
