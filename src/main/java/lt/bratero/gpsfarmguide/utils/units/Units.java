/*
 * Builds one shared catalogue of Unit objects, grouped into families by a base-unit string (time,
 * temperature, count, length, area, mass, volume and money), plus a map from unit id to unit.
 * getInstance runs initUnits on the first call and returns that same instance afterwards, so the
 * public unit fields are set only after that first call. Each unit carries a factor relative to
 * its family's base, and UnitVariable and UnitPerUnitVariable multiply and divide by these factors
 * to convert within one family.
 */
package lt.bratero.gpsfarmguide.utils.units;

import lt.aldeto.libraries.unitslibrary.Unit;

import android.content.Context;

import java.util.HashMap;

/**
 * This class keeps references to all units that we use.
 * A single shared instance is created on the first call to getInstance.
 */
public class Units {
    /**
     * The conversion methods compare these strings by content and refuse to convert when they
     * differ, so each constant defines one convertible family. A new unit must reuse one of these
     * strings to be convertible with its family.
     */
    public static String BASE_SECONDS="s";
    public static String BASE_METER = "m";
    public static String BASE_SQUARED_METERS = "m2";
    public static String BASE_LITERS = "l";
    public static String BASE_KILOGRAM = "kg";
    public static String BASE_UNIT = "unit";
    public static String BASE_KELVIN = "K";
    public static String BASE_EUR = "eur";

    /**
     * These fields are assigned only in initUnits. Every factor is relative to the family base,
     * and the base unit itself has factor 1.
     */
    public Unit MILISECONDS;
    public Unit SECONDS;
    public Unit MINUTES;
    public Unit HOURS;
    public Unit KELVIN;
    public Unit UNIT;

    public Unit METER;
    public Unit CENTIMETER;
    public Unit INCH;
    public Unit FEET;
    public Unit KILOMETER;
    public Unit LEAGUE;
    public Unit LEAGUE_NAUTICAL;
    public Unit MILE;
    public Unit YARD;

    public Unit SQUARED_METERS;
    public Unit SQUARE_CENTIMETERS;
    public Unit SQUARE_METERS;
    public Unit ARES;
    public Unit HECTARES;
    public Unit SQUARE_INCH;
    public Unit SQUARE_FOOT;
    public Unit ACRE;
    public Unit SQUARE_YARDS;
    public Unit SQUARE_KILOMETERS;
    public Unit SQUARE_MILES;

    public Unit GRAM;
    public Unit KILOGRAM;
    public Unit METRIC_TONNE;
    public Unit POUND;
    public Unit GRAIN;
    public Unit HUNDREDWEIGHT_US;
    public Unit OUNCE;
    public Unit QUARTER;
    public Unit STONE; //uk
    public Unit TON_UK;
    public Unit TON_US;

    public Unit LITRE;
    public Unit BOARD_FEET;
    public Unit BUSHELS;
    public Unit CENTILITERS;
    public Unit CUBIC_CENTIMETERS;
    public Unit CUBIC_DECIMETER;
    public Unit CUBIC_FEET;
    public Unit CUBIC_INCH;
    public Unit CUBIC_METERS;
    public Unit CUBIC_YARDS;
    public Unit DECILITERS;
    public Unit DEKALITERS;
    public Unit DRAM;
    public Unit FLUID_OUNCES;
    public Unit GALLONS;
    public Unit GILLS;
    public Unit HECTOLITERS;
    public Unit KILOLITERS;
    public Unit MILLILITERS;
    public Unit PECK;
    public Unit QUARTS;
    public Unit PINTS;

    public Unit EUROS;
    public Unit USD;
    /**
     * Null until the first getInstance call builds it; later calls return this same object without
     * rebuilding.
     */
    private static Units units;
    /**
     * Maps each registered unit's id to the unit so a unit can be found from a stored id. Only
     * units put at the end of initUnits can be found this way.
     */
    public HashMap<String, Unit> hashMap;

    public static Units getInstance(Context context) {
        if (units == null) {
            initUnits(context);
        }
        return units;
    }

    /**
     * Creates the shared instance, initializes all units
     * and fills the lookup map keyed by unit id.
     */

    private static void  initUnits(Context context) {
        // The new instance is assigned to the static field before its units are filled in, and
        // every later assignment goes through that field.
        units = new Units();
        units.hashMap = new HashMap<>();
        // Time factors are seconds per unit, so 2 min to s is 2 * 60 / 1 = 120.
        units.MILISECONDS = new Unit("ms","ms", 0.001, BASE_SECONDS);
        units.SECONDS = new Unit("s", "s",1, BASE_SECONDS);
        units.MINUTES = new Unit("min","min", 60, BASE_SECONDS);
        units.HOURS = new Unit("h","h",3600, BASE_SECONDS);

        units.KELVIN = new Unit("K","Kelvins",1, BASE_KELVIN);

        units.UNIT = new Unit("unit", "unit", 1, BASE_UNIT);
        //Length
        units.METER = new Unit("m", "m",1, BASE_METER);
        // Length factors are metres per unit, so 3 ft to in gives 3 * 0.3048 / 0.0254 = 36.
        units.CENTIMETER = new Unit("cm","cm", 0.01, BASE_METER);
        units.INCH = new Unit("in","in",0.0254, BASE_METER);
        units.FEET = new Unit("ft","ft",0.3048,BASE_METER);
        units.KILOMETER = new Unit("km","km", 1000, BASE_METER);
        units.LEAGUE = new Unit("league","league",4828.0417, BASE_METER);
        units.LEAGUE_NAUTICAL = new Unit("league(nautical)","league(nautical)",5556, BASE_METER);
        units.MILE = new Unit("mile", "mi",1609.344, BASE_METER);
        units.YARD = new Unit("yd", "yd",0.9144, BASE_METER);

        //Area
        units.SQUARED_METERS = new Unit("m2", "m²",1, BASE_SQUARED_METERS);
        units.SQUARE_CENTIMETERS = new Unit("cm2","cm²",0.0001, BASE_SQUARED_METERS);
        // SQUARE_METERS is a separate object built from the same arguments as SQUARED_METERS, so
        // the two convert into each other with factor 1.
        units.SQUARE_METERS = new Unit("m2","m²",1, BASE_SQUARED_METERS);
        units.ARES = new Unit("a","a",100, BASE_SQUARED_METERS);
        // Area factors are square metres per unit, so 1.5 ha to ac gives 1.5 * 10000 /
        // 4046.8564224 ≈ 3.707.
        units.HECTARES = new Unit("ha", "ha",10000, BASE_SQUARED_METERS);
        units.SQUARE_INCH = new Unit("in2", "in²", 0.00064516, BASE_SQUARED_METERS);
        units.SQUARE_FOOT = new Unit("ft2","ft²", 0.09290304, BASE_SQUARED_METERS);
        units.ACRE = new Unit("ac","ac", 4046.8564224, BASE_SQUARED_METERS);
        units.SQUARE_YARDS = new Unit("yd2","yd²", 0.836127360, BASE_SQUARED_METERS);
        units.SQUARE_KILOMETERS = new Unit("km2","km²", 1E6, BASE_SQUARED_METERS);
        units.SQUARE_MILES = new Unit("mi2","mi²", 2.5899881103E6, BASE_SQUARED_METERS);
        //weight
        units.GRAM = new Unit("g","g", 0.001, BASE_KILOGRAM);
        // Mass factors are kilograms per unit, so 10 lb to kg is 10 * 0.45359237 = 4.5359237.
        units.KILOGRAM = new Unit("kg","kg", 1, BASE_KILOGRAM);
        units.METRIC_TONNE = new Unit("t","t", 1000, BASE_KILOGRAM);
        units.POUND = new Unit("lb","lb", 0.45359237, BASE_KILOGRAM);
        units.GRAIN = new Unit("gr","gr", 6.479891E-05, BASE_KILOGRAM);
        units.HUNDREDWEIGHT_US = new Unit("hundredweight","cwt", 45.359237, BASE_KILOGRAM);
        units.OUNCE = new Unit("oz","oz", 0.028349523125, BASE_KILOGRAM);
        units.QUARTER = new Unit("quarter","qr", 11.33980925, BASE_KILOGRAM);
        units.STONE = new Unit("stone","stone", 6.35029318, BASE_KILOGRAM);
        units.TON_UK = new Unit("ton_uk","long ton", 1016.0469088, BASE_KILOGRAM);
        units.TON_US = new Unit("ton_us","t", 907.18474, BASE_KILOGRAM);
        //volume
        units.LITRE = new Unit("l","l", 1, BASE_LITERS);
        // Volume factors are litres per unit, so CUBIC_DECIMETER and LITRE convert one to one, and
        // 2 CUBIC_METERS is 2 * 1000 = 2000 l.
        units.BOARD_FEET = new Unit("bf","board feet", 2.3597372159992, BASE_LITERS);
        units.BUSHELS = new Unit("bu","bushel", 35.2390701696, BASE_LITERS);
        units.CENTILITERS = new Unit("cl","centiliter", 0.01, BASE_LITERS);
        units.CUBIC_CENTIMETERS = new Unit("cm3","cubic centimeter", 0.001, BASE_LITERS);
        units.CUBIC_DECIMETER = new Unit("dm3","cubic decimeter", 1, BASE_LITERS);
        units.CUBIC_FEET = new Unit("ft3","ft³", 28.316846592, BASE_LITERS);
        units.CUBIC_INCH = new Unit("in3","in³", 0.016387064, BASE_LITERS);
        units.CUBIC_METERS = new Unit("m3","m³", 1000, BASE_LITERS);
        units.CUBIC_YARDS = new Unit("yd3","yd³", 764.554857984, BASE_LITERS);
        units.DECILITERS = new Unit("dl","deciliter", 0.1, BASE_LITERS);
        units.DEKALITERS = new Unit("dal","dekaliter", 10, BASE_LITERS);
        units.DRAM = new Unit("dr","dram", 0.0036966911953126, BASE_LITERS);
        units.FLUID_OUNCES = new Unit("fl oz","fl oz", 0.0295735295625, BASE_LITERS);
        units.GALLONS = new Unit("gallon","gal", 3.785411784, BASE_LITERS);
        units.GILLS = new Unit("gi","gill", 0.14206532131234, BASE_LITERS);
        units.HECTOLITERS = new Unit("hl","hectoliter", 100, BASE_LITERS);
        units.KILOLITERS = new Unit("kl","kiloliter", 1000, BASE_LITERS);
        units.MILLILITERS = new Unit("ml","ml", 0.001, BASE_LITERS);
        units.PECK = new Unit("pk","peck", 8.809767600209, BASE_LITERS);
        units.QUARTS = new Unit("qt","qt", 0.946352946, BASE_LITERS);
        units.PINTS = new Unit("pt", "pt",0.473176473, BASE_LITERS);
        //Money

        units.EUROS = new Unit("eur", "eur",1, BASE_EUR);
        // Money shares the eur base with a fixed factor, so 10 USD to EUROS is 10 * 0.89 / 1 =
        // 8.9. The rate changes only if this line does.
        units.USD = new Unit("usd", "$",0.89, BASE_EUR);

        // Only units put below can be found through hashMap; MILISECONDS, MINUTES and HOURS are
        // reachable only through their fields. A HashMap keeps one entry per key, so when two
        // units have equal ids, only the one put last remains.
        units.hashMap.put(units.SECONDS.getId(), units.SECONDS);
        units.hashMap.put(units.KELVIN.getId(), units.KELVIN);
        units.hashMap.put(units.UNIT.getId(), units.UNIT);
        units.hashMap.put(units.SQUARED_METERS.getId(), units.SQUARED_METERS);
        units.hashMap.put(units.CENTIMETER.getId(), units.CENTIMETER);
        units.hashMap.put(units.INCH.getId(), units.INCH);
        units.hashMap.put(units.FEET.getId(), units.FEET);
        units.hashMap.put(units.KILOMETER.getId(), units.KILOMETER);
        units.hashMap.put(units.LEAGUE.getId(), units.LEAGUE);
        units.hashMap.put(units.LEAGUE_NAUTICAL.getId(), units.LEAGUE_NAUTICAL);
        units.hashMap.put(units.MILE.getId(), units.MILE);
        units.hashMap.put(units.YARD.getId(), units.YARD);
        units.hashMap.put(units.METER.getId(), units.METER);

        units.hashMap.put(units.SQUARE_CENTIMETERS.getId(), units.SQUARE_CENTIMETERS);
        // Both square-metre objects are put into the map, and when their ids are equal this put
        // replaces the entry made for SQUARED_METERS.
        units.hashMap.put(units.SQUARE_METERS.getId(), units.SQUARE_METERS);
        units.hashMap.put(units.ARES.getId(), units.ARES);
        units.hashMap.put(units.HECTARES.getId(), units.HECTARES);
        units.hashMap.put(units.SQUARE_INCH.getId(), units.SQUARE_INCH);
        units.hashMap.put(units.SQUARE_FOOT.getId(), units.SQUARE_FOOT);
        units.hashMap.put(units.ACRE.getId(), units.ACRE);
        units.hashMap.put(units.SQUARE_YARDS.getId(), units.SQUARE_YARDS);
        units.hashMap.put(units.SQUARE_KILOMETERS.getId(), units.SQUARE_KILOMETERS);
        units.hashMap.put(units.SQUARE_MILES.getId(), units.SQUARE_MILES);

        units.hashMap.put(units.GRAM.getId(), units.GRAM);
        units.hashMap.put(units.KILOGRAM.getId(), units.KILOGRAM);
        units.hashMap.put(units.METRIC_TONNE.getId(), units.METRIC_TONNE);
        units.hashMap.put(units.POUND.getId(), units.POUND);
        units.hashMap.put(units.GRAIN.getId(), units.GRAIN);
        units.hashMap.put(units.HUNDREDWEIGHT_US.getId(), units.HUNDREDWEIGHT_US);
        units.hashMap.put(units.OUNCE.getId(), units.OUNCE);
        units.hashMap.put(units.QUARTER.getId(), units.QUARTER);
        units.hashMap.put(units.STONE.getId(), units.STONE);
        units.hashMap.put(units.TON_UK.getId(), units.TON_UK);
        units.hashMap.put(units.TON_US.getId(), units.TON_US);

        // A unit added to the fields and created above must also be put here to be found by id.
        units.hashMap.put(units.LITRE.getId(), units.LITRE);
        units.hashMap.put(units.BOARD_FEET.getId(), units.BOARD_FEET);
        units.hashMap.put(units.BUSHELS.getId(), units.BUSHELS);
        units.hashMap.put(units.CENTILITERS.getId(), units.CENTILITERS);
        units.hashMap.put(units.CUBIC_CENTIMETERS.getId(), units.CUBIC_CENTIMETERS);
        units.hashMap.put(units.CUBIC_DECIMETER.getId(), units.CUBIC_DECIMETER);
        units.hashMap.put(units.CUBIC_FEET.getId(), units.CUBIC_FEET);
        units.hashMap.put(units.CUBIC_INCH.getId(), units.CUBIC_INCH);
        units.hashMap.put(units.CUBIC_METERS.getId(), units.CUBIC_METERS);
        units.hashMap.put(units.CUBIC_YARDS.getId(), units.CUBIC_YARDS);

        units.hashMap.put(units.DECILITERS.getId(), units.DECILITERS);
        units.hashMap.put(units.DEKALITERS.getId(), units.DEKALITERS);
        units.hashMap.put(units.DRAM.getId(), units.DRAM);
        units.hashMap.put(units.FLUID_OUNCES.getId(), units.FLUID_OUNCES);
        units.hashMap.put(units.GALLONS.getId(), units.GALLONS);
        units.hashMap.put(units.GILLS.getId(), units.GILLS);
        units.hashMap.put(units.HECTOLITERS.getId(), units.HECTOLITERS);
        units.hashMap.put(units.KILOLITERS.getId(), units.KILOLITERS);
        units.hashMap.put(units.MILLILITERS.getId(), units.MILLILITERS);
        units.hashMap.put(units.PECK.getId(), units.PECK);
        units.hashMap.put(units.QUARTS.getId(), units.QUARTS);
        units.hashMap.put(units.PINTS.getId(), units.PINTS);

        // The map is filled only after every field is assigned, so each getId call here reads a
        // unit that has already been created.
        units.hashMap.put(units.EUROS.getId(), units.EUROS);
        units.hashMap.put(units.USD.getId(), units.USD);
    }
}
