/*
 * Combines two dependencies into a GeometryShareManager: get() resolves a LatLng ShareManager and
 * a PreferencesManager and passes both to the module's provideFieldsShareManager. The returned
 * value is null-checked before it leaves the factory, and nothing is cached between calls, so each
 * get() repeats both lookups and the module call.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.serialize.ShareManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.main.share.GeometryShareManager;

public final class MainActivityModule_ProvideFieldsShareManagerFactory implements Factory<GeometryShareManager> {
  /**
   * Typed to ShareManager<LatLng>; Dagger matches bindings by the full generic type, so only a
   * binding of exactly this type satisfies it.
   */
  private final Provider<ShareManager<LatLng>> managerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MainActivityModule_ProvideFieldsShareManagerFactory(
      Provider<ShareManager<LatLng>> managerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.managerProvider = managerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public GeometryShareManager get() {
    // Java evaluates arguments left to right, so the share manager is fetched before the
    // preferences manager on every call.
    return provideFieldsShareManager(managerProvider.get(), preferencesManagerProvider.get());
  }

  public static MainActivityModule_ProvideFieldsShareManagerFactory create(
      Provider<ShareManager<LatLng>> managerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MainActivityModule_ProvideFieldsShareManagerFactory(managerProvider, preferencesManagerProvider);
  }

  /**
   * Parameter order matches the module method and the constructor, and get() passes values by
   * position, so all three must change together.
   */
  public static GeometryShareManager provideFieldsShareManager(
      ShareManager<LatLng> manager, PreferencesManager preferencesManager) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideFieldsShareManager(manager, preferencesManager));
  }
}
