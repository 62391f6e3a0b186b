/*
 * Fills the ten dependency fields of a FieldsListFragment from ten Providers. The constructor, or
 * create, stores one Provider per field. injectMembers then calls get() on each Provider and hands
 * the value to a matching static inject method, which assigns it. The injector keeps no state
 * beyond its final Providers, so one instance can fill many fragments. Each fill asks every
 * Provider again, so whether fragments share objects depends only on how the Providers behave.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;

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

/**
 * Implements Dagger's MembersInjector, so callers pass in a fragment that already exists and this
 * class only sets its fields; it never constructs the fragment.
 */
public final class FieldsListFragment_MembersInjector implements MembersInjector<FieldsListFragment> {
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

  /**
   * Each parameter has a different Provider type, so passing them in the wrong order fails to
   * compile rather than silently filling the wrong field.
   */
  public FieldsListFragment_MembersInjector(Provider<FieldsRecyclerAdapter> adapterProvider,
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

  /**
   * Only forwards to the constructor, with the arguments in the same order. It returns the
   * MembersInjector interface, so callers need not depend on this class.
   */
  public static MembersInjector<FieldsListFragment> create(
      Provider<FieldsRecyclerAdapter> adapterProvider,
      Provider<GroupsSpinnerAdapter> groupsAdapterProvider, Provider<Units> unitsProvider,
      Provider<FieldSortUiHelper> fieldsSorterUiHelperProvider,
      Provider<FieldsShareUi> mFieldsShareUiProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<ColorSelectionDialog> mColorSelectionDialogProvider,
      Provider<FieldsImportManager> mFieldsImportManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldsListFragment_MembersInjector(adapterProvider, groupsAdapterProvider, unitsProvider, fieldsSorterUiHelperProvider, mFieldsShareUiProvider, shareErrorDialogProvider, mDeleteApprovalDialogProvider, mColorSelectionDialogProvider, mFieldsImportManagerProvider, mUIAnalyticsProvider);
  }

  /**
   * Writes the fragment field directly, so that field must not be private, and the same holds for
   * every inject method below. There is no null check, so a null argument is stored as is.
   */
  public static void injectAdapter(FieldsListFragment instance, FieldsRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectGroupsAdapter(FieldsListFragment instance,
      GroupsSpinnerAdapter groupsAdapter) {
    instance.groupsAdapter = groupsAdapter;
  }

  public static void injectUnits(FieldsListFragment instance, Units units) {
    instance.units = units;
  }

  public static void injectFieldsSorterUiHelper(FieldsListFragment instance,
      FieldSortUiHelper fieldsSorterUiHelper) {
    instance.fieldsSorterUiHelper = fieldsSorterUiHelper;
  }

  public static void injectMFieldsShareUi(FieldsListFragment instance,
      FieldsShareUi mFieldsShareUi) {
    instance.mFieldsShareUi = mFieldsShareUi;
  }

  /**
   * The share-error dialog and the delete-approval dialog come from separate Providers and go into
   * separate fields. Changing one setter does not affect the other.
   */
  public static void injectShareErrorDialog(FieldsListFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  public static void injectMDeleteApprovalDialog(FieldsListFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectMColorSelectionDialog(FieldsListFragment instance,
      ColorSelectionDialog mColorSelectionDialog) {
    instance.mColorSelectionDialog = mColorSelectionDialog;
  }

  public static void injectMFieldsImportManager(FieldsListFragment instance,
      FieldsImportManager mFieldsImportManager) {
    instance.mFieldsImportManager = mFieldsImportManager;
  }

  public static void injectMUIAnalytics(FieldsListFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  @Override
  public void injectMembers(FieldsListFragment instance) {
    // Fields are filled in declaration order with one get() each. If a Provider throws, the fields
    // set before it keep their new values and the later ones stay as they were.
    injectAdapter(instance, adapterProvider.get());
    injectGroupsAdapter(instance, groupsAdapterProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectFieldsSorterUiHelper(instance, fieldsSorterUiHelperProvider.get());
    injectMFieldsShareUi(instance, mFieldsShareUiProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectMColorSelectionDialog(instance, mColorSelectionDialogProvider.get());
    injectMFieldsImportManager(instance, mFieldsImportManagerProvider.get());
    // Analytics is assigned last, so every other field is already set before the fragment's
    // analytics reference is replaced.
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }
}
