/*
 * Wraps a number together with a single Unit. convertTo rescales between units that share a base,
 * the arithmetic and comparison operators first convert the other operand into this unit, and
 * roundedValue formats the number with unitPattern in US symbols.
 */
package lt.aldeto.libraries.unitslibrary

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class UnitVariable(var value: Double, val unit: Unit, var unitPattern:String = "#.###") {

    fun convertTo(newUnit: Unit): UnitVariable {

        if(!unit.baseUnit.contentEquals(newUnit.baseUnit)){
            throw IllegalArgumentException("cannot convert units wih different bases")
        }

        // Example: 2 in a unit with value 1000 converted to a unit with value 1 gives 2*1000/1 =
        // 2000.
        val newValue = value * unit.value / newUnit.value

        return UnitVariable(newValue, newUnit, unitPattern)
    }

    val roundedValue: String get() {

        var format = DecimalFormat(unitPattern)
        val dfs = DecimalFormatSymbols(Locale.US)
        format.decimalFormatSymbols = dfs
        // With pattern "#", 2.5 formats as "3" under HALF_UP.
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }

    val unitString: String get() {
        return unit.name
    }


    /**
     * Compares the raw number only; the unit is ignored.
     */
    operator fun compareTo(b: Double): Int{
        return if(value > b) 1 else if (value < b) -1 else 0
    }

    /**
     * Converts the other operand into this unit, so mismatched bases throw instead of returning an
     * ordering.
     */
    operator fun compareTo(double: UnitVariable): Int{
        return if(value > double.convertTo(unit).value) 1 else if( value < double.convertTo(unit).value) -1 else 0
    }

    /**
     * The difference is expressed in this variable's unit and keeps its pattern.
     */
    operator fun minus(b: UnitVariable): UnitVariable{
        val converted = b.convertTo(this.unit)
        return UnitVariable(value - converted.value, unit, unitPattern)
    }

    operator  fun plus(b: UnitVariable): UnitVariable{
        val converted = b.convertTo(this.unit)
        return UnitVariable(value + converted.value, unit, unitPattern)
    }
}
