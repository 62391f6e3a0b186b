/*
 * Concrete track sample of LatLngAlt coordinates and a time; included is true unless passed false.
 */
package lt.aldeto.libraries.shape_import_android.models

import java.util.Date

class TrackPoint constructor(val coordinates: LatLngAlt, val date: Date, val included: Boolean = true) {
    override fun toString(): String {
        return "TrackPoint(coordinates=$coordinates, date=$date, included=$included)"
    }
}
