/*
 * Holds typed references to the views of the fragment_start_nav_waylines layout, whose root is a
 * ConstraintLayout that is also exposed as contentLayout. Both inflate overloads inflate the
 * layout without attaching it inside the inflater, optionally add it to the parent, and then
 * delegate to bind. bind resolves seven children by id, takes the eighth reference from the root
 * itself, and either builds a binding with every field non-null or throws naming the first absent
 * id.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentStartNavWaylinesBinding implements ViewBinding {
  /**
   * The layout root; contentLayout holds the same object, because the root carries that id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton chooseFromCreated;

  /**
   * Filled from the root by cast in bind, not by searching below it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton createManually;

  @NonNull
  public final MaterialButton createWhileDriving;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final AppCompatImageView implementWidthIllustration;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private FragmentStartNavWaylinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull MaterialButton chooseFromCreated,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton createManually,
      @NonNull MaterialButton createWhileDriving, @NonNull TextView dialogContent,
      @NonNull AppCompatImageView implementWidthIllustration, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseFromCreated = chooseFromCreated;
    this.contentLayout = contentLayout;
    this.createManually = createManually;
    this.createWhileDriving = createWhileDriving;
    this.dialogContent = dialogContent;
    this.implementWidthIllustration = implementWidthIllustration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartNavWaylinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartNavWaylinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root itself, which bind needs;
    // a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_start_nav_waylines, parent, false);
    // attachToParent true with a null parent calls addView on null, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartNavWaylinesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chooseFromCreated;
      MaterialButton chooseFromCreated = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromCreated == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after only
      // backButton and chooseFromCreated have been checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.createManually;
      MaterialButton createManually = ViewBindings.findChildViewById(rootView, id);
      if (createManually == null) {
        break missingId;
      }

      id = R.id.createWhileDriving;
      MaterialButton createWhileDriving = ViewBindings.findChildViewById(rootView, id);
      if (createWhileDriving == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.implementWidthIllustration;
      AppCompatImageView implementWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (implementWidthIllustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all seven lookups have found a view.
      return new FragmentStartNavWaylinesBinding((ConstraintLayout) rootView, backButton,
          chooseFromCreated, contentLayout, createManually, createWhileDriving, dialogContent,
          implementWidthIllustration, title);
    }
    // id is the one whose lookup returned null, so the message names that child, for example with
    // a name ending in id/createManually.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
