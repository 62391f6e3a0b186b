/*
 * Wraps the activity_notification_details layout, whose root is a CoordinatorLayout, in a typed
 * holder with ten view fields. inflate creates the tree from the layout and passes its root to
 * bind. bind resolves nine children by id in a fixed order and throws, naming the first id it
 * cannot find; otherwise it builds the holder. The containerNotificationDetails field is the root
 * itself, so getRoot and that field return the same object.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lt.bratero.farmisfieldnavigator.free.R;

@SuppressWarnings("unused")
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same CoordinatorLayout as
   * containerNotificationDetails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarPrimary;

  @NonNull
  public final Button buttonNotificationAction;

  @NonNull
  public final CollapsingToolbarLayout containerCollapsingHeader;

  @NonNull
  public final LinearLayout containerNotificationData;

  /**
   * Not looked up by id: bind fills it with the cast root view.
   */
  @NonNull
  public final CoordinatorLayout containerNotificationDetails;

  @NonNull
  public final ImageView imageNotificationHeader;

  @NonNull
  public final TextView textNotificationContent;

  @NonNull
  public final TextView textNotificationDetailedMessage;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final NestedScrollView wrapperNotificationData;

  /**
   * Private, so instances come only from bind, which has checked that every child is present.
   */
  private ActivityNotificationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarPrimary, @NonNull Button buttonNotificationAction,
      @NonNull CollapsingToolbarLayout containerCollapsingHeader,
      @NonNull LinearLayout containerNotificationData,
      @NonNull CoordinatorLayout containerNotificationDetails,
      @NonNull ImageView imageNotificationHeader, @NonNull TextView textNotificationContent,
      @NonNull TextView textNotificationDetailedMessage, @NonNull Toolbar toolbarActionbar,
      @NonNull NestedScrollView wrapperNotificationData) {
    this.rootView = rootView;
    this.appbarPrimary = appbarPrimary;
    this.buttonNotificationAction = buttonNotificationAction;
    this.containerCollapsingHeader = containerCollapsingHeader;
    this.containerNotificationData = containerNotificationData;
    this.containerNotificationDetails = containerNotificationDetails;
    this.imageNotificationHeader = imageNotificationHeader;
    this.textNotificationContent = textNotificationContent;
    this.textNotificationDetailedMessage = textNotificationDetailedMessage;
    this.toolbarActionbar = toolbarActionbar;
    this.wrapperNotificationData = wrapperNotificationData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root. With a parent, the root
    // still takes that parent's layout parameters, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails and the block is left, id is the
    // resource id of the missing view and feeds the error message.
    int id;
    missingId: {
      id = R.id.appbar_primary;
      AppBarLayout appbarPrimary = ViewBindings.findChildViewById(rootView, id);
      if (appbarPrimary == null) {
        break missingId;
      }

      id = R.id.button_notification_action;
      Button buttonNotificationAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationAction == null) {
        break missingId;
      }

      id = R.id.container_collapsing_header;
      CollapsingToolbarLayout containerCollapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerCollapsingHeader == null) {
        break missingId;
      }

      id = R.id.container_notification_data;
      LinearLayout containerNotificationData = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationData == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for. The cast throws
      // ClassCastException when the root is some other view type, before the remaining lookups
      // run.
      CoordinatorLayout containerNotificationDetails = (CoordinatorLayout) rootView;

      id = R.id.image_notification_header;
      ImageView imageNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageNotificationHeader == null) {
        break missingId;
      }

      id = R.id.text_notification_content;
      TextView textNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationContent == null) {
        break missingId;
      }

      id = R.id.text_notification_detailed_message;
      TextView textNotificationDetailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationDetailedMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.wrapper_notification_data;
      NestedScrollView wrapperNotificationData = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNotificationData == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the root cast is repeated here for the
      // rootView field.
      return new ActivityNotificationDetailsBinding((CoordinatorLayout) rootView, appbarPrimary,
          buttonNotificationAction, containerCollapsingHeader, containerNotificationData,
          containerNotificationDetails, imageNotificationHeader, textNotificationContent,
          textNotificationDetailedMessage, toolbarActionbar, wrapperNotificationData);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, for example ending in id/toolbar_actionbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
