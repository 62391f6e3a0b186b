/*
 * Builds MapStatesManager objects for Dagger. The three providers passed to the constructor or to
 * create are only stored. Each get call constructs a bare manager, then pulls one value from each
 * provider and writes it into the manager through the members injector's static setters, in the
 * order factory, transition, analytics.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager;

import androidx.transition.TransitionSet;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;

public final class MapStatesManager_Factory implements Factory<MapStatesManager> {
  private final Provider<MapStatesFactory> mapStatesFactoryProvider;

  private final Provider<TransitionSet> transitionProvider;

  private final Provider<UIAnalytics> uiAnalyticsProvider;

  public MapStatesManager_Factory(Provider<MapStatesFactory> mapStatesFactoryProvider,
      Provider<TransitionSet> transitionProvider, Provider<UIAnalytics> uiAnalyticsProvider) {
    this.mapStatesFactoryProvider = mapStatesFactoryProvider;
    this.transitionProvider = transitionProvider;
    this.uiAnalyticsProvider = uiAnalyticsProvider;
  }

  @Override
  public MapStatesManager get() {
    // newInstance runs before any provider is read, so if a provider throws, the partly filled
    // manager is never returned.
    MapStatesManager instance = newInstance();
    MapStatesManager_MembersInjector.injectMapStatesFactory(instance, mapStatesFactoryProvider.get());
    MapStatesManager_MembersInjector.injectTransition(instance, transitionProvider.get());
    MapStatesManager_MembersInjector.injectUiAnalytics(instance, uiAnalyticsProvider.get());
    return instance;
  }

  public static MapStatesManager_Factory create(Provider<MapStatesFactory> mapStatesFactoryProvider,
      Provider<TransitionSet> transitionProvider, Provider<UIAnalytics> uiAnalyticsProvider) {
    return new MapStatesManager_Factory(mapStatesFactoryProvider, transitionProvider, uiAnalyticsProvider);
  }

  /**
   * Returns a manager with no injected fields set; a caller using this alone must inject the three
   * fields afterwards.
   */
  public static MapStatesManager newInstance() {
    return new MapStatesManager();
  }
}
