/*
 * Returns the UserPurchasedStateSerializer built by ProtoDataStoreModule.INSTANCE, which needs no
 * inputs, through a single shared factory object.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.data.preferences.UserPurchasedStateSerializer;

public final class ProtoDataStoreModule_ProvideUserPurchasedStateProtoSerializerFactory implements Factory<UserPurchasedStateSerializer> {
  @Override
  public UserPurchasedStateSerializer get() {
    return provideUserPurchasedStateProtoSerializer();
  }

  public static ProtoDataStoreModule_ProvideUserPurchasedStateProtoSerializerFactory create() {
    // Each create returns the same instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static UserPurchasedStateSerializer provideUserPurchasedStateProtoSerializer() {
    // Every call goes back to the module, and a null from it throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideUserPurchasedStateProtoSerializer());
  }

  private static final class InstanceHolder {
    /**
     * Initialised lazily and exactly once when InstanceHolder is first touched, which the JVM
     * makes thread-safe.
     */
    private static final ProtoDataStoreModule_ProvideUserPurchasedStateProtoSerializerFactory INSTANCE = new ProtoDataStoreModule_ProvideUserPurchasedStateProtoSerializerFactory();
  }
}
