package lt.bratero.fieldnavigator.ui.main.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.text.DecimalFormat;

import javax.annotation.processing.Generated;
import javax.inject.Named;
import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.data.database.DatabaseBackupManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.AntennaOffsetSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.DistanceToImplementSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.RefreshRateSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.LanguageSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.TimeFormatDialog;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Units> unitsProvider;

  private final Provider<LanguageSelectionDialog> displayLanguageDialogProvider;

  private final Provider<TimeFormatDialog> timeFormatDialogProvider;

  private final Provider<RefreshRateSelectionDialog> refreshRateSelectionDialogProvider;

  private final Provider<AntennaOffsetSelectionDialog> antennaOffsetSelectionDialogProvider;

  private final Provider<DistanceToImplementSelectionDialog> distanceToImplementSelectionDialogProvider;

  private final Provider<WaylineShiftSizeSelectionDialog> waylineShiftSizeSelectionDialogProvider;

  private final Provider<DecimalFormat> fixedDecimalSymbolFormatProvider;

  private final Provider<ProgressDialog> mProgressDialogProvider;

  private final Provider<UnitsRenderersFactory> unitVariableRendererProvider;

  private final Provider<DatabaseBackupManager> databaseBackupManagerProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public SettingsFragment_MembersInjector(Provider<Units> unitsProvider,
      Provider<LanguageSelectionDialog> displayLanguageDialogProvider,
      Provider<TimeFormatDialog> timeFormatDialogProvider,
      Provider<RefreshRateSelectionDialog> refreshRateSelectionDialogProvider,
      Provider<AntennaOffsetSelectionDialog> antennaOffsetSelectionDialogProvider,
      Provider<DistanceToImplementSelectionDialog> distanceToImplementSelectionDialogProvider,
      Provider<WaylineShiftSizeSelectionDialog> waylineShiftSizeSelectionDialogProvider,
      Provider<DecimalFormat> fixedDecimalSymbolFormatProvider,
      Provider<ProgressDialog> mProgressDialogProvider,
      Provider<UnitsRenderersFactory> unitVariableRendererProvider,
      Provider<DatabaseBackupManager> databaseBackupManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.unitsProvider = unitsProvider;
    this.displayLanguageDialogProvider = displayLanguageDialogProvider;
    this.timeFormatDialogProvider = timeFormatDialogProvider;
    this.refreshRateSelectionDialogProvider = refreshRateSelectionDialogProvider;
    this.antennaOffsetSelectionDialogProvider = antennaOffsetSelectionDialogProvider;
    this.distanceToImplementSelectionDialogProvider = distanceToImplementSelectionDialogProvider;
    this.waylineShiftSizeSelectionDialogProvider = waylineShiftSizeSelectionDialogProvider;
    this.fixedDecimalSymbolFormatProvider = fixedDecimalSymbolFormatProvider;
    this.mProgressDialogProvider = mProgressDialogProvider;
    this.unitVariableRendererProvider = unitVariableRendererProvider;
    this.databaseBackupManagerProvider = databaseBackupManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Units> unitsProvider,
      Provider<LanguageSelectionDialog> displayLanguageDialogProvider,
      Provider<TimeFormatDialog> timeFormatDialogProvider,
      Provider<RefreshRateSelectionDialog> refreshRateSelectionDialogProvider,
      Provider<AntennaOffsetSelectionDialog> antennaOffsetSelectionDialogProvider,
      Provider<DistanceToImplementSelectionDialog> distanceToImplementSelectionDialogProvider,
      Provider<WaylineShiftSizeSelectionDialog> waylineShiftSizeSelectionDialogProvider,
      Provider<DecimalFormat> fixedDecimalSymbolFormatProvider,
      Provider<ProgressDialog> mProgressDialogProvider,
      Provider<UnitsRenderersFactory> unitVariableRendererProvider,
      Provider<DatabaseBackupManager> databaseBackupManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new SettingsFragment_MembersInjector(unitsProvider, displayLanguageDialogProvider, timeFormatDialogProvider, refreshRateSelectionDialogProvider, antennaOffsetSelectionDialogProvider, distanceToImplementSelectionDialogProvider, waylineShiftSizeSelectionDialogProvider, fixedDecimalSymbolFormatProvider, mProgressDialogProvider, unitVariableRendererProvider, databaseBackupManagerProvider, analyticsProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectUnits(instance, unitsProvider.get());
    injectDisplayLanguageDialog(instance, displayLanguageDialogProvider.get());
    injectTimeFormatDialog(instance, timeFormatDialogProvider.get());
    injectRefreshRateSelectionDialog(instance, refreshRateSelectionDialogProvider.get());
    injectAntennaOffsetSelectionDialog(instance, antennaOffsetSelectionDialogProvider.get());
    injectDistanceToImplementSelectionDialog(instance, distanceToImplementSelectionDialogProvider.get());
    injectWaylineShiftSizeSelectionDialog(instance, waylineShiftSizeSelectionDialogProvider.get());
    injectFixedDecimalSymbolFormat(instance, fixedDecimalSymbolFormatProvider.get());
    injectMProgressDialog(instance, mProgressDialogProvider.get());
    injectUnitVariableRenderer(instance, unitVariableRendererProvider.get());
    injectDatabaseBackupManager(instance, databaseBackupManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.units")
  public static void injectUnits(SettingsFragment instance, Units units) {
    instance.units = units;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.displayLanguageDialog")
  @Named("displayLanguage")
  public static void injectDisplayLanguageDialog(SettingsFragment instance,
      LanguageSelectionDialog displayLanguageDialog) {
    instance.displayLanguageDialog = displayLanguageDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.timeFormatDialog")
  @Named("timeFormat")
  public static void injectTimeFormatDialog(SettingsFragment instance,
      TimeFormatDialog timeFormatDialog) {
    instance.timeFormatDialog = timeFormatDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.refreshRateSelectionDialog")
  @Named("refreshRate")
  public static void injectRefreshRateSelectionDialog(SettingsFragment instance,
      RefreshRateSelectionDialog refreshRateSelectionDialog) {
    instance.refreshRateSelectionDialog = refreshRateSelectionDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.antennaOffsetSelectionDialog")
  @Named("antennaOffset")
  public static void injectAntennaOffsetSelectionDialog(SettingsFragment instance,
      AntennaOffsetSelectionDialog antennaOffsetSelectionDialog) {
    instance.antennaOffsetSelectionDialog = antennaOffsetSelectionDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.distanceToImplementSelectionDialog")
  @Named("distanceToImplement")
  public static void injectDistanceToImplementSelectionDialog(SettingsFragment instance,
      DistanceToImplementSelectionDialog distanceToImplementSelectionDialog) {
    instance.distanceToImplementSelectionDialog = distanceToImplementSelectionDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.waylineShiftSizeSelectionDialog")
  public static void injectWaylineShiftSizeSelectionDialog(SettingsFragment instance,
      WaylineShiftSizeSelectionDialog waylineShiftSizeSelectionDialog) {
    instance.waylineShiftSizeSelectionDialog = waylineShiftSizeSelectionDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.fixedDecimalSymbolFormat")
  @Named("fixedLocaleFixedDecimalSeparator")
  public static void injectFixedDecimalSymbolFormat(SettingsFragment instance,
      DecimalFormat fixedDecimalSymbolFormat) {
    instance.fixedDecimalSymbolFormat = fixedDecimalSymbolFormat;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.mProgressDialog")
  public static void injectMProgressDialog(SettingsFragment instance,
      ProgressDialog mProgressDialog) {
    instance.mProgressDialog = mProgressDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.unitVariableRenderer")
  public static void injectUnitVariableRenderer(SettingsFragment instance,
      UnitsRenderersFactory unitVariableRenderer) {
    instance.unitVariableRenderer = unitVariableRenderer;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.databaseBackupManager")
  public static void injectDatabaseBackupManager(SettingsFragment instance,
      DatabaseBackupManager databaseBackupManager) {
    instance.databaseBackupManager = databaseBackupManager;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.analytics")
  public static void injectAnalytics(SettingsFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment.mUIAnalytics")
  public static void injectMUIAnalytics(SettingsFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
