/*
 * Binds the dialog_headland_settings layout: a close icon, a title, two SwitchMaterial toggles
 * with their label text views, a next button, a limit text and a width row with decrease and
 * increase icons around a TextInputEditText. Either inflate overload builds the layout and passes
 * the root to bind, which checks twelve child views in order and builds the instance only when all
 * are found. contentLayout is not searched for: bind reuses the root view for it, so contentLayout
 * and getRoot() are the same object. The first missing child ends binding with a
 * NullPointerException naming its resource.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogHeadlandSettingsBinding implements ViewBinding {
  /**
   * The root given to bind; the same object is also stored in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Not a separate child: bind assigns the root here instead of looking up an id, so changes to it
   * act on the whole dialog root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final MaterialTextView headlandText;

  @NonNull
  public final SwitchMaterial headlandToggle;

  @NonNull
  public final MaterialTextView limitInfo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialTextView soundText;

  @NonNull
  public final SwitchMaterial soundToggle;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  /**
   * Checked like the other views, although widthDecrease, widthIncrease and widthTextInput are
   * searched from the root, not through this layout.
   */
  @NonNull
  public final LinearLayoutCompat widthLayout;

  @NonNull
  public final TextInputEditText widthTextInput;

  /**
   * Private, so every instance comes from bind with twelve non-null lookups plus the root passed
   * twice, as rootView and as contentLayout.
   */
  private DialogHeadlandSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView dialogTitleTextView, @NonNull MaterialTextView headlandText,
      @NonNull SwitchMaterial headlandToggle, @NonNull MaterialTextView limitInfo,
      @NonNull MaterialButton next, @NonNull MaterialTextView soundText,
      @NonNull SwitchMaterial soundToggle, @NonNull AppCompatImageView widthDecrease,
      @NonNull AppCompatImageView widthIncrease, @NonNull LinearLayoutCompat widthLayout,
      @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.dialogTitleTextView = dialogTitleTextView;
    this.headlandText = headlandText;
    this.headlandToggle = headlandToggle;
    this.limitInfo = limitInfo;
    this.next = next;
    this.soundText = soundText;
    this.soundToggle = soundToggle;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthLayout = widthLayout;
    this.widthTextInput = widthTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadlandSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadlandSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; inflate returns the layout's own root,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_headland_settings, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadlandSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before every lookup, so when a check breaks out, id names the view that was
    // missing; if headlandToggle is absent, id is R.id.headlandToggle and the later views are
    // skipped.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Taken from the root by cast with no id check, so this step can never break out of the
      // block; it throws ClassCastException instead if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialogTitleTextView;
      AppCompatTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.headlandText;
      MaterialTextView headlandText = ViewBindings.findChildViewById(rootView, id);
      if (headlandText == null) {
        break missingId;
      }

      id = R.id.headlandToggle;
      SwitchMaterial headlandToggle = ViewBindings.findChildViewById(rootView, id);
      if (headlandToggle == null) {
        break missingId;
      }

      id = R.id.limitInfo;
      MaterialTextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.soundText;
      MaterialTextView soundText = ViewBindings.findChildViewById(rootView, id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.soundToggle;
      SwitchMaterial soundToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.widthDecrease;
      AppCompatImageView widthDecrease = ViewBindings.findChildViewById(rootView, id);
      if (widthDecrease == null) {
        break missingId;
      }

      id = R.id.widthIncrease;
      AppCompatImageView widthIncrease = ViewBindings.findChildViewById(rootView, id);
      if (widthIncrease == null) {
        break missingId;
      }

      id = R.id.widthLayout;
      LinearLayoutCompat widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.widthTextInput;
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again, giving the same object
      // as contentLayout.
      return new DialogHeadlandSettingsBinding((ConstraintLayout) rootView, closeBtn, contentLayout,
          dialogTitleTextView, headlandText, headlandToggle, limitInfo, next, soundText,
          soundToggle, widthDecrease, widthIncrease, widthLayout, widthTextInput);
    }
    // getResourceName gives the id's package:type/entry name, which is appended to the message so
    // the failing view is identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
