/*
 * Builds ready-to-use GroupSelectionFragment objects. get() creates a fragment with the
 * no-argument constructor, then fills its four fields by calling the static setters of
 * GroupListFragment_MembersInjector with values from the stored Providers. Because construction
 * comes before injection, the fragment's constructor runs while all four fields are still unset.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class GroupSelectionFragment_Factory implements Factory<GroupSelectionFragment> {
  private final Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider;

  private final Provider<TitleInputDialog> titleInputDialogProvider;

  private final Provider<YesNoDialog> deleteConfirmationDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public GroupSelectionFragment_Factory(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.groupsAdapterProvider = groupsAdapterProvider;
    this.titleInputDialogProvider = titleInputDialogProvider;
    this.deleteConfirmationDialogProvider = deleteConfirmationDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  @Override
  public GroupSelectionFragment get() {
    // Creates the fragment first so the setters below have an instance to write into.
    GroupSelectionFragment instance = newInstance();
    // The setters come from GroupListFragment_MembersInjector because the four fields belong to
    // the GroupListFragment type. Every get() call asks each Provider again.
    GroupListFragment_MembersInjector.injectGroupsAdapter(instance, groupsAdapterProvider.get());
    GroupListFragment_MembersInjector.injectTitleInputDialog(instance, titleInputDialogProvider.get());
    GroupListFragment_MembersInjector.injectDeleteConfirmationDialog(instance, deleteConfirmationDialogProvider.get());
    GroupListFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  public static GroupSelectionFragment_Factory create(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new GroupSelectionFragment_Factory(groupsAdapterProvider, titleInputDialogProvider, deleteConfirmationDialogProvider, mUIAnalyticsProvider);
  }

  /**
   * Returns a fragment with all four fields unset; nothing is injected here.
   */
  public static GroupSelectionFragment newInstance() {
    return new GroupSelectionFragment();
  }
}
