/*
 * Supplies an LQApiInterface by passing a Context and a Configs from their providers to
 * ApiModule's providesLQApiInterface. The static method null-checks the module's result before it
 * is handed on.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.search.locationiq.LQApiInterface;

public final class ApiModule_ProvidesLQApiInterfaceFactory implements Factory<LQApiInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<Configs> configsProvider;

  public ApiModule_ProvidesLQApiInterfaceFactory(Provider<Context> contextProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public LQApiInterface get() {
    // The Context is resolved first and the Configs second. Each call reaches the module again,
    // because this class holds no instance of its own.
    return providesLQApiInterface(contextProvider.get(), configsProvider.get());
  }

  public static ApiModule_ProvidesLQApiInterfaceFactory create(Provider<Context> contextProvider,
      Provider<Configs> configsProvider) {
    return new ApiModule_ProvidesLQApiInterfaceFactory(contextProvider, configsProvider);
  }

  public static LQApiInterface providesLQApiInterface(Context context, Configs configs) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesLQApiInterface(context, configs));
  }
}
