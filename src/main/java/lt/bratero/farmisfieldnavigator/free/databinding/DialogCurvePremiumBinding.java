/*
 * Holds typed, non-null references to the eight required child views of the dialog_curve_premium
 * layout. Callers obtain an instance through either inflate overload, which inflates the layout
 * and passes the root to bind, or by calling bind directly on a root they inflated elsewhere. bind
 * checks each child ID in field order and builds the binding only when all are found. Otherwise it
 * throws an exception naming the first ID that was not found. Unlike the other bindings shown,
 * none of the fields is the root itself; the root is reachable only through getRoot.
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

public final class DialogCurvePremiumBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialTextView limitInfo;

  @NonNull
  public final MaterialTextView productInfo;

  @NonNull
  public final MaterialButton purchase;

  @NonNull
  public final MaterialTextView purchaseOptions;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView trial;

  /**
   * Called only by bind once every lookup has returned a non-null view.
   */
  private DialogCurvePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView illustration,
      @NonNull MaterialTextView limitInfo, @NonNull MaterialTextView productInfo,
      @NonNull MaterialButton purchase, @NonNull MaterialTextView purchaseOptions,
      @NonNull MaterialTextView title, @NonNull MaterialTextView trial) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.illustration = illustration;
    this.limitInfo = limitInfo;
    this.productInfo = productInfo;
    this.purchase = purchase;
    this.purchaseOptions = purchaseOptions;
    this.title = title;
    this.trial = trial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurvePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurvePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_curve_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout without one of the required IDs throws while
    // the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static DialogCurvePremiumBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Every failed check breaks out of this block past the return, so the constructor is reached
    // only when all eight views exist.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches the root's descendants and returns null if the ID is absent;
      // the typed local casts the result, so a view of another class throws ClassCastException
      // instead.
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.productInfo;
      MaterialTextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.purchase;
      MaterialButton purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.purchaseOptions;
      MaterialTextView purchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptions == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trial;
      // Last check: if all earlier views exist but this one does not, id holds R.id.trial when the
      // exception is built.
      MaterialTextView trial = ViewBindings.findChildViewById(rootView, id);
      if (trial == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even though all
      // lookups passed.
      return new DialogCurvePremiumBinding((ConstraintLayout) rootView, closeBtn, illustration,
          limitInfo, productInfo, purchase, purchaseOptions, title, trial);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
