/*
 * Injects the MapStatesFactory, TransitionSet and UIAnalytics dependencies into a MapStatesManager
 * that is already constructed. injectMembers reads one value from each held provider per call. The
 * static setters take values directly and are shared with MapStatesManager_Factory.get, so both
 * routes write the same three fields the same way.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager;

import androidx.transition.TransitionSet;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;

public final class MapStatesManager_MembersInjector implements MembersInjector<MapStatesManager> {
  private final Provider<MapStatesFactory> mapStatesFactoryProvider;

  private final Provider<TransitionSet> transitionProvider;

  private final Provider<UIAnalytics> uiAnalyticsProvider;

  public MapStatesManager_MembersInjector(Provider<MapStatesFactory> mapStatesFactoryProvider,
      Provider<TransitionSet> transitionProvider, Provider<UIAnalytics> uiAnalyticsProvider) {
    this.mapStatesFactoryProvider = mapStatesFactoryProvider;
    this.transitionProvider = transitionProvider;
    this.uiAnalyticsProvider = uiAnalyticsProvider;
  }

  public static MembersInjector<MapStatesManager> create(
      Provider<MapStatesFactory> mapStatesFactoryProvider,
      Provider<TransitionSet> transitionProvider, Provider<UIAnalytics> uiAnalyticsProvider) {
    return new MapStatesManager_MembersInjector(mapStatesFactoryProvider, transitionProvider, uiAnalyticsProvider);
  }

  @Override
  public void injectMembers(MapStatesManager instance) {
    // Every injectMembers call runs each provider's get, so injecting one manager twice reads all
    // three providers twice and replaces the fields.
    injectMapStatesFactory(instance, mapStatesFactoryProvider.get());
    injectTransition(instance, transitionProvider.get());
    injectUiAnalytics(instance, uiAnalyticsProvider.get());
  }

  /**
   * The static setters assign the manager's fields directly with no null check, so those fields
   * must be visible from this package.
   */
  public static void injectMapStatesFactory(MapStatesManager instance,
      MapStatesFactory mapStatesFactory) {
    instance.mapStatesFactory = mapStatesFactory;
  }

  public static void injectTransition(MapStatesManager instance, TransitionSet transition) {
    instance.transition = transition;
  }

  public static void injectUiAnalytics(MapStatesManager instance, UIAnalytics uiAnalytics) {
    instance.uiAnalytics = uiAnalytics;
  }
}
