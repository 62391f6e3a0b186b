/*
 * Wraps a coordinate entry form with a LinearLayout root and exposes fifteen views as final
 * fields: a RadioGroup, two RadioButtons, two LinearLayouts, ten EditTexts and two Spinners. Both
 * inflate overloads end in bind. bind resolves all fifteen by id in a fixed order and throws a
 * NullPointerException naming the first one missing, so a constructed instance never holds a null
 * field. The binding only holds references; what the inputs show and how their text is read are
 * left to callers.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class CoordinatesInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is the camel-case form of the layout id coordiantes_type. bind looks it up by
   * that exact id, so the id in the layout must keep this spelling.
   */
  @NonNull
  public final RadioGroup coordiantesType;

  /**
   * degrees and latLon are looked up from the root as separate views. bind does not check that
   * they sit inside coordiantesType.
   */
  @NonNull
  public final RadioButton degrees;

  @NonNull
  public final LinearLayout degreesInputLayout;

  /**
   * The six dms fields split latitude and longitude each into deg, min and s parts. Each part is
   * its own EditText with its own required id, so a layout missing any one of them fails bind.
   */
  @NonNull
  public final EditText dmsLatitudeDegInput;

  @NonNull
  public final EditText dmsLatitudeMinInput;

  @NonNull
  public final EditText dmsLatitudeSInput;

  @NonNull
  public final EditText dmsLongitudeDegInput;

  @NonNull
  public final EditText dmsLongitudeMinInput;

  @NonNull
  public final EditText dmsLongitudeSInput;

  @NonNull
  public final RadioButton latLon;

  @NonNull
  public final LinearLayout latLonInputLayout;

  /**
   * latitudeAxe and longitudeAxe are Spinners. This class sets no adapter or selection on them, so
   * they show whatever the layout or the caller supplies.
   */
  @NonNull
  public final Spinner latitudeAxe;

  @NonNull
  public final EditText latitudeInput;

  @NonNull
  public final Spinner longitudeAxe;

  @NonNull
  public final EditText longitudeInput;

  /**
   * Arguments follow the same order as the lookups in bind. Many share a type, so swapping two
   * EditText arguments would still compile but would wire the wrong views to the fields.
   */
  private CoordinatesInputBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup coordiantesType, @NonNull RadioButton degrees,
      @NonNull LinearLayout degreesInputLayout, @NonNull EditText dmsLatitudeDegInput,
      @NonNull EditText dmsLatitudeMinInput, @NonNull EditText dmsLatitudeSInput,
      @NonNull EditText dmsLongitudeDegInput, @NonNull EditText dmsLongitudeMinInput,
      @NonNull EditText dmsLongitudeSInput, @NonNull RadioButton latLon,
      @NonNull LinearLayout latLonInputLayout, @NonNull Spinner latitudeAxe,
      @NonNull EditText latitudeInput, @NonNull Spinner longitudeAxe,
      @NonNull EditText longitudeInput) {
    this.rootView = rootView;
    this.coordiantesType = coordiantesType;
    this.degrees = degrees;
    this.degreesInputLayout = degreesInputLayout;
    this.dmsLatitudeDegInput = dmsLatitudeDegInput;
    this.dmsLatitudeMinInput = dmsLatitudeMinInput;
    this.dmsLatitudeSInput = dmsLatitudeSInput;
    this.dmsLongitudeDegInput = dmsLongitudeDegInput;
    this.dmsLongitudeMinInput = dmsLongitudeMinInput;
    this.dmsLongitudeSInput = dmsLongitudeSInput;
    this.latLon = latLon;
    this.latLonInputLayout = latLonInputLayout;
    this.latitudeAxe = latitudeAxe;
    this.latitudeInput = latitudeInput;
    this.longitudeAxe = longitudeAxe;
    this.longitudeInput = longitudeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatesInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatesInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only gives layout params. When
    // attachToParent is true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.coordinates_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatesInputBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break from the block leaves the id of the view
    // that was not found.
    int id;
    // With fifteen lookups in sequence, the first absent view stops the chain. For example, if
    // both latitude_axe and longitude_input are missing, only latitude_axe is reported because it
    // is looked up earlier.
    missingId: {
      id = R.id.coordiantes_type;
      RadioGroup coordiantesType = ViewBindings.findChildViewById(rootView, id);
      if (coordiantesType == null) {
        break missingId;
      }

      id = R.id.degrees;
      RadioButton degrees = ViewBindings.findChildViewById(rootView, id);
      if (degrees == null) {
        break missingId;
      }

      id = R.id.degrees_input_layout;
      LinearLayout degreesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (degreesInputLayout == null) {
        break missingId;
      }

      id = R.id.dms_latitude_deg_input;
      EditText dmsLatitudeDegInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLatitudeDegInput == null) {
        break missingId;
      }

      id = R.id.dms_latitude_min_input;
      EditText dmsLatitudeMinInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLatitudeMinInput == null) {
        break missingId;
      }

      id = R.id.dms_latitude_s_input;
      EditText dmsLatitudeSInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLatitudeSInput == null) {
        break missingId;
      }

      id = R.id.dms_longitude_deg_input;
      EditText dmsLongitudeDegInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLongitudeDegInput == null) {
        break missingId;
      }

      id = R.id.dms_longitude_min_input;
      EditText dmsLongitudeMinInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLongitudeMinInput == null) {
        break missingId;
      }

      id = R.id.dms_longitude_s_input;
      EditText dmsLongitudeSInput = ViewBindings.findChildViewById(rootView, id);
      if (dmsLongitudeSInput == null) {
        break missingId;
      }

      id = R.id.lat_lon;
      RadioButton latLon = ViewBindings.findChildViewById(rootView, id);
      if (latLon == null) {
        break missingId;
      }

      id = R.id.lat_lon_input_layout;
      LinearLayout latLonInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (latLonInputLayout == null) {
        break missingId;
      }

      id = R.id.latitude_axe;
      Spinner latitudeAxe = ViewBindings.findChildViewById(rootView, id);
      if (latitudeAxe == null) {
        break missingId;
      }

      id = R.id.latitude_input;
      EditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (latitudeInput == null) {
        break missingId;
      }

      id = R.id.longitude_axe;
      Spinner longitudeAxe = ViewBindings.findChildViewById(rootView, id);
      if (longitudeAxe == null) {
        break missingId;
      }

      id = R.id.longitude_input;
      EditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (longitudeInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. A root of any other type raises
      // ClassCastException rather than the missing-id exception.
      return new CoordinatesInputBinding((LinearLayout) rootView, coordiantesType, degrees,
          degreesInputLayout, dmsLatitudeDegInput, dmsLatitudeMinInput, dmsLatitudeSInput,
          dmsLongitudeDegInput, dmsLongitudeMinInput, dmsLongitudeSInput, latLon, latLonInputLayout,
          latitudeAxe, latitudeInput, longitudeAxe, longitudeInput);
    }
    // Only reached through break. The stored id is turned into its resource name so the exception
    // states which of the fifteen views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
