/*
 * Binds the dialog_list_select layout, which holds a ScrollView, a second ConstraintLayout, a
 * content ConstraintLayout, a LinearLayout for the list, and title and subtitle text views. Either
 * inflate overload builds the layout and passes the root to bind, which looks up six views in
 * order and builds the instance only when all of them exist. The root is exposed as
 * dialogBackground while contentLayout is a searched child, so the two are different objects.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogListSelectBinding implements ViewBinding {
  /**
   * The view passed to bind, also stored in dialogBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backgroundReveal;

  @NonNull
  public final ConstraintLayout backgroundReveal2;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout dialogBackground;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; every instance comes from bind after all six lookups returned non-null.
   */
  private DialogListSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView backgroundReveal, @NonNull ConstraintLayout backgroundReveal2,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout dialogBackground,
      @NonNull LinearLayout listLayout, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundReveal = backgroundReveal;
    this.backgroundReveal2 = backgroundReveal2;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.listLayout = listLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root parent's layout params but leaves
    // attaching to the code below; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if
    // backgroundReveal2 is absent, id is R.id.backgroundReveal2 and the four later lookups are
    // skipped.
    missingId: {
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

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Cast instead of looked up, so this step never breaks out of the block, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout dialogBackground = (ConstraintLayout) rootView;

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and dialogBackground receive the same
      // object.
      return new DialogListSelectBinding((ConstraintLayout) rootView, backgroundReveal,
          backgroundReveal2, contentLayout, dialogBackground, listLayout, subTitle, title);
    }
    // getResourceName maps the stored id to its package:type/entry name, so the exception message
    // identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
