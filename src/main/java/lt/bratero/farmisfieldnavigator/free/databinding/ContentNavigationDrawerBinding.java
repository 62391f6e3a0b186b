/*
 * Wraps the navigation drawer content layout, a LinearLayout root with a NavigationView, a premium
 * icon and title, and several LinearLayouts, and exposes them as final fields. Both inflate
 * overloads end in bind. bind looks up five children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The holder field is simply the root
 * itself.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ContentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Same object as rootView, so this field and getRoot return the identical LinearLayout.
   */
  @NonNull
  public final LinearLayout navigationViewHolder;

  @NonNull
  public final AppCompatImageView premiumIcon;

  @NonNull
  public final AppCompatTextView premiumTitle;

  @NonNull
  public final LinearLayout removeAds;

  private ContentNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull NavigationView navigationView,
      @NonNull LinearLayout navigationViewHolder, @NonNull AppCompatImageView premiumIcon,
      @NonNull AppCompatTextView premiumTitle, @NonNull LinearLayout removeAds) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.navigationView = navigationView;
    this.navigationViewHolder = navigationViewHolder;
    this.premiumIcon = premiumIcon;
    this.premiumTitle = premiumTitle;
    this.removeAds = removeAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only provides layout params.
    // When attachToParent is true, addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNavigationDrawerBinding bind(@NonNull View rootView) {
    // id is kept up to date before each lookup so the throw below can name whichever view was
    // missing when the block was left.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Taken from the root directly rather than by id. The lookups search beneath the root, so
      // the root's own id would not be found there, and this step can never take the missing-id
      // path. It also leaves id untouched.
      LinearLayout navigationViewHolder = (LinearLayout) rootView;

      id = R.id.premiumIcon;
      AppCompatImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premiumTitle;
      AppCompatTextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.removeAds;
      LinearLayout removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ContentNavigationDrawerBinding((LinearLayout) rootView, bottom, navigationView,
          navigationViewHolder, premiumIcon, premiumTitle, removeAds);
    }
    // Only reached by break. The numeric id is converted to its resource name so the message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
