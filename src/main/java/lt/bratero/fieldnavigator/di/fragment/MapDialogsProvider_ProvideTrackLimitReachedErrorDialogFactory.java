/*
 * Supplies TrackLimitReachedErrorDialog instances by reading a Context and a UIAnalytics from
 * their providers on every get() and passing both to
 * MapDialogsProvider.provideTrackLimitReachedErrorDialog. The result is null-checked before it is
 * returned, and whether it is a new dialog each time is up to the module method.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog;

public final class MapDialogsProvider_ProvideTrackLimitReachedErrorDialogFactory implements Factory<TrackLimitReachedErrorDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  /**
   * Keeps both providers without calling them; they are read only when get() runs.
   */
  public MapDialogsProvider_ProvideTrackLimitReachedErrorDialogFactory(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MapDialogsProvider_ProvideTrackLimitReachedErrorDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    return new MapDialogsProvider_ProvideTrackLimitReachedErrorDialogFactory(contextProvider, analyticsProvider);
  }

  /**
   * Static form for callers that already hold a Context and a UIAnalytics; get() delegates here.
   */
  public static TrackLimitReachedErrorDialog provideTrackLimitReachedErrorDialog(Context context,
      UIAnalytics analytics) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapDialogsProvider.INSTANCE.provideTrackLimitReachedErrorDialog(context, analytics));
  }

  @Override
  public TrackLimitReachedErrorDialog get() {
    // Context is fetched before UIAnalytics, following left-to-right argument evaluation.
    return provideTrackLimitReachedErrorDialog(contextProvider.get(), analyticsProvider.get());
  }
}
