/*
 * Supplies an AppLocationProvider built from a Context, an ExternalGPS and the PreferencesManager.
 * The three providers are kept from construction and resolved only in get(). get() hands the
 * values to MainApplicationModule's provider method and returns its result after a null check.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;

public final class MainApplicationModule_ProvideAppLocationProviderFactory implements Factory<AppLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ExternalGPS> externalGPSProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores the providers without calling them, so constructing the factory creates none of the
   * location dependencies.
   */
  public MainApplicationModule_ProvideAppLocationProviderFactory(
      Provider<Context> contextProvider, Provider<ExternalGPS> externalGPSProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.externalGPSProvider = externalGPSProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AppLocationProvider get() {
    // Resolves context, external GPS and preferences in that order on every call. This factory
    // keeps no AppLocationProvider, so each call reaches the module method again.
    return provideAppLocationProvider(contextProvider.get(), externalGPSProvider.get(), preferencesManagerProvider.get());
  }

  public static MainApplicationModule_ProvideAppLocationProviderFactory create(
      Provider<Context> contextProvider, Provider<ExternalGPS> externalGPSProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MainApplicationModule_ProvideAppLocationProviderFactory(contextProvider, externalGPSProvider, preferencesManagerProvider);
  }

  public static AppLocationProvider provideAppLocationProvider(Context context,
      ExternalGPS externalGPS, PreferencesManager preferencesManager) {
    // A null from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideAppLocationProvider(context, externalGPS, preferencesManager));
  }
}
