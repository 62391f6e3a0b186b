/*
 * Wraps the dialog_yes_no layout in final, typed references to its title and message text, its
 * cancel and done controls with their labels, the bottom button bar and the root. A caller gets an
 * instance from inflate, which inflates and then delegates to bind, or by passing an existing root
 * to bind. bind checks the views in a fixed order and stops at the first one that is absent. It
 * reports that view by resource name, so an instance always holds every view and never a null.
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

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Every field is final and set once in the private constructor, so bind is the only way in and the
 * views cannot be swapped later.
 */
public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView dialogMessageTextView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  private DialogYesNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogMessageTextView,
      @NonNull AppCompatTextView dialogTitleTextView, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.dialogMessageTextView = dialogMessageTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve layout params for the root. Attaching is left
    // to the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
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

      // contentLayout is not looked up. It is the root itself cast to ConstraintLayout, so it and
      // getRoot() return the same object, and id is left unchanged because no lookup can fail
      // here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialogMessageTextView;
      AppCompatTextView dialogMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTextView == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      AppCompatTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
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

      // rootView is passed twice, once as the private root and once inside contentLayout, so both
      // fields point to one view.
      return new DialogYesNoBinding((ConstraintLayout) rootView, buttonsBottomBar, cancel,
          cancelTxtView, contentLayout, dialogMessageTextView, dialogTitleTextView, doneButton,
          doneButtonTxtView);
    }
    // Because the lookups run in field order, only the first absent view is reported. If both
    // doneButton and doneButtonTxtView are missing, the message names doneButton, since id was set
    // to R.id.doneButton when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
