/*
 * Returns the AppRatingSerializer made by ProtoDataStoreModule.INSTANCE. The module method takes
 * no inputs, so one shared factory object serves every request.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.data.preferences.AppRatingSerializer;

public final class ProtoDataStoreModule_ProvideAppRatingSerializerFactory implements Factory<AppRatingSerializer> {
  @Override
  public AppRatingSerializer get() {
    return provideAppRatingSerializer();
  }

  public static ProtoDataStoreModule_ProvideAppRatingSerializerFactory create() {
    // Each create call returns the same holder instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static AppRatingSerializer provideAppRatingSerializer() {
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideAppRatingSerializer());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises InstanceHolder once, on first access to INSTANCE. This makes creation
     * lazy and thread-safe without explicit locking.
     */
    private static final ProtoDataStoreModule_ProvideAppRatingSerializerFactory INSTANCE = new ProtoDataStoreModule_ProvideAppRatingSerializerFactory();
  }
}
