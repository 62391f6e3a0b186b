/*
 * Converts raw measurements, assumed to be in base units (square meters for area, meters for
 * distance, accuracy and deflection, meters per second for speed), into the units the user picked
 * in Preferences. Each render method wraps its input in a UnitVariable or UnitPerUnitVariable
 * tagged with the base unit and returns the result of convertTo with the matching user unit. The
 * user units are read once at construction and kept as state, and the render methods go on using
 * them until updateUserUnits is called. A caller must therefore call updateUserUnits after the
 * preferences change.
 */
package lt.bratero.gpsfarmguide.utils.units

import android.content.Context
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.gpsfarmguide.utils.Preferences

class UnitVariablesRenderer(private val context: Context) {

    /**
     * These base units define the unit callers must pass values in, so changing one changes the
     * meaning of every input to the matching render method.
     */
    private val defaultAreaUnit: Unit = Units.getInstance(context).SQUARED_METERS
    val defaultDistanceUnit: Unit = Units.getInstance(context).METER
    private val defaultAccuracyUnit: Unit = Units.getInstance(context).METER
    private val defaultSpeedUnit: UnitPerUnit =
        UnitPerUnit(
            Units.getInstance(context).METER,
            Units.getInstance(context).SECONDS
        )
    val defaultDeflectionUnit: Unit = Units.getInstance(context).METER

    var userAreaUnit: Unit = Preferences.getPreferences().getAreaUnit()
        private set
    var userDistanceUnit: Unit = Preferences.getPreferences().getDistanceUnit()
        private set
    var userAccuracyUnit: Unit = Preferences.getPreferences().getAccuracyUnit()
        private set

    var userSpeedUnit: UnitPerUnit = Preferences.getPreferences().getSpeedUnit()
        private set

    private var userDeflectionUnit: Unit = Preferences.getPreferences().getDeflectionUnit()

    private var preferences: Preferences = Preferences.getPreferences()


    /**
     * Reload user units from preferences
     */
    fun updateUserUnits() {
        // Reads all five units again; without this call, a changed preference shows up in no
        // render result.
        userAreaUnit = Preferences.getPreferences().getAreaUnit()
        userDistanceUnit = Preferences.getPreferences().getDistanceUnit()
        userAccuracyUnit = Preferences.getPreferences().getAccuracyUnit()
        userSpeedUnit = Preferences.getPreferences().getSpeedUnit()
        userDeflectionUnit = Preferences.getPreferences().getDeflectionUnit()
    }

    /**
     * Render area in user's selected unit
     */
    fun renderArea(area: Double): UnitVariable {
        return UnitVariable(area, defaultAreaUnit)
            .convertTo(userAreaUnit)
    }

    /**
     * Render distance in user's selected unit
     */
    fun renderDistance(distance: Double): UnitVariable {
        return UnitVariable(distance, defaultDistanceUnit)
            .convertTo(userDistanceUnit)
    }

    /**
     * Render accuracy in user's selected unit
     */
    fun renderAccuracy(accuracy: Double): UnitVariable {
        return UnitVariable(accuracy, defaultAccuracyUnit)
                .convertTo(userAccuracyUnit)
    }

    /**
     * Render speed in user's selected unit
     */
    fun renderSpeed(speed: Double): UnitPerUnitVariable {
        // Speed input is taken as meters per second and converted as a ratio of two units into
        // userSpeedUnit.
        return UnitPerUnitVariable(speed, defaultSpeedUnit)
            .convertTo(userSpeedUnit)
    }

    /**
     * Render deflection in user's selected unit
     */
    fun renderDeflection(deflection: Double): UnitVariable {
        return UnitVariable(deflection, defaultDeflectionUnit)
            .convertTo(userDeflectionUnit)
    }
}
