/*
 * Binds the save-track dialog: a title, a text input for the track title, and done, don't-save and
 * cancel buttons with their labels. Both inflate overloads build the view and end in bind, and
 * bind can also be called on a view inflated elsewhere. bind fetches the required children in
 * field order, breaks out on the first one not found, and throws a NullPointerException naming it.
 * A returned instance never carries null fields.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogSaveTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  /**
   * Refers to the root layout itself, not a child; bind fills it from the cast root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final LinearLayout dontSave;

  @NonNull
  public final AppCompatTextView dontSaveTxtView;

  @NonNull
  public final TextInputEditText titleInputEditText;

  @NonNull
  public final TextInputLayout titleInputLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private DialogSaveTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogTitle, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView, @NonNull LinearLayout dontSave,
      @NonNull AppCompatTextView dontSaveTxtView, @NonNull TextInputEditText titleInputEditText,
      @NonNull TextInputLayout titleInputLayout) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.dialogTitle = dialogTitle;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.dontSave = dontSave;
    this.dontSaveTxtView = dontSaveTxtView;
    this.titleInputEditText = titleInputEditText;
    this.titleInputLayout = titleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching is skipped and the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent is still used for layout params. A
    // caller that passes true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_save_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before every lookup so the code after the block knows which view was absent.
      id = R.id.buttonsBottomBar;
      LinearLayoutCompat buttonsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomBar == null) {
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

      // Unlike the other fields, contentLayout is not searched for. It is the root cast, which
      // throws a ClassCastException if the root is not a ConstraintLayout; the cast is only
      // reached once buttonsBottomBar, cancel and cancelTxtView have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.doneButton;
      LinearLayout doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneButtonTxtView;
      AppCompatTextView doneButtonTxtView = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonTxtView == null) {
        break missingId;
      }

      id = R.id.dontSave;
      LinearLayout dontSave = ViewBindings.findChildViewById(rootView, id);
      if (dontSave == null) {
        break missingId;
      }

      id = R.id.dontSaveTxtView;
      AppCompatTextView dontSaveTxtView = ViewBindings.findChildViewById(rootView, id);
      if (dontSaveTxtView == null) {
        break missingId;
      }

      id = R.id.titleInputEditText;
      // A view with this id but a different class, such as a plain EditText, fails the assignment
      // with a ClassCastException instead of being reported as missing.
      TextInputEditText titleInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleInputEditText == null) {
        break missingId;
      }

      // Checked last, so if dialogTitle and titleInputLayout are both absent, the error names
      // dialogTitle.
      id = R.id.titleInputLayout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      return new DialogSaveTrackBinding((ConstraintLayout) rootView, buttonsBottomBar, cancel,
          cancelTxtView, contentLayout, dialogTitle, doneButton, doneButtonTxtView, dontSave,
          dontSaveTxtView, titleInputEditText, titleInputLayout);
    }
    // Turns the failing id into its resource name for the message. An id these resources do not
    // know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
