/*
 * Supplies a FeedbackApi that ApiModule's providesFeedbackApi builds from the Configs held by a
 * provider, and null-checks what the module returns.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.api.FeedbackApi;

public final class ApiModule_ProvidesFeedbackApiFactory implements Factory<FeedbackApi> {
  private final Provider<Configs> configsProvider;

  public ApiModule_ProvidesFeedbackApiFactory(Provider<Configs> configsProvider) {
    this.configsProvider = configsProvider;
  }

  @Override
  public FeedbackApi get() {
    // Configs is read at the moment get runs, so the FeedbackApi is built from whatever Configs
    // the provider yields at that time.
    return providesFeedbackApi(configsProvider.get());
  }

  public static ApiModule_ProvidesFeedbackApiFactory create(Provider<Configs> configsProvider) {
    return new ApiModule_ProvidesFeedbackApiFactory(configsProvider);
  }

  public static FeedbackApi providesFeedbackApi(Configs configs) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesFeedbackApi(configs));
  }
}
