/*
 * Turns the field import screen's layout into a typed object. The layout has a ConstraintLayout
 * root holding a toolbar and barrier, a file picker row, color and group selectors, an import
 * button, a list with its empty-state view, and a map thumbnail generator. inflate builds
 * R.layout.fragment_field_import_list, leaves attaching to the caller's flag, and passes the root
 * to bind. bind resolves sixteen descendants by id in field order and builds the binding only if
 * all are present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView;
import lt.bratero.gpsfarmguide.utils.mapthumb.MapThumbGenerationLayout;
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

public final class FragmentFieldImportListBinding implements ViewBinding {
  /**
   * The layout's top view, separate from controlsContainer, which is a second ConstraintLayout
   * nested below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final MaterialTextView colorSelectLabel;

  /**
   * Found by id inside the root, so it is a different object from rootView even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final EmptyStateRecyclerView fieldRecycler;

  @NonNull
  public final EmptyStateAnimateView fieldRecyclerListEmptyState;

  @NonNull
  public final MaterialTextView fileName;

  @NonNull
  public final LinearLayoutCompat fileSelection;

  @NonNull
  public final MapThumbGenerationLayout generatorView;

  @NonNull
  public final MaterialTextView importButton;

  @NonNull
  public final AppCompatImageView removeGroup;

  @NonNull
  public final LinearLayoutCompat selectColorLayout;

  @NonNull
  public final LinearLayoutCompat selectGroupLayout;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View selectedColor;

  @NonNull
  public final MaterialTextView selectedGroup;

  /**
   * Also plain View: lookup fails only when no descendant has the id, never on its class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Barrier toolbarBarrier;

  /**
   * Private, so a binding comes only from bind, and bind fills every parameter with a non-null
   * view.
   */
  private FragmentFieldImportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull MaterialTextView colorSelectLabel,
      @NonNull ConstraintLayout controlsContainer,
      @NonNull EmptyStateRecyclerView fieldRecycler,
      @NonNull EmptyStateAnimateView fieldRecyclerListEmptyState,
      @NonNull MaterialTextView fileName, @NonNull LinearLayoutCompat fileSelection,
      @NonNull MapThumbGenerationLayout generatorView, @NonNull MaterialTextView importButton,
      @NonNull AppCompatImageView removeGroup, @NonNull LinearLayoutCompat selectColorLayout,
      @NonNull LinearLayoutCompat selectGroupLayout, @NonNull View selectedColor,
      @NonNull MaterialTextView selectedGroup, @NonNull View separator,
      @NonNull Barrier toolbarBarrier) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.colorSelectLabel = colorSelectLabel;
    this.controlsContainer = controlsContainer;
    this.fieldRecycler = fieldRecycler;
    this.fieldRecyclerListEmptyState = fieldRecyclerListEmptyState;
    this.fileName = fileName;
    this.fileSelection = fileSelection;
    this.generatorView = generatorView;
    this.importButton = importButton;
    this.removeGroup = removeGroup;
    this.selectColorLayout = selectColorLayout;
    this.selectGroupLayout = selectGroupLayout;
    this.selectedColor = selectedColor;
    this.selectedGroup = selectedGroup;
    this.separator = separator;
    this.toolbarBarrier = toolbarBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the root that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentFieldImportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent, so the root has no layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldImportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps root as the layout's top view rather than parent, which bind needs
    // because it casts root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_field_import_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldImportListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any of the sixteen checks jumps past the return, with id holding the view that
    // was absent.
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.colorSelectLabel;
      MaterialTextView colorSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectLabel == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.fieldRecycler;
      EmptyStateRecyclerView fieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecycler == null) {
        break missingId;
      }

      id = R.id.fieldRecyclerListEmptyState;
      EmptyStateAnimateView fieldRecyclerListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecyclerListEmptyState == null) {
        break missingId;
      }

      id = R.id.fileName;
      MaterialTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSelection;
      LinearLayoutCompat fileSelection = ViewBindings.findChildViewById(rootView, id);
      if (fileSelection == null) {
        break missingId;
      }

      id = R.id.generatorView;
      // The generic lookup casts at this assignment. A view of another class under generatorView
      // throws ClassCastException rather than the missing-view exception.
      MapThumbGenerationLayout generatorView = ViewBindings.findChildViewById(rootView, id);
      if (generatorView == null) {
        break missingId;
      }

      id = R.id.importButton;
      MaterialTextView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.removeGroup;
      AppCompatImageView removeGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeGroup == null) {
        break missingId;
      }

      id = R.id.selectColorLayout;
      LinearLayoutCompat selectColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout == null) {
        break missingId;
      }

      id = R.id.selectGroupLayout;
      LinearLayoutCompat selectGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupLayout == null) {
        break missingId;
      }

      id = R.id.selectedColor;
      // With a plain View target there is no class check, so only a missing id can make this fail.
      View selectedColor = ViewBindings.findChildViewById(rootView, id);
      if (selectedColor == null) {
        break missingId;
      }

      id = R.id.selectedGroup;
      MaterialTextView selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbarBarrier;
      Barrier toolbarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBarrier == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentFieldImportListBinding((ConstraintLayout) rootView, actionToolbar,
          colorSelectLabel, controlsContainer, fieldRecycler, fieldRecyclerListEmptyState, fileName,
          fileSelection, generatorView, importButton, removeGroup, selectColorLayout,
          selectGroupLayout, selectedColor, selectedGroup, separator, toolbarBarrier);
    }
    // getResourceName gives the id's full name, so the message points to the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
