/*
 * Receives geometries parsed by the shape import library and turns polygons into polygon
 * measurements with LatLng points. Line strings and points produce null.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

import com.google.android.gms.maps.model.LatLng

import java.util.UUID

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.App
import lt.bratero.gpsfarmguide.models.MeasuringModel
import lt.bratero.gpsfarmguide.models.PolygonModel

class ImportAdapter(val coordinatesAdapter: CoordinatesAdapter<LatLng>) : ImportsAdapterIntraface {
    /**
     * Each call gets a fresh random uniqueId. Only the converted outer boundary becomes the
     * measurement's points, in source order.
     */
    override fun createPolygon(name: String?, id: String?, outerBoundary: MutableList<LatLngAlt>, innerBoundaries: MutableList<MutableList<LatLngAlt>>?): Any {
        // 2 is the polygon measurement type
        val measurement = MeasuringModel(PolygonModel(), 2)

        val allBoundaries = mutableListOf<MutableList<LatLng>>()
        val outerBoundaryGCM = mutableListOf<LatLng>()
        // Coordinates go through the adapter one by one, keeping their order; any altitude is lost
        // because LatLng holds only latitude and longitude.
        outerBoundary.forEach {
            outerBoundaryGCM.add(coordinatesAdapter.parseCoordinate(it))
        }
        allBoundaries.add(outerBoundaryGCM)

        val innerBoundaryGCM = mutableListOf<MutableList<LatLng>>()
        innerBoundaries?.forEach {
            val innerBoundary = mutableListOf<LatLng>()
            it.forEach {innerBoundary.add(coordinatesAdapter.parseCoordinate(it))}
            innerBoundaryGCM.add(innerBoundary)
        }
        allBoundaries.addAll(innerBoundaryGCM)

        measurement.uniqueId = UUID.randomUUID().toString()
        // A missing name falls back to the app's not-available label string.
        measurement.name = name ?: App.getContext().getString(R.string.g_not_available_label)
        measurement.points = outerBoundaryGCM

        return measurement
    }

    override fun createLineString(name: String?, id: String?, coordinates: MutableList<LatLngAlt>): Any? {
        return null
    }

    override fun createPoint(name: String?, id: String?, coordinates: LatLngAlt): Any? {
        return null
    }
}
