/*
 * Hands out the UsbManager by resolving a Context on each get() and passing it to the module's
 * provideUSBManger. The factory itself only stores the Context provider.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideUSBMangerFactory implements Factory<UsbManager> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideUSBMangerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsbManager get() {
    return provideUSBManger(contextProvider.get());
  }

  public static MainApplicationModule_ProvideUSBMangerFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideUSBMangerFactory(contextProvider);
  }

  public static UsbManager provideUSBManger(Context context) {
    // Rejects a null result with NullPointerException, so a null from the module fails at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideUSBManger(context));
  }
}
