/*
 * Wraps the ad_holder layout in a typed holder: a ConstraintLayout root holding an ad container
 * frame, an image, two text views, an arrow image and a card. inflate builds the view tree and
 * forwards its root to bind. bind finds all six children by id in a fixed order and throws, naming
 * the first missing one. Otherwise it returns the holder, which exposes them as final fields.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lt.bratero.farmisfieldnavigator.free.R;

@SuppressWarnings("unused")
public final class AdHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adHolder;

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

  /**
   * Private, so every instance comes through bind with all six views non-null.
   */
  private AdHolderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adHolder,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appName,
      @NonNull AppCompatTextView continueToApp, @NonNull AppCompatImageView continueToAppArrowImage,
      @NonNull MaterialCardView continueToAppCarViewButton) {
    this.rootView = rootView;
    this.adHolder = adHolder;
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
  public static AdHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout root, which bind needs. When attachToParent
    // is set, the root is added to parent afterwards, once inflation has finished.
    View root = inflater.inflate(R.layout.ad_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdHolderBinding bind(@NonNull View rootView) {
    // Holds the last id tried; a break out of missingId leaves it on the view that was absent.
    int id;
    missingId: {
      // Lookups run in this order, so if both ad_holder and appName are missing the error reports
      // ad_holder.
      id = R.id.ad_holder;
      FrameLayout adHolder = ViewBindings.findChildViewById(rootView, id);
      if (adHolder == null) {
        break missingId;
      }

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

      // The cast succeeds only for a ConstraintLayout root; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new AdHolderBinding((ConstraintLayout) rootView, adHolder, appCompatImageView2,
          appName, continueToApp, continueToAppArrowImage, continueToAppCarViewButton);
    }
    // Turns the failed id into its resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
