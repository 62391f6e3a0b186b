/*
 * Supplies a BluetoothManager by pulling a Context from the injected provider and passing it to
 * the module singleton's provideBluetoothManger method, which must not return null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideBluetoothMangerFactory implements Factory<BluetoothManager> {
  /**
   * Resolved again on every get() call; the factory stores only this provider and no Context of
   * its own.
   */
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideBluetoothMangerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManger(contextProvider.get());
  }

  public static MainApplicationModule_ProvideBluetoothMangerFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideBluetoothMangerFactory(contextProvider);
  }

  public static BluetoothManager provideBluetoothManger(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.<BluetoothManager>checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideBluetoothManger(context));
  }
}
