/*
 * Sets five fields on an EquipmentListFragment that already exists: its adapter, units, delete
 * approval dialog, error dialog and UI analytics. create wraps the providers in an injector, and
 * injectMembers takes one value from each provider and passes it to the matching static method.
 * EquipmentListFragment_Factory calls these same static methods right after it constructs a
 * fragment, so both paths fill the fields the same way.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class EquipmentListFragment_MembersInjector implements MembersInjector<EquipmentListFragment> {
  /**
   * Each provider is kept for the life of the injector and is asked again every time injectMembers
   * is called.
   */
  private final Provider<EquipmentAdapter> adapterProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> errorDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public EquipmentListFragment_MembersInjector(Provider<EquipmentAdapter> adapterProvider,
      Provider<Units> unitsProvider, Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.unitsProvider = unitsProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.errorDialogProvider = errorDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<EquipmentListFragment> create(
      Provider<EquipmentAdapter> adapterProvider, Provider<Units> unitsProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new EquipmentListFragment_MembersInjector(adapterProvider, unitsProvider, mDeleteApprovalDialogProvider, errorDialogProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(EquipmentListFragment instance) {
    // The order is adapter, units, dialog, error dialog, then analytics. If one provider throws,
    // the fields before it stay set and the ones after it are left unchanged.
    injectAdapter(instance, adapterProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectErrorDialog(instance, errorDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  /**
   * Each static method does a plain field write with no null check, so the matching field of
   * EquipmentListFragment must be visible to this package.
   */
  public static void injectAdapter(EquipmentListFragment instance, EquipmentAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectUnits(EquipmentListFragment instance, Units units) {
    instance.units = units;
  }

  /**
   * The delete approval dialog and the error dialog come from separate providers, so this injector
   * does not decide whether they are the same object.
   */
  public static void injectMDeleteApprovalDialog(EquipmentListFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectErrorDialog(EquipmentListFragment instance, MessageDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }

  /**
   * A second injection replaces the analytics field with whatever the provider returns at that
   * time.
   */
  public static void injectMUIAnalytics(EquipmentListFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
