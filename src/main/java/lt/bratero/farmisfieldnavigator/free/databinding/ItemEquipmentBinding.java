/*
 * Binds one inflated item_equipment layout to four required child views: a CheckBox, two
 * MaterialTextViews and an AppCompatImageView. inflate creates the tree and hands it to bind. bind
 * resolves the ids in declaration order and builds the binding only if every view is present and
 * the root is a ConstraintLayout. Otherwise it throws with the first missing id's resource name.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ItemEquipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialTextView equipmentInfo;

  @NonNull
  public final MaterialTextView equipmentName;

  @NonNull
  public final AppCompatImageView menu;

  /**
   * Private, so callers can only obtain a binding through bind or inflate, and all four views are
   * known non-null by then.
   */
  private ItemEquipmentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull MaterialTextView equipmentInfo, @NonNull MaterialTextView equipmentName,
      @NonNull AppCompatImageView menu) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.equipmentInfo = equipmentInfo;
    this.equipmentName = equipmentName;
    this.menu = menu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-derived layout params. Add getRoot() to a container
    // before showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent, if any, only provides layout params. The addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run checkBox, equipmentInfo, equipmentName, menu. If equipmentInfo and menu are both
    // missing, the exception names equipmentInfo.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.equipmentInfo;
      MaterialTextView equipmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (equipmentInfo == null) {
        break missingId;
      }

      id = R.id.equipmentName;
      MaterialTextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a
      // ConstraintLayout.
      return new ItemEquipmentBinding((ConstraintLayout) rootView, checkBox, equipmentInfo,
          equipmentName, menu);
    }
    // Uses the full resource name of the missing id rather than the number, so the failure points
    // at a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
