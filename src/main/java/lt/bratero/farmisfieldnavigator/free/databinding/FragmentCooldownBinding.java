/*
 * Turns the cooldown layout into a typed object whose fields hold its five text views. Both
 * inflate overloads build the view tree from R.layout.fragment_cooldown and pass its top view to
 * bind. bind looks up each required descendant by id and hands them to the private constructor,
 * with the root cast to ConstraintLayout. A caller can also call bind directly on a tree it
 * already holds. The fields are final and set once, so a binding always refers to the tree it was
 * built from.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentCooldownBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot so the host can add or show the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView buyButton;

  @NonNull
  public final MaterialTextView coolDownTitle;

  @NonNull
  public final MaterialTextView coolTimer;

  @NonNull
  public final MaterialTextView coolTimerLabel;

  @NonNull
  public final MaterialTextView dismissButton;

  private FragmentCooldownBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buyButton, @NonNull MaterialTextView coolDownTitle,
      @NonNull MaterialTextView coolTimer, @NonNull MaterialTextView coolTimerLabel,
      @NonNull MaterialTextView dismissButton) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.coolDownTitle = coolDownTitle;
    this.coolTimer = coolTimer;
    this.coolTimerLabel = coolTimerLabel;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCooldownBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCooldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own top view rather than
    // parent, which bind needs. The parent still supplies layout params for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_cooldown, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCooldownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls to the throw, with id still naming the
    // missing view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.buyButton;
      MaterialTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.coolDownTitle;
      MaterialTextView coolDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (coolDownTitle == null) {
        break missingId;
      }

      id = R.id.coolTimer;
      MaterialTextView coolTimer = ViewBindings.findChildViewById(rootView, id);
      if (coolTimer == null) {
        break missingId;
      }

      id = R.id.coolTimerLabel;
      MaterialTextView coolTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (coolTimerLabel == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      MaterialTextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentCooldownBinding((ConstraintLayout) rootView, buyButton, coolDownTitle,
          coolTimer, coolTimerLabel, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
