/*
 * Turns the fragment_field_info layout into an object that holds typed references to its views.
 * inflate builds the view tree from the layout resource, attaches it to a parent if asked, and
 * hands the root to bind. bind looks up each required child by id in a fixed order. It either
 * passes every view to the private constructor or throws, naming the first id it could not find.
 * Because the constructor is reached only after all lookups succeed, each public field of a
 * returned instance refers to a found view, and the final fields keep the tree as it was when
 * bound.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.LayersButton;

public final class FragmentFieldInfoBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it so code that knows only the
   * ViewBinding interface can still reach the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView areaIcon;

  @NonNull
  public final MaterialButton createNewAndNavigateButton;

  @NonNull
  public final MaterialTextView fieldArea;

  @NonNull
  public final MaterialTextView fieldDescription;

  @NonNull
  public final MaterialTextView fieldGroupDescription;

  @NonNull
  public final ConstraintLayout fieldInfoConstraintLayout;

  /**
   * This binding only stores the reference; nothing here forwards lifecycle calls to the map view.
   */
  @NonNull
  public final MapView fieldMapView;

  @NonNull
  public final MaterialTextView fieldName;

  @NonNull
  public final MaterialTextView fieldPerimeter;

  @NonNull
  public final LayersButton layersButton;

  @NonNull
  public final AppCompatImageView perimeterIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView zoomToMeasure;

  /**
   * Private, so the only way to get an instance is through bind, which supplies a view found by id
   * for every parameter.
   */
  private FragmentFieldInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView areaIcon, @NonNull MaterialButton createNewAndNavigateButton,
      @NonNull MaterialTextView fieldArea, @NonNull MaterialTextView fieldDescription,
      @NonNull MaterialTextView fieldGroupDescription,
      @NonNull ConstraintLayout fieldInfoConstraintLayout, @NonNull MapView fieldMapView,
      @NonNull MaterialTextView fieldName, @NonNull MaterialTextView fieldPerimeter,
      @NonNull LayersButton layersButton, @NonNull AppCompatImageView perimeterIcon,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView zoomToMeasure) {
    this.rootView = rootView;
    this.areaIcon = areaIcon;
    this.createNewAndNavigateButton = createNewAndNavigateButton;
    this.fieldArea = fieldArea;
    this.fieldDescription = fieldDescription;
    this.fieldGroupDescription = fieldGroupDescription;
    this.fieldInfoConstraintLayout = fieldInfoConstraintLayout;
    this.fieldMapView = fieldMapView;
    this.fieldName = fieldName;
    this.fieldPerimeter = fieldPerimeter;
    this.layersButton = layersButton;
    this.perimeterIcon = perimeterIcon;
    this.toolbar = toolbar;
    this.zoomToMeasure = zoomToMeasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so the inflater returns the layout's own root rather than
    // the parent; a given parent is used only to build layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_field_info, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFieldInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // exception; the label and the String below share a name but live in separate Java namespaces.
    missingId: {
      // Lookups stop at the first miss, so if both fieldArea and toolbar were absent, only
      // fieldArea would be reported.
      id = R.id.areaIcon;
      AppCompatImageView areaIcon = ViewBindings.findChildViewById(rootView, id);
      if (areaIcon == null) {
        break missingId;
      }

      id = R.id.createNewAndNavigateButton;
      MaterialButton createNewAndNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewAndNavigateButton == null) {
        break missingId;
      }

      id = R.id.fieldArea;
      MaterialTextView fieldArea = ViewBindings.findChildViewById(rootView, id);
      if (fieldArea == null) {
        break missingId;
      }

      id = R.id.fieldDescription;
      MaterialTextView fieldDescription = ViewBindings.findChildViewById(rootView, id);
      if (fieldDescription == null) {
        break missingId;
      }

      id = R.id.fieldGroupDescription;
      MaterialTextView fieldGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (fieldGroupDescription == null) {
        break missingId;
      }

      id = R.id.fieldInfoConstraintLayout;
      ConstraintLayout fieldInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fieldMapView;
      MapView fieldMapView = ViewBindings.findChildViewById(rootView, id);
      if (fieldMapView == null) {
        break missingId;
      }

      id = R.id.fieldName;
      MaterialTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.fieldPerimeter;
      MaterialTextView fieldPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (fieldPerimeter == null) {
        break missingId;
      }

      id = R.id.layersButton;
      LayersButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.perimeterIcon;
      AppCompatImageView perimeterIcon = ViewBindings.findChildViewById(rootView, id);
      if (perimeterIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoomToMeasure;
      AppCompatImageView zoomToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (zoomToMeasure == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root of the bound tree is not a ConstraintLayout.
      return new FragmentFieldInfoBinding((ConstraintLayout) rootView, areaIcon,
          createNewAndNavigateButton, fieldArea, fieldDescription, fieldGroupDescription,
          fieldInfoConstraintLayout, fieldMapView, fieldName, fieldPerimeter, layersButton,
          perimeterIcon, toolbar, zoomToMeasure);
    }
    // getResourceName gives the full package:type/entry form, ending for example in id/fieldArea,
    // so the message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
