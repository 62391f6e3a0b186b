/*
 * Holds typed references to the views of the coordinate-editing dialog layout, so callers reach
 * each input, radio button and button without their own lookups. A caller gets an instance from
 * inflate, which builds the layout and hands its root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up every required child by ID in a fixed order. It either
 * returns a fully populated instance or throws, so every public field of a returned binding is
 * non-null. The fields are final and set once in the private constructor, so a binding never
 * changes which views it points to.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogEditCoordinateBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat buttonsBottomBar;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  /**
   * The radio group and its two buttons, degrees and latLon, are separate fields. Which button is
   * checked is read from the views at run time and is not stored in this binding.
   */
  @NonNull
  public final RadioGroup coordiantesType;

  @NonNull
  public final RadioButton degrees;

  @NonNull
  public final LinearLayout degreesInputLayout;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * The six dms fields, three for latitude and three for longitude, are looked up one by one, and
   * bind fails if any single one is absent.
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
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final RadioButton latLon;

  @NonNull
  public final LinearLayout latLonInputLayout;

  @NonNull
  public final Spinner latitudeAxe;

  @NonNull
  public final EditText latitudeInput;

  @NonNull
  public final Spinner longitudeAxe;

  @NonNull
  public final EditText longitudeInput;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order of the constructor call in bind, or views
   * would be assigned to the wrong fields.
   */
  private DialogEditCoordinateBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat buttonsBottomBar, @NonNull LinearLayout cancel,
      @NonNull AppCompatTextView cancelTxtView, @NonNull RadioGroup coordiantesType,
      @NonNull RadioButton degrees, @NonNull LinearLayout degreesInputLayout,
      @NonNull AppCompatTextView dialogTitleTextView, @NonNull EditText dmsLatitudeDegInput,
      @NonNull EditText dmsLatitudeMinInput, @NonNull EditText dmsLatitudeSInput,
      @NonNull EditText dmsLongitudeDegInput, @NonNull EditText dmsLongitudeMinInput,
      @NonNull EditText dmsLongitudeSInput, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView, @NonNull RadioButton latLon,
      @NonNull LinearLayout latLonInputLayout, @NonNull Spinner latitudeAxe,
      @NonNull EditText latitudeInput, @NonNull Spinner longitudeAxe,
      @NonNull EditText longitudeInput) {
    this.rootView = rootView;
    this.buttonsBottomBar = buttonsBottomBar;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.coordiantesType = coordiantesType;
    this.degrees = degrees;
    this.degreesInputLayout = degreesInputLayout;
    this.dialogTitleTextView = dialogTitleTextView;
    this.dmsLatitudeDegInput = dmsLatitudeDegInput;
    this.dmsLatitudeMinInput = dmsLatitudeMinInput;
    this.dmsLatitudeSInput = dmsLatitudeSInput;
    this.dmsLongitudeDegInput = dmsLongitudeDegInput;
    this.dmsLongitudeMinInput = dmsLongitudeMinInput;
    this.dmsLongitudeSInput = dmsLongitudeSInput;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.latLon = latLon;
    this.latLonInputLayout = latLonInputLayout;
    this.latitudeAxe = latitudeAxe;
    this.latitudeInput = latitudeInput;
    this.longitudeAxe = longitudeAxe;
    this.longitudeInput = longitudeInput;
  }

  /**
   * Returns the exact view that bind received, typed as a ScrollView. This is the object to add to
   * a window or a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogEditCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds its views. When attachToParent is
   * true, parent must be non-null or the addView call throws a NullPointerException.
   */
  @NonNull
  public static DialogEditCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters that suit it.
    // Attachment is always false here and done explicitly below, so the inflater returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing it throws even though the root may
    // already sit inside the parent.
    return bind(root);
  }

  /**
   * Accepts a root that is a ScrollView and whose subtree holds all twenty-one required IDs. If a
   * view found under an ID has a different class than its field, the assignment throws a
   * ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static DialogEditCoordinateBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and the block is left, id still
    // holds the ID that was not found.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path. Reaching the block's end means every lookup succeeded. Lookups run in the order
    // written and stop at the first miss, so only the first absent view is reported even when
    // several are missing.
    missingId: {
      id = R.id.buttonsBottomBar;
      LinearLayoutCompat buttonsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelTxtView;
      AppCompatTextView cancelTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxtView == null) {
        break missingId;
      }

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

      id = R.id.dialogTitleTextView;
      AppCompatTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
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

      id = R.id.doneButton;
      LinearLayout doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneButtonTxtView;
      AppCompatTextView doneButtonTxtView = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonTxtView == null) {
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

      // The cast of rootView throws a ClassCastException if the root is not a ScrollView, and it
      // runs only after all child lookups have succeeded.
      return new DialogEditCoordinateBinding((ScrollView) rootView, buttonsBottomBar, cancel,
          cancelTxtView, coordiantesType, degrees, degreesInputLayout, dialogTitleTextView,
          dmsLatitudeDegInput, dmsLatitudeMinInput, dmsLatitudeSInput, dmsLongitudeDegInput,
          dmsLongitudeMinInput, dmsLongitudeSInput, doneButton, doneButtonTxtView, latLon,
          latLonInputLayout, latitudeAxe, latitudeInput, longitudeAxe, longitudeInput);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if degrees_input_layout is absent, the message ends with the package name followed
    // by ":id/degrees_input_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
