/*
 * Gives typed access to the views of the view_navigation_message_bar layout. inflate builds the
 * tree and passes the root to bind, which resolves each child by id and feeds all of them to the
 * private constructor. The root RelativeLayout is returned by getRoot and also stored as
 * navigationBar. The lookups include three left and three right image views, several text views
 * and two holder layouts. A missing child ends binding with an exception, so no field of a
 * returned instance is null.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.AutofitTextView;

public final class ViewNavigationMessageBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deflection;

  @NonNull
  public final AutofitTextView firstText;

  @NonNull
  public final ImageView left1;

  @NonNull
  public final ImageView left2;

  @NonNull
  public final ImageView left3;

  @NonNull
  public final TextView letter;

  @NonNull
  public final LinearLayout messageHolder;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final RelativeLayout navigationHolder;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ImageView right3;

  @NonNull
  public final TextView secondText;

  /**
   * Called only from bind after all twelve lookups have succeeded and the root cast has gone
   * through.
   */
  private ViewNavigationMessageBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deflection, @NonNull AutofitTextView firstText, @NonNull ImageView left1,
      @NonNull ImageView left2, @NonNull ImageView left3, @NonNull TextView letter,
      @NonNull LinearLayout messageHolder, @NonNull RelativeLayout navigationBar,
      @NonNull RelativeLayout navigationHolder, @NonNull ImageView right1, @NonNull ImageView right2,
      @NonNull ImageView right3, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.deflection = deflection;
    this.firstText = firstText;
    this.left1 = left1;
    this.left2 = left2;
    this.left3 = left3;
    this.letter = letter;
    this.messageHolder = messageHolder;
    this.navigationBar = navigationBar;
    this.navigationHolder = navigationHolder;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent-derived layout params until
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching later through addView means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_navigation_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationMessageBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one. For example, if both
    // left_2 and right_3 are absent, the error names left_2 because it comes first.
    missingId: {
      id = R.id.deflection;
      TextView deflection = ViewBindings.findChildViewById(rootView, id);
      if (deflection == null) {
        break missingId;
      }

      // The generic lookup result is cast to AutofitTextView on assignment. A view with this id of
      // another type throws ClassCastException rather than being reported as missing.
      id = R.id.first_text;
      AutofitTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The left and right image views are resolved one id at a time, each with its own null
      // check, so a layout lacking any one of the six fails binding.
      id = R.id.left_1;
      ImageView left1 = ViewBindings.findChildViewById(rootView, id);
      if (left1 == null) {
        break missingId;
      }

      id = R.id.left_2;
      ImageView left2 = ViewBindings.findChildViewById(rootView, id);
      if (left2 == null) {
        break missingId;
      }

      id = R.id.left_3;
      ImageView left3 = ViewBindings.findChildViewById(rootView, id);
      if (left3 == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.message_holder;
      LinearLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      // navigationBar is the root cast to RelativeLayout, so it has no id lookup and no null
      // check. This is why it is the one view that never appears in the error.
      RelativeLayout navigationBar = (RelativeLayout) rootView;

      id = R.id.navigation_holder;
      RelativeLayout navigationHolder = ViewBindings.findChildViewById(rootView, id);
      if (navigationHolder == null) {
        break missingId;
      }

      id = R.id.right_1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right_2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right_3;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast again here. This is safe to rely on because the same cast already
      // succeeded when navigationBar was set.
      return new ViewNavigationMessageBarBinding((RelativeLayout) rootView, deflection, firstText,
          left1, left2, left3, letter, messageHolder, navigationBar, navigationHolder, right1,
          right2, right3, secondText);
    }
    // The id left by the failed lookup is turned into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
