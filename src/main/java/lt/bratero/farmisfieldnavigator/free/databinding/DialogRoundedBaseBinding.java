/*
 * Binds the rounded dialog frame: a background view, a card and an inner content layout under a
 * ConstraintLayout root. Both inflate overloads lead to bind, which finds the three children by id
 * and throws naming the first one missing. Every field of a returned instance is therefore set.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogRoundedBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dialogBackground;

  @NonNull
  public final CardView dialogCard;

  /**
   * Same object as the private root; bind assigns it from the cast root view.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  private DialogRoundedBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dialogBackground,
      @NonNull CardView dialogCard, @NonNull ConstraintLayout dialogContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dialogBackground = dialogBackground;
    this.dialogCard = dialogCard;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching happens below. A
    // true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rounded_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundedBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only contentLayout, dialogBackground and dialogCard are searched for; the container is the
      // root itself.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogBackground;
      View dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialogCard;
      CardView dialogCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of another class whose children are all
      // present fails here with a ClassCastException.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      return new DialogRoundedBaseBinding((ConstraintLayout) rootView, contentLayout,
          dialogBackground, dialogCard, dialogContainer);
    }
    // Reports the resource name of the id held at the break, for example the dialogCard name when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
