/*
 * Turns the fields-list layout, whose top view is a DrawerLayout, into one object of typed,
 * non-null view references. Both inflate overloads build the tree from
 * R.layout.fragment_fields_list and pass it to bind. bind finds each required view by id, fails on
 * the first one it cannot find, and hands the rest to the private constructor. The object only
 * stores final references and never changes the views, so it can wrap a tree inflated here or one
 * inflated elsewhere and passed straight to bind.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentFieldsListBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind casts the root view for both; it stays
   * private and is exposed through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmptyStateRecyclerView fieldRecycler;

  @NonNull
  public final EmptyStateAnimateView fieldRecyclerEmptyState;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final AppCompatSpinner groupSpinner;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier toolbarBarrier;

  private FragmentFieldsListBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull EmptyStateRecyclerView fieldRecycler,
      @NonNull EmptyStateAnimateView fieldRecyclerEmptyState,
      @NonNull LinearLayoutCompat filterLayout, @NonNull AppCompatSpinner groupSpinner,
      @NonNull MainDrawerView navigationDrawerView, @NonNull Toolbar toolbar,
      @NonNull Barrier toolbarBarrier) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.drawerLayout = drawerLayout;
    this.fieldRecycler = fieldRecycler;
    this.fieldRecyclerEmptyState = fieldRecyclerEmptyState;
    this.filterLayout = filterLayout;
    this.groupSpinner = groupSpinner;
    this.navigationDrawerView = navigationDrawerView;
    this.toolbar = toolbar;
    this.toolbarBarrier = toolbarBarrier;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The return type is narrowed from View to DrawerLayout, so callers can use drawer methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentFieldsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. The parent only supplies layout params, and
    // inflate returns this layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fields_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldsListBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a tree with
    // all eight ids reaches the return.
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child found by id. This cast throws
      // ClassCastException if the layout's top view is not a DrawerLayout, and it runs only after
      // actionToolbar has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fieldRecycler;
      EmptyStateRecyclerView fieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecycler == null) {
        break missingId;
      }

      id = R.id.fieldRecyclerEmptyState;
      EmptyStateAnimateView fieldRecyclerEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecyclerEmptyState == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.groupSpinner;
      AppCompatSpinner groupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinner == null) {
        break missingId;
      }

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

      // The same root object fills both the rootView and drawerLayout arguments.
      return new FragmentFieldsListBinding((DrawerLayout) rootView, actionToolbar, drawerLayout,
          fieldRecycler, fieldRecyclerEmptyState, filterLayout, groupSpinner, navigationDrawerView,
          toolbar, toolbarBarrier);
    }
    // Example: if fieldRecycler is absent, id still equals R.id.fieldRecycler and getResourceName
    // yields a name of the form package:id/fieldRecycler, which ends the exception message;
    // lookups after the missing one are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
