/*
 * Binds one inflated item_field layout to nine required child views and exposes them as final
 * fields on a ConstraintLayout root. These are text views, a CheckBox, image views and a
 * ConstraintLayout Barrier. The inflate overloads inflate the layout and delegate to bind. bind
 * looks each id up in declaration order and returns a binding only when all nine are found.
 * Otherwise it throws, naming the first id that was missing.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

public final class ItemFieldBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAreaValue;

  /**
   * A Barrier is a ConstraintLayout helper, but it carries an id and is looked up like any other
   * child. Its absence fails the bind just as a missing text view would.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialTextView cultureName;

  @NonNull
  public final AppCompatImageView fieldAreaIcon;

  @NonNull
  public final MaterialTextView fieldName;

  @NonNull
  public final AppCompatImageView idTrackCountIcon;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final MaterialTextView tracksCount;

  /**
   * Private, so every instance comes from bind after all nine lookups succeeded. Parameters follow
   * field declaration order.
   */
  private ItemFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAreaValue, @NonNull Barrier barrier, @NonNull CheckBox checkBox,
      @NonNull MaterialTextView cultureName, @NonNull AppCompatImageView fieldAreaIcon,
      @NonNull MaterialTextView fieldName, @NonNull AppCompatImageView idTrackCountIcon,
      @NonNull AppCompatImageView imageview, @NonNull MaterialTextView tracksCount) {
    this.rootView = rootView;
    this.activityAreaValue = activityAreaValue;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.cultureName = cultureName;
    this.fieldAreaIcon = fieldAreaIcon;
    this.fieldName = fieldName;
    this.idTrackCountIcon = idTrackCountIcon;
    this.imageview = imageview;
    this.tracksCount = tracksCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params. The caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, since attach is false. The addView below does any
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. With both checkBox and tracksCount missing, the message
    // names checkBox, and the views after it are not searched.
    missingId: {
      id = R.id.activityAreaValue;
      TextView activityAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (activityAreaValue == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Required like the views around it, so a layout without this Barrier fails here rather than
      // producing a binding with a null field.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cultureName;
      MaterialTextView cultureName = ViewBindings.findChildViewById(rootView, id);
      if (cultureName == null) {
        break missingId;
      }

      id = R.id.fieldAreaIcon;
      AppCompatImageView fieldAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldAreaIcon == null) {
        break missingId;
      }

      id = R.id.fieldName;
      MaterialTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.idTrackCountIcon;
      AppCompatImageView idTrackCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (idTrackCountIcon == null) {
        break missingId;
      }

      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.tracksCount;
      MaterialTextView tracksCount = ViewBindings.findChildViewById(rootView, id);
      if (tracksCount == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ItemFieldBinding((ConstraintLayout) rootView, activityAreaValue, barrier, checkBox,
          cultureName, fieldAreaIcon, fieldName, idTrackCountIcon, imageview, tracksCount);
    }
    // Converts the stored id into its full resource name (package, type and entry name) for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the bind as a whole, so no ItemFieldBinding ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
