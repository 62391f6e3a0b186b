/*
 * Holds typed references to the menu icon and the two text views of the item_way_line layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the tree and pass its root to
 * bind, which checks the three children in order and throws on the first one it cannot find.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ItemWayLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final MaterialTextView wayLineInfo;

  @NonNull
  public final MaterialTextView wayLineName;

  private ItemWayLineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView menu,
      @NonNull MaterialTextView wayLineInfo, @NonNull MaterialTextView wayLineName) {
    this.rootView = rootView;
    this.menu = menu;
    this.wayLineInfo = wayLineInfo;
    this.wayLineName = wayLineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the result is its own
    // root; parent only shapes its layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.item_way_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWayLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.menu;
      // The found view is cast to AppCompatImageView by assignment, so a child of another type
      // with this id throws ClassCastException here.
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.wayLineInfo;
      MaterialTextView wayLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (wayLineInfo == null) {
        break missingId;
      }

      id = R.id.wayLineName;
      MaterialTextView wayLineName = ViewBindings.findChildViewById(rootView, id);
      if (wayLineName == null) {
        break missingId;
      }

      // getRoot later returns this same ConstraintLayout, so the root must be of that type or this
      // cast fails.
      return new ItemWayLineBinding((ConstraintLayout) rootView, menu, wayLineInfo, wayLineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
