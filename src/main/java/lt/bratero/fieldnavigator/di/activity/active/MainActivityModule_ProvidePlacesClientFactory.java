/*
 * Provides a PlacesClient for the activity graph: get() resolves the Context, passes it to the
 * module's providePlacesClient and null-checks the client before returning it.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePlacesClientFactory implements Factory<PlacesClient> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvidePlacesClientFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PlacesClient get() {
    // No caching happens here, so each get() asks the module for a client again.
    return providePlacesClient(activityProvider.get());
  }

  public static MainActivityModule_ProvidePlacesClientFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvidePlacesClientFactory(activityProvider);
  }

  /**
   * A null from the module becomes NullPointerException through checkNotNullFromProvides.
   */
  public static PlacesClient providePlacesClient(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providePlacesClient(activity));
  }
}
