/*
 * Formats a preference's units as one string. Each entry is followed by the separator and a space,
 * except the last, so an empty list yields "".
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.aldeto.libraries.unitslibrary.Unit

fun UnitsPreference<UnitPerUnit>.listUnitPerUnit(separator: String): String {
    var result = ""
    units.forEachIndexed { index, unitPair ->
        result += unitPair.string + "${if(index == units.lastIndex) "" else "$separator "}"
    }
    return result
}

fun UnitsPreference<Unit>.listUnits(separator: String): String {
    var result = ""
    units.forEachIndexed { index, unitPair ->
        result += unitPair.name + "${if(index == units.lastIndex) "" else "$separator "}"
    }
    return result
}
