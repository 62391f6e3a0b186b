/*
 * Turns the read-only equipment info layout into a typed object with a toolbar, name and width
 * text views, and a width illustration. inflate builds R.layout.fragment_equipment_info without
 * letting the inflater attach it, adds it to the parent only on request, and passes the root to
 * bind. bind must find all four views or it throws, so a returned binding never holds a null
 * field.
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

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentEquipmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView equipmentName;

  @NonNull
  public final AppCompatTextView equipmentWidth;

  @NonNull
  public final AppCompatImageView equipmentWidthIllustration;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEquipmentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView equipmentName, @NonNull AppCompatTextView equipmentWidth,
      @NonNull AppCompatImageView equipmentWidthIllustration, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.equipmentName = equipmentName;
    this.equipmentWidth = equipmentWidth;
    this.equipmentWidthIllustration = equipmentWidthIllustration;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_equipment_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block with id left
    // pointing at that view.
    missingId: {
      id = R.id.equipmentName;
      AppCompatTextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.equipmentWidth;
      AppCompatTextView equipmentWidth = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWidth == null) {
        break missingId;
      }

      id = R.id.equipmentWidthIllustration;
      AppCompatImageView equipmentWidthIllustration = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWidthIllustration == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentEquipmentInfoBinding((LinearLayout) rootView, equipmentName,
          equipmentWidth, equipmentWidthIllustration, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
