/*
 * Fills the four dependency fields of a GroupSelectionFragment that already exists, whereas
 * GroupSelectionFragment_Factory also creates the fragment. It holds one Provider per field.
 * injectMembers calls get() on each Provider and passes the value to the matching static setter of
 * GroupListFragment_MembersInjector, which does the assignment.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class GroupSelectionFragment_MembersInjector implements MembersInjector<GroupSelectionFragment> {
  private final Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider;

  private final Provider<TitleInputDialog> titleInputDialogProvider;

  private final Provider<YesNoDialog> deleteConfirmationDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public GroupSelectionFragment_MembersInjector(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.groupsAdapterProvider = groupsAdapterProvider;
    this.titleInputDialogProvider = titleInputDialogProvider;
    this.deleteConfirmationDialogProvider = deleteConfirmationDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  /**
   * Forwards the four Providers to the constructor in the same order and returns them as the
   * MembersInjector interface.
   */
  public static MembersInjector<GroupSelectionFragment> create(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new GroupSelectionFragment_MembersInjector(groupsAdapterProvider, titleInputDialogProvider, deleteConfirmationDialogProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(GroupSelectionFragment instance) {
    // This class has no setters of its own, so GroupListFragment's setters do the work, in the
    // same order the factory uses. A Provider that throws leaves every later field unset.
    GroupListFragment_MembersInjector.injectGroupsAdapter(instance, groupsAdapterProvider.get());
    GroupListFragment_MembersInjector.injectTitleInputDialog(instance, titleInputDialogProvider.get());
    GroupListFragment_MembersInjector.injectDeleteConfirmationDialog(instance, deleteConfirmationDialogProvider.get());
    GroupListFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }
}
