/*
 * Builds one shared registry of measurement units (time, temperature, count, length, area, mass,
 * volume and currency), each tied to a base-unit string and a factor giving how many base units
 * one of it holds. getInstance creates the registry on first use through initUnits, which fills
 * the public unit fields and then indexes every unit by its getId() in hashMap. getUnit looks
 * units up in that map, and getMatterState uses the base string to classify a unit as volume (2)
 * or weight (1). The instance fields are only set inside initUnits, so read them through
 * getInstance().
 */
package lt.aldeto.libraries.unitslibrary;

import java.util.HashMap;

/**
 * Contains most known units, that are used in other systems by default;
 */
public class Units {
    /**
     * These strings become each unit's base unit and are what getMatterState compares against;
     * BASE_KILOGRAM and BASE_LITERS are the only ones it accepts, and the rest make it throw.
     */
    public static String BASE_METER = "m";
    public static String BASE_KILOGRAM = "kg";
    public static String BASE_SECONDS = "s";
    public static String BASE_UNIT = "unit";
    public static String BASE_SQUARED_METERS = "m2";
    public static String BASE_KELVIN = "K";
    public static String BASE_LITERS = "l";
    public static String BASE_EUR = "eur";

    /**
     * Instance fields stay null until initUnits assigns them, so reach them through getInstance()
     * rather than through a new Units().
     */
    public Unit SECONDS;
    public Unit MILISECONDS;
    public Unit MINUTES;
    public Unit HOURS;

    public Unit KELVIN;
    public Unit METER;
    public Unit INCH;
    public Unit CENTIMETER;
    public Unit FEET;
    public Unit YARD;
    public Unit KILOMETER;
    public Unit MILE;
    public Unit LEAGUE;
    public Unit LEAGUE_NAUTICAL;

    public Unit SQUARE_METERS;
    public Unit SQUARE_CENTIMETERS;
    public Unit ARES;
    public Unit HECTARES;
    public Unit SQUARE_INCH;
    public Unit SQUARE_FOOT;
    public Unit ACRE;
    public Unit SQUARE_YARDS;
    public Unit SQUARE_KILOMETERS;
    public Unit SQUARE_MILES;

    public Unit KILOGRAM;
    public Unit GRAM;
    public Unit METRIC_TONNE;
    public Unit POUND;
    public Unit GRAIN;
    public Unit HUNDREDWEIGHT_UK;
    public Unit OUNCE;
    public Unit QUARTER;//    11.339809233791 kg
    public Unit STONE;//    6.35029318 kg
    public Unit TON_UK;//    1016.0469088 kg
    public Unit TON_US;//    907.18474 kg

    public Unit LITRE;
    public Unit BOARD_FEET;//    2.3597372159992 ltr
    public Unit BUSHELS;//    35.2390701696 ltr
    public Unit CENTILITERS;//    .01 ltr
    public Unit CUBIC_CENTIMETERS;//    0.001 ltr
    public Unit CUBIC_DECIMETER;//    1 ltr
    public Unit CUBIC_FEET;//    28.316846592 ltr
    public Unit CUBIC_INCH;//    0.016387064 ltr
    public Unit CUBIC_METERS;//    1000 ltr
    public Unit CUBIC_YARDS;//    764.554857984 ltr
    public Unit DECILITERS;//    0.1 ltr
    public Unit DEKALITERS;//    10 ltr
    public Unit DRAM;//    0.0036966911953126 ltr
    public Unit FLUID_OUNCES;//    0.0295735295625 ltr
    public Unit GALLONS;//    3.785411784 ltr
    public Unit GILLS;//    0.14206532131234 ltr
    public Unit HECTOLITERS;// 100 ltr
    public Unit KILOLITERS;
    public Unit MILLILITERS;
    public Unit PECK;
    public Unit QUARTS;
    public Unit PINTS;

    public Unit EUROS;
    public Unit USD;

    public Unit UNIT;


    /**
     * The single shared registry; it is null until the first getInstance call and is then reused
     * by every later call and by getUnit.
     */
    private static Units units;

    /**
     * Keys are the units' ids and lookups use String.equals, so they are case-sensitive: "K" finds
     * KELVIN while "k" returns null.
     */
    public HashMap<String, Unit> hashMap;


    /**
     * Lazy creation: the first call builds every unit and the map, and later calls return that
     * same object.
     */
    public static Units getInstance() {
        if (units == null) {
            initUnits();
        }
        return units;
    }


    /**
     * Checks if unit is measuring LITERs or KG
     * <p>
     *     Returns 2 for volume, 1 for weight and 0 for an unknown unit id
     * </p>
     */
    public static int getMatterState( String unit){
        // An unknown id yields null here and so returns 0 instead of throwing; for example "ml"
        // gives 2, "lb" gives 1 and "xyz" gives 0, but a known id with another base, such as "m",
        // reaches the Unit overload and throws.
        Unit _unit=getInstance().getUnit(unit);
        if(_unit!=null){
            return getMatterState(_unit);
        }
        return 0;
    }

    /**
     * The base string is matched ignoring case, so a base of "L" or "KG" is classified too; a null
     * unit fails on the first getBaseUnit call.
     */
    public static int getMatterState( Unit unit){
        if(unit.getBaseUnit().equalsIgnoreCase(BASE_LITERS) ){
            return 2;
        }
        else if(unit.getBaseUnit().equalsIgnoreCase(BASE_KILOGRAM) ){
            return 1;
        }else {
            // The empty string pieces add nothing; the message carries only the text, the base and
            // the unit name.
            throw new IllegalArgumentException("given unit is nor wight nor volume " +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "given{ base =" + unit.getBaseUnit()+"; unit ="+ unit.getName()+ "}");
        }
    }

    private static void initUnits() {
        units=new Units();
        // The map is created before any put below, which would otherwise fail on a null map.
        units.hashMap=new HashMap<>();

        // Factors count base units per one of the unit: one minute is 60 s and one hour 3600 s, so
        // 2 h stands for 7200 s.
        units.MILISECONDS = new Unit("ms", "ms", 0.001, BASE_SECONDS);
        units.SECONDS = new Unit("s", "s", 1.0, BASE_SECONDS);
        units.MINUTES = new Unit("min", "min", 60, BASE_SECONDS);
        units.HOURS = new Unit("h", "h", 3600, BASE_SECONDS);


        // Kelvin has its own base, so getMatterState throws for it, as it does for time, length
        // and area units.
        units.KELVIN = new Unit("K", "Kelvins", 1, BASE_KELVIN);

        // Plain count unit with factor 1 on its own base, for quantities that are counted rather
        // than measured.
        units.UNIT =new Unit("unit", "unit", 1, BASE_UNIT);

        // Length factors are metres per unit: 1 in = 0.0254 m, so 12 in = 0.3048 m, which matches
        // the factor given for FEET.
        units.METER = new Unit("m", "m", 1, BASE_METER);
        units.CENTIMETER = new Unit("cm", "cm", 0.01, BASE_METER);
        units.INCH = new Unit("in", "in", 0.0254, BASE_METER);
        units.FEET = new Unit("ft", "ft", 0.3048, BASE_METER);
        units.KILOMETER = new Unit("km", "km", 1000, BASE_METER);
        units.LEAGUE = new Unit("league", "league", 4828.0417, BASE_METER);
        units.LEAGUE_NAUTICAL = new Unit("league(nautical)", "league(nautical)", 5556, BASE_METER);
        units.MILE = new Unit("mile", "mi", 1609.344, BASE_METER);
        units.YARD = new Unit("yd", "yd", 0.9144, BASE_METER);


        // The second string carries the superscript form for display, while the first stays plain
        // ASCII, following the "m2" pattern of BASE_SQUARED_METERS.
        units.SQUARE_CENTIMETERS = new Unit("cm2", "cm\u00b2", 0.0001, BASE_SQUARED_METERS);
        units.SQUARE_METERS = new Unit("m2", "m\u00b2", 1, BASE_SQUARED_METERS);
        // An are is 100 m² and a hectare 100 ares, giving 10000 m².
        units.ARES = new Unit("a", "a", 100, BASE_SQUARED_METERS);
        units.HECTARES = new Unit("ha", "ha", 10000, BASE_SQUARED_METERS);
        units.SQUARE_INCH = new Unit("in2", "in\u00b2", 0.00064516, BASE_SQUARED_METERS);
        units.SQUARE_FOOT = new Unit("ft2", "ft\u00b2", 0.09290304, BASE_SQUARED_METERS);
        units.ACRE = new Unit("ac", "ac", 4046.8564224, BASE_SQUARED_METERS);
        units.SQUARE_YARDS = new Unit("yd2", "yd\u00b2", 0.83612736, BASE_SQUARED_METERS);
        units.SQUARE_KILOMETERS = new Unit("km2", "km\u00b2", 1000000, BASE_SQUARED_METERS);
        units.SQUARE_MILES = new Unit("mi2", "mi\u00b2", 2589988.1103, BASE_SQUARED_METERS);


        // Mass factors are kilograms per unit: 1 g = 0.001 kg and 1 lb = 0.45359237 kg, so 16 oz ×
        // 0.028349523125 = 0.45359237 kg, one pound.
        units.GRAM = new Unit("g", "g", 0.001, BASE_KILOGRAM);
        units.KILOGRAM = new Unit("kg", "kg", 1.0, BASE_KILOGRAM);
        // METRIC_TONNE and TON_US share the second string "t" but have different factors (1000 vs
        // 907.18474 kg), so that string alone cannot tell them apart.
        units.METRIC_TONNE = new Unit("t", "t", 1000, BASE_KILOGRAM);
        units.POUND = new Unit("lb", "lb", 0.45359237, BASE_KILOGRAM);
        units.GRAIN = new Unit("gr", "gr", 0.00006479891, BASE_KILOGRAM);
        units.HUNDREDWEIGHT_UK = new Unit("hundredweight", "cwt", 50.80234544, BASE_KILOGRAM);
        units.OUNCE = new Unit("oz", "oz", 0.028349523125, BASE_KILOGRAM);
        units.QUARTER = new Unit("quarter", "qr", 11.339809233791, BASE_KILOGRAM);
        units.STONE = new Unit("stone", "stone", 6.35029318, BASE_KILOGRAM);
        units.TON_UK = new Unit("ton_uk", "long ton", 1016.0469088, BASE_KILOGRAM);
        units.TON_US = new Unit("ton_us", "t", 907.18474, BASE_KILOGRAM);

        // Volume factors are litres per unit, so getMatterState returns 2 for all of these; for
        // example, 1 m³ = 1000 l and 1 gallon = 4 quarts = 4 × 0.946352946 = 3.785411784 l.
        units.LITRE = new Unit("l", "l", 1.0, BASE_LITERS);
        units.BOARD_FEET = new Unit("bf", "board feet", 2.3597372159992, BASE_LITERS);
        units.BUSHELS = new Unit("bu", "bushel", 35.2390701696, BASE_LITERS);
        units.CENTILITERS = new Unit("cl", "centiliter", 0.01, BASE_LITERS);
        units.CUBIC_CENTIMETERS = new Unit("cm3", "cubic centimeter", 0.001, BASE_LITERS);
        units.CUBIC_DECIMETER = new Unit("dm3", "cubic decimeter", 1.0, BASE_LITERS);
        units.CUBIC_FEET = new Unit("ft3", "ft\u00b3", 28.316846592, BASE_LITERS);
        units.CUBIC_INCH = new Unit("in3", "in\u00b3", 0.016387064, BASE_LITERS);
        units.CUBIC_METERS = new Unit("m3", "m\u00b3", 1000, BASE_LITERS);
        units.CUBIC_YARDS = new Unit("yd3", "yd\u00b3", 764.554857984, BASE_LITERS);
        units.DECILITERS = new Unit("dl", "deciliter", 0.1, BASE_LITERS);
        units.DEKALITERS = new Unit("dal", "dekaliter", 10, BASE_LITERS);
        units.DRAM = new Unit("dr", "dram", 0.0036966911953126, BASE_LITERS);
        // This id contains a space, so a lookup must pass "fl oz" exactly as written.
        units.FLUID_OUNCES = new Unit("fl oz", "fl oz", 0.0295735295625, BASE_LITERS);
        units.GALLONS = new Unit("gallon", "gal", 3.785411784, BASE_LITERS);
        units.GILLS = new Unit("gi", "gill", 0.14206532131234, BASE_LITERS);
        units.HECTOLITERS = new Unit("hl", "hectoliter", 100, BASE_LITERS);
        units.KILOLITERS = new Unit("kl", "kiloliter", 1000, BASE_LITERS);
        units.MILLILITERS = new Unit("ml", "ml", 0.001, BASE_LITERS);
        units.PECK = new Unit("pk", "peck", 8.809767600209, BASE_LITERS);
        units.QUARTS = new Unit("qt", "qt", 0.946352946, BASE_LITERS);
        units.PINTS = new Unit("pt", "pt", 0.473176473, BASE_LITERS);


        // Currency uses euros as its base; USD is counted at a fixed 0.89 eur per dollar, and
        // nothing here changes that rate.
        units.EUROS = new Unit("eur", "eur", 1, BASE_EUR);
        units.USD = new Unit("usd", "$", 0.89, BASE_EUR);

        // Every unit is registered under getId(); a unit created above but left out here could not
        // be found by getUnit or by getMatterState(String), and two units sharing an id would
        // leave only the one put last.
        units.hashMap.put(units.MILISECONDS.getId(), units.MILISECONDS);
        units.hashMap.put(units.SECONDS.getId(), units.SECONDS);
        units.hashMap.put(units.MINUTES.getId(), units.MINUTES);
        units.hashMap.put(units.HOURS.getId(), units.HOURS);
        units.hashMap.put(units.KELVIN.getId(), units.KELVIN);
        units.hashMap.put(units.UNIT.getId(), units.UNIT);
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
        units.hashMap.put(units.HUNDREDWEIGHT_UK.getId(), units.HUNDREDWEIGHT_UK);
        units.hashMap.put(units.OUNCE.getId(), units.OUNCE);
        units.hashMap.put(units.QUARTER.getId(), units.QUARTER);
        units.hashMap.put(units.STONE.getId(), units.STONE);
        units.hashMap.put(units.TON_UK.getId(), units.TON_UK);
        units.hashMap.put(units.TON_US.getId(), units.TON_US);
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
        units.hashMap.put(units.EUROS.getId(), units.EUROS);
        units.hashMap.put(units.USD.getId(), units.USD);
    }

    /**
     * Reads the shared static registry's map rather than this object's own field, and returns null
     * for an id not registered in initUnits, which is the case getMatterState(String) turns into
     * 0.
     */
    public Unit getUnit(String id) {
        return units.hashMap.get(id);
    }

}
