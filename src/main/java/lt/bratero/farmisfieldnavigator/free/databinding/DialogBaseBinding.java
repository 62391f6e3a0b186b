/*
 * Wraps a dialog layout with a ConstraintLayout root and exposes ten views as final fields. These
 * are a ScrollView, several ConstraintLayouts, title and content TextViews, and the yes and cancel
 * LinearLayouts with matching text views. Both inflate overloads end in bind, which looks up nine
 * children by id in a fixed order, stops at the first one absent and throws a NullPointerException
 * naming it. dialogBackground is the root itself and needs no lookup.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backgroundReveal;

  @NonNull
  public final ConstraintLayout backgroundReveal2;

  /**
   * cancel and yes are LinearLayouts, while cancelTxtView and yesTxtView are separate text views
   * with their own ids. Changes to a row and to its text go to different fields.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView, so dialogBackground and getRoot return the identical
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogBackground;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout yes;

  @NonNull
  public final AppCompatTextView yesTxtView;

  private DialogBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView backgroundReveal, @NonNull ConstraintLayout backgroundReveal2,
      @NonNull LinearLayout cancel, @NonNull AppCompatTextView cancelTxtView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout dialogBackground,
      @NonNull TextView dialogContent, @NonNull TextView title, @NonNull LinearLayout yes,
      @NonNull AppCompatTextView yesTxtView) {
    this.rootView = rootView;
    this.backgroundReveal = backgroundReveal;
    this.backgroundReveal2 = backgroundReveal2;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.dialogContent = dialogContent;
    this.title = title;
    this.yes = yes;
    this.yesTxtView = yesTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, because the inflater is always told not to
    // attach. addView then attaches the root when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that leaving the block by break keeps the id of the view
    // that failed.
    int id;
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

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelTxtView;
      AppCompatTextView cancelTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxtView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is used directly because the lookups search only beneath it and would not find
      // the root's own id. This step cannot fail, and because it does not touch id, the next
      // lookup's report is unaffected.
      ConstraintLayout dialogBackground = (ConstraintLayout) rootView;

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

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

      id = R.id.yesTxtView;
      AppCompatTextView yesTxtView = ViewBindings.findChildViewById(rootView, id);
      if (yesTxtView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here, not the missing-view exception.
      return new DialogBaseBinding((ConstraintLayout) rootView, backgroundReveal,
          backgroundReveal2, cancel, cancelTxtView, contentLayout, dialogBackground, dialogContent,
          title, yes, yesTxtView);
    }
    // Only reached by break. getResourceName maps the stored id to its resource name, so the
    // message identifies the first of the nine lookups that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
