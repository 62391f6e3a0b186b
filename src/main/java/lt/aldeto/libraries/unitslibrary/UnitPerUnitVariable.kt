/*
 * Represents a value in a compound unit, unitOne per unitTwo, such as distance per time. convertTo
 * rescales it to another pair with the same two bases, plus and minus convert the right operand
 * into the left operand's units first, and roundedValue formats the number with unitPattern.
 */
package lt.aldeto.libraries.unitslibrary

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class UnitPerUnitVariable(var value: Double, @get:JvmName("getUnit1") val unitOne: Unit, @get:JvmName("getUnit2") val unitTwo:Unit, var unitPattern:String = "#.###" ){

    fun convertTo(newUnitOne: Unit, newUnitTwo: Unit): UnitPerUnitVariable {

        // Both the numerator and the denominator bases must match, otherwise an
        // IllegalArgumentException is thrown.
        if(!unitOne.baseUnit.contentEquals(newUnitOne.baseUnit) || !unitTwo.baseUnit.contentEquals(newUnitTwo.baseUnit)){
            throw IllegalArgumentException("cannot convert units wih different bases. tried to convert {${unitOne.baseUnit}, ${unitTwo.baseUnit}}  to {${newUnitOne.baseUnit}, ${newUnitTwo.baseUnit}}")
        }

        // Example: 36 with unitOne value 1000 and unitTwo value 3600 gives 36*1000/3600 = 10 in
        // base units; with new units of value 1 and 1 the result is 10.
        val newValue = (value * unitOne.value / unitTwo.value) / newUnitOne.value * newUnitTwo.value

        return UnitPerUnitVariable(newValue, newUnitOne, newUnitTwo, unitPattern)
    }

    val compositeUnitName: String get() {
        return "${unitOne.name}/${unitTwo.name}"
    }

    val roundedValue: String get() {

        // The default "#.###" keeps at most three decimals and drops trailing zeros; Locale.US
        // forces '.' as the decimal separator on every device.
        var format = DecimalFormat(unitPattern)
        val dfs = DecimalFormatSymbols(Locale.US)
        format.decimalFormatSymbols = dfs
        // HALF_UP rounds to the nearest, like UnitVariable.
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }

    val unitString: String get() {
        return compositeUnitName
    }



    /**
     * The result keeps this variable's units and pattern, and b is converted even when its units
     * already match.
     */
    operator fun minus(b: UnitPerUnitVariable): UnitPerUnitVariable{
        val converted = b.convertTo(this.unitOne, this.unitTwo)
        return UnitPerUnitVariable(value - converted.value, unitOne, unitTwo, unitPattern)
    }

    operator  fun plus(b: UnitPerUnitVariable): UnitPerUnitVariable{
        val converted = b.convertTo(this.unitOne, this.unitTwo)
        return UnitPerUnitVariable(value + converted.value, unitOne, unitTwo, unitPattern)
    }
}
