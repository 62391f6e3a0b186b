/*
 * Binds the start-options layout of the navigation map: a ConstraintLayout root with four buttons,
 * two of them of the DisableableMaterialButton type and two plain MaterialButton. Both inflate
 * overloads create the tree and pass it to bind, which looks up the buttons by id in a fixed order
 * and throws naming the first one missing. Callers must use the returned binding's fields; the
 * fields are final and set once, so the binding keeps pointing at the views of this one inflation.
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

public final class DialogNavigationMapStartOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DisableableMaterialButton, so if the view with this id is a plain MaterialButton,
   * assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final DisableableMaterialButton chooseWayline;

  @NonNull
  public final MaterialButton closeNavigationExpandable;

  /**
   * Same type as chooseWayline; closeNavigationExpandable and createNewWayline only need to be
   * MaterialButton.
   */
  @NonNull
  public final DisableableMaterialButton continueLastTrackButton;

  @NonNull
  public final MaterialButton createNewWayline;

  private DialogNavigationMapStartOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisableableMaterialButton chooseWayline,
      @NonNull MaterialButton closeNavigationExpandable,
      @NonNull DisableableMaterialButton continueLastTrackButton,
      @NonNull MaterialButton createNewWayline) {
    this.rootView = rootView;
    this.chooseWayline = chooseWayline;
    this.closeNavigationExpandable = closeNavigationExpandable;
    this.continueLastTrackButton = continueLastTrackButton;
    this.createNewWayline = createNewWayline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationMapStartOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationMapStartOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the view is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_navigation_map_start_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationMapStartOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten before every lookup, so breaking out of this block leaves it equal to the
    // first button that could not be found.
    missingId: {
      id = R.id.chooseWayline;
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

      // The root is cast last, so a missing button is reported before a root of the wrong type
      // would throw ClassCastException.
      return new DialogNavigationMapStartOptionsBinding((ConstraintLayout) rootView, chooseWayline,
          closeNavigationExpandable, continueLastTrackButton, createNewWayline);
    }
    // If continueLastTrackButton is absent, id is R.id.continueLastTrackButton, and its
    // package:type/entry name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
