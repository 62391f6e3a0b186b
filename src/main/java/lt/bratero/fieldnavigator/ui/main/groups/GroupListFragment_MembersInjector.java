/*
 * Fills the four dependency fields of a GroupListFragment. The constructor, or create, stores one
 * Provider per field, and injectMembers calls get() on each and assigns the result through a
 * static setter. GroupSelectionFragment_Factory and GroupSelectionFragment_MembersInjector pass
 * GroupSelectionFragment instances to these same static setters. GroupSelectionFragment must
 * therefore be usable as a GroupListFragment, and changing a field or setter here affects both
 * screens.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class GroupListFragment_MembersInjector implements MembersInjector<GroupListFragment> {
  private final Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider;

  private final Provider<TitleInputDialog> titleInputDialogProvider;

  private final Provider<YesNoDialog> deleteConfirmationDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  /**
   * The four Providers are kept in final fields and never replaced, so the injector can be reused
   * for any number of fragments.
   */
  public GroupListFragment_MembersInjector(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.groupsAdapterProvider = groupsAdapterProvider;
    this.titleInputDialogProvider = titleInputDialogProvider;
    this.deleteConfirmationDialogProvider = deleteConfirmationDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<GroupListFragment> create(
      Provider<GroupWithFieldsRecyclerAdapter> groupsAdapterProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<YesNoDialog> deleteConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new GroupListFragment_MembersInjector(groupsAdapterProvider, titleInputDialogProvider, deleteConfirmationDialogProvider, mUIAnalyticsProvider);
  }

  /**
   * Assigns the field directly with no null check. Two other classes also call this method, so
   * changing its signature means changing them too.
   */
  public static void injectGroupsAdapter(GroupListFragment instance,
      GroupWithFieldsRecyclerAdapter groupsAdapter) {
    instance.groupsAdapter = groupsAdapter;
  }

  public static void injectTitleInputDialog(GroupListFragment instance,
      TitleInputDialog titleInputDialog) {
    instance.titleInputDialog = titleInputDialog;
  }

  public static void injectDeleteConfirmationDialog(GroupListFragment instance,
      YesNoDialog deleteConfirmationDialog) {
    instance.deleteConfirmationDialog = deleteConfirmationDialog;
  }

  public static void injectMUIAnalytics(GroupListFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  @Override
  public void injectMembers(GroupListFragment instance) {
    // Fills the fields in the order adapter, title dialog, delete dialog, analytics. A Provider
    // that throws leaves every later field unset.
    injectGroupsAdapter(instance, groupsAdapterProvider.get());
    injectTitleInputDialog(instance, titleInputDialogProvider.get());
    injectDeleteConfirmationDialog(instance, deleteConfirmationDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }
}
