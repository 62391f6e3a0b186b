/*
 * Produces the GPSSettingsSerializer, which, unlike the AppRating and UnitSettings serializers,
 * needs a Configs. That Configs is fetched from the provider on each get and handed to
 * ProtoDataStoreModule.INSTANCE.provideGPSSettingsProtoSerializer.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.GPSSettingsSerializer;

public final class ProtoDataStoreModule_ProvideGPSSettingsProtoSerializerFactory implements Factory<GPSSettingsSerializer> {
  /**
   * Because it holds a provider, this factory cannot be a shared singleton like the input-free
   * serializer factories. Each create builds a new one.
   */
  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideGPSSettingsProtoSerializerFactory(
      Provider<Configs> configsProvider) {
    this.configsProvider = configsProvider;
  }

  @Override
  public GPSSettingsSerializer get() {
    return provideGPSSettingsProtoSerializer(configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideGPSSettingsProtoSerializerFactory create(
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideGPSSettingsProtoSerializerFactory(configsProvider);
  }

  public static GPSSettingsSerializer provideGPSSettingsProtoSerializer(Configs configs) {
    // The null check makes get fail fast with NullPointerException if the module yields no
    // serializer.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideGPSSettingsProtoSerializer(configs));
  }
}
