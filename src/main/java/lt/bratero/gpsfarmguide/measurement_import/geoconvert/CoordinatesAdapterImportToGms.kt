/*
 * Converts between Google Maps LatLng and the import library's LatLngAlt, so the shape library can
 * read and produce map coordinates. Altitude is always written as 0.0 and is dropped when
 * converting back.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

import com.google.android.gms.maps.model.LatLng

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt

/**
 * Mapping for android sdk GMS lat lng to pure LatLng
 */
class CoordinatesAdapterImportToGms : CoordinatesAdapter<LatLng> {
    override fun convertCoordinate(coordinate: LatLng): LatLngAlt {
        return LatLngAlt(coordinate.latitude, coordinate.longitude, 0.0)
    }

    override fun parseCoordinate(coordinate: LatLngAlt): LatLng {
        return LatLng(coordinate.latitude, coordinate.longitude)
    }
}
