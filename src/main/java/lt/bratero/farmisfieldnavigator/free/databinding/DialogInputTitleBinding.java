/*
 * Binds the dialog_input_title layout: a title text view, a TextInputLayout with its
 * TextInputEditText, cancel and done entries that are each a LinearLayout paired with a text view,
 * and the buttonsBottomBar layout. Either inflate overload builds the layout and passes its root
 * to bind, which looks up eight views in order and then calls the private constructor, so every
 * public field is non-null. contentLayout is the root itself rather than a searched child. A
 * missing view ends binding with a NullPointerException naming its id.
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

public final class DialogInputTitleBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the same object is also stored in
   * contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

  /**
   * Typed as LinearLayout, not a button; its label is the separate cancelTxtView.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  /**
   * Same object as rootView and getRoot(); bind assigns it by cast instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Also a LinearLayout; its text lives in doneButtonTxtView.
   */
  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final TextInputEditText titleInputEditText;

  @NonNull
  public final TextInputLayout titleInputLayout;

  /**
   * Private, so bind is its only caller and all eight looked-up views have passed their null
   * checks.
   */
  private DialogInputTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogTitle, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView, @NonNull TextInputEditText titleInputEditText,
      @NonNull TextInputLayout titleInputLayout) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.dialogTitle = dialogTitle;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.titleInputEditText = titleInputEditText;
    this.titleInputLayout = titleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params from the layout resource are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; the returned view is the layout's own root,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_input_title, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view; if cancel is
    // absent, id is R.id.cancel and cancelTxtView and the later views are never searched.
    missingId: {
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

      // Assigned by cast, with no id check, so this step cannot break out of the block; a root of
      // another type throws ClassCastException here.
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

      id = R.id.titleInputEditText;
      TextInputEditText titleInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleInputEditText == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; rootView and contentLayout are passed the
      // same object.
      return new DialogInputTitleBinding((ConstraintLayout) rootView, buttonsBottomBar, cancel,
          cancelTxtView, contentLayout, dialogTitle, doneButton, doneButtonTxtView,
          titleInputEditText, titleInputLayout);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
