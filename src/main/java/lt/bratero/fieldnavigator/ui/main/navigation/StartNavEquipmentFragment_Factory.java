/*
 * Builds StartNavEquipmentFragment instances for Dagger. The constructor stores seven providers,
 * and each get() creates a new fragment through newInstance, then fills its fields one by one
 * through StartNavEquipmentFragment_MembersInjector. Each provider's get() is called once per
 * fragment, in the order the fields are listed. The static create method wraps the constructor
 * with the same seven arguments.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.text.DecimalFormat;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.LimitCurveDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentAdapter;

/**
 * Implements Dagger's Factory, so the dependency graph can ask this class for a fully injected
 * fragment instead of calling the fragment's constructor itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartNavEquipmentFragment_Factory implements Factory<StartNavEquipmentFragment> {
  // Each provider supplies exactly one fragment field; whether it returns a new object on each
  // call depends on how it is bound elsewhere in the graph.
  private final Provider<EquipmentAdapter> adapterProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<MessageDialog> errorDialogProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<LimitCurveDialog> mCurvePremiumErrorDialogProvider;

  private final Provider<DecimalFormat> fixedLocaleDecimalFormatProvider;

  public StartNavEquipmentFragment_Factory(Provider<EquipmentAdapter> adapterProvider,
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

  @Override
  public StartNavEquipmentFragment get() {
    // The fragment is built with its no-argument constructor first and its fields are set only
    // afterwards, so code in that constructor cannot use any injected value.
    StartNavEquipmentFragment instance = newInstance();
    StartNavEquipmentFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectErrorDialog(instance, errorDialogProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectUnits(instance, unitsProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectMCurvePremiumErrorDialog(instance, mCurvePremiumErrorDialogProvider.get());
    StartNavEquipmentFragment_MembersInjector.injectFixedLocaleDecimalFormat(instance, fixedLocaleDecimalFormatProvider.get());
    return instance;
  }

  public static StartNavEquipmentFragment_Factory create(Provider<EquipmentAdapter> adapterProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<MessageDialog> errorDialogProvider, Provider<Units> unitsProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<LimitCurveDialog> mCurvePremiumErrorDialogProvider,
      Provider<DecimalFormat> fixedLocaleDecimalFormatProvider) {
    return new StartNavEquipmentFragment_Factory(adapterProvider, mDeleteApprovalDialogProvider, errorDialogProvider, unitsProvider, mUIAnalyticsProvider, mCurvePremiumErrorDialogProvider, fixedLocaleDecimalFormatProvider);
  }

  // Returns a fragment with none of its fields injected; callers that need a usable instance go
  // through get().
  public static StartNavEquipmentFragment newInstance() {
    return new StartNavEquipmentFragment();
  }
}
