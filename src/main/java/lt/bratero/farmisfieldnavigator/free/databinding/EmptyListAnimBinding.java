/*
 * Wraps the empty_list_anim layout, whose root is a LinearLayout, in typed references to an
 * animation, a title, a description and an image view. The inflate overloads create the layout and
 * pass it to bind. bind requires all four children and throws, naming the first absent one, before
 * any instance exists.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class EmptyListAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView emptyView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and bind has already checked that every argument is
   * non-null.
   */
  private EmptyListAnimBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView description,
      @NonNull AppCompatImageView emptyView, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.description = description;
    this.emptyView = emptyView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding to it happens below and only when
    // attachToParent is true, so a null parent is allowed just when attachToParent is false.
    View root = inflater.inflate(R.layout.empty_list_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListAnimBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // R.id.title is the last view checked. If the earlier three are present and this one is not,
      // id is left at R.id.title, and that view's name goes into the exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has a different type fails with
      // ClassCastException even after every child was found.
      return new EmptyListAnimBinding((LinearLayout) rootView, animation, description, emptyView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
