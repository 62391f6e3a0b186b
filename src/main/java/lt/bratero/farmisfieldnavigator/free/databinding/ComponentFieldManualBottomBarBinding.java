/*
 * Keeps typed references to a bottom bar of five image views and five frame containers, numbered
 * one to five. bind checks all five images first and then all five containers, throwing on the
 * first one that is absent, so the order of the lookups decides which id the error names. The root
 * LinearLayout is stored privately for getRoot and publicly as linearLayout. It is cast only after
 * the lookups, so a root of the wrong type shows up only once all ten children have been found.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * All fields are final and the constructor is private, so instances come only from bind, with
 * every reference set.
 */
public final class ComponentFieldManualBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ButtonImage1 to ButtonImage5 match ButtonLayout1 to ButtonLayout5 by number only. The code
   * here keeps them as separate fields and does not link an image to any container.
   */
  @NonNull
  public final AppCompatImageView ButtonImage1;

  @NonNull
  public final AppCompatImageView ButtonImage2;

  @NonNull
  public final AppCompatImageView ButtonImage3;

  @NonNull
  public final AppCompatImageView ButtonImage4;

  @NonNull
  public final AppCompatImageView ButtonImage5;

  @NonNull
  public final FrameLayout ButtonLayout1;

  @NonNull
  public final FrameLayout ButtonLayout2;

  @NonNull
  public final FrameLayout ButtonLayout3;

  @NonNull
  public final FrameLayout ButtonLayout4;

  @NonNull
  public final FrameLayout ButtonLayout5;

  /**
   * This is the same object as rootView; as a public field it gives direct access without going
   * through getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Assigns each argument as given with no checks; bind ensures none is null before calling.
   */
  private ComponentFieldManualBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ButtonImage1, @NonNull AppCompatImageView ButtonImage2,
      @NonNull AppCompatImageView ButtonImage3, @NonNull AppCompatImageView ButtonImage4,
      @NonNull AppCompatImageView ButtonImage5, @NonNull FrameLayout ButtonLayout1,
      @NonNull FrameLayout ButtonLayout2, @NonNull FrameLayout ButtonLayout3,
      @NonNull FrameLayout ButtonLayout4, @NonNull FrameLayout ButtonLayout5,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.ButtonImage1 = ButtonImage1;
    this.ButtonImage2 = ButtonImage2;
    this.ButtonImage3 = ButtonImage3;
    this.ButtonImage4 = ButtonImage4;
    this.ButtonImage5 = ButtonImage5;
    this.ButtonLayout1 = ButtonLayout1;
    this.ButtonLayout2 = ButtonLayout2;
    this.ButtonLayout3 = ButtonLayout3;
    this.ButtonLayout4 = ButtonLayout4;
    this.ButtonLayout5 = ButtonLayout5;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldManualBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are ignored, so whoever adds the view must
    // set its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldManualBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become matching layout params, while
    // attachToRoot false keeps the returned view as the bar itself. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.component_field_manual_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldManualBottomBarBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      // Images are looked up before layouts. If both ButtonImage3 and ButtonLayout2 were missing,
      // the message would name ButtonImage3, because it is checked first.
      id = R.id.ButtonImage1;
      AppCompatImageView ButtonImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonImage1 == null) {
        break missingId;
      }

      id = R.id.ButtonImage2;
      AppCompatImageView ButtonImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonImage2 == null) {
        break missingId;
      }

      id = R.id.ButtonImage3;
      AppCompatImageView ButtonImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonImage3 == null) {
        break missingId;
      }

      id = R.id.ButtonImage4;
      AppCompatImageView ButtonImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonImage4 == null) {
        break missingId;
      }

      id = R.id.ButtonImage5;
      AppCompatImageView ButtonImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonImage5 == null) {
        break missingId;
      }

      // Each lookup searches the descendants of rootView and casts to FrameLayout on assignment. A
      // view with the right id but a different class throws ClassCastException instead of
      // producing the missing-view error.
      id = R.id.ButtonLayout1;
      FrameLayout ButtonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLayout1 == null) {
        break missingId;
      }

      id = R.id.ButtonLayout2;
      FrameLayout ButtonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLayout2 == null) {
        break missingId;
      }

      id = R.id.ButtonLayout3;
      FrameLayout ButtonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLayout3 == null) {
        break missingId;
      }

      id = R.id.ButtonLayout4;
      FrameLayout ButtonLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLayout4 == null) {
        break missingId;
      }

      id = R.id.ButtonLayout5;
      FrameLayout ButtonLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLayout5 == null) {
        break missingId;
      }

      // This cast runs only after all ten lookups succeed, so a non-LinearLayout root fails here
      // rather than earlier.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new ComponentFieldManualBottomBarBinding((LinearLayout) rootView, ButtonImage1,
          ButtonImage2, ButtonImage3, ButtonImage4, ButtonImage5, ButtonLayout1, ButtonLayout2,
          ButtonLayout3, ButtonLayout4, ButtonLayout5, linearLayout);
    }
    // Turns the int id back into its full resource name for the message. id is never stale here,
    // because every break comes right after an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
