/*
 * Exposes the activity Context as an AppCompatActivity binding: get() fetches the Context and
 * passes it through MainActivityModule.INSTANCE.provideAppCompatActivity, then rejects a null
 * result.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final Provider<Context> activityProvider;

  public MainActivityModule_ProvideAppCompatActivityFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    // Nothing is cached here, so every get() repeats the Context lookup and the module call.
    return provideAppCompatActivity(activityProvider.get());
  }

  public static MainActivityModule_ProvideAppCompatActivityFactory create(
      Provider<Context> activityProvider) {
    return new MainActivityModule_ProvideAppCompatActivityFactory(activityProvider);
  }

  /**
   * Takes a plain Context, so the module method decides how it becomes an AppCompatActivity; a
   * null return ends in NullPointerException, not a null value.
   */
  public static AppCompatActivity provideAppCompatActivity(Context activity) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.provideAppCompatActivity(activity));
  }
}
