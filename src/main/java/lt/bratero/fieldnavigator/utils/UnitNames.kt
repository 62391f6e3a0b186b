/*
 * Maps units from the units library to localized full names from Android string resources, using
 * the Units instance passed to the constructor as the reference set. One overload names speed
 * pairs by checking the distance unit and the time unit. The other names single length and area
 * units by id. Both return an empty string for a unit they do not recognize.
 */
package lt.bratero.fieldnavigator.utils

import android.content.Context

import kotlin.Pair

import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R

class UnitNames(val units: Units) {

    fun getFullUnitName(context: Context, unit: Pair<Unit, Unit>): String {
        // Only mile or kilometer over hours is recognized, and order matters, so a pair with hours
        // first yields an empty string.
        if(unit.first == units.MILE && unit.second == units.HOURS){
            return context.getString(R.string.unit_mile_per_hour)
        } else if(unit.first == units.KILOMETER && unit.second == units.HOURS){
            return context.getString(R.string.unit_kilometer_per_hour)
        }
        // Any other pair gets an empty string, not null.
        return ""
    }

    fun getFullUnitName(context: Context, unit: Unit): String {
        // This matches on id rather than object equality, so a Unit from a different Units
        // instance with the same id still resolves.
        return when (unit.id) {
            units.ARES.id -> {
                context.getString(R.string.unit_are)
            }

            units.ACRE.id -> {
                context.getString(R.string.unit_acre)
            }

            units.INCH.id -> {
                context.getString(R.string.unit_inch)
            }

            units.FEET.id -> {
                context.getString(R.string.unit_foot)
            }

            units.YARD.id -> {
                context.getString(R.string.unit_yard)
            }

            units.MILE.id -> {
                context.getString(R.string.unit_mile)
            }

            units.METER.id -> {
                context.getString(R.string.unit_meter)
            }

            units.HECTARES.id -> {
                context.getString(R.string.unit_hectare)
            }

            units.KILOMETER.id -> {
                context.getString(R.string.unit_kilometer)
            }

            units.CENTIMETER.id -> {
                context.getString(R.string.unit_centimeter)
            }

            units.SQUARE_CENTIMETERS.id -> {
                context.getString(R.string.unit_square_centimeter)
            }

            units.SQUARE_INCH.id -> {
                context.getString(R.string.unit_square_inch)
            }

            units.SQUARE_FOOT.id -> {
                context.getString(R.string.unit_square_foot)
            }

            units.SQUARE_YARDS.id -> {
                context.getString(R.string.unit_square_yard)
            }

            units.SQUARE_MILES.id -> {
                context.getString(R.string.unit_square_mile)
            }

            units.SQUARE_METERS.id -> {
                context.getString(R.string.unit_square_meter)
            }

            units.SQUARE_KILOMETERS.id -> {
                context.getString(R.string.unit_square_kilometer)
            }

            else -> {
                ""
            }
        }
    }
}
