/*
 * Provides a FieldsImportAdapter by taking a Configs and a MetricsCalculation from providers and
 * handing them to ShareImportModule.INSTANCE.provideFieldsImportAdapter. Either create a factory
 * and call get, or call the static method directly with both values.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImportAdapter;
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;

public final class ShareImportModule_ProvideFieldsImportAdapterFactory implements Factory<FieldsImportAdapter> {
  private final Provider<Configs> configsProvider;

  /**
   * The calculation is injected through a provider, so any MetricsCalculation binding must be
   * resolvable whenever get is called.
   */
  private final Provider<MetricsCalculation> calculationProvider;

  public ShareImportModule_ProvideFieldsImportAdapterFactory(Provider<Configs> configsProvider,
      Provider<MetricsCalculation> calculationProvider) {
    this.configsProvider = configsProvider;
    this.calculationProvider = calculationProvider;
  }

  @Override
  public FieldsImportAdapter get() {
    // Configs is fetched before the calculation, so if the configs provider fails, no
    // MetricsCalculation is requested.
    return provideFieldsImportAdapter(configsProvider.get(), calculationProvider.get());
  }

  public static ShareImportModule_ProvideFieldsImportAdapterFactory create(
      Provider<Configs> configsProvider, Provider<MetricsCalculation> calculationProvider) {
    return new ShareImportModule_ProvideFieldsImportAdapterFactory(configsProvider, calculationProvider);
  }

  public static FieldsImportAdapter provideFieldsImportAdapter(Configs configs,
      MetricsCalculation calculation) {
    // A null adapter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ShareImportModule.INSTANCE.provideFieldsImportAdapter(configs, calculation));
  }
}
