/*
 * Turns the equipment list layout into a typed object: a DrawerLayout root holding two toolbars
 * and a barrier, an add button, a list with its empty-state view, and a navigation drawer. inflate
 * builds R.layout.fragment_equipment_list and passes its root to bind. bind resolves seven
 * descendants by id, takes the drawer from the root itself, and throws a NullPointerException
 * naming the first absent id. Both rootView and drawerLayout end up referring to the same
 * DrawerLayout object.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentEquipmentListBinding implements ViewBinding {
  /**
   * The same object as drawerLayout. getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final FloatingActionButton addEquipment;

  /**
   * Set from the root by a cast instead of an id lookup, so it is always the layout's top view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmptyStateRecyclerView equipmentList;

  @NonNull
  public final EmptyStateAnimateView equipmentListEmptyState;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier toolbarBarrier;

  private FragmentEquipmentListBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull FloatingActionButton addEquipment,
      @NonNull DrawerLayout drawerLayout, @NonNull EmptyStateRecyclerView equipmentList,
      @NonNull EmptyStateAnimateView equipmentListEmptyState,
      @NonNull MainDrawerView navigationDrawerView, @NonNull Toolbar toolbar,
      @NonNull Barrier toolbarBarrier) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.addEquipment = addEquipment;
    this.drawerLayout = drawerLayout;
    this.equipmentList = equipmentList;
    this.equipmentListEmptyState = equipmentListEmptyState;
    this.navigationDrawerView = navigationDrawerView;
    this.toolbar = toolbar;
    this.toolbarBarrier = toolbarBarrier;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so root is the DrawerLayout itself even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_equipment_list, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves id holding the view that was not found. The exception after the block
    // reports that id by its resource name.
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.addEquipment;
      FloatingActionButton addEquipment = ViewBindings.findChildViewById(rootView, id);
      if (addEquipment == null) {
        break missingId;
      }

      // findChildViewById searches below the view it is given, so the root can't be found by its
      // own id and is cast directly. This cast throws ClassCastException if the root is not a
      // DrawerLayout, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.equipmentList;
      EmptyStateRecyclerView equipmentList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.equipmentListEmptyState;
      EmptyStateAnimateView equipmentListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (equipmentListEmptyState == null) {
        break missingId;
      }

      id = R.id.navigationDrawerView;
      // A view of a different class under this id fails the generic cast at this assignment with
      // ClassCastException and is not reported as missing.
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

      // rootView is cast again and passed twice, once as the root and once as drawerLayout.
      return new FragmentEquipmentListBinding((DrawerLayout) rootView, actionToolbar, addEquipment,
          drawerLayout, equipmentList, equipmentListEmptyState, navigationDrawerView, toolbar,
          toolbarBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
