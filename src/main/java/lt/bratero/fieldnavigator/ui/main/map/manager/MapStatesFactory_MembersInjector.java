/*
 * Fills the creators field of a MapStatesFactory that already exists, by one of two routes.
 * injectMembers pulls the map from the held provider. The static injectCreators takes the map
 * directly, and it is the route the factory's get uses.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.map.states.MapState;
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType;

public final class MapStatesFactory_MembersInjector implements MembersInjector<MapStatesFactory> {
  private final Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider;

  public MapStatesFactory_MembersInjector(
      Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static MembersInjector<MapStatesFactory> create(
      Provider<Map<MapStateType, Provider<MapState>>> creatorsProvider) {
    return new MapStatesFactory_MembersInjector(creatorsProvider);
  }

  @Override
  public void injectMembers(MapStatesFactory instance) {
    injectCreators(instance, creatorsProvider.get());
  }

  public static void injectCreators(MapStatesFactory instance,
      Map<MapStateType, Provider<MapState>> creators) {
    // This is a direct field write with no null check: whatever map is passed, null included,
    // replaces the previous value.
    instance.creators = creators;
  }
}
