/*
 * Wraps the facebook_native_ad_layout layout in typed references to its root, two image views, two
 * text views and a MaterialCardView. inflate builds the view tree and passes it to bind. bind
 * resolves the five child views in order and throws, naming the first one not found. adUnit is not
 * a lookup: it is the root itself, so the instance holds that object in two fields.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * All fields are final and non-null once construction finishes, because bind returns only after
 * every lookup has succeeded.
 */
public final class FacebookNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adUnit;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatTextView continueToApp;

  @NonNull
  public final AppCompatImageView continueToAppArrowImage;

  @NonNull
  public final MaterialCardView continueToAppCarViewButton;

  private FacebookNativeAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adUnit, @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatTextView appName, @NonNull AppCompatTextView continueToApp,
      @NonNull AppCompatImageView continueToAppArrowImage,
      @NonNull MaterialCardView continueToAppCarViewButton) {
    this.rootView = rootView;
    this.adUnit = adUnit;
    this.appCompatImageView2 = appCompatImageView2;
    this.appName = appName;
    this.continueToApp = continueToApp;
    this.continueToAppArrowImage = continueToAppArrowImage;
    this.continueToAppCarViewButton = continueToAppCarViewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent so the root gets layout params that fit that parent.
    // Attaching waits for the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.facebook_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before any id is assigned. A wrong root type
      // therefore fails here with ClassCastException before any child lookup runs. The value is
      // kept as adUnit and also passed again as the root.
      ConstraintLayout adUnit = (ConstraintLayout) rootView;

      // This is the first id assignment, so every break below leaves id set to a real lookup. For
      // example, a missing appCompatImageView2 produces a message ending in the name of
      // R.id.appCompatImageView2.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.continueToApp;
      AppCompatTextView continueToApp = ViewBindings.findChildViewById(rootView, id);
      if (continueToApp == null) {
        break missingId;
      }

      id = R.id.continueToAppArrowImage;
      AppCompatImageView continueToAppArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (continueToAppArrowImage == null) {
        break missingId;
      }

      id = R.id.continueToAppCarViewButton;
      MaterialCardView continueToAppCarViewButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToAppCarViewButton == null) {
        break missingId;
      }

      // rootView and adUnit are the same object, so getRoot() and adUnit return the same view.
      return new FacebookNativeAdLayoutBinding((ConstraintLayout) rootView, adUnit,
          appCompatImageView2, appName, continueToApp, continueToAppArrowImage,
          continueToAppCarViewButton);
    }
    // Reached only after a break. It resolves the id that failed into its resource name for the
    // exception message; a view found earlier is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
