/*
 * Creates the GeneralUserDataSerializer from a Context. The Context is resolved on each get and
 * passed to ProtoDataStoreModule.INSTANCE.provideGeneralUserDataProtoSerializer, whose non-null
 * result is returned.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.GeneralUserDataSerializer;

public final class ProtoDataStoreModule_ProvideGeneralUserDataProtoSerializerFactory implements Factory<GeneralUserDataSerializer> {
  /**
   * A Context provider is required here, so this factory depends on Context, unlike the
   * GPSSettings serializer, which needs Configs.
   */
  private final Provider<Context> contextProvider;

  public ProtoDataStoreModule_ProvideGeneralUserDataProtoSerializerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneralUserDataSerializer get() {
    // The context is fetched freshly on every call, so each get produces its result from the
    // provider's current answer.
    return provideGeneralUserDataProtoSerializer(contextProvider.get());
  }

  public static ProtoDataStoreModule_ProvideGeneralUserDataProtoSerializerFactory create(
      Provider<Context> contextProvider) {
    return new ProtoDataStoreModule_ProvideGeneralUserDataProtoSerializerFactory(contextProvider);
  }

  public static GeneralUserDataSerializer provideGeneralUserDataProtoSerializer(Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideGeneralUserDataProtoSerializer(context));
  }
}
