/*
 * Holds typed references to the views of the fragment_update_enforcement layout, whose root is a
 * ConstraintLayout also exposed as contentLayout. The inflate overloads create the tree, attach it
 * only when asked, and pass it to bind. bind checks eight ids in a fixed order and casts the root
 * for the ninth reference. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentUpdateEnforcementBinding implements ViewBinding {
  /**
   * The layout root; contentLayout holds this same object because the root carries that id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Taken from the root by cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Typed as ConstraintLayout, so the view carrying this id in the layout must be a
   * ConstraintLayout; a view of another type fails with ClassCastException when bind assigns the
   * lookup result.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat2;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialTextView skipButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every binding comes through bind with its views already verified.
   */
  private FragmentUpdateEnforcementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView illustration, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ConstraintLayout linearLayoutCompat2, @NonNull AppCompatTextView message,
      @NonNull MaterialButton next, @NonNull MaterialTextView skipButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.illustration = illustration;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.message = message;
    this.next = next;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateEnforcementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateEnforcementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_update_enforcement, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateEnforcementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException here, once closeBtn
      // has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      ConstraintLayout linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups have found a view; the root is cast again to supply
      // the root field.
      return new FragmentUpdateEnforcementBinding((ConstraintLayout) rootView, closeBtn,
          contentLayout, illustration, linearLayoutCompat, linearLayoutCompat2, message, next,
          skipButton, title);
    }
    // id is the one whose lookup came back null, so the message names that child, for example with
    // a name ending in id/skipButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the id's name, not later as a null field dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
