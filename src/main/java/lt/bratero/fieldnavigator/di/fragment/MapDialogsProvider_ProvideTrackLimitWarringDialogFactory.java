/*
 * Supplies TrackLimitWarringDialog instances by fetching a Context and a UIAnalytics from their
 * providers on each get() and handing them to MapDialogsProvider.provideTrackLimitWarringDialog. A
 * null result is rejected, and no instance is cached here.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog;

public final class MapDialogsProvider_ProvideTrackLimitWarringDialogFactory implements Factory<TrackLimitWarringDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  /**
   * Providers are stored as given; none is read until get().
   */
  public MapDialogsProvider_ProvideTrackLimitWarringDialogFactory(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MapDialogsProvider_ProvideTrackLimitWarringDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    return new MapDialogsProvider_ProvideTrackLimitWarringDialogFactory(contextProvider, analyticsProvider);
  }

  public static TrackLimitWarringDialog provideTrackLimitWarringDialog(Context context,
      UIAnalytics analytics) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideTrackLimitWarringDialog(context, analytics));
  }

  @Override
  public TrackLimitWarringDialog get() {
    // The Context provider is read first, then the UIAnalytics provider, since arguments are
    // evaluated left to right.
    return provideTrackLimitWarringDialog(contextProvider.get(), analyticsProvider.get());
  }
}
