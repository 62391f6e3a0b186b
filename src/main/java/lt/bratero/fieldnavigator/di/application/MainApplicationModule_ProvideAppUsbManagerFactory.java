/*
 * Supplies an AppUsbManager from a Context, the platform UsbManager, an ExternalGPS and the
 * PreferencesManager; the last two are the same input types the location provider factory uses.
 * get() resolves all four providers and passes them to MainApplicationModule's provider method. It
 * returns the result once that result is known not to be null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.bratero.fieldnavigator.core.peripherals.AppUsbManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class MainApplicationModule_ProvideAppUsbManagerFactory implements Factory<AppUsbManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UsbManager> usbManagerProvider;

  private final Provider<ExternalGPS> externalGPSProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * The providers are stored unresolved. Their order matches the module method's parameters, and
   * each has a distinct type, so a swapped argument fails to compile.
   */
  public MainApplicationModule_ProvideAppUsbManagerFactory(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider, Provider<ExternalGPS> externalGPSProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.usbManagerProvider = usbManagerProvider;
    this.externalGPSProvider = externalGPSProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AppUsbManager get() {
    // On each call, resolves context, USB manager, external GPS and preferences in that order and
    // runs the module method again. No result is cached here.
    return provideAppUsbManager(contextProvider.get(), usbManagerProvider.get(), externalGPSProvider.get(), preferencesManagerProvider.get());
  }

  public static MainApplicationModule_ProvideAppUsbManagerFactory create(
      Provider<Context> contextProvider, Provider<UsbManager> usbManagerProvider,
      Provider<ExternalGPS> externalGPSProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MainApplicationModule_ProvideAppUsbManagerFactory(contextProvider, usbManagerProvider, externalGPSProvider, preferencesManagerProvider);
  }

  public static AppUsbManager provideAppUsbManager(Context context, UsbManager usbManager,
      ExternalGPS externalGPS, PreferencesManager preferencesManager) {
    // A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideAppUsbManager(context, usbManager, externalGPS, preferencesManager));
  }
}
