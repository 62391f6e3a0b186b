/*
 * Gives typed access to the views of the exit dialog layout, including a frame meant to hold an ad
 * and the two choice containers. Callers create it with inflate, which inflates the layout and
 * delegates to bind, or call bind on an existing root. bind resolves seven child IDs in order and
 * throws on the first one missing. dialogBackground is taken from the root itself, so it equals
 * the result of getRoot and needs no lookup.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adHolder;

  /**
   * backgroundReveal and backgroundReveal2 are distinct views of different types, a ScrollView and
   * a ConstraintLayout, and each is found by its own ID.
   */
  @NonNull
  public final ScrollView backgroundReveal;

  @NonNull
  public final ConstraintLayout backgroundReveal2;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is not a separate child: bind sets it to the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dialogBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout yes;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adHolder,
      @NonNull ScrollView backgroundReveal, @NonNull ConstraintLayout backgroundReveal2,
      @NonNull LinearLayout cancel, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout dialogBackground, @NonNull TextView title,
      @NonNull LinearLayout yes) {
    this.rootView = rootView;
    this.adHolder = adHolder;
    this.backgroundReveal = backgroundReveal;
    this.backgroundReveal2 = backgroundReveal2;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only shapes the layout parameters the inflater gives the
   * root. When it is true, parent must not be null.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can name the ID that was not found.
    int id;
    missingId: {
      id = R.id.ad_holder;
      FrameLayout adHolder = ViewBindings.findChildViewById(rootView, id);
      if (adHolder == null) {
        break missingId;
      }

      id = R.id.backgroundReveal;
      ScrollView backgroundReveal = ViewBindings.findChildViewById(rootView, id);
      if (backgroundReveal == null) {
        break missingId;
      }

      id = R.id.backgroundReveal2;
      ConstraintLayout backgroundReveal2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundReveal2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants.
      // This step leaves id unchanged and fails only with a ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout dialogBackground = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      LinearLayout yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed, so every field of the new binding is
      // non-null.
      return new DialogExitBinding((ConstraintLayout) rootView, adHolder, backgroundReveal,
          backgroundReveal2, cancel, contentLayout, dialogBackground, title, yes);
    }
    // If yes is the missing view, for example, id was last set to R.id.yes, and the message ends
    // with ":id/yes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
