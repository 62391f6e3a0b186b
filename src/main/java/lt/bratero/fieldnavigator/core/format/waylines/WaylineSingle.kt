package lt.bratero.fieldnavigator.core.format.waylines

import com.google.android.gms.maps.model.LatLng

class WaylineSingle(
    var name: String,
    val type: Int,
    val points: MutableList<List<LatLng>>,
    @Transient
    var applicableToField: Boolean = true) {
    // Gson builds a read wayline with this, so the transient flag keeps its default.
    constructor() : this("", 0, mutableListOf())

    /**
     * Types 1 and 2 only; others throw. An empty points list gets an empty entry appended first,
     * so this call can mutate points.
     */
    fun getBaseLine(): List<LatLng> {
        if (type == 1 || type == 2) {
            if (points.firstOrNull() == null) {
                points.add(mutableListOf())
            }
            return points.first()
        } else {
            throw IllegalStateException("getAPoint() can only be called for AB_LINE type")
        }
    }
}
