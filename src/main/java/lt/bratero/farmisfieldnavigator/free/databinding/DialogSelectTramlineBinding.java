/*
 * Binds the dialog_select_tramline layout to typed fields for its title, message, illustration,
 * close and action buttons, and width controls. Callers get an instance from inflate, which
 * inflates the layout and optionally attaches it, or from bind on an existing tree. bind checks
 * eleven child ids in a fixed order and builds the binding only if all are present. Otherwise it
 * reports the first absent id in a NullPointerException. contentLayout and getRoot() both return
 * the root ConstraintLayout itself.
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

public final class DialogSelectTramlineBinding implements ViewBinding {
  /**
   * Holds the view given to bind. Because it comes from the same cast as contentLayout, the two
   * fields always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a View subclass with its own id, so bind requires it like any visible widget, and a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton deleteTramline;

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

  private DialogSelectTramlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton deleteTramline,
      @NonNull AppCompatImageView illustration, @NonNull AppCompatTextView message,
      @NonNull MaterialButton next, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView widthDecrease, @NonNull AppCompatImageView widthIncrease,
      @NonNull LinearLayoutCompat widthLayout, @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.deleteTramline = deleteTramline;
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

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogSelectTramlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTramlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's own root. The parent, if given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.dialog_select_tramline, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView before any
    // view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTramlineBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported, so each lookup sets id first.
    int id;
    // Every null check leaves this block with break. Only the return inside it avoids the
    // exception after the block.
    missingId: {
      id = R.id.barrier1;
      // findChildViewById returns the found view cast to the variable's type. A view with this id
      // but another class therefore throws ClassCastException instead of reaching the null check.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // No id is assigned for contentLayout because it is the root itself, not a child. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.deleteTramline;
      MaterialButton deleteTramline = ViewBindings.findChildViewById(rootView, id);
      if (deleteTramline == null) {
        break missingId;
      }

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

      id = R.id.widthTextInput;
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root is cast again for rootView, giving the same object
      // as contentLayout.
      return new DialogSelectTramlineBinding((ConstraintLayout) rootView, barrier1, closeBtn,
          contentLayout, deleteTramline, illustration, message, next, title, widthDecrease,
          widthIncrease, widthLayout, widthTextInput);
    }
    // Example: with barrier1 and closeBtn present but deleteTramline absent, id holds
    // R.id.deleteTramline. getResourceName then gives its package:id/deleteTramline name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
