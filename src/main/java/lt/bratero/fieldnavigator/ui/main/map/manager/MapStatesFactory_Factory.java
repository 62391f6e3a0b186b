/*
 * Builds a MapStatesFactory in two steps. The no-argument constructor runs first. Then the map of
 * per-type MapState providers is read from the held provider and stored into the new object
 * through the members injector's static setter.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.map.states.MapState;
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType;

public final class MapStatesFactory_Factory implements Factory<MapStatesFactory> {
  private final Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider;

  public MapStatesFactory_Factory(Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public MapStatesFactory get() {
    MapStatesFactory instance = newInstance();
    // The map provider is asked once per get call, so two get calls read it twice and give each
    // factory whatever map each call returned.
    MapStatesFactory_MembersInjector.injectCreators(instance, creatorsProvider.get());
    return instance;
  }

  public static MapStatesFactory_Factory create(
      Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider) {
    return new MapStatesFactory_Factory(creatorsProvider);
  }

  public static MapStatesFactory newInstance() {
    return new MapStatesFactory();
  }
}
