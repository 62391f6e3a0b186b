/*
 * Provides a GoogleMapViewManager built from the AppCompatActivity binding rather than a bare
 * Context: get() resolves the activity, passes it to
 * MainActivityModule.INSTANCE.provideGoogleMapViewManager and null-checks the result.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.map.manager.GoogleMapViewManager;

public final class MainActivityModule_ProvideGoogleMapViewManagerFactory implements Factory<GoogleMapViewManager> {
  /**
   * Depends on AppCompatActivity, not Context, so the AppCompatActivity binding must be resolvable
   * wherever this manager is injected.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public MainActivityModule_ProvideGoogleMapViewManagerFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GoogleMapViewManager get() {
    // Each call resolves the activity again and rebuilds through the module; nothing is cached.
    return provideGoogleMapViewManager(activityProvider.get());
  }

  public static MainActivityModule_ProvideGoogleMapViewManagerFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new MainActivityModule_ProvideGoogleMapViewManagerFactory(activityProvider);
  }

  public static GoogleMapViewManager provideGoogleMapViewManager(AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideGoogleMapViewManager(activity));
  }
}
