/*
 * Binds the navigation_dialog_ab_item layout, exposing its LinearLayoutCompat root through getRoot
 * and again as container, along with an image view and a text view. Both inflate methods route
 * through bind, which finds the two children and throws before the private constructor runs if
 * either is absent.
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

public final class NavigationDialogAbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  private NavigationDialogAbItemBinding(@NonNull LinearLayoutCompat rootView,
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
  public static NavigationDialogAbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDialogAbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, and
    // attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.navigation_dialog_ab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDialogAbItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // container is the root itself, taken by cast rather than searched for, because
    // findChildViewById only searches below the root; rootView and container end up as the same
    // object.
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

      return new NavigationDialogAbItemBinding((LinearLayoutCompat) rootView, container, image, text
      );
    }
    // Reached from the first failed lookup; image is checked before text, so with both absent the
    // message names the image id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
