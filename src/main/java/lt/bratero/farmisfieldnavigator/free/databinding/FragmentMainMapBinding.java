/*
 * Binds the main map screen: a drawer layout root holding a map content frame, a Google Maps
 * MapView, a MapWrapperLayout holder, a navigation drawer view and a UI state frame. inflate
 * inflates the layout and hands it to bind. bind takes the root as the drawer, looks up five
 * children in order, and throws naming the first one not found.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import lt.aldeto.libraries.map.utils.MapWrapperLayout;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;

public final class FragmentMainMapBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; both are the root given to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mapContent;

  /**
   * Held only as a reference; nothing in this class forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapWrapperLayout mapViewHolder;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final FrameLayout uiStateHolder;

  /**
   * Private; created only by bind once every lookup is non-null.
   */
  private FragmentMainMapBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout mapContent, @NonNull MapView mapView,
      @NonNull MapWrapperLayout mapViewHolder, @NonNull MainDrawerView navigationDrawerView,
      @NonNull FrameLayout uiStateHolder) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mapContent = mapContent;
    this.mapView = mapView;
    this.mapViewHolder = mapViewHolder;
    this.navigationDrawerView = navigationDrawerView;
    this.uiStateHolder = uiStateHolder;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call and addView attaches afterwards, so parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The drawer is the root itself, so it is cast rather than looked up. A root of another type
      // throws ClassCastException before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is updated before every lookup, so a break leaves it on the absent view. If mapContent
      // is found but mapView is not, the message names mapView.
      id = R.id.mapContent;
      FrameLayout mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapViewHolder;
      MapWrapperLayout mapViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapViewHolder == null) {
        break missingId;
      }

      id = R.id.navigationDrawerView;
      MainDrawerView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerView == null) {
        break missingId;
      }

      id = R.id.uiStateHolder;
      FrameLayout uiStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiStateHolder == null) {
        break missingId;
      }

      return new FragmentMainMapBinding((DrawerLayout) rootView, drawerLayout, mapContent, mapView,
          mapViewHolder, navigationDrawerView, uiStateHolder);
    }
    // Resolves the last assigned id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
