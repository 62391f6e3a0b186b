/*
 * Holds typed references to the views of the fragment_start_nav_equipment layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and hands it to bind, and bind can also
 * be called on a tree that already exists. bind resolves each id-bearing child once, so later code
 * reads the public final fields instead of searching the hierarchy again. The fields are set only
 * through the private constructor and never change, so a binding stays tied to the one tree it was
 * built from, and a re-inflated layout needs a new binding.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.widgets.abmode.ModeSelectorView;
import lt.bratero.gpsfarmguide.widgets.abmode.SubModeSelectorView;

public final class FragmentStartNavEquipmentBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind passes the same object in as
   * scrollContainer, because the root itself carries that id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView chooseEqWidthDescription;

  @NonNull
  public final MaterialTextView chooseWaylineDescription;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView implementWidthIllustration;

  @NonNull
  public final ModeSelectorView modeSelector;

  @NonNull
  public final SubModeSelectorView modeSubSelector;

  @NonNull
  public final MaterialButton next;

  /**
   * Filled by casting the root rather than by an id lookup, so it is always the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  @NonNull
  public final LinearLayoutCompat widthLayout;

  @NonNull
  public final TextInputEditText widthTextInput;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentStartNavEquipmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView chooseEqWidthDescription,
      @NonNull MaterialTextView chooseWaylineDescription,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView implementWidthIllustration, @NonNull ModeSelectorView modeSelector,
      @NonNull SubModeSelectorView modeSubSelector, @NonNull MaterialButton next,
      @NonNull ScrollView scrollContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView widthDecrease, @NonNull AppCompatImageView widthIncrease,
      @NonNull LinearLayoutCompat widthLayout, @NonNull TextInputEditText widthTextInput) {
    this.rootView = rootView;
    this.chooseEqWidthDescription = chooseEqWidthDescription;
    this.chooseWaylineDescription = chooseWaylineDescription;
    this.contentLayout = contentLayout;
    this.implementWidthIllustration = implementWidthIllustration;
    this.modeSelector = modeSelector;
    this.modeSubSelector = modeSubSelector;
    this.next = next;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthLayout = widthLayout;
    this.widthTextInput = widthTextInput;
  }

  /**
   * Narrows the return type to ScrollView, which ViewBinding's View return type permits, so
   * callers need no cast to reach scroll methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartNavEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartNavEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_start_nav_equipment, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent;
    // otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartNavEquipmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.chooseEqWidthDescription;
      MaterialTextView chooseEqWidthDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseEqWidthDescription == null) {
        break missingId;
      }

      id = R.id.chooseWaylineDescription;
      MaterialTextView chooseWaylineDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseWaylineDescription == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.implementWidthIllustration;
      AppCompatImageView implementWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (implementWidthIllustration == null) {
        break missingId;
      }

      id = R.id.modeSelector;
      ModeSelectorView modeSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.modeSubSelector;
      SubModeSelectorView modeSubSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeSubSelector == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root is the view with the scrollContainer id, so it is taken by cast; a root that is
      // not a ScrollView fails here with ClassCastException, before the remaining lookups run.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only after all twelve lookups have found a view; rootView is cast again to supply
      // the root field.
      return new FragmentStartNavEquipmentBinding((ScrollView) rootView, chooseEqWidthDescription,
          chooseWaylineDescription, contentLayout, implementWidthIllustration, modeSelector,
          modeSubSelector, next, scrollContainer, toolbar, widthDecrease, widthIncrease,
          widthLayout, widthTextInput);
    }
    // On a break, id still holds the last id tried, which is the missing one; getResourceName
    // turns it into the package:type/name form, for example ending in id/widthLayout when that
    // child is absent, so the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail at bind time as a NullPointerException with that name, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
