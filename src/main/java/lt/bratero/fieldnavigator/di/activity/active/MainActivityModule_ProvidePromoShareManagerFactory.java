/*
 * Supplies a PromoShareManager: get() fetches a Context from contextProvider and delegates to
 * MainActivityModule.INSTANCE.providePromoShareManager, throwing NullPointerException if the
 * module returns null.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.PromoShareManager;

public final class MainActivityModule_ProvidePromoShareManagerFactory implements Factory<PromoShareManager> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvidePromoShareManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PromoShareManager get() {
    // Every call repeats the Context lookup and module call; the factory stores only the provider.
    return providePromoShareManager(contextProvider.get());
  }

  public static MainActivityModule_ProvidePromoShareManagerFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvidePromoShareManagerFactory(contextProvider);
  }

  /**
   * Static form for callers holding a Context, applying the same null check.
   */
  public static PromoShareManager providePromoShareManager(Context context) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providePromoShareManager(context));
  }
}
