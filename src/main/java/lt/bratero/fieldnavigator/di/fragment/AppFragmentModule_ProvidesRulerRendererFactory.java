/*
 * Supplies RulerRenderer objects by reading a UnitsRenderersFactory, a PreferencesManager and a
 * Units value from their providers and passing them to AppFragmentModule.providesRulerRenderer.
 * The providers are kept from construction and read again on every get(), so any caching or
 * scoping comes from them and from the module, not from this class.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer;

public final class AppFragmentModule_ProvidesRulerRendererFactory implements Factory<RulerRenderer> {
  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Units> unitsProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public AppFragmentModule_ProvidesRulerRendererFactory(
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> unitsProvider) {
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.unitsProvider = unitsProvider;
  }

  public static AppFragmentModule_ProvidesRulerRendererFactory create(
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Units> unitsProvider) {
    return new AppFragmentModule_ProvidesRulerRendererFactory(unitsRenderersFactoryProvider, preferencesManagerProvider, unitsProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies; get() delegates here so both
   * paths share one null check.
   */
  public static RulerRenderer providesRulerRenderer(UnitsRenderersFactory unitsRenderersFactory,
      PreferencesManager preferencesManager, Units units) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null RulerRenderer.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providesRulerRenderer(unitsRenderersFactory, preferencesManager, units));
  }

  @Override
  public RulerRenderer get() {
    // Java evaluates arguments left to right, so the renderers factory provider is read first,
    // then preferences, then units.
    return providesRulerRenderer(unitsRenderersFactoryProvider.get(), preferencesManagerProvider.get(), unitsProvider.get());
  }
}
