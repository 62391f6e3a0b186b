/*
 * Binds the multi-option dialog layout, whose root is a ScrollView holding a title, a container,
 * and a cancel button with its label. The inflate overloads build the tree from the layout
 * resource and pass it to bind, which finds the four children by id in order and throws on the
 * first missing one. A returned binding therefore has every field set, and callers work with the
 * views only through these fields.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogMultiOptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * Exposed as a LinearLayoutCompat; this class only hands out the reference and adds no children
   * to it.
   */
  @NonNull
  public final LinearLayoutCompat listItemHolder;

  private DialogMultiOptionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView,
      @NonNull AppCompatTextView dialogTitleTextView,
      @NonNull LinearLayoutCompat listItemHolder) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.listItemHolder = listItemHolder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens afterwards, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_multi_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Labeled block: any failed lookup breaks out to the error path with id still set to the view
    // that was not found.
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

      id = R.id.dialogTitleTextView;
      AppCompatTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.listItemHolder;
      LinearLayoutCompat listItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (listItemHolder == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogMultiOptionBinding((ScrollView) rootView, cancel, cancelTxtView,
          dialogTitleTextView, listItemHolder);
    }
    // For example, if cancel is found but cancelTxtView is not, id equals R.id.cancelTxtView and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
