/*
 * Gives typed access to the four child views of the first-launch dialog layout, a button, an image
 * and two text views, under a ConstraintLayout root. inflate builds the layout and passes the root
 * to bind. bind finds each child by ID and returns a binding only when all four exist; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogFirstLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialTextView limitInfo;

  @NonNull
  public final MaterialTextView purchaseTitle;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private DialogFirstLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton done,
      @NonNull AppCompatImageView illustration, @NonNull MaterialTextView limitInfo,
      @NonNull MaterialTextView purchaseTitle) {
    this.rootView = rootView;
    this.done = done;
    this.illustration = illustration;
    this.limitInfo = limitInfo;
    this.purchaseTitle = purchaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflating with attachment turned off.
   */
  @NonNull
  public static DialogFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstLaunchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error path below reports exactly the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.limitInfo;
      MaterialTextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MaterialTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      // The root cast runs after the child checks and throws a ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogFirstLaunchBinding((ConstraintLayout) rootView, done, illustration,
          limitInfo, purchaseTitle);
    }
    // For example, if done is missing, the first check breaks out with id equal to R.id.done, and
    // the message ends with ":id/done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
