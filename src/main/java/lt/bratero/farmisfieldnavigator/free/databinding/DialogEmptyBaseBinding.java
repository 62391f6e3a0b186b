/*
 * Binds the views of a base dialog layout: a content area and a background view inside a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up the
 * two children by ID and throws on the first one that is absent. dialogContainer is not looked up;
 * it is the root itself, so it and getRoot return the same object.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogEmptyBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dialogBackground;

  @NonNull
  public final ConstraintLayout dialogContainer;

  private DialogEmptyBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dialogBackground,
      @NonNull ConstraintLayout dialogContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind always receives the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_empty_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyBaseBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogBackground;
      View dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because findChildViewById searches only below
      // the root. This cast and the next one throw a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      return new DialogEmptyBaseBinding((ConstraintLayout) rootView, contentLayout,
          dialogBackground, dialogContainer);
    }
    // If contentLayout is missing, for example, the message ends with ":id/contentLayout", since
    // id was set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
