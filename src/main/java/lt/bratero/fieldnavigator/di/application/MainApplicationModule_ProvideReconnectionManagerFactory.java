/*
 * Builds the ReconnectionManager from a Context, the preferences manager, the Bluetooth peripheral
 * manager and the USB peripheral manager. The constructor and create() only store the four
 * providers; nothing is resolved until get() runs. get() then resolves all four, left to right in
 * that order, and forwards them to the static provideReconnectionManager, which calls the module
 * singleton and throws NullPointerException if it returns null. No instance is kept between calls,
 * so each get() repeats the whole chain.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger;
import lt.bratero.fieldnavigator.core.peripherals.AppUsbManager;
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class MainApplicationModule_ProvideReconnectionManagerFactory implements Factory<ReconnectionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<AppBluetoothManger> mAppBluetoothMangerProvider;

  private final Provider<AppUsbManager> mAppUsbManagerProvider;

  public MainApplicationModule_ProvideReconnectionManagerFactory(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider,
      Provider<AppUsbManager> mAppUsbManagerProvider) {
    this.contextProvider = contextProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mAppBluetoothMangerProvider = mAppBluetoothMangerProvider;
    this.mAppUsbManagerProvider = mAppUsbManagerProvider;
  }

  @Override
  public ReconnectionManager get() {
    return provideReconnectionManager(contextProvider.get(), mPreferencesManagerProvider.get(), mAppBluetoothMangerProvider.get(), mAppUsbManagerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor: Context, preferences, Bluetooth,
   * USB.
   */
  public static MainApplicationModule_ProvideReconnectionManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<AppBluetoothManger> mAppBluetoothMangerProvider,
      Provider<AppUsbManager> mAppUsbManagerProvider) {
    return new MainApplicationModule_ProvideReconnectionManagerFactory(contextProvider, mPreferencesManagerProvider, mAppBluetoothMangerProvider, mAppUsbManagerProvider);
  }

  /**
   * Callable directly with resolved objects, skipping the providers and the factory instance.
   */
  public static ReconnectionManager provideReconnectionManager(Context context,
      PreferencesManager mPreferencesManager, AppBluetoothManger mAppBluetoothManger,
      AppUsbManager mAppUsbManager) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideReconnectionManager(context, mPreferencesManager, mAppBluetoothManger, mAppUsbManager));
  }
}
