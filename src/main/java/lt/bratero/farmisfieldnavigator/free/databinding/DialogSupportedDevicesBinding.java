/*
 * Gives typed access to the dialog_supported_devices layout: a title, a close icon, two icons, and
 * two PreferenceItemView rows. inflate creates the tree and passes it to bind, which must find all
 * six children before it builds the binding. Unlike the other dialog bindings, the root is not
 * exposed as a separate field and is reached only through getRoot().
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

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceItemView;

public final class DialogSupportedDevicesBinding implements ViewBinding {
  /**
   * The only reference to the root ConstraintLayout. bind sets it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * A custom view type. The view found under this id must be a PreferenceItemView, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final PreferenceItemView genericSupport;

  @NonNull
  public final AppCompatImageView nmeaIcon;

  @NonNull
  public final AppCompatImageView raceBoxIcon;

  @NonNull
  public final PreferenceItemView raceBoxSupport;

  /**
   * Private, so a binding exists only after bind has found all six children.
   */
  private DialogSupportedDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView dialogTitle,
      @NonNull PreferenceItemView genericSupport, @NonNull AppCompatImageView nmeaIcon,
      @NonNull AppCompatImageView raceBoxIcon, @NonNull PreferenceItemView raceBoxSupport) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
    this.genericSupport = genericSupport;
    this.nmeaIcon = nmeaIcon;
    this.raceBoxIcon = raceBoxIcon;
    this.raceBoxSupport = raceBoxSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is this layout's root even when parent is
    // supplied.
    View root = inflater.inflate(R.layout.dialog_supported_devices, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportedDevicesBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block, skipping the return, so control reaches the error
    // with id set to that child.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.genericSupport;
      PreferenceItemView genericSupport = ViewBindings.findChildViewById(rootView, id);
      if (genericSupport == null) {
        break missingId;
      }

      id = R.id.nmeaIcon;
      AppCompatImageView nmeaIcon = ViewBindings.findChildViewById(rootView, id);
      if (nmeaIcon == null) {
        break missingId;
      }

      id = R.id.raceBoxIcon;
      AppCompatImageView raceBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (raceBoxIcon == null) {
        break missingId;
      }

      id = R.id.raceBoxSupport;
      PreferenceItemView raceBoxSupport = ViewBindings.findChildViewById(rootView, id);
      if (raceBoxSupport == null) {
        break missingId;
      }

      // The root cast happens only here, after the six lookups. A non-ConstraintLayout root
      // therefore surfaces as ClassCastException, and only once every child was found.
      return new DialogSupportedDevicesBinding((ConstraintLayout) rootView, closeBtn, dialogTitle,
          genericSupport, nmeaIcon, raceBoxIcon, raceBoxSupport);
    }
    // Example: if closeBtn and dialogTitle exist but genericSupport does not, the exception names
    // the package:id/genericSupport resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
