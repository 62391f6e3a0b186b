/*
 * Binds a layout whose ConstraintLayout root holds five buttons and one plain background view.
 * bind looks up the six children by id in a fixed order, stops at the first one that is missing
 * and throws with its resource name. Only when all six resolve does it cast the root and build the
 * binding. Two buttons are typed as DisableableMaterialButton and three as MaterialButton, and
 * each lookup enforces its declared type through the cast on assignment.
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

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.utils.view.DisableableMaterialButton;

/**
 * Fields are final and set only by the private constructor, which bind calls after every lookup
 * succeeds.
 */
public final class ComponentNavigationStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisableableMaterialButton chooseWayline;

  @NonNull
  public final MaterialButton closeNavigationExpandable;

  @NonNull
  public final DisableableMaterialButton continueLastTrackButton;

  @NonNull
  public final MaterialButton createNewWayline;

  /**
   * Typed as plain View, so a widget of any class with this id binds; the other five lookups
   * require a specific button class.
   */
  @NonNull
  public final View menuBackground;

  @NonNull
  public final MaterialButton navigateBtn;

  /**
   * Takes its arguments as given without checks; non-null values are guaranteed by bind.
   */
  private ComponentNavigationStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisableableMaterialButton chooseWayline,
      @NonNull MaterialButton closeNavigationExpandable,
      @NonNull DisableableMaterialButton continueLastTrackButton,
      @NonNull MaterialButton createNewWayline, @NonNull View menuBackground,
      @NonNull MaterialButton navigateBtn) {
    this.rootView = rootView;
    this.chooseWayline = chooseWayline;
    this.closeNavigationExpandable = closeNavigationExpandable;
    this.continueLastTrackButton = continueLastTrackButton;
    this.createNewWayline = createNewWayline;
    this.menuBackground = menuBackground;
    this.navigateBtn = navigateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNavigationStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped, so the caller must provide layout
    // params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNavigationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting layout params, and attaching happens separately so the
    // returned view is this layout's root. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.component_navigation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentNavigationStartBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.chooseWayline;
      // If the view with this id is not a DisableableMaterialButton, the cast on assignment throws
      // ClassCastException rather than breaking to the error message.
      DisableableMaterialButton chooseWayline = ViewBindings.findChildViewById(rootView, id);
      if (chooseWayline == null) {
        break missingId;
      }

      id = R.id.closeNavigationExpandable;
      MaterialButton closeNavigationExpandable = ViewBindings.findChildViewById(rootView, id);
      if (closeNavigationExpandable == null) {
        break missingId;
      }

      id = R.id.continueLastTrackButton;
      DisableableMaterialButton continueLastTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (continueLastTrackButton == null) {
        break missingId;
      }

      id = R.id.createNewWayline;
      MaterialButton createNewWayline = ViewBindings.findChildViewById(rootView, id);
      if (createNewWayline == null) {
        break missingId;
      }

      id = R.id.menuBackground;
      View menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      MaterialButton navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children resolve, so a wrong root
      // type fails here.
      return new ComponentNavigationStartBinding((ConstraintLayout) rootView, chooseWayline,
          closeNavigationExpandable, continueLastTrackButton, createNewWayline, menuBackground,
          navigateBtn);
    }
    // Lookup order decides the message. If menuBackground and navigateBtn were both absent, the
    // error would name menuBackground, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
