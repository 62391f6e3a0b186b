/*
 * Binds the fragment_field_info_edit layout, whose root is a LinearLayout, to seven typed child
 * views. inflate creates the tree and passes its root to bind, which checks each id in turn and
 * throws on the first absent one. As a result, a returned instance never holds a null field.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentFieldInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view with this id satisfies the lookup whatever its class.
   */
  @NonNull
  public final View colorSelectButton;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatEditText measureId;

  @NonNull
  public final AppCompatEditText measureName;

  @NonNull
  public final AppCompatImageView removeGroup;

  @NonNull
  public final MaterialButton selectGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private FragmentFieldInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull View colorSelectButton, @NonNull AppCompatTextView groupName,
      @NonNull AppCompatEditText measureId, @NonNull AppCompatEditText measureName,
      @NonNull AppCompatImageView removeGroup, @NonNull MaterialButton selectGroup,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.colorSelectButton = colorSelectButton;
    this.groupName = groupName;
    this.measureId = measureId;
    this.measureName = measureName;
    this.removeGroup = removeGroup;
    this.selectGroup = selectGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the returned view is the layout root; attaching follows
    // below when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_field_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldInfoEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from any check jumps past the return to the exception, and id still holds the id
    // that was not found.
    missingId: {
      id = R.id.colorSelectButton;
      View colorSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectButton == null) {
        break missingId;
      }

      id = R.id.groupName;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // Field names are camel case, but these two resource ids use underscores: measureId is found
      // through R.id.measure_id and measureName through R.id.measure_name.
      id = R.id.measure_id;
      AppCompatEditText measureId = ViewBindings.findChildViewById(rootView, id);
      if (measureId == null) {
        break missingId;
      }

      id = R.id.measure_name;
      AppCompatEditText measureName = ViewBindings.findChildViewById(rootView, id);
      if (measureName == null) {
        break missingId;
      }

      id = R.id.removeGroup;
      AppCompatImageView removeGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeGroup == null) {
        break missingId;
      }

      id = R.id.selectGroup;
      MaterialButton selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentFieldInfoEditBinding((LinearLayout) rootView, colorSelectButton, groupName,
          measureId, measureName, removeGroup, selectGroup, toolbar);
    }
    // Reports only the first missing id; with groupName and toolbar both absent, the message names
    // groupName, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
