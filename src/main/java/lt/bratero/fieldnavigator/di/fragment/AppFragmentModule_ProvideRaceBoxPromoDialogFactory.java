/*
 * Supplies a RaceBoxPromoDialog built from a Context, UIAnalytics and a FeatureManager. The three
 * providers are kept as fields and resolved again on every get(). Their values go to the static
 * provideRaceBoxPromoDialog, which calls the shared AppFragmentModule INSTANCE and throws
 * NullPointerException on a null result. No dialog is cached between calls.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.ui.dialog.RaceBoxPromoDialog;

public final class AppFragmentModule_ProvideRaceBoxPromoDialogFactory implements Factory<RaceBoxPromoDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  public AppFragmentModule_ProvideRaceBoxPromoDialogFactory(Provider<Context> contextProvider,
      Provider<UIAnalytics> analyticsProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
  }

  @Override
  public RaceBoxPromoDialog get() {
    // Arguments are evaluated left to right, so the context is fetched first, then analytics, then
    // the feature manager.
    return provideRaceBoxPromoDialog(contextProvider.get(), analyticsProvider.get(), mFeatureManagerProvider.get());
  }

  public static AppFragmentModule_ProvideRaceBoxPromoDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    // A new factory is made per call, and it stores the three providers it is given.
    return new AppFragmentModule_ProvideRaceBoxPromoDialogFactory(contextProvider, analyticsProvider, mFeatureManagerProvider);
  }

  public static RaceBoxPromoDialog provideRaceBoxPromoDialog(Context context,
      UIAnalytics analytics, FeatureManager mFeatureManager) {
    // This static method can also be called directly with values already in hand, which skips the
    // provider lookups.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideRaceBoxPromoDialog(context, analytics, mFeatureManager));
  }
}
