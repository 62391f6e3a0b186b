/*
 * Binds the decimal-value dialog: title, message, illustration, close button, a width text input
 * with decrease and increase icons, and a next button. inflate builds the layout and hands it to
 * bind. bind finds each required child by id, breaks on the first one that is absent, and throws a
 * NullPointerException with its resource name. A returned instance thus has every field set, with
 * contentLayout pointing at the root.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogSelectDecimalValueBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget, but its id must still be present under
   * the root or bind fails.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Same object as the private root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  @NonNull
  public final LinearLayoutCompat widthLayout;

  @NonNull
  public final TextInputEditText widthTextInput;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private DialogSelectDecimalValueBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView illustration,
      @NonNull AppCompatTextView message, @NonNull MaterialButton next,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView widthDecrease,
      @NonNull AppCompatImageView widthIncrease, @NonNull LinearLayoutCompat widthLayout,
      @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.illustration = illustration;
    this.message = message;
    this.next = next;
    this.title = title;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthLayout = widthLayout;
    this.widthTextInput = widthTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDecimalValueBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there is no attachment and no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDecimalValueBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater only borrows parent for layout params.
    // Passing true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_select_decimal_value_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDecimalValueBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned ahead of each search so that, after a break, it names the view that was not
      // found.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root is cast here, after barrier1 and closeBtn are found, so a root of another class
      // throws a ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next;
      // Must be a MaterialButton; a view with this id of another type makes this assignment throw
      // a ClassCastException.
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.widthLayout;
      LinearLayoutCompat widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      // Looked up last; if both title and widthTextInput were absent, only title would be
      // reported.
      id = R.id.widthTextInput;
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      return new DialogSelectDecimalValueBaseBinding((ConstraintLayout) rootView, barrier1,
          closeBtn, contentLayout, illustration, message, next, title, widthDecrease, widthIncrease,
          widthLayout, widthTextInput);
    }
    // Converts the stored id to its resource name for the message, for example the widthLayout
    // name when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
