/*
 * Supplies the FirebaseRemoteConfigManager from a Context, a ConnectionManager and the free rides
 * promo repository. Each input comes from its own provider and is resolved only when get() runs,
 * in the order context, connection manager, repository. get() passes them to the static
 * provideRemoteConfigManager, which calls the module singleton and rejects a null result with
 * NullPointerException. The feature manager factory takes this remote config manager and the same
 * promo repository type as inputs.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.ConnectionManager;
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager;
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository;

public final class MainApplicationModule_ProvideRemoteConfigManagerFactory implements Factory<FirebaseRemoteConfigManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider;

  public MainApplicationModule_ProvideRemoteConfigManagerFactory(Provider<Context> contextProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.mFreeRidesPromoRepositoryProvider = mFreeRidesPromoRepositoryProvider;
  }

  @Override
  public FirebaseRemoteConfigManager get() {
    return provideRemoteConfigManager(contextProvider.get(), connectionManagerProvider.get(), mFreeRidesPromoRepositoryProvider.get());
  }

  /**
   * Arguments match the constructor order: context, connection manager, promo repository.
   */
  public static MainApplicationModule_ProvideRemoteConfigManagerFactory create(
      Provider<Context> contextProvider, Provider<ConnectionManager> connectionManagerProvider,
      Provider<FreeRidesPromoRepository> mFreeRidesPromoRepositoryProvider) {
    return new MainApplicationModule_ProvideRemoteConfigManagerFactory(contextProvider, connectionManagerProvider, mFreeRidesPromoRepositoryProvider);
  }

  /**
   * Usable without a factory instance when all three inputs are already resolved.
   */
  public static FirebaseRemoteConfigManager provideRemoteConfigManager(Context context,
      ConnectionManager connectionManager, FreeRidesPromoRepository mFreeRidesPromoRepository) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideRemoteConfigManager(context, connectionManager, mFreeRidesPromoRepository));
  }
}
