/*
 * Wraps the views of the item_track layout in one object, so callers reach its ten child views
 * through typed final fields instead of repeated lookups. Either inflate overload creates the
 * layout and hands its root to bind. bind looks up each required child by id, stops at the first
 * one it cannot find and throws; otherwise it passes all of them to the private constructor. The
 * binding keeps no other state, and getRoot returns the root that bind received, cast to
 * LinearLayoutCompat.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * The constructor is private, so instances come only from bind, and each public field holds a view
 * that bind actually found.
 */
public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView activityTypeIcon;

  @NonNull
  public final MaterialTextView activityTypeLabel;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView fieldIcon;

  @NonNull
  public final MaterialTextView fieldName;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final LinearLayoutCompat shit;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView trackThumb;

  private ItemTrackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView activityTypeIcon, @NonNull MaterialTextView activityTypeLabel,
      @NonNull Barrier barrier, @NonNull CheckBox checkBox, @NonNull AppCompatImageView fieldIcon,
      @NonNull MaterialTextView fieldName, @NonNull MaterialTextView header,
      @NonNull LinearLayoutCompat shit, @NonNull MaterialTextView title,
      @NonNull AppCompatImageView trackThumb) {
    this.rootView = rootView;
    this.activityTypeIcon = activityTypeIcon;
    this.activityTypeLabel = activityTypeLabel;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.fieldIcon = fieldIcon;
    this.fieldName = fieldName;
    this.header = header;
    this.shit = shit;
    this.title = title;
    this.trackThumb = trackThumb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached and gets no layout params from a
    // container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // can cast, rather than parent. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.activityTypeIcon;
      // The result type comes from the assignment, so a view of another class under this id throws
      // ClassCastException here instead of being reported as missing.
      AppCompatImageView activityTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeIcon == null) {
        break missingId;
      }

      id = R.id.activityTypeLabel;
      MaterialTextView activityTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fieldIcon;
      AppCompatImageView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.fieldName;
      MaterialTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shit;
      LinearLayoutCompat shit = ViewBindings.findChildViewById(rootView, id);
      if (shit == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackThumb;
      AppCompatImageView trackThumb = ViewBindings.findChildViewById(rootView, id);
      if (trackThumb == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast even when every child was found.
      return new ItemTrackBinding((LinearLayoutCompat) rootView, activityTypeIcon,
          activityTypeLabel, barrier, checkBox, fieldIcon, fieldName, header, shit, title,
          trackThumb);
    }
    // The numeric id becomes its full resource name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
