/*
 * Builds the LimitCurveDialog binding by reading a Context and a UIAnalytics from their providers
 * on each get() and passing both to MapDialogsProvider.provideCurvePremiumErrorDialog. The result
 * is null-checked before it is returned; whether each call yields a fresh dialog is decided by the
 * module method.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.LimitCurveDialog;

public final class MapDialogsProvider_ProvideCurvePremiumErrorDialogFactory implements Factory<LimitCurveDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  /**
   * Providers are only stored here; nothing is resolved until get().
   */
  public MapDialogsProvider_ProvideCurvePremiumErrorDialogFactory(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MapDialogsProvider_ProvideCurvePremiumErrorDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    return new MapDialogsProvider_ProvideCurvePremiumErrorDialogFactory(contextProvider, analyticsProvider);
  }

  public static LimitCurveDialog provideCurvePremiumErrorDialog(Context context,
      UIAnalytics analytics) {
    // A null from the module method becomes a NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideCurvePremiumErrorDialog(context, analytics));
  }

  @Override
  public LimitCurveDialog get() {
    // Context is read before UIAnalytics because arguments are evaluated left to right.
    return provideCurvePremiumErrorDialog(contextProvider.get(), analyticsProvider.get());
  }
}
