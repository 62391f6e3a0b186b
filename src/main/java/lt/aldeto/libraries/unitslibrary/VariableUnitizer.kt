/*
 * Module-internal Double extension properties, such as 5.0.m, wrap a number in a new UnitVariable
 * on each access, using the matching unit from the Units instance.
 */
package lt.aldeto.libraries.unitslibrary

internal val Double.K: UnitVariable
    get() = UnitVariable(this, Units.getInstance().KELVIN)

internal val Double.kg: UnitVariable
    get() = UnitVariable(this, Units.getInstance().KILOGRAM)

internal val Double.l: UnitVariable
    get() = UnitVariable(this, Units.getInstance().LITRE)

internal val Double.m: UnitVariable
    get() = UnitVariable(this, Units.getInstance().METER)

internal val Double.m2: UnitVariable
    get() = UnitVariable(this, Units.getInstance().SQUARE_METERS)

internal val Double.s: UnitVariable
    get() = UnitVariable(this, Units.getInstance().SECONDS)
