/*
 * Creates a TracksFragment and fills its five injected fields. get calls newInstance to run the
 * no-argument constructor. It then passes each provider's value to the matching static setter in
 * TracksFragment_MembersInjector, in the same order that class's injectMembers uses. Calling
 * newInstance alone gives a fragment with none of these fields set.
 */
package lt.bratero.fieldnavigator.ui.main.tracks;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi;

public final class TracksFragment_Factory implements Factory<TracksFragment> {
  private final Provider<TracksRecyclerAdapter> adapterProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<TracksShareUi> mTracksShareUiProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public TracksFragment_Factory(Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TracksShareUi> mTracksShareUiProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mTracksShareUiProvider = mTracksShareUiProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  @Override
  public TracksFragment get() {
    // The fields are set only after construction, so the TracksFragment constructor cannot rely on
    // them.
    TracksFragment instance = newInstance();
    // Each provider is asked once per get call. If one throws, the fields before it are already
    // set and the fragment is never returned.
    TracksFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    TracksFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    TracksFragment_MembersInjector.injectMTracksShareUi(instance, mTracksShareUiProvider.get());
    TracksFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    TracksFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static TracksFragment_Factory create(Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TracksShareUi> mTracksShareUiProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new TracksFragment_Factory(adapterProvider, shareErrorDialogProvider, mTracksShareUiProvider, mDeleteApprovalDialogProvider, mUIAnalyticsProvider);
  }

  /**
   * Runs the constructor only and does no injection, so all five fields stay null.
   */
  public static TracksFragment newInstance() {
    return new TracksFragment();
  }
}
