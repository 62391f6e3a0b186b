/*
 * Supplies a FreeRidesPromoDialog built from five dependencies: a Context, UIAnalytics, a
 * FreeRidesPromoRepository, a FeatureManager and a PromoShareManager. Each get() call reads a
 * fresh value from every provider and passes the values to the static provideFreeRidesPromoDialog.
 * That method calls the shared AppFragmentModule INSTANCE and rejects a null result. The factory
 * keeps only the providers and holds no dialog between calls.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.PromoShareManager;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository;
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog;

public final class AppFragmentModule_ProvideFreeRidesPromoDialogFactory implements Factory<FreeRidesPromoDialog> {
  /**
   * Only providers are stored, so nothing is resolved in the constructor, and every get() asks
   * each provider again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  private final Provider<FreeRidesPromoRepository> freeRidesRepositoryProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PromoShareManager> promoShareManagerProvider;

  public AppFragmentModule_ProvideFreeRidesPromoDialogFactory(Provider<Context> contextProvider,
      Provider<UIAnalytics> analyticsProvider,
      Provider<FreeRidesPromoRepository> freeRidesRepositoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PromoShareManager> promoShareManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.freeRidesRepositoryProvider = freeRidesRepositoryProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.promoShareManagerProvider = promoShareManagerProvider;
  }

  @Override
  public FreeRidesPromoDialog get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order, from
    // context to the share manager. If one of them throws, the providers after it are not asked.
    return provideFreeRidesPromoDialog(contextProvider.get(), analyticsProvider.get(), freeRidesRepositoryProvider.get(), mFeatureManagerProvider.get(), promoShareManagerProvider.get());
  }

  public static AppFragmentModule_ProvideFreeRidesPromoDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider,
      Provider<FreeRidesPromoRepository> freeRidesRepositoryProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PromoShareManager> promoShareManagerProvider) {
    return new AppFragmentModule_ProvideFreeRidesPromoDialogFactory(contextProvider, analyticsProvider, freeRidesRepositoryProvider, mFeatureManagerProvider, promoShareManagerProvider);
  }

  public static FreeRidesPromoDialog provideFreeRidesPromoDialog(Context context,
      UIAnalytics analytics, FreeRidesPromoRepository freeRidesRepository,
      FeatureManager mFeatureManager, PromoShareManager promoShareManager) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get() never hands out a null dialog. Code that already has all five values can call this
    // static method directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideFreeRidesPromoDialog(context, analytics, freeRidesRepository, mFeatureManager, promoShareManager));
  }
}
