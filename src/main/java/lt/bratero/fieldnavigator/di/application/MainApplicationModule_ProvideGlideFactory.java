/*
 * Supplies a Glide RequestManager: get() pulls a Context from the provider and hands it to the
 * module singleton's provideGlide, whose null result is rejected with NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideGlideFactory implements Factory<RequestManager> {
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideGlideFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlide(contextProvider.get());
  }

  public static MainApplicationModule_ProvideGlideFactory create(Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideGlideFactory(contextProvider);
  }

  /**
   * The explicit type argument only pins the generic return to RequestManager; the null check
   * behaves as in the other provide methods.
   */
  public static RequestManager provideGlide(Context context) {
    return Preconditions.<RequestManager>checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideGlide(context));
  }
}
