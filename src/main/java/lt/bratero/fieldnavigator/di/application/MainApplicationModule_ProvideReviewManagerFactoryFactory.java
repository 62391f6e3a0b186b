/*
 * Supplies the Play review ReviewManager: get() fetches a Context from the provider and passes it
 * to the module singleton's provideReviewManagerFactory, which must not return null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideReviewManagerFactoryFactory implements Factory<ReviewManager> {
  /**
   * Resolved on each get() call; the factory stores only this provider.
   */
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideReviewManagerFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return provideReviewManagerFactory(contextProvider.get());
  }

  public static MainApplicationModule_ProvideReviewManagerFactoryFactory create(
      Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideReviewManagerFactoryFactory(contextProvider);
  }

  /**
   * Returns the ReviewManager itself; a null from the module method throws NullPointerException.
   */
  public static ReviewManager provideReviewManagerFactory(Context context) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideReviewManagerFactory(context));
  }
}
