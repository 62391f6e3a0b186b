/*
 * Binds one inflated item_add_item layout to its two required child views, equipmentName and
 * plusIcon. The inflate overloads inflate and delegate to bind. bind returns a binding only when
 * both views exist and the root is a ConstraintLayout. Otherwise it throws, naming the first
 * missing id.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ItemAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView equipmentName;

  @NonNull
  public final AppCompatImageView plusIcon;

  private ItemAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView equipmentName, @NonNull AppCompatImageView plusIcon) {
    this.rootView = rootView;
    this.equipmentName = equipmentName;
    this.plusIcon = plusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is asked for. The parent, if any, only shapes
    // layout params, and addView below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // equipmentName is checked before plusIcon. If both are missing, the exception names
    // equipmentName.
    missingId: {
      id = R.id.equipmentName;
      MaterialTextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemAddItemBinding((ConstraintLayout) rootView, equipmentName, plusIcon);
    }
    // Reports the full resource name of the missing view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
