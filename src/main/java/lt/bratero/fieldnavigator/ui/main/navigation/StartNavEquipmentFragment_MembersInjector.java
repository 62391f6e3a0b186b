/*
 * Fills seven fields of a StartNavEquipmentFragment from seven Provider objects held by this
 * injector. create builds an injector from the providers. injectMembers then calls get on each
 * provider once and hands the result to the matching static inject method, which writes straight
 * into the fragment's field. The static methods can also be called on their own to set a single
 * field. The fragment's fields must be reachable from this package, since each inject method
 * assigns them directly.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import dagger.MembersInjector;

import java.text.DecimalFormat;

import javax.inject.Named;
import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.LimitCurveDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentAdapter;

public final class StartNavEquipmentFragment_MembersInjector implements MembersInjector<StartNavEquipmentFragment> {
  /**
   * Each provider is stored unchanged and queried only inside injectMembers, so nothing is
   * resolved when the injector is built.
   */
  private final Provider<EquipmentAdapter> adapterProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> errorDialogProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<LimitCurveDialog> mCurvePremiumErrorDialogProvider;

  private final Provider<DecimalFormat> fixedLocaleDecimalFormatProvider;

  public StartNavEquipmentFragment_MembersInjector(Provider<EquipmentAdapter> adapterProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<Units> unitsProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<LimitCurveDialog> mCurvePremiumErrorDialogProvider,
      Provider<DecimalFormat> fixedLocaleDecimalFormatProvider) {
    this.adapterProvider = adapterProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.errorDialogProvider = errorDialogProvider;
    this.unitsProvider = unitsProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mCurvePremiumErrorDialogProvider = mCurvePremiumErrorDialogProvider;
    this.fixedLocaleDecimalFormatProvider = fixedLocaleDecimalFormatProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the parameter order
   * identical.
   */
  public static MembersInjector<StartNavEquipmentFragment> create(
      Provider<EquipmentAdapter> adapterProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<Units> unitsProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<LimitCurveDialog> mCurvePremiumErrorDialogProvider,
      Provider<DecimalFormat> fixedLocaleDecimalFormatProvider) {
    return new StartNavEquipmentFragment_MembersInjector(adapterProvider, mDeleteApprovalDialogProvider, errorDialogProvider, unitsProvider, mUIAnalyticsProvider, mCurvePremiumErrorDialogProvider, fixedLocaleDecimalFormatProvider);
  }

  @Override
  public void injectMembers(StartNavEquipmentFragment instance) {
    // Every call asks each provider again, so injecting the same fragment twice replaces all seven
    // fields with whatever the providers return at that moment. The assignments run in declaration
    // order and none of them reads another field.
    injectAdapter(instance, adapterProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectErrorDialog(instance, errorDialogProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMCurvePremiumErrorDialog(instance, mCurvePremiumErrorDialogProvider.get());
    injectFixedLocaleDecimalFormat(instance, fixedLocaleDecimalFormatProvider.get());
  }

  public static void injectAdapter(StartNavEquipmentFragment instance, EquipmentAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMDeleteApprovalDialog(StartNavEquipmentFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectErrorDialog(StartNavEquipmentFragment instance,
      MessageDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }

  public static void injectUnits(StartNavEquipmentFragment instance, Units units) {
    instance.units = units;
  }

  public static void injectMUIAnalytics(StartNavEquipmentFragment instance,
      UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMCurvePremiumErrorDialog(StartNavEquipmentFragment instance,
      LimitCurveDialog mCurvePremiumErrorDialog) {
    instance.mCurvePremiumErrorDialog = mCurvePremiumErrorDialog;
  }

  /**
   * The qualifier marks which DecimalFormat binding this field expects, as distinct from an
   * unqualified DecimalFormat. The provider passed for it must therefore be the one bound under
   * this name.
   */
  @Named("fixedLocaleFixedDecimalSeparator")
  public static void injectFixedLocaleDecimalFormat(StartNavEquipmentFragment instance,
      DecimalFormat fixedLocaleDecimalFormat) {
    instance.fixedLocaleDecimalFormat = fixedLocaleDecimalFormat;
  }
}
