/*
 * Holds one quantity with its unit, converts it into another unit of the same base, and prints it
 * rounded to three decimals followed by the unit name.
 */
package lt.bratero.gpsfarmguide.utils.units;

import lt.aldeto.libraries.unitslibrary.Unit;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UnitVariable{
    private double value;
    private Unit unit;

    public UnitVariable(double value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public UnitVariable convertTo(Unit newUnit){
        if(!unit.getBaseUnit().contentEquals(newUnit.getBaseUnit())) {
            throw new IllegalArgumentException("cannot convert units wih different bases");
        } else {
            // Goes through the shared base unit: 2 ha to ares gives 2 * 10000 / 100 = 200, using
            // the factors set in Units.
            double d = this.value * unit.getValue() / newUnit.getValue();
            return new UnitVariable(d, newUnit);
        }
    }

    public double getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    public String getRoundedValue() {
        // Formats the same way as UnitPerUnitVariable, with a US decimal point and up to three
        // fraction digits.
        DecimalFormat format = new DecimalFormat("#.###");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        format.setDecimalFormatSymbols(decimalFormatSymbols);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(this.value);
    }

    @Override
    public String toString() {
        return getRoundedValue() + " " + unit.getName();
    }
}
