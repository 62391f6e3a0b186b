/*
 * Builds FieldsListFragment instances in two steps. It first creates the fragment with its
 * no-argument constructor. It then hands ten dependencies, each taken from its own Provider, to
 * FieldsListFragment_MembersInjector. The providers are fixed once, through the constructor or
 * through create, and every call to get() asks each provider again. Whether two fragments share a
 * dependency therefore depends on the providers themselves. newInstance on its own returns a
 * fragment with none of these members set.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.FieldsRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter;
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper;
import lt.bratero.fieldnavigator.ui.main.imports.FieldsImportManager;
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldsListFragment_Factory implements Factory<FieldsListFragment> {
  // One final provider per injected member. They are listed in the same order in which get()
  // injects them.
  private final Provider<FieldsRecyclerAdapter> adapterProvider;

  private final Provider<GroupsSpinnerAdapter> groupsAdapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<FieldSortUiHelper> fieldsSorterUiHelperProvider;

  private final Provider<FieldsShareUi> mFieldsShareUiProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<ColorSelectionDialog> mColorSelectionDialogProvider;

  private final Provider<FieldsImportManager> mFieldsImportManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public FieldsListFragment_Factory(Provider<FieldsRecyclerAdapter> adapterProvider,
      Provider<GroupsSpinnerAdapter> groupsAdapterProvider, Provider<Units> unitsProvider,
      Provider<FieldSortUiHelper> fieldsSorterUiHelperProvider,
      Provider<FieldsShareUi> mFieldsShareUiProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<FieldsImportManager> mFieldsImportManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.groupsAdapterProvider = groupsAdapterProvider;
    this.unitsProvider = unitsProvider;
    this.fieldsSorterUiHelperProvider = fieldsSorterUiHelperProvider;
    this.mFieldsShareUiProvider = mFieldsShareUiProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.mColorSelectionDialogProvider = mColorSelectionDialogProvider;
    this.mFieldsImportManagerProvider = mFieldsImportManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  @Override
  public FieldsListFragment get() {
    // The fragment is constructed before any member is set, so none of the injected values are
    // available inside FieldsListFragment's constructor.
    FieldsListFragment instance = newInstance();
    // Each provider's get() runs on every call of this method. Its result is passed to the
    // injector as-is, with no null check in this class.
    FieldsListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    FieldsListFragment_MembersInjector.injectGroupsAdapter(instance, groupsAdapterProvider.get());
    FieldsListFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldsListFragment_MembersInjector.injectFieldsSorterUiHelper(instance, fieldsSorterUiHelperProvider.get());
    FieldsListFragment_MembersInjector.injectMFieldsShareUi(instance, mFieldsShareUiProvider.get());
    FieldsListFragment_MembersInjector.injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    FieldsListFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    FieldsListFragment_MembersInjector.injectMColorSelectionDialog(instance, mColorSelectionDialogProvider.get());
    FieldsListFragment_MembersInjector.injectMFieldsImportManager(instance, mFieldsImportManagerProvider.get());
    FieldsListFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  public static FieldsListFragment_Factory create(Provider<FieldsRecyclerAdapter> adapterProvider,
      Provider<GroupsSpinnerAdapter> groupsAdapterProvider, Provider<Units> unitsProvider,
      Provider<FieldSortUiHelper> fieldsSorterUiHelperProvider,
      Provider<FieldsShareUi> mFieldsShareUiProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<FieldsImportManager> mFieldsImportManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    // Passes the arguments in the same order as the constructor parameters. Each provider has a
    // distinct type, so a wrong order fails to compile rather than mixing up dependencies.
    return new FieldsListFragment_Factory(adapterProvider, groupsAdapterProvider, unitsProvider, fieldsSorterUiHelperProvider, mFieldsShareUiProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mColorSelectionDialogProvider, mFieldsImportManagerProvider, mUIAnalyticsProvider);
  }

  public static FieldsListFragment newInstance() {
    // Plain construction with no injection. A caller using this directly must set the ten members
    // some other way before the fragment relies on them.
    return new FieldsListFragment();
  }
}
