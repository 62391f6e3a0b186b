/*
 * Rounds a Double half-up to the given decimal places via its string form, mapping NaN or infinity
 * to 0.0.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.round(places: Int): Double {
    require(places >= 0)
    return if (this.isNaN() || this.isInfinite())
        0.0
    else
        BigDecimal(toString()).setScale(places, RoundingMode.HALF_UP).toDouble()
}
