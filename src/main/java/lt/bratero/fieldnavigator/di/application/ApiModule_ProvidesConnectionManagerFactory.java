/*
 * Creates a ConnectionManager from a provided Android Context through ApiModule's
 * providesConnectionManager. get resolves the Context, and the static method checks that the
 * module did not return null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.ConnectionManager;

public final class ApiModule_ProvidesConnectionManagerFactory implements Factory<ConnectionManager> {
  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesConnectionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionManager get() {
    // This class caches no ConnectionManager, so each call to get asks the module for one again.
    return providesConnectionManager(contextProvider.get());
  }

  public static ApiModule_ProvidesConnectionManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesConnectionManagerFactory(contextProvider);
  }

  public static ConnectionManager providesConnectionManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesConnectionManager(context));
  }
}
