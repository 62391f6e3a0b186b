/*
 * Binds the purchase introduction screen: a close image, discount, trial, title and price texts, a
 * features list, a subscription options container, an illustration and a purchase button, all
 * under a constraint layout root. inflate inflates the layout and hands it to bind. bind looks up
 * nine children in a fixed order and takes the root itself as drawerLayout. It throws, naming the
 * first id not found.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentIntroductionBuyBinding implements ViewBinding {
  /**
   * getRoot returns this, and drawerLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final MaterialTextView discount;

  /**
   * The root view itself, taken by a cast in bind rather than found by a lookup.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayoutCompat featuresList;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialTextView purchasePrice;

  @NonNull
  public final MaterialButton purchaseProduct;

  @NonNull
  public final MaterialTextView purchaseTitle;

  @NonNull
  public final LinearLayoutCompat subscriptionOptionsLayout;

  @NonNull
  public final MaterialTextView trial;

  /**
   * Private; bind passes each view only after checking it for null.
   */
  private FragmentIntroductionBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull MaterialTextView discount,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayoutCompat featuresList,
      @NonNull AppCompatImageView illustration, @NonNull MaterialTextView purchasePrice,
      @NonNull MaterialButton purchaseProduct, @NonNull MaterialTextView purchaseTitle,
      @NonNull LinearLayoutCompat subscriptionOptionsLayout, @NonNull MaterialTextView trial) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.discount = discount;
    this.drawerLayout = drawerLayout;
    this.featuresList = featuresList;
    this.illustration = illustration;
    this.purchasePrice = purchasePrice;
    this.purchaseProduct = purchaseProduct;
    this.purchaseTitle = purchaseTitle;
    this.subscriptionOptionsLayout = subscriptionOptionsLayout;
    this.trial = trial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false on the inflater call and attaching is done with addView, so parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentIntroductionBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_introduction_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so a break leaves it on the absent view. With closeBtn
      // and discount found but featuresList absent, the message names featuresList.
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discount;
      MaterialTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // The root is cast partway through, after closeBtn and discount are found. A root of another
      // type that has those two children fails here with ClassCastException, and the cast leaves
      // id unchanged.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.featuresList;
      LinearLayoutCompat featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.purchasePrice;
      MaterialTextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.purchaseProduct;
      MaterialButton purchaseProduct = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProduct == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MaterialTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionOptionsLayout;
      LinearLayoutCompat subscriptionOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOptionsLayout == null) {
        break missingId;
      }

      id = R.id.trial;
      MaterialTextView trial = ViewBindings.findChildViewById(rootView, id);
      if (trial == null) {
        break missingId;
      }

      // The root is cast again here; both casts give the same object, so rootView and drawerLayout
      // are identical.
      return new FragmentIntroductionBuyBinding((ConstraintLayout) rootView, closeBtn, discount,
          drawerLayout, featuresList, illustration, purchasePrice, purchaseProduct, purchaseTitle,
          subscriptionOptionsLayout, trial);
    }
    // Converts the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
