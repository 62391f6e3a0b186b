/*
 * Exposes the dialog_track_width_change layout through typed fields for its title and message
 * text, its bottom button bar, and the cancel and done buttons with their labels. inflate creates
 * the tree and passes it to bind, which finds seven children in order and fails on the first one
 * absent. The root ConstraintLayout is reachable both through getRoot() and through contentLayout,
 * which refer to the same object.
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

public final class DialogTrackWidthChangeBinding implements ViewBinding {
  /**
   * Root supplied to bind. It shares one object with contentLayout because both come from casting
   * the same view.
   */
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

  /**
   * Private, so callers must use bind or inflate, which check every view before constructing.
   */
  private DialogTrackWidthChangeBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Single-argument form: no parent, no attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static DialogTrackWidthChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackWidthChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation means the inflater returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_track_width_change, parent, false);
    // Explicit attach. A null parent combined with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackWidthChangeBinding bind(@NonNull View rootView) {
    // Carries the id being looked up, so the error after the block reports the view that was not
    // found.
    int id;
    // Each null result breaks to the code after this block. Only a fully successful run reaches
    // the return inside it.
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

      // contentLayout needs no lookup because it is the root. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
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

      // Reached only after all seven lookups returned views.
      return new DialogTrackWidthChangeBinding((ConstraintLayout) rootView, buttonsBottomBar, cancel,
          cancelTxtView, contentLayout, dialogMessageTextView, dialogTitleTextView, doneButton,
          doneButtonTxtView);
    }
    // Example: with the first five views found but doneButton absent, id holds R.id.doneButton.
    // The message names the package:id/doneButton resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
