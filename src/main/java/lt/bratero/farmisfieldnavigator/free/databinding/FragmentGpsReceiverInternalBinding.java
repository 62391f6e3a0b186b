/*
 * Binds the internal-receiver layout, whose top view is a LinearLayout, to four typed child
 * references. inflate builds the tree from R.layout.fragment_gps_receiver_internal and passes it
 * to bind. bind checks each required id in order and throws on the first one missing, otherwise
 * building the object through the private constructor. The result only holds final references for
 * a caller to use.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentGpsReceiverInternalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allowPermissionButton;

  @NonNull
  public final MaterialButton applicationSettings;

  @NonNull
  public final LinearLayoutCompat permissionNotGrantedLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGpsReceiverInternalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton allowPermissionButton,
      @NonNull MaterialButton applicationSettings,
      @NonNull LinearLayoutCompat permissionNotGrantedLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allowPermissionButton = allowPermissionButton;
    this.applicationSettings = applicationSettings;
    this.permissionNotGrantedLayout = permissionNotGrantedLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentGpsReceiverInternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsReceiverInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added with addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gps_receiver_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsReceiverInternalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.allowPermissionButton;
      MaterialButton allowPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionButton == null) {
        break missingId;
      }

      id = R.id.applicationSettings;
      MaterialButton applicationSettings = ViewBindings.findChildViewById(rootView, id);
      if (applicationSettings == null) {
        break missingId;
      }

      id = R.id.permissionNotGrantedLayout;
      LinearLayoutCompat permissionNotGrantedLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotGrantedLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all four lookups and throws ClassCastException if the
      // layout's top view is another type.
      return new FragmentGpsReceiverInternalBinding((LinearLayout) rootView, allowPermissionButton,
          applicationSettings, permissionNotGrantedLayout, toolbar);
    }
    // Example: if only toolbar is missing, the first three lookups succeed, id stays R.id.toolbar,
    // and the message ends with a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
