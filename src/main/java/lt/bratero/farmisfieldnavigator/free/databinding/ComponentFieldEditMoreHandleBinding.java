/*
 * Wraps the component_field_edit_more_handle layout, a ConstraintLayout root with six image views,
 * in a typed holder. inflate creates the views from the layout and passes the root to bind. bind
 * finds each image by id in declaration order and throws as soon as one is missing. Otherwise it
 * builds the holder, whose getRoot returns the root.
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

@SuppressWarnings("unused")
public final class ComponentFieldEditMoreHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView collapseBtn;

  @NonNull
  public final AppCompatImageView cutHole;

  @NonNull
  public final AppCompatImageView cutToSurroundings;

  @NonNull
  public final AppCompatImageView expandBtn;

  @NonNull
  public final AppCompatImageView mergeFields;

  @NonNull
  public final AppCompatImageView splitField2;

  /**
   * Only bind calls this, after confirming every image view exists.
   */
  private ComponentFieldEditMoreHandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView collapseBtn, @NonNull AppCompatImageView cutHole,
      @NonNull AppCompatImageView cutToSurroundings, @NonNull AppCompatImageView expandBtn,
      @NonNull AppCompatImageView mergeFields, @NonNull AppCompatImageView splitField2) {
    this.rootView = rootView;
    this.collapseBtn = collapseBtn;
    this.cutHole = cutHole;
    this.cutToSurroundings = cutToSurroundings;
    this.expandBtn = expandBtn;
    this.mergeFields = mergeFields;
    this.splitField2 = splitField2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldEditMoreHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldEditMoreHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, not the parent; the flag below
    // decides whether to attach it.
    View root = inflater.inflate(R.layout.component_field_edit_more_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldEditMoreHandleBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a failed lookup it still holds that id for the error message.
    int id;
    missingId: {
      // Checks run in the order below; with collapseBtn present but cutHole missing, the error
      // names cutHole.
      id = R.id.collapseBtn;
      AppCompatImageView collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.cutHole;
      AppCompatImageView cutHole = ViewBindings.findChildViewById(rootView, id);
      if (cutHole == null) {
        break missingId;
      }

      id = R.id.cutToSurroundings;
      AppCompatImageView cutToSurroundings = ViewBindings.findChildViewById(rootView, id);
      if (cutToSurroundings == null) {
        break missingId;
      }

      id = R.id.expandBtn;
      AppCompatImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.mergeFields;
      AppCompatImageView mergeFields = ViewBindings.findChildViewById(rootView, id);
      if (mergeFields == null) {
        break missingId;
      }

      id = R.id.splitField2;
      AppCompatImageView splitField2 = ViewBindings.findChildViewById(rootView, id);
      if (splitField2 == null) {
        break missingId;
      }

      // All six were found; the root is cast to ConstraintLayout, which throws ClassCastException
      // for any other root type.
      return new ComponentFieldEditMoreHandleBinding((ConstraintLayout) rootView, collapseBtn,
          cutHole, cutToSurroundings, expandBtn, mergeFields, splitField2);
    }
    // Converts the failed numeric id to its resource name so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
