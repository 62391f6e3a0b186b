/*
 * Inflates the USB receiver settings layout and hands back typed references to its five spinners,
 * the apply and reset buttons, the toolbar, a message text view and a settings container. Callers
 * either use inflate, which inflates the layout and then calls bind, or call bind on a view they
 * already inflated. bind looks up every required view in a fixed order and builds the binding only
 * when all are found. Otherwise it throws, naming the first id it could not find.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

public final class FragmentGpsReceiverUsbBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final Spinner baudRates;

  @NonNull
  public final Spinner dataBits;

  @NonNull
  public final Spinner flowControl;

  @NonNull
  public final Spinner parity;

  @NonNull
  public final MaterialButton resetDefaults;

  @NonNull
  public final Spinner stopBits;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usbNotSupportedMessage;

  @NonNull
  public final LinearLayout usbSettingsViewLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentGpsReceiverUsbBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton apply, @NonNull Spinner baudRates, @NonNull Spinner dataBits,
      @NonNull Spinner flowControl, @NonNull Spinner parity, @NonNull MaterialButton resetDefaults,
      @NonNull Spinner stopBits, @NonNull Toolbar toolbar, @NonNull TextView usbNotSupportedMessage,
      @NonNull LinearLayout usbSettingsViewLayout) {
    this.rootView = rootView;
    this.apply = apply;
    this.baudRates = baudRates;
    this.dataBits = dataBits;
    this.flowControl = flowControl;
    this.parity = parity;
    this.resetDefaults = resetDefaults;
    this.stopBits = stopBits;
    this.toolbar = toolbar;
    this.usbNotSupportedMessage = usbNotSupportedMessage;
    this.usbSettingsViewLayout = usbSettingsViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsReceiverUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only with attachToRoot false, so the root gets layout params
   * suited to the parent without being added. Adding is done here by hand, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentGpsReceiverUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_receiver_usb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs all ten ids somewhere under rootView. A root that is not a LinearLayout gets through the
   * lookups and then fails with ClassCastException on the cast at construction.
   */
  @NonNull
  public static FragmentGpsReceiverUsbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so at a break it still names the view that was not found.
      // For example, if apply is present but baud_rates is not, the message names baud_rates and
      // later ids are never checked.
      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.baud_rates;
      Spinner baudRates = ViewBindings.findChildViewById(rootView, id);
      if (baudRates == null) {
        break missingId;
      }

      id = R.id.data_bits;
      Spinner dataBits = ViewBindings.findChildViewById(rootView, id);
      if (dataBits == null) {
        break missingId;
      }

      id = R.id.flowControl;
      Spinner flowControl = ViewBindings.findChildViewById(rootView, id);
      if (flowControl == null) {
        break missingId;
      }

      id = R.id.parity;
      Spinner parity = ViewBindings.findChildViewById(rootView, id);
      if (parity == null) {
        break missingId;
      }

      id = R.id.resetDefaults;
      MaterialButton resetDefaults = ViewBindings.findChildViewById(rootView, id);
      if (resetDefaults == null) {
        break missingId;
      }

      id = R.id.stop_bits;
      Spinner stopBits = ViewBindings.findChildViewById(rootView, id);
      if (stopBits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usbNotSupportedMessage;
      TextView usbNotSupportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (usbNotSupportedMessage == null) {
        break missingId;
      }

      id = R.id.usbSettingsViewLayout;
      LinearLayout usbSettingsViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbSettingsViewLayout == null) {
        break missingId;
      }

      return new FragmentGpsReceiverUsbBinding((LinearLayout) rootView, apply, baudRates, dataBits,
          flowControl, parity, resetDefaults, stopBits, toolbar, usbNotSupportedMessage,
          usbSettingsViewLayout);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
