/*
 * Wraps the dialog_select_time_format layout in typed view references so callers reach its widgets
 * through fields instead of id lookups. inflate builds the view tree and hands its root to bind.
 * bind finds each required child under that root and either builds the binding or throws, naming
 * the first view it could not find. The root is exposed twice, as getRoot() and as contentLayout,
 * and both are the same ConstraintLayout object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogSelectTimeFormatBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it with the same cast it uses for
   * contentLayout, so the two fields always refer to one object.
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
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final LinearLayoutCompat errorMessageLayout;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView unitsRecyclerview;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found to be non-null.
   */
  private DialogSelectTimeFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout doneButton, @NonNull AppCompatTextView doneButtonTxtView,
      @NonNull LinearLayoutCompat errorMessageLayout, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title, @NonNull RecyclerView unitsRecyclerview) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.errorMessageLayout = errorMessageLayout;
    this.message = message;
    this.title = title;
    this.unitsRecyclerview = unitsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogSelectTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent.
    // parent is still passed so the root can get matching layout params.
    View root = inflater.inflate(R.layout.dialog_select_time_format, parent, false);
    // Attaching is done by hand here. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeFormatBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the error below. Lookups run in this fixed order and stop at the first miss.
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

      // The root is used directly, so id is not updated. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.errorMessageLayout;
      LinearLayoutCompat errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitsRecyclerview;
      RecyclerView unitsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (unitsRecyclerview == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null.
      return new DialogSelectTimeFormatBinding((ConstraintLayout) rootView, buttonsBottomBar,
          cancel, cancelTxtView, contentLayout, doneButton, doneButtonTxtView, errorMessageLayout,
          message, title, unitsRecyclerview);
    }
    // Example: if buttonsBottomBar and cancel are found but cancelTxtView is not, id still holds
    // R.id.cancelTxtView. The message then ends with its full resource name in
    // package:id/cancelTxtView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
