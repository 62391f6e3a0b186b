/*
 * Supplies Android's PowerManager: get() resolves the Context and asks
 * MainActivityModule.INSTANCE.providesPowerManager for it, raising NullPointerException if the
 * module returns null.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesPowerManagerFactory implements Factory<PowerManager> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvidesPowerManagerFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PowerManager get() {
    // Repeats the lookup on every call; whether the module returns the same PowerManager each time
    // is up to the module, since this factory keeps nothing.
    return providesPowerManager(activityProvider.get());
  }

  public static MainActivityModule_ProvidesPowerManagerFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvidesPowerManagerFactory(activityProvider);
  }

  /**
   * The null check means a missing system service ends in an exception here, not a null later.
   */
  public static PowerManager providesPowerManager(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providesPowerManager(activity));
  }
}
