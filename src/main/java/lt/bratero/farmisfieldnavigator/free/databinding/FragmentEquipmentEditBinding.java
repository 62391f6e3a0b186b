/*
 * Turns the equipment edit layout into a typed object holding its toolbar, name input, width input
 * with its decrease and increase icons, unit label and illustration. inflate builds
 * R.layout.fragment_equipment_edit and passes the top view to bind. bind finds eight descendants
 * by id in a fixed order and stops at the first one that is absent, naming it in a
 * NullPointerException. If every view is found, it builds the binding with the root cast to
 * LinearLayout. Callers reach the views through the public final fields and reach the tree through
 * getRoot.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentEquipmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView equipmentWidthIllustration;

  @NonNull
  public final TextInputEditText measureName;

  @NonNull
  public final TextInputLayout measureNameInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView unitlabel;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  @NonNull
  public final TextInputEditText widthTextInput;

  /**
   * Private, so a binding comes only from bind after every required view has been found and none
   * of the fields holds null.
   */
  private FragmentEquipmentEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView equipmentWidthIllustration,
      @NonNull TextInputEditText measureName,
      @NonNull TextInputLayout measureNameInputLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView unitlabel, @NonNull AppCompatImageView widthDecrease,
      @NonNull AppCompatImageView widthIncrease, @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.equipmentWidthIllustration = equipmentWidthIllustration;
    this.measureName = measureName;
    this.measureNameInputLayout = measureNameInputLayout;
    this.toolbar = toolbar;
    this.unitlabel = unitlabel;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthTextInput = widthTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent. Passing the
    // parent still lets the root's layout params be sized for it.
    View root = inflater.inflate(R.layout.fragment_equipment_edit, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks to the code after this block. That code turns the id last assigned
    // into a resource name for the exception.
    missingId: {
      id = R.id.equipmentWidthIllustration;
      AppCompatImageView equipmentWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWidthIllustration == null) {
        break missingId;
      }

      // The layout id is measure_name while the field is measureName, so renaming the id in the
      // layout also means changing this lookup.
      id = R.id.measure_name;
      // findChildViewById is generic, so the cast to TextInputEditText happens at this assignment.
      // A view of another class under this id throws ClassCastException here and is not reported
      // as missing.
      TextInputEditText measureName = ViewBindings.findChildViewById(rootView, id);
      if (measureName == null) {
        break missingId;
      }

      id = R.id.measureNameInputLayout;
      TextInputLayout measureNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureNameInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitlabel;
      AppCompatTextView unitlabel = ViewBindings.findChildViewById(rootView, id);
      if (unitlabel == null) {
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

      id = R.id.widthTextInput;
      TextInputEditText widthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (widthTextInput == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentEquipmentEditBinding((LinearLayout) rootView, equipmentWidthIllustration,
          measureName, measureNameInputLayout, toolbar, unitlabel, widthDecrease, widthIncrease,
          widthTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
