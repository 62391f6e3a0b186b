/*
 * Holds typed, non-null references to the views of the dialog_choose_units layout so callers reach
 * them without repeated lookups. Callers get an instance in one of two ways: through an inflate
 * overload, which inflates the layout and passes its root to bind, or by calling bind on a root
 * they have already inflated. bind looks up each required child by ID in a fixed order. It either
 * builds the binding from all of them or throws an exception naming the first ID it could not
 * find. Every field is final and points at a live view inside the inflated hierarchy.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import lt.bratero.farmisfieldnavigator.free.R;

public final class DialogChooseUnitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final AppCompatTextView cancelTxtView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final AppCompatTextView doneButtonTxtView;

  @NonNull
  public final LinearLayoutCompat errorMessageLayout;

  @NonNull
  public final MaterialButtonToggleGroup imperialMetricSwitch;

  @NonNull
  public final MaterialButton imperialToggleButton;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton metricToggleButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView unitsRecyclerview;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what makes the
   * non-null annotations on the fields hold.
   */
  private DialogChooseUnitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancel, @NonNull AppCompatTextView cancelTxtView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout doneButton,
      @NonNull AppCompatTextView doneButtonTxtView,
      @NonNull LinearLayoutCompat errorMessageLayout,
      @NonNull MaterialButtonToggleGroup imperialMetricSwitch,
      @NonNull MaterialButton imperialToggleButton, @NonNull AppCompatTextView message,
      @NonNull MaterialButton metricToggleButton, @NonNull AppCompatTextView title,
      @NonNull RecyclerView unitsRecyclerview) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelTxtView = cancelTxtView;
    this.contentLayout = contentLayout;
    this.doneButton = doneButton;
    this.doneButtonTxtView = doneButtonTxtView;
    this.errorMessageLayout = errorMessageLayout;
    this.imperialMetricSwitch = imperialMetricSwitch;
    this.imperialToggleButton = imperialToggleButton;
    this.message = message;
    this.metricToggleButton = metricToggleButton;
    this.title = title;
    this.unitsRecyclerview = unitsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params for the root;
    // attaching happens separately below, and with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.dialog_choose_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogChooseUnitsBinding bind(@NonNull View rootView) {
    // Each step writes the ID before its lookup, so after a break this holds the ID of the view
    // that was not found.
    int id;
    // Any break leaves this labeled block past the return and lands on the error path below, so
    // the constructor runs only when all lookups succeed.
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches the root's descendants and returns null when none has the ID;
      // the typed local adds a cast, so a view of another class throws ClassCastException instead.
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelTxtView;
      AppCompatTextView cancelTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxtView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.errorMessageLayout;
      LinearLayoutCompat errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.imperialMetricSwitch;
      MaterialButtonToggleGroup imperialMetricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imperialMetricSwitch == null) {
        break missingId;
      }

      id = R.id.imperialToggleButton;
      MaterialButton imperialToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (imperialToggleButton == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.metricToggleButton;
      MaterialButton metricToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (metricToggleButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitsRecyclerview;
      RecyclerView unitsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (unitsRecyclerview == null) {
        break missingId;
      }

      return new DialogChooseUnitsBinding((ConstraintLayout) rootView, cancel, cancelTxtView,
          contentLayout, doneButton, doneButtonTxtView, errorMessageLayout, imperialMetricSwitch,
          imperialToggleButton, message, metricToggleButton, title, unitsRecyclerview);
    }
    // Example: if doneButton is absent, the two earlier lookups succeed, id still holds
    // R.id.doneButton at the break, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
