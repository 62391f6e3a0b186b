/*
 * Supplies a DeviceWakeManager: get() resolves the Context and delegates construction to
 * MainActivityModule.INSTANCE, failing with NullPointerException if the module yields null.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager;

public final class MainActivityModule_ProvideDeviceWakeManagerFactory implements Factory<DeviceWakeManager> {
  /**
   * Holds the Context source, not the Context itself, so resolution is deferred to each get()
   * call.
   */
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideDeviceWakeManagerFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DeviceWakeManager get() {
    return provideDeviceWakeManager(activityProvider.get());
  }

  public static MainActivityModule_ProvideDeviceWakeManagerFactory create(
      Provider<Context> activityProvider) {
    // Equivalent to calling the constructor; it exists so callers can obtain the factory through a
    // static method.
    return new MainActivityModule_ProvideDeviceWakeManagerFactory(activityProvider);
  }

  public static DeviceWakeManager provideDeviceWakeManager(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideDeviceWakeManager(activity));
  }
}
