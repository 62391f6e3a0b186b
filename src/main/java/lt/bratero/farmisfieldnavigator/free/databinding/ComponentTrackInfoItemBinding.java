/*
 * Binds a single info row whose LinearLayoutCompat root contains an icon image and two
 * MaterialTextView children, title and value. bind resolves icon, title and value in that order
 * and throws with the resource name of the first one missing. The constructor is private, so every
 * instance comes from bind with all three views set.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ComponentTrackInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  /**
   * title and value share the same class, so swapping their ids in the layout would still bind
   * without error; only the ids decide which is which.
   */
  @NonNull
  public final MaterialTextView value;

  private ComponentTrackInfoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView title,
      @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout attributes are ignored, so a caller adding it to a
    // list or container must set layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the row's layout params fit it, and attachToRoot false keeps the
    // row itself as the returned view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_track_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTrackInfoItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.icon;
      // The lookup searches the descendants of rootView; a view with this id that is not an
      // AppCompatImageView throws ClassCastException on assignment.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Casting the root happens after all three children are found, so a non-LinearLayoutCompat
      // root fails only here.
      return new ComponentTrackInfoItemBinding((LinearLayoutCompat) rootView, icon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
