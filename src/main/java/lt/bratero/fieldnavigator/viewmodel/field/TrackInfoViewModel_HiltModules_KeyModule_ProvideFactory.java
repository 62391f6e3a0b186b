/*
 * Exposes KeyModule's constant true to Dagger as a Boolean. Both get() and the static provide()
 * only forward to KeyModule.provide(), and create() hands out one shared instance.
 */
package lt.bratero.fieldnavigator.viewmodel.field;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object; the factory holds no state, so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrackInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder means the single instance is built on the first create() call. JVM class
     * initialisation ensures only one instance is created, even under concurrent first calls.
     */
    private static final TrackInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
