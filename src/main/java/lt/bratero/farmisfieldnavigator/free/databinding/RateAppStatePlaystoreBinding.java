/*
 * Gives typed access to the views of the rate_app_state_playstore layout. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and hands them all to the private constructor. Because bind throws on the first id
 * it cannot find, every public field of a returned instance is non-null. Callers either inflate a
 * new tree here or call bind on a tree they inflated themselves.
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

public final class RateAppStatePlaystoreBinding implements ViewBinding {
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
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final ConstraintLayout rateContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the references are stored
   * without further checks.
   */
  private RateAppStatePlaystoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogTitleTextView, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView, @NonNull ConstraintLayout rateContent) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.dialogTitleTextView = dialogTitleTextView;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.rateContent = rateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppStatePlaystoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from one, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppStatePlaystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without attaching
    // the view. Attaching happens afterwards through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rate_app_state_playstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppStatePlaystoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Every lookup writes its id before searching, so a break leaves id holding the id that
    // failed. For example, if both cancel and doneButton are absent, the error names cancel,
    // because cancel is checked first.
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

      // contentLayout is the root itself, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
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

      id = R.id.rateContent;
      ConstraintLayout rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      return new RateAppStatePlaystoreBinding((ConstraintLayout) rootView, buttonsBottomBar, cancel,
          cancelTxtView, contentLayout, dialogTitleTextView, doneButton, doneButtonTxtView,
          rateContent);
    }
    // getResourceName returns the full package:type/entry form of the failing id, so the message
    // points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
