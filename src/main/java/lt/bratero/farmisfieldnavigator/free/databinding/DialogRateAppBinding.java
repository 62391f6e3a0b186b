/*
 * Wraps the R.layout.dialog_rate_app layout, whose root is a single FrameLayout exposed twice: as
 * the root through getRoot and as sceneHost. No child lookups happen, so bind only checks for null
 * and casts the given view.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sceneHost;

  private DialogRateAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sceneHost) {
    this.rootView = rootView;
    this.sceneHost = sceneHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the FrameLayout itself. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null view out of both
    // fields. A non-null root that is not a FrameLayout still throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout sceneHost = (FrameLayout) rootView;

    return new DialogRateAppBinding((FrameLayout) rootView, sceneHost);
  }
}
