/*
 * Binds the dialog_free_tracks_info layout to typed fields for its close icon, the
 * continueCreateTrack and getFreeRides buttons, three text views and a spacer. Either inflate
 * overload builds the layout and passes its root to bind. bind finds seven child views in a fixed
 * order and calls the private constructor only once all of them are present. The first missing
 * view stops binding with a NullPointerException naming its resource.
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

public final class DialogFreeTracksInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final MaterialButton continueCreateTrack;

  @NonNull
  public final MaterialButton getFreeRides;

  @NonNull
  public final MaterialTextView limitInfo;

  @NonNull
  public final MaterialTextView purchaseOptions;

  @NonNull
  public final MaterialTextView purchaseTitle;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View spacer;

  /**
   * Private; only bind calls it, after each of the seven lookups has returned non-null.
   */
  private DialogFreeTracksInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull MaterialButton continueCreateTrack,
      @NonNull MaterialButton getFreeRides, @NonNull MaterialTextView limitInfo,
      @NonNull MaterialTextView purchaseOptions, @NonNull MaterialTextView purchaseTitle,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.continueCreateTrack = continueCreateTrack;
    this.getFreeRides = getFreeRides;
    this.limitInfo = limitInfo;
    this.purchaseOptions = purchaseOptions;
    this.purchaseTitle = purchaseTitle;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTracksInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params from the layout resource are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTracksInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so parent only supplies layout params
    // and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_free_tracks_info, parent, false);
    // Requires a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTracksInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the failed view; if
    // continueCreateTrack is absent, id is R.id.continueCreateTrack and the search stops there.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continueCreateTrack;
      MaterialButton continueCreateTrack = ViewBindings.findChildViewById(rootView, id);
      if (continueCreateTrack == null) {
        break missingId;
      }

      id = R.id.getFreeRides;
      MaterialButton getFreeRides = ViewBindings.findChildViewById(rootView, id);
      if (getFreeRides == null) {
        break missingId;
      }

      id = R.id.limitInfo;
      MaterialTextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.purchaseOptions;
      MaterialTextView purchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptions == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MaterialTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root is of another type.
      return new DialogFreeTracksInfoBinding((ConstraintLayout) rootView, closeBtn,
          continueCreateTrack, getFreeRides, limitInfo, purchaseOptions, purchaseTitle, spacer);
    }
    // Resolves the id to its full resource name so the exception text names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
