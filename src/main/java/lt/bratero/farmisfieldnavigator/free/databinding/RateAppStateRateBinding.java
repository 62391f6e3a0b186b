/*
 * Gives typed access to the views of the rate_app_state_rate layout, including a rating bar and a
 * later button. inflate builds the tree from that layout and passes its root to bind. bind
 * resolves each child by id in a fixed order and fills the private constructor. Any missing child
 * raises an exception instead of returning, so a returned binding never holds a null field. The
 * root serves both as getRoot's value and as contentLayout.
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

public final class RateAppStateRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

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
   * Reached only from bind once all nine child references and the root are resolved.
   */
  private RateAppStateRateBinding(@NonNull ConstraintLayout rootView,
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
  public static RateAppStateRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppStateRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Attaching is done
    // by addView afterwards, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.rate_app_state_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppStateRateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each id is set just before its lookup, so whichever lookup returns null first decides the id
    // in the error. If both later and ratingBar are absent, later is reported, because it is
    // checked earlier.
    missingId: {
      id = R.id.buttonsBottomBar;
      LinearLayoutCompat buttonsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomBar == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than through the missing-view error.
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

      // The lookup's generic result is cast on assignment, so a view with this id that is not an
      // AppCompatRatingBar throws ClassCastException instead of being treated as missing.
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new RateAppStateRateBinding((ConstraintLayout) rootView, buttonsBottomBar,
          contentLayout, dialogTitleTextView, doneButton, doneButtonTxtView, later, laterTxtView,
          rateContent, ratingBar);
    }
    // The id still holds the failed lookup, and its package:type/entry name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
