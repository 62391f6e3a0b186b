/*
 * Binds the navigation_dialog_sub_ab_item layout: a LinearLayoutCompat root, held both as rootView
 * and as container, plus an image view and a text view. inflate builds the tree and hands it to
 * bind, which requires both children and calls the private constructor only when both are found.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class NavigationDialogSubAbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, since bind gets it by casting the root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  private NavigationDialogSubAbItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDialogSubAbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDialogSubAbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout parameters; attachToParent
    // then decides whether addView runs, and it needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.navigation_dialog_sub_ab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDialogSubAbItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // The root is cast once before any lookup, so a root that is not a LinearLayoutCompat throws
    // ClassCastException before either child is checked.
    missingId: {
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new NavigationDialogSubAbItemBinding((LinearLayoutCompat) rootView, container, image,
          text);
    }
    // id holds whichever lookup failed first, image before text, and getResourceName converts it
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
