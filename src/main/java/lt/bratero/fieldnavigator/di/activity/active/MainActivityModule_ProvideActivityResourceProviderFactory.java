/*
 * Supplies an ActivityResourceProvider to Dagger's graph: get() pulls a Context from the stored
 * provider and hands it to the shared MainActivityModule.INSTANCE, whose result is null-checked
 * before it is returned.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.resources.ActivityResourceProvider;

public final class MainActivityModule_ProvideActivityResourceProviderFactory implements Factory<ActivityResourceProvider> {
  /**
   * Stores the source of the Context rather than a Context, so the lookup waits until get() runs.
   */
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideActivityResourceProviderFactory(
      Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityResourceProvider get() {
    // Each call resolves the Context again and invokes the module again; the factory keeps no
    // earlier result.
    return provideActivityResourceProvider(activityProvider.get());
  }

  public static MainActivityModule_ProvideActivityResourceProviderFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvideActivityResourceProviderFactory(activityProvider);
  }

  public static ActivityResourceProvider provideActivityResourceProvider(Context activity) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideActivityResourceProvider(activity));
  }
}
