/*
 * Binds a sub-mode selector layout whose LinearLayoutCompat root holds two SubModeViewHolder
 * children, abCurve and abLine. Both inflate overloads end in bind, which resolves abCurve first
 * and abLine second and throws with the resource name of the first one missing. An instance is
 * built only when both are found.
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
import lt.bratero.gpsfarmguide.widgets.abmode.SubModeViewHolder;

public final class ComponentNavigationSubModeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SubModeViewHolder abCurve;

  @NonNull
  public final SubModeViewHolder abLine;

  private ComponentNavigationSubModeSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SubModeViewHolder abCurve, @NonNull SubModeViewHolder abLine) {
    this.rootView = rootView;
    this.abCurve = abCurve;
    this.abLine = abLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNavigationSubModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied, so layout params must come
    // from whoever attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNavigationSubModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params, and attachToRoot stays false so the
    // inflated root is what bind receives. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.component_navigation_sub_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentNavigationSubModeSelectorBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.abCurve;
      // The result is cast to SubModeViewHolder on assignment, so a child of another class with
      // this id throws ClassCastException instead of reaching the missing-view path.
      SubModeViewHolder abCurve = ViewBindings.findChildViewById(rootView, id);
      if (abCurve == null) {
        break missingId;
      }

      id = R.id.abLine;
      SubModeViewHolder abLine = ViewBindings.findChildViewById(rootView, id);
      if (abLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new ComponentNavigationSubModeSelectorBinding((LinearLayoutCompat) rootView, abCurve,
          abLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
