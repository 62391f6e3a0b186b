/*
 * Creates EquipmentListFragment instances for the Dagger Factory interface. get calls the
 * no-argument constructor and then sets five fields from the providers it holds: adapter, units,
 * delete approval dialog, error dialog and UI analytics. Each field is written through a static
 * method of EquipmentListFragment_MembersInjector, so this class and that one must agree on the
 * field names and types. Each call to get asks every provider again, so whether fragments share
 * objects depends on the providers.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class EquipmentListFragment_Factory implements Factory<EquipmentListFragment> {
  private final Provider<EquipmentAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> errorDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public EquipmentListFragment_Factory(Provider<EquipmentAdapter> adapterProvider,
      Provider<Units> unitsProvider, Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.unitsProvider = unitsProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.errorDialogProvider = errorDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  @Override
  public EquipmentListFragment get() {
    // The fragment is constructed first and its fields are filled afterwards, so its constructor
    // cannot use any of these fields.
    EquipmentListFragment instance = newInstance();
    // The fields are filled in a fixed order; if a provider throws, get fails and no fragment is
    // returned, even though the earlier fields were already set.
    EquipmentListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    EquipmentListFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    EquipmentListFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    EquipmentListFragment_MembersInjector.injectErrorDialog(instance, errorDialogProvider.get());
    EquipmentListFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; no provider is called until get runs.
   */
  public static EquipmentListFragment_Factory create(Provider<EquipmentAdapter> adapterProvider,
      Provider<Units> unitsProvider, Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new EquipmentListFragment_Factory(adapterProvider, unitsProvider, mDeleteApprovalDialogProvider, errorDialogProvider, mUIAnalyticsProvider);
  }

  /**
   * newInstance returns a bare fragment with none of the five fields set; the caller has to inject
   * them.
   */
  public static EquipmentListFragment newInstance() {
    return new EquipmentListFragment();
  }
}
