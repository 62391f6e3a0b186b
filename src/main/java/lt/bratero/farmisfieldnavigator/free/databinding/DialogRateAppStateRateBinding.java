/*
 * Wraps the rate-app dialog layout and holds typed references to its title, rating bar, and the
 * done and later buttons with their labels. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up every required child by id, stops at the first one it does not find, and
 * throws with that id's resource name. A returned instance therefore always has every field set.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogRateAppStateRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

  /**
   * Holds the same object as the private root, because bind assigns it from the cast root view
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final LinearLayout later;

  @NonNull
  public final AppCompatTextView laterTxtView;

  @NonNull
  public final ConstraintLayout rateContent;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogRateAppStateRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogTitleTextView, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView, @NonNull LinearLayout later,
      @NonNull AppCompatTextView laterTxtView, @NonNull ConstraintLayout rateContent,
      @NonNull AppCompatRatingBar ratingBar) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.contentLayout = contentLayout;
    this.dialogTitleTextView = dialogTitleTextView;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.later = later;
    this.laterTxtView = laterTxtView;
    this.rateContent = rateContent;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppStateRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppStateRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; attaching is then done by hand. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rate_app_state_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppStateRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.buttonsBottomBar;
      // findChildViewById searches the views below rootView. A view with this id but a different
      // class fails the assignment with a ClassCastException rather than this method's
      // NullPointerException.
      LinearLayoutCompat buttonsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomBar == null) {
        break missingId;
      }

      // The cast runs only after buttonsBottomBar is found. A root that is not a ConstraintLayout
      // therefore shows up here as a ClassCastException, or as the missing-view error if
      // buttonsBottomBar is absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.later;
      LinearLayout later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.laterTxtView;
      AppCompatTextView laterTxtView = ViewBindings.findChildViewById(rootView, id);
      if (laterTxtView == null) {
        break missingId;
      }

      id = R.id.rateContent;
      ConstraintLayout rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      // Lookups follow field order. With both doneButton and ratingBar absent, id ends as
      // R.id.doneButton and only that name is reported.
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogRateAppStateRateBinding((ConstraintLayout) rootView, buttonsBottomBar,
          contentLayout, dialogTitleTextView, doneButton, doneButtonTxtView, later, laterTxtView,
          rateContent, ratingBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
