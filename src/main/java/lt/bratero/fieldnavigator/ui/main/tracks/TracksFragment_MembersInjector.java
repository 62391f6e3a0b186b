/*
 * Sets the five injected fields of a TracksFragment that already exists. injectMembers takes one
 * value from each provider in a fixed order and hands it to a static setter.
 * TracksFragment_Factory calls the same static setters right after building a fragment, so both
 * paths fill the fields in the same way. Each setter assigns its field directly, so none of these
 * fields can be private.
 */
package lt.bratero.fieldnavigator.ui.main.tracks;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi;

public final class TracksFragment_MembersInjector implements MembersInjector<TracksFragment> {
  private final Provider<TracksRecyclerAdapter> adapterProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<TracksShareUi> mTracksShareUiProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public TracksFragment_MembersInjector(Provider<TracksRecyclerAdapter> adapterProvider,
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

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static MembersInjector<TracksFragment> create(
      Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TracksShareUi> mTracksShareUiProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new TracksFragment_MembersInjector(adapterProvider, shareErrorDialogProvider, mTracksShareUiProvider, mDeleteApprovalDialogProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(TracksFragment instance) {
    // Runs from the adapter to analytics. If a provider throws, the sequence stops and the fields
    // set before it keep their new values.
    injectAdapter(instance, adapterProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMTracksShareUi(instance, mTracksShareUiProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  /**
   * Stores the value with no null check. Calling it again overwrites the previous adapter.
   */
  public static void injectAdapter(TracksFragment instance, TracksRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectShareErrorDialog(TracksFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  public static void injectMTracksShareUi(TracksFragment instance,
      TracksShareUi mTracksShareUi) {
    instance.mTracksShareUi = mTracksShareUi;
  }

  public static void injectMDeleteApprovalDialog(TracksFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectMUIAnalytics(TracksFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
