/*
 * Builds the dialogs that map fragments inject, for Hilt's fragment component, so a fragment never
 * constructs them by hand. Every dialog gets the hosting activity's context through
 * @ActivityContext. Some also take UIAnalytics, a DecimalFormat chosen by a @Named qualifier from
 * FormattersModule, or the METER member of the injected Units. No provider is scoped, so each
 * injection point gets its own new dialog instance.
 */
package lt.bratero.fieldnavigator.di.fragment

import javax.inject.Named
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import android.content.Context
import dagger.Module
import dagger.Provides
import java.text.DecimalFormat
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.ui.dialog.ChangeTrackWidthWarningDialog
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog
import lt.bratero.fieldnavigator.ui.dialog.HeadlandSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.LimitCurveDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog
import lt.bratero.fieldnavigator.ui.dialog.NavigationContextMenuDialog
import lt.bratero.fieldnavigator.ui.dialog.OkDialog
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog
import lt.bratero.fieldnavigator.ui.dialog.TrackSaveDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoValidationDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog
import lt.bratero.gpsfarmguide.dialogs.rounded.NavigationStartDialog
import lt.bratero.gpsfarmguide.dialogs.rounded.WayLineWidthDialog

/**
 * Installing in FragmentComponent limits these bindings to fragment injection and lets them draw
 * on bindings from parent components, such as the activity context.
 */
@Module
@InstallIn(FragmentComponent::class)
@Suppress("unused")
object MapDialogsProvider {

    @Provides
    fun providesTrackSaveDialog(
        @ActivityContext context: Context
    ): TrackSaveDialog {
        // The activity context is used because a dialog window needs an activity's window token
        // and theme to be shown; an application context would not do.
        return TrackSaveDialog(context)
    }

    @Provides
    fun provideTrackLimitReachedErrorDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics
    ): TrackLimitReachedErrorDialog {
        // This dialog takes UIAnalytics alongside the context, and the warning dialog and
        // LimitCurveDialog below are built the same way.
        return TrackLimitReachedErrorDialog(
            context,
            analytics
        )
    }

    @Provides
    fun provideTrackLimitWarringDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics
    ): TrackLimitWarringDialog {
        return TrackLimitWarringDialog(
            context,
            analytics
        )
    }

    /**
     * The formatter is taken under DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR. WayLineWidthDialog
     * and NavigationStartDialog use the same qualifier, so all three dialogs format numbers with
     * one shared binding.
     */
    @Provides
    fun providesHeadlandSelectionDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics,
        @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
        units: Units
    ): HeadlandSelectionDialog {
        // Only units.METER is handed over, so the dialog receives that single unit and not the
        // whole Units object.
        return HeadlandSelectionDialog(
            context,
            analytics,
            decimalFormat,
            units.METER
        )
    }

    @Provides
    fun providesCoordinatesEnterDialog(
        @ActivityContext context: Context,
        @Named(FormattersModule.DECIMAL_FORMATTER_LOCATION_DMS) decimalFormat: DecimalFormat
    ): CoordinatesEnterDialog {
        return CoordinatesEnterDialog(
            context,
            decimalFormat
        )
    }

    @Provides
    fun providesWayLineWidthDialog(
        @ActivityContext context: Context,
        @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
        units: Units
    ): WayLineWidthDialog {
        return WayLineWidthDialog(
            context,
            decimalFormat,
            units.METER
        )
    }

    /**
     * The function name says title selection, but Dagger keys the binding on the return type,
     * TitleInputDialog, so the name has no effect on injection.
     */
    @Provides
    fun providesTitleSelectionDialog(
        @ActivityContext context: Context
    ): TitleInputDialog {
        return TitleInputDialog(
            context
        )
    }

    @Provides
    fun providesTramLineSelectionDialog(
        @ActivityContext context: Context
    ): TramLineSelectionDialog {
        return TramLineSelectionDialog(
            context
        )
    }

    /**
     * The name mentions a curve premium error, yet the binding is LimitCurveDialog, matched by
     * return type alone.
     */
    @Provides
    fun provideCurvePremiumErrorDialog(
        @ActivityContext context: Context,
        analytics: UIAnalytics
    ): LimitCurveDialog {
        return LimitCurveDialog(
            context,
            analytics
        )
    }

    @Provides
    fun provideNavigationContextMenuDialog(@ActivityContext context: Context): NavigationContextMenuDialog {
        return NavigationContextMenuDialog(context)
    }

    @Provides
    fun providesNavigationStartDialog(
        @ActivityContext context: Context,
        @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
        units: Units
    ): NavigationStartDialog {

        // NavigationStartDialog receives the same three collaborators as WayLineWidthDialog: the
        // context, the shared formatter and units.METER.
        return NavigationStartDialog(
            context,
            decimalFormat,
            units.METER
        )
    }

    @Provides
    fun provideGPSReceiverDialog(@ActivityContext context: Context): GPSReceiverDialog {
        return GPSReceiverDialog(context)
    }

    @Provides
    fun providesChangeTrackWidthWarningDialog(@ActivityContext context: Context): ChangeTrackWidthWarningDialog {
        return ChangeTrackWidthWarningDialog(context)
    }

    /**
     * The remaining generic dialogs need only the activity context.
     */
    @Provides
    fun provideOkDialog(@ActivityContext context: Context): OkDialog{
        return OkDialog(context)
    }

    @Provides
    fun provideMultiOptionalDialog(@ActivityContext context: Context): MultiOptionalDialog{
        return MultiOptionalDialog(context)
    }

    @Provides
    fun provideYesNoDialog(@ActivityContext context: Context): YesNoDialog{
        return YesNoDialog(context)
    }

    @Provides
    fun provideYesNoValidationDialog(@ActivityContext context: Context): YesNoValidationDialog{
        return YesNoValidationDialog(context)
    }

    @Provides
    fun provideMessageDialog(@ActivityContext context: Context): MessageDialog{
        return MessageDialog(context)
    }
}
