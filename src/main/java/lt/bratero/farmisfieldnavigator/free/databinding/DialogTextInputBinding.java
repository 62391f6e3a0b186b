/*
 * Binds the dialog_text_input layout to typed fields for its title, subtitle, text input, reveal
 * backgrounds, and cancel and done buttons. inflate builds the tree and calls bind, which looks up
 * nine children in a fixed order and throws on the first one missing. Here the root
 * ConstraintLayout is stored as dialogBackground. contentLayout is a separate child found by id,
 * unlike bindings where the two coincide.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogTextInputBinding implements ViewBinding {
  /**
   * Same object as dialogBackground, since both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backgroundReveal;

  /**
   * A ConstraintLayout child separate from backgroundReveal, which is a ScrollView. Each needs its
   * own id in the layout.
   */
  @NonNull
  public final ConstraintLayout backgroundReveal2;

  @NonNull
  public final LinearLayout cancel;

  /**
   * A child found by id, not the root. This layout needs a view with id contentLayout beneath the
   * root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout dialogBackground;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView subTitle;

  /**
   * The edit field and its TextInputLayout wrapper are looked up independently, so each needs its
   * own id.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private DialogTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView backgroundReveal, @NonNull ConstraintLayout backgroundReveal2,
      @NonNull LinearLayout cancel, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout dialogBackground, @NonNull LinearLayout done,
      @NonNull TextView subTitle, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundReveal = backgroundReveal;
    this.backgroundReveal2 = backgroundReveal2;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.done = done;
    this.subTitle = subTitle;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog root itself. Attaching, when asked, happens
    // separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before
    // binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break always leaves the id of the failing view here.
    int id;
    // Failed checks break out of this block to the error path. The constructor is reached only if
    // all nine lookups succeed.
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

      id = R.id.contentLayout;
      // Unlike the root cast below, this is a lookup. Its absence yields the missing-view error
      // naming contentLayout.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged. A root of another type
      // throws ClassCastException at this point.
      ConstraintLayout dialogBackground = (ConstraintLayout) rootView;

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogTextInputBinding((ConstraintLayout) rootView, backgroundReveal,
          backgroundReveal2, cancel, contentLayout, dialogBackground, done, subTitle,
          textInputEditText, textInputLayout, title);
    }
    // Example: if the first four lookups succeed but done is absent, the exception ends with the
    // package:id/done resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
