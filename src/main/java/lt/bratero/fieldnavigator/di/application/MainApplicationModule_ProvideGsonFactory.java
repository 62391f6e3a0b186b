/*
 * Supplies a Gson instance from the module singleton; it needs no inputs, so create() returns one
 * shared factory and get() asks the module on each call, failing on null.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static MainApplicationModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideGsonFactory INSTANCE = new MainApplicationModule_ProvideGsonFactory();
  }
}
