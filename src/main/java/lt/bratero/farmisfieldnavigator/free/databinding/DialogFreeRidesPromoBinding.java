/*
 * Gives typed access to the views of the free-rides promo dialog layout: four PromoItemView rows,
 * a close image, a purchase button, two text views and a spacer. inflate inflates the layout and
 * passes the root to bind, which resolves nine IDs in order and throws on the first that is
 * absent. Because spacer1 is typed only as View, its lookup checks that it exists but not what
 * kind of widget it is.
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
import lt.bratero.fieldnavigator.ui.main.views.PromoItemView;

public final class DialogFreeRidesPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * The limitInfo and title IDs are also bound by other dialog bindings. Each binding resolves
   * them only within its own root, so the views never clash across dialogs.
   */
  @NonNull
  public final MaterialTextView limitInfo;

  /**
   * The four PromoItemView fields are bound by type. If the view under one of these IDs is not a
   * PromoItemView, bind fails with a ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final PromoItemView postInFarmingCommunity;

  @NonNull
  public final PromoItemView postOnfacebook;

  @NonNull
  public final MaterialButton purchase;

  @NonNull
  public final PromoItemView shareFarmers;

  /**
   * Typed as a plain View, so any widget with this ID satisfies the lookup, though bind still
   * requires it to exist.
   */
  @NonNull
  public final View spacer1;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final PromoItemView tweetAboutUs;

  /**
   * The parameter order must match the argument order of the constructor call in bind, because
   * several parameters share a type and a swap would not be caught.
   */
  private DialogFreeRidesPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull MaterialTextView limitInfo,
      @NonNull PromoItemView postInFarmingCommunity, @NonNull PromoItemView postOnfacebook,
      @NonNull MaterialButton purchase, @NonNull PromoItemView shareFarmers, @NonNull View spacer1,
      @NonNull MaterialTextView title, @NonNull PromoItemView tweetAboutUs) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.limitInfo = limitInfo;
    this.postInFarmingCommunity = postInFarmingCommunity;
    this.postOnfacebook = postOnfacebook;
    this.purchase = purchase;
    this.shareFarmers = shareFarmers;
    this.spacer1 = spacer1;
    this.title = title;
    this.tweetAboutUs = tweetAboutUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeRidesPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so the layout root, not the parent, is returned and bound. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static DialogFreeRidesPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_free_rides_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeRidesPromoBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, which is the one that failed when the
    // labeled block is left early.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call. Only the first
    // missing view in the order below is reported.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.limitInfo;
      MaterialTextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.postInFarmingCommunity;
      PromoItemView postInFarmingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (postInFarmingCommunity == null) {
        break missingId;
      }

      id = R.id.postOnfacebook;
      PromoItemView postOnfacebook = ViewBindings.findChildViewById(rootView, id);
      if (postOnfacebook == null) {
        break missingId;
      }

      id = R.id.purchase;
      MaterialButton purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.shareFarmers;
      PromoItemView shareFarmers = ViewBindings.findChildViewById(rootView, id);
      if (shareFarmers == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tweetAboutUs;
      PromoItemView tweetAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tweetAboutUs == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogFreeRidesPromoBinding((ConstraintLayout) rootView, closeBtn, limitInfo,
          postInFarmingCommunity, postOnfacebook, purchase, shareFarmers, spacer1, title,
          tweetAboutUs);
    }
    // For example, if title is absent, id equals R.id.title at the break, and the message ends
    // with ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
