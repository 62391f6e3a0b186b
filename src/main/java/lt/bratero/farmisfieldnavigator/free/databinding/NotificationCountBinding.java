/*
 * Binds the notification_count layout: a LinearLayoutCompat root and one NotificationCountTextView
 * child. inflate creates the view tree and passes it to bind, which finds the single child and
 * throws if it is missing.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.views.NotificationCountTextView;

public final class NotificationCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set once in the constructor and never null, because bind throws before construction when its
   * lookup fails.
   */
  @NonNull
  public final NotificationCountTextView notificationsCount;

  private NotificationCountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NotificationCountTextView notificationsCount) {
    this.rootView = rootView;
    this.notificationsCount = notificationsCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters; when
    // attachToParent is true, addView attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup can fail, so any message this throws names notificationsCount. The cast at the
   * end throws ClassCastException if the root is not a LinearLayoutCompat.
   */
  @NonNull
  public static NotificationCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.notificationsCount;
      NotificationCountTextView notificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCount == null) {
        break missingId;
      }

      return new NotificationCountBinding((LinearLayoutCompat) rootView, notificationsCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
