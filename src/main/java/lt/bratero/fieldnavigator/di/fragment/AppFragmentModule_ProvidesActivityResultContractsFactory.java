/*
 * Supplies an ActivityResultContracts.RequestMultiplePermissions from AppFragmentModule's
 * providesActivityResultContracts, which takes no arguments. This is the AndroidX contract for
 * asking for several runtime permissions in one launch.
 */
package lt.bratero.fieldnavigator.di.fragment;

import androidx.activity.result.contract.ActivityResultContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFragmentModule_ProvidesActivityResultContractsFactory implements Factory<ActivityResultContracts.RequestMultiplePermissions> {
  @Override
  public ActivityResultContracts.RequestMultiplePermissions get() {
    return providesActivityResultContracts();
  }

  public static AppFragmentModule_ProvidesActivityResultContractsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityResultContracts.RequestMultiplePermissions providesActivityResultContracts(
      ) {
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providesActivityResultContracts());
  }

  /**
   * The holder is initialized by the JVM on the first call to create(), giving one shared
   * stateless factory.
   */
  private static final class InstanceHolder {
    private static final AppFragmentModule_ProvidesActivityResultContractsFactory INSTANCE = new AppFragmentModule_ProvidesActivityResultContractsFactory();
  }
}
