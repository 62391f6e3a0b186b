/*
 * Wraps the wayline shift handle layout, whose root is a ConstraintLayout, and exposes its six
 * image views as final fields. Callers either use one of the two inflate overloads, which both end
 * in bind, or call bind on a view tree they already hold. bind resolves each child by id and
 * builds an instance only when all six are found, so every public field is non-null once the
 * object exists.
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

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Instances cannot change: every field is final and is set once by the private constructor, so
 * bind is the only way to get one.
 */
public final class ComponentWaylineShiftHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView waylineFocusCenter;

  @NonNull
  public final AppCompatImageView waylineShiftLeft;

  @NonNull
  public final AppCompatImageView waylineShiftOptionsCollapse;

  @NonNull
  public final AppCompatImageView waylineShiftOptionsExpand;

  @NonNull
  public final AppCompatImageView waylineShiftRight;

  @NonNull
  public final AppCompatImageView waylineShiftSettings;

  private ComponentWaylineShiftHandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView waylineFocusCenter, @NonNull AppCompatImageView waylineShiftLeft,
      @NonNull AppCompatImageView waylineShiftOptionsCollapse,
      @NonNull AppCompatImageView waylineShiftOptionsExpand,
      @NonNull AppCompatImageView waylineShiftRight,
      @NonNull AppCompatImageView waylineShiftSettings) {
    this.rootView = rootView;
    this.waylineFocusCenter = waylineFocusCenter;
    this.waylineShiftLeft = waylineShiftLeft;
    this.waylineShiftOptionsCollapse = waylineShiftOptionsCollapse;
    this.waylineShiftOptionsExpand = waylineShiftOptionsExpand;
    this.waylineShiftRight = waylineShiftRight;
    this.waylineShiftSettings = waylineShiftSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, the view a caller adds to a container
    // or sets as content.
    return rootView;
  }

  @NonNull
  public static ComponentWaylineShiftHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWaylineShiftHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // only supplies layout params. Attaching is done by the explicit addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_wayline_shift_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWaylineShiftHandleBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a failed lookup breaks out of the block it still
    // holds the id that was missing.
    int id;
    // Lookups run in a fixed order and the first missing view ends the chain. If several views are
    // absent, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.waylineFocusCenter;
      AppCompatImageView waylineFocusCenter = ViewBindings.findChildViewById(rootView, id);
      if (waylineFocusCenter == null) {
        break missingId;
      }

      id = R.id.waylineShiftLeft;
      AppCompatImageView waylineShiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (waylineShiftLeft == null) {
        break missingId;
      }

      id = R.id.waylineShiftOptionsCollapse;
      AppCompatImageView waylineShiftOptionsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (waylineShiftOptionsCollapse == null) {
        break missingId;
      }

      id = R.id.waylineShiftOptionsExpand;
      AppCompatImageView waylineShiftOptionsExpand = ViewBindings.findChildViewById(rootView, id);
      if (waylineShiftOptionsExpand == null) {
        break missingId;
      }

      id = R.id.waylineShiftRight;
      AppCompatImageView waylineShiftRight = ViewBindings.findChildViewById(rootView, id);
      if (waylineShiftRight == null) {
        break missingId;
      }

      id = R.id.waylineShiftSettings;
      AppCompatImageView waylineShiftSettings = ViewBindings.findChildViewById(rootView, id);
      if (waylineShiftSettings == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type throws
      // ClassCastException here instead of the missing-id error.
      return new ComponentWaylineShiftHandleBinding((ConstraintLayout) rootView,
          waylineFocusCenter, waylineShiftLeft, waylineShiftOptionsCollapse,
          waylineShiftOptionsExpand, waylineShiftRight, waylineShiftSettings);
    }
    // Reached only through break. getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
