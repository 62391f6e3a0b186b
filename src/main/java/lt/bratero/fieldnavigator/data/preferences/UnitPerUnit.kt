/*
 * Pairs two units into a compound unit, such as distance per time, and converts lists of them into
 * plain pairs.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.aldeto.libraries.unitslibrary.Unit

class UnitPerUnit(val unit1: Unit, val unit2: Unit) {

    /**
     * Joins the two unit names with a slash, so names "km" and "h" give "km/h".
     */
    val string
        get() = "${unit1.name}/${unit2.name}"

    fun toPair() = Pair(unit1, unit2)

    companion object {
        fun listToPair(list: List<UnitPerUnit>): List<Pair<Unit, Unit>> {
            return list.map { it.toPair() }
        }
    }
}
