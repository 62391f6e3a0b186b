/*
 * Supplies the boxed true value from KeyModule.provide. create always returns the single shared
 * instance in InstanceHolder, which the JVM builds on first access.
 */
package lt.bratero.fieldnavigator.viewmodel.imports;

import dagger.internal.Factory;

public final class WaylinesImportListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static WaylinesImportListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WaylinesImportListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WaylinesImportListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaylinesImportListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
