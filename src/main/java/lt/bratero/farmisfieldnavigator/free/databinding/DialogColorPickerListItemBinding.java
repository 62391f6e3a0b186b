/*
 * Binds the single required child of the dialog_color_picker_list_item layout, a plain View,
 * together with its RelativeLayout root. Callers create it through either inflate overload, or by
 * calling bind on an existing root, which throws when that child is missing.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogColorPickerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View colorBubbleView;

  private DialogColorPickerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View colorBubbleView) {
    this.rootView = rootView;
    this.colorBubbleView = colorBubbleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_color_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerListItemBinding bind(@NonNull View rootView) {
    // Only one view is needed, so the missing-ID error is built inline instead of through a
    // labeled block and a shared id variable.
    View colorBubbleView = ViewBindings.findChildViewById(rootView, R.id.colorBubbleView);
    if (colorBubbleView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.colorBubbleView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new DialogColorPickerListItemBinding((RelativeLayout) rootView, colorBubbleView);
  }
}
