/*
 * Supplies the UnitSettingsSerializer from ProtoDataStoreModule.INSTANCE with no inputs, so one
 * factory object is shared by every caller.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.data.preferences.UnitSettingsSerializer;

public final class ProtoDataStoreModule_ProvideUnitSettingsProtoSerializerFactory implements Factory<UnitSettingsSerializer> {
  @Override
  public UnitSettingsSerializer get() {
    return provideUnitSettingsProtoSerializer();
  }

  public static ProtoDataStoreModule_ProvideUnitSettingsProtoSerializerFactory create() {
    // Returns the single holder instance, so repeated create calls never allocate a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static UnitSettingsSerializer provideUnitSettingsProtoSerializer() {
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideUnitSettingsProtoSerializer());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded and initialised only on first use of INSTANCE. The JVM guarantees
     * this happens once, even across threads.
     */
    private static final ProtoDataStoreModule_ProvideUnitSettingsProtoSerializerFactory INSTANCE = new ProtoDataStoreModule_ProvideUnitSettingsProtoSerializerFactory();
  }
}
