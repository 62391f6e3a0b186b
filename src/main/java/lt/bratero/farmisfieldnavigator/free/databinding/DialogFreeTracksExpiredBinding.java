/*
 * Binds the views of the dialog_free_tracks_expired layout to typed public fields, so callers can
 * reach the close icon, the two buttons, the illustration and the text views without their own
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * eleven child views in a fixed order and calls the private constructor only after all of them are
 * found, so an instance exists only when every field is non-null. A missing view stops binding
 * with a NullPointerException naming that view's resource, and getRoot returns the bound
 * ConstraintLayout.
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

public final class DialogFreeTracksExpiredBinding implements ViewBinding {
  /**
   * The root that was passed to bind, cast to ConstraintLayout; unlike the child fields it is
   * private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final MaterialButton getFreeRides;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialTextView limitInfo;

  @NonNull
  public final MaterialTextView limitInfoTime;

  @NonNull
  public final MaterialTextView productInfo;

  @NonNull
  public final MaterialTextView productInfoL0;

  @NonNull
  public final MaterialButton purchase;

  @NonNull
  public final MaterialTextView purchaseOptions;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView trial;

  /**
   * Private, so bind is its only caller and every argument has already passed a null check there.
   */
  private DialogFreeTracksExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull MaterialButton getFreeRides,
      @NonNull AppCompatImageView illustration, @NonNull MaterialTextView limitInfo,
      @NonNull MaterialTextView limitInfoTime, @NonNull MaterialTextView productInfo,
      @NonNull MaterialTextView productInfoL0, @NonNull MaterialButton purchase,
      @NonNull MaterialTextView purchaseOptions, @NonNull MaterialTextView title,
      @NonNull MaterialTextView trial) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.getFreeRides = getFreeRides;
    this.illustration = illustration;
    this.limitInfo = limitInfo;
    this.limitInfoTime = limitInfoTime;
    this.productInfo = productInfo;
    this.productInfoL0 = productInfoL0;
    this.purchase = purchase;
    this.purchaseOptions = purchaseOptions;
    this.title = title;
    this.trial = trial;
  }

  /**
   * Returns the same object that was passed to bind, already typed as ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTracksExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTracksExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params while inflate still
    // returns the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_free_tracks_expired, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTracksExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found; if closeBtn is found but getFreeRides is not, the block exits with id equal to
    // R.id.getFreeRides and the nine later views are never searched.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.getFreeRides;
      MaterialButton getFreeRides = ViewBindings.findChildViewById(rootView, id);
      if (getFreeRides == null) {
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

      id = R.id.limitInfoTime;
      MaterialTextView limitInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (limitInfoTime == null) {
        break missingId;
      }

      id = R.id.productInfo;
      MaterialTextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.productInfoL0;
      MaterialTextView productInfoL0 = ViewBindings.findChildViewById(rootView, id);
      if (productInfoL0 == null) {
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
      MaterialTextView trial = ViewBindings.findChildViewById(rootView, id);
      if (trial == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogFreeTracksExpiredBinding((ConstraintLayout) rootView, closeBtn, getFreeRides,
          illustration, limitInfo, limitInfoTime, productInfo, productInfoL0, purchase,
          purchaseOptions, title, trial);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message can
    // end in id/getFreeRides instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here, at bind time, rather than later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
