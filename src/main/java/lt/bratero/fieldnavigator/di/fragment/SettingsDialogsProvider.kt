/*
 * Supplies the settings screen's dialogs to Hilt's fragment component, so any fragment can inject
 * them with the host activity as context. The unit, language and time-format dialogs are built
 * from option lists read off the injected Configs. The numeric GPS dialogs instead receive a
 * shared DecimalFormat and, except for refresh rate, the meter unit from Units. Dialogs of the
 * same type are told apart only by the string constants used as @Named qualifiers, so each
 * injection site must repeat the matching constant.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import android.content.Context
import dagger.Module
import dagger.Provides
import java.text.DecimalFormat
import javax.inject.Named
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.AntennaOffsetSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.DistanceToImplementSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.RefreshRateSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TrackWidthSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.LanguageSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.TimeFormatDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SingleUnitSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SpeedUnitSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog

@Module
@InstallIn(FragmentComponent::class)
object SettingsDialogsProvider {

    const val DISTANCE_UNITS_DIALOG = "distanceUnits"
    const val SPEED_UNITS_DIALOG = "speedUnits"
    const val EQUIPMENT_UNITS_DIALOG = "equipmentWidthUnits"
    const val AREA_UNITS_DIALOG = "areaUnits"
    const val NAVIGATION_UNITS_DIALOG = "navigationUnits"
    const val DISPLAY_LANGUAGE_DIALOG = "displayLanguage"
    const val TIME_FORMAT_DIALOG = "timeFormat"
    const val EQUIPMENT_WIDTH = "equipmentWidth"
    const val ANTENNA_OFFSET_DIALOG = "antennaOffset"
    const val DISTANCE_TO_IMPLEMENT_DIALOG = "distanceToImplement"
    const val REFRESH_RATE_DIALOG = "refreshRate"


    /**
     * None of these providers is scoped, so Dagger builds a fresh dialog for every injection
     * request instead of sharing one instance per fragment.
     */
    @Provides
    @Named(DISTANCE_UNITS_DIALOG)
    fun provideDistanceUnitSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): UnitSelectionDialog {
        // Three providers return UnitSelectionDialog (distance, area and navigation). Only their
        // distinct @Named qualifiers keep Dagger from reporting duplicate bindings for that type.
        return UnitSelectionDialog(
            context,
            configs,
            configs.distanceUnits,
            R.string.select_distance_units
        )
    }

    /**
     * Same argument shape as the distance dialog, but built from configs.speedUnits and returned
     * as its own SpeedUnitSelectionDialog type.
     */
    @Provides
    @Named(SPEED_UNITS_DIALOG)
    fun provideSpeedUnitPerUnitSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): SpeedUnitSelectionDialog {
        return SpeedUnitSelectionDialog(
            context,
            configs,
            configs.speedUnits,
            R.string.select_speed_units
        )
    }

    @Provides
    @Named(EQUIPMENT_UNITS_DIALOG)
    fun provideEquipmentWidthUnitSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): SingleUnitSelectionDialog {
        // The single-unit variant is given configs.distanceUnits, the same list the distance
        // dialog receives. Only the title resource differs.
        return SingleUnitSelectionDialog(
            context,
            configs,
            configs.distanceUnits,
            R.string.select_equipment_width_units
        )
    }

    @Provides
    @Named(AREA_UNITS_DIALOG)
    fun provideAreaUnitSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): UnitSelectionDialog {
        return UnitSelectionDialog(
            context,
            configs,
            configs.areaUnits,
            R.string.select_area_units
        )
    }

    @Provides
    @Named(NAVIGATION_UNITS_DIALOG)
    fun provideNavigationUnitSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): UnitSelectionDialog {
        return UnitSelectionDialog(
            context,
            configs,
            configs.navigationUnits,
            R.string.select_navigation_units
        )
    }

    /**
     * The language and time-format dialogs receive just their option list, not the whole Configs
     * object.
     */
    @Provides
    @Named(DISPLAY_LANGUAGE_DIALOG)
    fun provideLanguageSelectionDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): LanguageSelectionDialog {
        return LanguageSelectionDialog(
            context,
            configs.language
        )
    }

    @Provides
    @Named(TIME_FORMAT_DIALOG)
    fun provideTimeFormatDialog(
        @ActivityContext context: Context,
        configs: Configs
    ): TimeFormatDialog {
        return TimeFormatDialog(
            context,
            configs.timeFormats
        )
    }

    /**
     * Bound under EQUIPMENT_WIDTH even though it builds a TrackWidthSelectionDialog, so callers
     * must request that name. Its base unit is units.METER, and numbers go through the
     * fixed-separator DecimalFormat from FormattersModule.
     */
    @Provides
    @Named(EQUIPMENT_WIDTH)
    fun provideTrackWidthSelectionDialog(@ActivityContext context: Context,
                                         @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
                                         units: Units) = TrackWidthSelectionDialog(
            context = context,
            decimalFormat = decimalFormat,
            baseUnit = units.METER)


    @Provides
    fun provideWaylineShiftSizeSelectionDialog(@ActivityContext context: Context,
                                               @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
                                               units: Units) = WaylineShiftSizeSelectionDialog(context = context,
        decimalFormat = decimalFormat,
        baseUnit = units.METER)

    @Provides
    @Named(ANTENNA_OFFSET_DIALOG)
    fun provideAntennaOffsetSelectionDialog(@ActivityContext context: Context,
                                            @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
                                            units: Units) = AntennaOffsetSelectionDialog(context = context,
            decimalFormat = decimalFormat,
            baseUnit = units.METER)

    @Provides
    @Named(DISTANCE_TO_IMPLEMENT_DIALOG)
    fun provideDistanceToImplementSelectionDialog(@ActivityContext context: Context,
                                                  @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat,
                                                  units: Units) = DistanceToImplementSelectionDialog(context = context,
        decimalFormat = decimalFormat,
        baseUnit = units.METER)

    /**
     * Unlike the other numeric dialogs it takes no Units or base unit, only the shared formatter.
     */
    @Provides
    @Named(REFRESH_RATE_DIALOG)
    fun provideRefreshRateSelectionDialog(@ActivityContext context: Context,
                                          @Named(FormattersModule.DECIMAL_FORMATTER_FIXED_DECIMAL_SEPARATOR) decimalFormat: DecimalFormat) = RefreshRateSelectionDialog(context = context, decimalFormat = decimalFormat)
}
