/*
 * Turns raw amounts given in fixed base units (hectares, centimeters, meters, litres or kilograms,
 * and euros per hectare) into a UnitVariable or UnitPerUnitVariable in the unit that reads best
 * for the system the MeasurementSystemProvider reports. Most getSmart methods convert the same
 * input into every candidate unit of one system, listed from the smallest unit to the largest, and
 * pass that list to one of the two getOptimal helpers. Depth and price have only one unit per
 * system and skip that choice. The provider is asked on every call, so a change in its answer
 * applies from the next call, and any answer other than IMPERIAL takes the metric branch.
 */
package lt.aldeto.libraries.unitslibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the most readable units for quantities, based on the provided measurement system.
 */
public class SmartQuantity {

    /**
     * This is the only source of the system choice, and it is read on each call rather than
     * cached. The constructor does no null check, so a null provider fails at the first method
     * that reads it.
     */
    protected MeasurementSystemProvider systemProvider;

    public SmartQuantity(MeasurementSystemProvider systemProvider) {
        this.systemProvider = systemProvider;
    }

    /**
     * Returns ACRE for IMPERIAL and HECTARES for METRIC or any other value.
     */
    public Unit getAreaUnitBySystem() {
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            return Units.getInstance().ACRE;
        }
        return Units.getInstance().HECTARES;
    }

    /**
     * Returns GALLONS for IMPERIAL and LITRE otherwise, each being one of the fluid units
     * UnitSpinnerAdaptersUtil lists for that system.
     */
    public Unit getFuelDefaultSpinnerUnit() {
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            return Units.getInstance().GALLONS;
        }
        return Units.getInstance().LITRE;
    }

    // Picks the variable with the smallest absolute value that is still at least 1, otherwise the first one
    protected UnitPerUnitVariable getOptimalUnitPerUnitVariable(List<UnitPerUnitVariable> variables) {
        // Starts from the first candidate, so an empty list throws IndexOutOfBoundsException;
        // every list built in this class has at least two entries.
        UnitPerUnitVariable temp = variables.get(0);
        for (UnitPerUnitVariable variable : variables) {
            // A candidate replaces the current pick only if it is at least 1 and smaller, so a
            // first value below 1 can never be replaced. With candidates ordered from the smallest
            // unit up, the result is the largest unit that still shows 1 or more. For example,
            // 2500 g, 2.5 kg and 0.0025 t give 2.5 kg. NaN fails both tests, so the first
            // candidate is kept.
            if (Math.abs(variable.getValue()) >= 1 && Math.abs(variable.getValue()) < Math.abs(temp.getValue())) {
                temp = variable;
            }
        }
        return temp;
    }

    // Picks the variable with the smallest absolute value that is still at least 1, otherwise the first one
    protected UnitVariable getOptimalUnitVariable(List<UnitVariable> variables) {
        // Uses the same selection rule as getOptimalUnitPerUnitVariable for single-unit values,
        // and it likewise needs a non-empty list.
        UnitVariable temp = variables.get(0);
        for (UnitVariable variable : variables) {
            // Math.abs lets negative amounts pick a unit by size, so -1500 m offered as meters and
            // kilometers yields -1.5 km.
            if (Math.abs(variable.getValue()) >= 1 && Math.abs(variable.getValue()) < Math.abs(temp.getValue())) {
                temp = variable;
            }
        }
        return temp;
    }

    /**
     * Takes an area in hectares and tries square meters, ares and hectares, or square feet, acres
     * and square miles. For 0.5 ha the candidates are 5000 m², 50 a and 0.5 ha, so 50 a is
     * returned.
     */
    public UnitVariable getSmartArea(double value) {
        List<UnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().SQUARE_FOOT));
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().ACRE));
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().SQUARE_MILES));
        } else {
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().SQUARE_METERS));
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().ARES));
            list.add(new UnitVariable(value, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().HECTARES));
        }
        return getOptimalUnitVariable(list);
    }

    /**
     * Takes a depth in centimeters and never chooses among units: IMPERIAL converts it to inches,
     * and anything else returns it in centimeters, however small or large.
     */
    public UnitVariable getSmartDepth(double depth) {
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            UnitVariable centimetersIn = new UnitVariable(depth, Units.getInstance().CENTIMETER, "#.###");
            return centimetersIn.convertTo(Units.getInstance().INCH);
        } else {
            return new UnitVariable(depth, Units.getInstance().CENTIMETER, "#.###");
        }
    }

    /**
     * Takes meters and offers only two candidates, so 1500 m becomes 1.5 km while 800 m stays 800
     * m because 0.8 km is below 1. In imperial, feet switch to miles the same way once the mile
     * value reaches 1.
     */
    public UnitVariable getSmartDistance(double meters) {
        List<UnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitVariable(meters, Units.getInstance().METER, "#.###")
                    .convertTo(Units.getInstance().FEET));
            list.add(new UnitVariable(meters, Units.getInstance().METER, "#.###")
                    .convertTo(Units.getInstance().MILE));
            return getOptimalUnitVariable(list);
        } else {
            list.add(new UnitVariable(meters, Units.getInstance().METER, "#.###")
                    .convertTo(Units.getInstance().METER));
            list.add(new UnitVariable(meters, Units.getInstance().METER, "#.###")
                    .convertTo(Units.getInstance().KILOMETER));
            return getOptimalUnitVariable(list);
        }
    }

    /**
     * Dispatches on matter state; STATE_UNDEFINED or any other value outside solid and fluid
     * throws IllegalArgumentException rather than guessing a unit family.
     */
    public UnitPerUnitVariable getSmartPerAreaQuantity(double quantity, @MatterState int matterState) {
        switch (matterState) {
            case MatterState.STATE_SOLID:
                return getSmartPerAreaQuantitySolid(quantity);
            case MatterState.STATE_FLUID:
                return getSmartPerAreaQuantityFluid(quantity);
            default:
                throw new IllegalArgumentException("Provided wrong matter state " + matterState);

        }
    }

    /**
     * The input is litres per hectare. Only the volume unit varies within a system, while the area
     * unit is fixed to acres for IMPERIAL and hectares otherwise.
     */
    public UnitPerUnitVariable getSmartPerAreaQuantityFluid(double quantityPerHectaresIn) {
        List<UnitPerUnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().FLUID_OUNCES, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().PINTS, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().QUARTS, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().GALLONS, Units.getInstance().ACRE));
        } else {
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().MILLILITERS, Units.getInstance().HECTARES));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().LITRE, Units.getInstance().HECTARES));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().LITRE, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().CUBIC_METERS, Units.getInstance().HECTARES));
        }
        return getOptimalUnitPerUnitVariable(list);
    }

    /**
     * Uses the same scheme for kilograms per hectare: ounces through US tons per acre, or grams,
     * kilograms and metric tonnes per hectare. For 2000 kg/ha the candidates are 2000000 g, 2000
     * kg and 2 t per hectare, so 2 t/ha is returned.
     */
    public UnitPerUnitVariable getSmartPerAreaQuantitySolid(double quantityPerHectaresIn) {
        List<UnitPerUnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().OUNCE, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().POUND, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().QUARTER, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().HUNDREDWEIGHT_UK, Units.getInstance().ACRE));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().TON_US, Units.getInstance().ACRE));
        } else {
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().GRAM, Units.getInstance().HECTARES));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().KILOGRAM, Units.getInstance().HECTARES));
            list.add(new UnitPerUnitVariable(quantityPerHectaresIn,
                    Units.getInstance().KILOGRAM, Units.getInstance().HECTARES, "#.###")
                    .convertTo(Units.getInstance().METRIC_TONNE, Units.getInstance().HECTARES));
        }
        return getOptimalUnitPerUnitVariable(list);
    }

    /**
     * Takes euros per hectare; only the area unit follows the system, euros are kept, and no
     * readability choice is made.
     */
    public UnitPerUnitVariable getSmartPricePerArea(double price) {
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            UnitPerUnitVariable priceEurPerHectares = new UnitPerUnitVariable(price, Units.getInstance().EUROS,
                    Units.getInstance().HECTARES, "#.###");

            return priceEurPerHectares.convertTo(Units.getInstance().EUROS, Units.getInstance().ACRE);
        } else {
            return new UnitPerUnitVariable(price, Units.getInstance().EUROS, Units.getInstance().HECTARES, "#.###");
        }
    }

    /**
     * Dispatches like getSmartPerAreaQuantity for plain amounts: solid input is read as kilograms
     * and fluid input as litres.
     */
    public UnitVariable getSmartQuantity(double quantity, @MatterState int matterState) {
        switch (matterState) {
            case MatterState.STATE_SOLID:
                return getSmartQuantitySolid(quantity);
            case MatterState.STATE_FLUID:
                return getSmartQuantityFluid(quantity);
            default:
                throw new IllegalArgumentException("Provided wrong matter state " + matterState);

        }
    }

    /**
     * For 0.25 L in metric, the candidates are 250 ml, 0.25 L and 0.00025 m³, and 250 ml is kept.
     * An input of 0.0005 L gives 0.5 ml, which stays even though it is below 1.
     */
    public UnitVariable getSmartQuantityFluid(double quantity) {
        List<UnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().FLUID_OUNCES));
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().PINTS));
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().QUARTS));
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().GALLONS));
        } else {
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().MILLILITERS));
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().LITRE));
            list.add(new UnitVariable(quantity, Units.getInstance().LITRE, "#.###")
                    .convertTo(Units.getInstance().CUBIC_METERS));
        }
        return getOptimalUnitVariable(list);
    }

    /**
     * The candidate units for each system match the solid units that getAdapterUniversal lists, so
     * the chosen unit also appears in that spinner.
     */
    public UnitVariable getSmartQuantitySolid(double quantity) {
        List<UnitVariable> list = new ArrayList<>();
        if (systemProvider.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().OUNCE));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().POUND));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().QUARTER));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().HUNDREDWEIGHT_UK));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().TON_US));
        } else {
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().GRAM));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().KILOGRAM));
            list.add(new UnitVariable(quantity, Units.getInstance().KILOGRAM, "#.###")
                    .convertTo(Units.getInstance().METRIC_TONNE));
        }
        return getOptimalUnitVariable(list);
    }
}
