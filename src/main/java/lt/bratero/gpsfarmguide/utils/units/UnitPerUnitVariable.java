/*
 * Holds a numeric rate in a numerator-per-denominator unit pair, converts it to another pair whose
 * base units match, and renders it as a rounded number followed by the slash-joined unit label.
 * Conversion returns a new object and leaves this one unchanged.
 */
package lt.bratero.gpsfarmguide.utils.units;

import lt.aldeto.libraries.unitslibrary.Unit;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UnitPerUnitVariable {
    private double value;
    private Unit unitOne;
    private Unit unitTwo;

    public UnitPerUnitVariable(double value, Unit unitOne, Unit unitTwo) {
        this.value = value;
        this.unitOne = unitOne;
        this.unitTwo = unitTwo;
    }

    public UnitPerUnitVariable(double value, UnitPerUnit unitPerUnit) {
        this.value = value;
        this.unitOne = unitPerUnit.getUnitOne();
        this.unitTwo = unitPerUnit.getUnitTwo();
    }

    public UnitPerUnitVariable convertTo(Unit newUnitOne, Unit newUnitTwo) {
        // Base units must match position for position, so swapping numerator and denominator or
        // turning a mass rate into a volume rate throws instead of converting.
        if(!unitOne.getBaseUnit().contentEquals(newUnitOne.getBaseUnit())
                || !unitTwo.getBaseUnit().contentEquals(newUnitTwo.getBaseUnit())) {
            throw new IllegalArgumentException("cannot convert units wih different bases. tried to convert {" +
                    unitOne.getBaseUnit() + ", " + unitTwo.getBaseUnit() + "}  to {" +
                    newUnitOne.getBaseUnit() + ", " + newUnitTwo.getBaseUnit() + "}");
        } else {
            // Scales the numerator into its base and then into the new numerator unit, and does
            // the reverse for the denominator: with the factors in Units, 100 l/ha to l/a gives
            // 100 * 1 / 10000 / 1 * 100 = 1.
            double d = this.value
                    * unitOne.getValue() / unitTwo.getValue()
                    / newUnitOne.getValue()
                    * newUnitTwo.getValue();
            return new UnitPerUnitVariable(d, newUnitOne, newUnitTwo);
        }
    }

    public UnitPerUnitVariable convertTo(UnitPerUnit newUnit) {
        return convertTo(newUnit.getUnitOne(), newUnit.getUnitTwo());
    }

    public String getRoundedValue() {
        // Keeps at most three fraction digits, drops trailing zeros and writes no leading zero, so
        // 4.0 shows as "4" and 0.25 as ".25". The US symbols keep a point as the separator
        // whatever the device locale.
        DecimalFormat format = new DecimalFormat("#.###");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        format.setDecimalFormatSymbols(decimalFormatSymbols);
        // HALF_UP rounds to the nearest, so 1.2341 shows as "1.234" and -1.2349 as
        // "-1.235". UnitVariable uses HALF_UP as well.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(this.value);
    }

    public String getCompositeUnitName() {
        return unitOne.getName() + "/" + unitTwo.getName();
    }


    @Override
    public String toString() {
        return getRoundedValue() + " " + getCompositeUnitName();

    }
}
