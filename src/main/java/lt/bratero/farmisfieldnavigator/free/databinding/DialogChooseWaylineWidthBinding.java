/*
 * Holds typed, non-null references to the views of the dialog_choose_wayline_width layout. Callers
 * inflate that layout through either inflate overload, or pass an already inflated root to bind.
 * bind checks each required child by ID, one after another, and constructs the binding only when
 * all of them are present. Otherwise it throws with the resource name of the first missing ID.
 * Because getRoot and contentLayout return the same root object, changes made through either field
 * reach the same view.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogChooseWaylineWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final AppCompatImageView implementWidthIllustration;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialTextView unitlabel;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  @NonNull
  public final TextInputEditText widthTextInput;

  /**
   * Reached only from bind once every lookup has produced a view.
   */
  private DialogChooseWaylineWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView dialogContent, @NonNull AppCompatImageView implementWidthIllustration,
      @NonNull MaterialButton next, @NonNull TextView title, @NonNull MaterialTextView unitlabel,
      @NonNull AppCompatImageView widthDecrease, @NonNull AppCompatImageView widthIncrease,
      @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.contentLayout = contentLayout;
    this.dialogContent = dialogContent;
    this.implementWidthIllustration = implementWidthIllustration;
    this.next = next;
    this.title = title;
    this.unitlabel = unitlabel;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthTextInput = widthTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseWaylineWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseWaylineWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_wayline_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseWaylineWidthBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which view was not found.
    int id;
    // A break from any check skips the return and falls through to the exception after the block.
    missingId: {
      id = R.id.barrier1;
      // Returns null when no descendant has this ID, which sends control to the error path.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      // Cast, not a lookup: a root of another type throws ClassCastException here instead of the
      // missing-ID exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.implementWidthIllustration;
      AppCompatImageView implementWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (implementWidthIllustration == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitlabel;
      MaterialTextView unitlabel = ViewBindings.findChildViewById(rootView, id);
      if (unitlabel == null) {
        break missingId;
      }

      id = R.id.widthDecrease;
      AppCompatImageView widthDecrease = ViewBindings.findChildViewById(rootView, id);
      if (widthDecrease == null) {
        break missingId;
      }

      id = R.id.widthIncrease;
      AppCompatImageView widthIncrease = ViewBindings.findChildViewById(rootView, id);
      if (widthIncrease == null) {
        break missingId;
      }

      id = R.id.widthTextInput;
      // Checked last; if every earlier view exists but this one does not, id holds
      // R.id.widthTextInput when the exception is built.
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so rootView and contentLayout refer to
      // one object.
      return new DialogChooseWaylineWidthBinding((ConstraintLayout) rootView, barrier1, contentLayout,
          dialogContent, implementWidthIllustration, next, title, unitlabel, widthDecrease,
          widthIncrease, widthTextInput);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
