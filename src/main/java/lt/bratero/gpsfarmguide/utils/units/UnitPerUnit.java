/*
 * Pairs a numerator unit with a denominator unit to describe a rate, and builds the rate's label
 * by joining the two unit names with a slash.
 */
package lt.bratero.gpsfarmguide.utils.units;

import lt.aldeto.libraries.unitslibrary.Unit;

public class UnitPerUnit {
    private Unit unitOne;
    private Unit unitTwo;

    public UnitPerUnit(Unit unitOne, Unit unitTwo) {
        this.unitOne = unitOne;
        this.unitTwo = unitTwo;
    }

    public Unit getUnitOne() {
        return unitOne;
    }

    public Unit getUnitTwo() {
        return unitTwo;
    }

    public String getCompositeUnitName() {
       return unitOne.getName() + "/" + unitTwo.getName();
    }
}
