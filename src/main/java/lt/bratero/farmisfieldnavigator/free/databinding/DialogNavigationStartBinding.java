/*
 * Binds the navigation start dialog layout, a ConstraintLayout whose children include a title and
 * content text, a mode selector, a width text input with decrease and increase images, labels, an
 * illustration, a barrier and a next button. The inflate overloads create the view tree and call
 * bind, which performs eleven id lookups in a fixed order and throws on the first missing child.
 * The twelfth field, contentLayout, is the root itself. A returned binding has all fields
 * non-null, and callers read input and attach listeners through them.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.widgets.abmode.ModeSelectorView;

public final class DialogNavigationStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView abLinesLabel;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself,
   * yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * The same object as the root returned by getRoot; bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final AppCompatImageView implementWidthIllustration;

  /**
   * Custom view type from another package; the binding only holds the reference and does not
   * configure it.
   */
  @NonNull
  public final ModeSelectorView modeSelector;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialTextView unitlabel;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  /**
   * Held as a TextInputEditText; this class neither reads nor parses its text, so handling of the
   * entered value is left to callers.
   */
  @NonNull
  public final TextInputEditText widthTextInput;

  private DialogNavigationStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView abLinesLabel, @NonNull Barrier barrier1,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dialogContent,
      @NonNull AppCompatImageView implementWidthIllustration,
      @NonNull ModeSelectorView modeSelector, @NonNull MaterialButton next, @NonNull TextView title,
      @NonNull MaterialTextView unitlabel, @NonNull AppCompatImageView widthDecrease,
      @NonNull AppCompatImageView widthIncrease, @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.abLinesLabel = abLinesLabel;
    this.barrier1 = barrier1;
    this.contentLayout = contentLayout;
    this.dialogContent = dialogContent;
    this.implementWidthIllustration = implementWidthIllustration;
    this.modeSelector = modeSelector;
    this.next = next;
    this.title = title;
    this.unitlabel = unitlabel;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthTextInput = widthTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; the parent is used for layout
    // parameters and receives the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_navigation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups follow field order, and each sets id first, so a break leaves id naming the
    // failing view and the later lookups are skipped.
    missingId: {
      id = R.id.abLinesLabel;
      MaterialTextView abLinesLabel = ViewBindings.findChildViewById(rootView, id);
      if (abLinesLabel == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      // The root doubles as contentLayout; a root that is not a ConstraintLayout throws
      // ClassCastException here, after abLinesLabel and barrier1 are found but before the rest are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.implementWidthIllustration;
      AppCompatImageView implementWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (implementWidthIllustration == null) {
        break missingId;
      }

      id = R.id.modeSelector;
      ModeSelectorView modeSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitlabel;
      MaterialTextView unitlabel = ViewBindings.findChildViewById(rootView, id);
      if (unitlabel == null) {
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

      id = R.id.widthTextInput;
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is passed twice, once as rootView
      // and once as contentLayout.
      return new DialogNavigationStartBinding((ConstraintLayout) rootView, abLinesLabel, barrier1,
          contentLayout, dialogContent, implementWidthIllustration, modeSelector, next, title,
          unitlabel, widthDecrease, widthIncrease, widthTextInput);
    }
    // For example, if every view up to title exists but unitlabel does not, id equals
    // R.id.unitlabel and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
