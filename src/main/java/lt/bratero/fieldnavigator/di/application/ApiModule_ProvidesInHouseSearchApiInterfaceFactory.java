/*
 * Supplies an InHouseSearchApiInterface by passing a Context and a Configs, each taken from its
 * own provider, to ApiModule's providesInHouseSearchApiInterface. create stores the two providers,
 * and get resolves them in that order and calls the static method. The static method throws if the
 * module returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchApiInterface;

public final class ApiModule_ProvidesInHouseSearchApiInterfaceFactory implements Factory<InHouseSearchApiInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public ApiModule_ProvidesInHouseSearchApiInterfaceFactory(Provider<Context> contextProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public InHouseSearchApiInterface get() {
    // Both values are fetched on every call, and nothing is kept between calls.
    return providesInHouseSearchApiInterface(contextProvider.get(), configsProvider.get());
  }

  public static ApiModule_ProvidesInHouseSearchApiInterfaceFactory create(
      Provider<Context> contextProvider, Provider<Configs> configsProvider) {
    return new ApiModule_ProvidesInHouseSearchApiInterfaceFactory(contextProvider, configsProvider);
  }

  public static InHouseSearchApiInterface providesInHouseSearchApiInterface(Context context,
      Configs configs) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting a null search interface be injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesInHouseSearchApiInterface(context, configs));
  }
}
