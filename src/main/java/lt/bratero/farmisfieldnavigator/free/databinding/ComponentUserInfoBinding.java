/*
 * Binds a layout whose LinearLayout root holds a developerNote text view. Only that one child is
 * looked up. The root itself serves as both the private root and the public userInfo field, so
 * developerNote is the only lookup that can take the missing-view path.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ComponentUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerNote;

  @NonNull
  public final LinearLayout userInfo;

  private ComponentUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developerNote, @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.developerNote = developerNote;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied, so the caller must give
    // layout params when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is separate so the returned view is the
    // layout's root. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.component_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labelled block can name the view that was
    // not found. With a single lookup, a break here always means developerNote.
    int id;
    missingId: {
      id = R.id.developerNote;
      TextView developerNote = ViewBindings.findChildViewById(rootView, id);
      if (developerNote == null) {
        break missingId;
      }

      // userInfo is the root itself, so the cast throws ClassCastException when the layout's root
      // is not a LinearLayout.
      LinearLayout userInfo = (LinearLayout) rootView;

      return new ComponentUserInfoBinding((LinearLayout) rootView, developerNote, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
