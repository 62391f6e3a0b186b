/*
 * Supplies an AppBluetoothManger built from a Context and the platform BluetoothManager, calling
 * MainApplicationModule rather than DatabaseModule. get() resolves both providers and forwards
 * them to the module method, whose result is null-checked.
 */
package lt.bratero.fieldnavigator.di.application;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.peripherals.AppBluetoothManger;

public final class MainApplicationModule_ProvideAppBluetoothMangerFactory implements Factory<AppBluetoothManger> {
  private final Provider<Context> contextProvider;

  /**
   * Source of the system BluetoothManager that is handed to the module method as given.
   */
  private final Provider<BluetoothManager> btManagerProvider;

  public MainApplicationModule_ProvideAppBluetoothMangerFactory(Provider<Context> contextProvider,
      Provider<BluetoothManager> btManagerProvider) {
    this.contextProvider = contextProvider;
    this.btManagerProvider = btManagerProvider;
  }

  @Override
  public AppBluetoothManger get() {
    // The Context is resolved before the BluetoothManager. Each call repeats both lookups and the
    // module call.
    return provideAppBluetoothManger(contextProvider.get(), btManagerProvider.get());
  }

  public static MainApplicationModule_ProvideAppBluetoothMangerFactory create(
      Provider<Context> contextProvider, Provider<BluetoothManager> btManagerProvider) {
    return new MainApplicationModule_ProvideAppBluetoothMangerFactory(contextProvider, btManagerProvider);
  }

  public static AppBluetoothManger provideAppBluetoothManger(Context context,
      BluetoothManager btManager) {
    // A null result from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideAppBluetoothManger(context, btManager));
  }
}
