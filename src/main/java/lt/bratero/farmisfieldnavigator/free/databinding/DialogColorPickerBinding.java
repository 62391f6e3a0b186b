/*
 * Holds typed, non-null references to the views of the dialog_color_picker layout. Callers inflate
 * it through either inflate overload, or call bind on an existing root. bind requires three child
 * views and throws with the name of the first one missing. The private root field and the public
 * rootView field are the same ConstraintLayout object.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  @NonNull
  public final GridLayout gridView;

  @NonNull
  public final ConstraintLayout rootView;

  private DialogColorPickerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull GridLayout gridView,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.gridView = gridView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the exception below and skips the constructor.
    missingId: {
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

      id = R.id.gridView;
      GridLayout gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Cast of the root rather than a lookup; throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The same cast root is passed twice, filling both root and rootView.
      return new DialogColorPickerBinding((ConstraintLayout) rootView_, cancel, cancelTxtView,
          gridView, rootView_);
    }
    // id holds whichever ID was set before the failing lookup, for example R.id.gridView when only
    // the grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
