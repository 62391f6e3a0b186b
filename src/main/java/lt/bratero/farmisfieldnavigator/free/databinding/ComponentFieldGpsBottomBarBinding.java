/*
 * Wraps an inflated bottom bar layout and keeps typed references to two button groups, each a
 * container with an icon child and a text child. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and throws on the first one it cannot find, so a
 * binding object exists only when every field is filled. The root view is held twice, as the
 * private root and as the public bottomBar field, so callers can reach the same LinearLayout
 * either way.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so an instance never changes after creation.
 */
public final class ComponentFieldGpsBottomBarBinding implements ViewBinding {
  /**
   * This is the same object as bottomBar, and getRoot returns it to callers that work through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout buttonManualPoint;

  @NonNull
  public final AppCompatImageView buttonManualPointIcon;

  @NonNull
  public final TextView buttonManualPointText;

  @NonNull
  public final LinearLayout buttonStart;

  @NonNull
  public final AppCompatImageView buttonStartIcon;

  @NonNull
  public final TextView buttonStartText;

  /**
   * Stores its arguments as they are and does no null checks of its own; it relies on bind having
   * rejected any missing view first.
   */
  private ComponentFieldGpsBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout buttonManualPoint,
      @NonNull AppCompatImageView buttonManualPointIcon, @NonNull TextView buttonManualPointText,
      @NonNull LinearLayout buttonStart, @NonNull AppCompatImageView buttonStartIcon,
      @NonNull TextView buttonStartText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonManualPoint = buttonManualPoint;
    this.buttonManualPointIcon = buttonManualPointIcon;
    this.buttonManualPointText = buttonManualPointText;
    this.buttonStart = buttonStart;
    this.buttonStartIcon = buttonStartIcon;
    this.buttonStartText = buttonStartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldGpsBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout attributes are not turned into layout params,
    // so the caller must supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldGpsBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout attributes become params that fit it.
    // attachToRoot stays false, so inflate returns the bar itself rather than the parent, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.component_field_gps_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldGpsBottomBarBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    missingId: {
      // The root doubles as bottomBar; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout bottomBar = (LinearLayout) rootView;

      id = R.id.buttonManualPoint;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type on assignment. A child with this id but another class therefore fails here
      // with ClassCastException instead of taking the break.
      LinearLayout buttonManualPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonManualPoint == null) {
        break missingId;
      }

      id = R.id.buttonManualPointIcon;
      AppCompatImageView buttonManualPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonManualPointIcon == null) {
        break missingId;
      }

      id = R.id.buttonManualPointText;
      TextView buttonManualPointText = ViewBindings.findChildViewById(rootView, id);
      if (buttonManualPointText == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      LinearLayout buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.buttonStartIcon;
      AppCompatImageView buttonStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartIcon == null) {
        break missingId;
      }

      id = R.id.buttonStartText;
      TextView buttonStartText = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartText == null) {
        break missingId;
      }

      return new ComponentFieldGpsBottomBarBinding((LinearLayout) rootView, bottomBar,
          buttonManualPoint, buttonManualPointIcon, buttonManualPointText, buttonStart,
          buttonStartIcon, buttonStartText);
    }
    // Reached only through a break, so id holds the resource id of the first absent view. For
    // example, if buttonStart is missing, the three manual-point lookups succeed and the message
    // names buttonStart, not the later icon or text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
