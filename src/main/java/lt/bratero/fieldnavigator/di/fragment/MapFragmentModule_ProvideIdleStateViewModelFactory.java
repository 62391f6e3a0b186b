/*
 * Supplies IdleStateViewModel instances by combining a FieldsRepository, a PreferencesManager and
 * a FirebaseRemoteConfigManager. Construction only stores the three providers. Values are drawn
 * from them at each get() and passed to MapFragmentModule.INSTANCE.provideIdleStateViewModel,
 * whose result must be non-null. The factory caches nothing, so whether two get() calls share a
 * view model depends only on the module method and on the providers it is given.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel;

public final class MapFragmentModule_ProvideIdleStateViewModelFactory implements Factory<IdleStateViewModel> {
  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public MapFragmentModule_ProvideIdleStateViewModelFactory(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public IdleStateViewModel get() {
    // The repository is resolved first, then the preferences, then the remote config manager,
    // following Java's left-to-right argument order.
    return provideIdleStateViewModel(fieldsRepositoryProvider.get(), preferencesProvider.get(), remoteConfigManagerProvider.get());
  }

  public static MapFragmentModule_ProvideIdleStateViewModelFactory create(
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new MapFragmentModule_ProvideIdleStateViewModelFactory(fieldsRepositoryProvider, preferencesProvider, remoteConfigManagerProvider);
  }

  public static IdleStateViewModel provideIdleStateViewModel(FieldsRepository fieldsRepository,
      PreferencesManager preferences, FirebaseRemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideIdleStateViewModel(fieldsRepository, preferences, remoteConfigManager));
  }
}
