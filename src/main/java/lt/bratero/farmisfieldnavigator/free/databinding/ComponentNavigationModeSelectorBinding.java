/*
 * Binds a mode selector layout whose LinearLayoutCompat root holds two ModeViewHolder children,
 * automatic and manual. Both inflate overloads end in bind, which finds automatic and then manual
 * by id and throws with the resource name of the first one missing. The constructor therefore only
 * ever receives non-null views.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.widgets.abmode.ModeViewHolder;

public final class ComponentNavigationModeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ModeViewHolder automatic;

  @NonNull
  public final ModeViewHolder manual;

  private ComponentNavigationModeSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ModeViewHolder automatic, @NonNull ModeViewHolder manual) {
    this.rootView = rootView;
    this.automatic = automatic;
    this.manual = manual;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNavigationModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params; the caller sets them
    // when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNavigationModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and the returned view stays the inflated root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.component_navigation_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentNavigationModeSelectorBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.automatic;
      // The generic lookup casts to ModeViewHolder on assignment, so a child of another class with
      // this id throws ClassCastException instead of taking the break.
      ModeViewHolder automatic = ViewBindings.findChildViewById(rootView, id);
      if (automatic == null) {
        break missingId;
      }

      id = R.id.manual;
      ModeViewHolder manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root that is not a
      // LinearLayoutCompat fails with ClassCastException rather than the missing-view error.
      return new ComponentNavigationModeSelectorBinding((LinearLayoutCompat) rootView, automatic,
          manual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
