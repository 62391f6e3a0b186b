/*
 * Holds the integer codes that tag a way line as an AB line or AB curve.
 */
package lt.bratero.fieldnavigator.ui.main.map

object WayLineMode {

    const val AB_LINE = 1
    const val AB_CURVE = 2
}
