/*
 * Gives typed access to the views of R.layout.dialog_race_box_promo: two image views, two Material
 * text views and a Material button under a ConstraintLayout root. Both inflate overloads inflate
 * the layout unattached, add it to the parent only on request, then hand the root to bind. bind
 * resolves the five children by id in order and fails with a NullPointerException naming the first
 * one it cannot find.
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

public final class DialogRaceBoxPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialTextView promoCode;

  @NonNull
  public final MaterialButton purchase;

  @NonNull
  public final MaterialTextView title;

  private DialogRaceBoxPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView illustration,
      @NonNull MaterialTextView promoCode, @NonNull MaterialButton purchase,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.illustration = illustration;
    this.promoCode = promoCode;
    this.purchase = purchase;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaceBoxPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRaceBoxPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attachment, if asked for, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_race_box_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaceBoxPromoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // Lookups run in this fixed order, and only the first missing id is reported even when
      // several are absent.
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.promoCode;
      MaterialTextView promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.purchase;
      MaterialButton purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No child field aliases the root here; each of the five views comes from its own id lookup.
      return new DialogRaceBoxPromoBinding((ConstraintLayout) rootView, closeBtn, illustration,
          promoCode, purchase, title);
    }
    // getResourceName turns the id saved at the failed step into its package:type/name string for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
