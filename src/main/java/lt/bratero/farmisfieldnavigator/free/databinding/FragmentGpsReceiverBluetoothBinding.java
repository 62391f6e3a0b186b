/*
 * Binds the Bluetooth receiver layout, whose top view is a ConstraintLayout, to nine typed child
 * references. inflate builds the tree from R.layout.fragment_gps_receiver_bluetooth and hands it
 * to bind. bind looks up each view by id in a fixed order, stops at the first missing one with an
 * exception, and otherwise fills the private constructor. The buttons, spinner, progress bar and
 * text views are only exposed as fields; the code here attaches no listeners and changes no state.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentGpsReceiverBluetoothBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper used for positioning, yet bind still treats it as
   * required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final Spinner discoveredDevicesSpinner;

  @NonNull
  public final TextView externalBtDevicesLabel;

  @NonNull
  public final AppCompatTextView noDevicesFoundTextView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final ProgressBar refreshIndeterminate;

  @NonNull
  public final AppCompatTextView supportedDevices;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGpsReceiverBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull MaterialButton connectButton,
      @NonNull Spinner discoveredDevicesSpinner, @NonNull TextView externalBtDevicesLabel,
      @NonNull AppCompatTextView noDevicesFoundTextView, @NonNull MaterialButton refreshButton,
      @NonNull ProgressBar refreshIndeterminate, @NonNull AppCompatTextView supportedDevices,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.connectButton = connectButton;
    this.discoveredDevicesSpinner = discoveredDevicesSpinner;
    this.externalBtDevicesLabel = externalBtDevicesLabel;
    this.noDevicesFoundTextView = noDevicesFoundTextView;
    this.refreshButton = refreshButton;
    this.refreshIndeterminate = refreshIndeterminate;
    this.supportedDevices = supportedDevices;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout typed root rather than a plain View.
    return rootView;
  }

  @NonNull
  public static FragmentGpsReceiverBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsReceiverBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and then added by hand. A true attachToParent with a null
    // parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gps_receiver_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsReceiverBluetoothBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after the block names the first one
    // missing.
    int id;
    // A null result from any lookup breaks out here and skips the constructor call entirely.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.connectButton;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.discoveredDevicesSpinner;
      Spinner discoveredDevicesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (discoveredDevicesSpinner == null) {
        break missingId;
      }

      id = R.id.externalBtDevicesLabel;
      TextView externalBtDevicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (externalBtDevicesLabel == null) {
        break missingId;
      }

      id = R.id.noDevicesFoundTextView;
      AppCompatTextView noDevicesFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesFoundTextView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // This lookup uses the underscored resource name refresh_indeterminate, while the field is
      // refreshIndeterminate.
      id = R.id.refresh_indeterminate;
      ProgressBar refreshIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (refreshIndeterminate == null) {
        break missingId;
      }

      id = R.id.supportedDevices;
      AppCompatTextView supportedDevices = ViewBindings.findChildViewById(rootView, id);
      if (supportedDevices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a wrong top view type surfaces as
      // ClassCastException only when every id was found.
      return new FragmentGpsReceiverBluetoothBinding((ConstraintLayout) rootView, barrier1,
          connectButton, discoveredDevicesSpinner, externalBtDevicesLabel, noDevicesFoundTextView,
          refreshButton, refreshIndeterminate, supportedDevices, toolbar);
    }
    // Example: if connectButton is absent, barrier1 is found first, then id is left as
    // R.id.connectButton and the message ends with a name of the form package:id/connectButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
