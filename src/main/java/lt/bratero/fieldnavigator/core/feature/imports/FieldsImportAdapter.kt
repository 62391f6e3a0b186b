/*
 * Lets the shape import library build this app's entities. Polygons become FieldEntity records
 * with area and perimeter, tracks become TrackWithWayLines holding TrackPointEntity lists, and
 * line strings and points are dropped by returning null. createTrackModel casts the points back to
 * TrackPointEntity, which only works because createTrackPointModel builds that type, so the two
 * must stay in step. Field names and descriptions are cut to 79 characters.
 */
package lt.bratero.fieldnavigator.core.feature.imports

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.types.ActivityType
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel

class FieldsImportAdapter(
    val configs: Configs,
    val metricCalculation: MetricsCalculation,
) : ImportObjectFactoryInterface<LatLng> {

    /**
     * Null stays null, and longer strings keep their first length characters, so a 100-character
     * name with length 79 keeps characters 0 to 78.
     */
    private fun cutOffTooLongString(string: String?, length: Int): String? {
        string ?: return string
        return if (string.length > length) {
            string.substring(0, length)
        } else {
            string
        }
    }

    override fun createLineString(name: String?, description: String?, coordinates: List<LatLng>): LineGeometry<LatLng>? {
        return null
    }

    override fun createPoint(name: String?, description: String?, coordinates: LatLng): PointGeometry<LatLng>?{
        return null
    }

    override fun createPolygon(
        name: String?,
        description: String?,
        outerBoundary: List<LatLng>,
        innerBoundary: List<List<LatLng>>?,
        ): PolygonGeometry<LatLng>? {
            val defaultColor = this.configs.defaultFieldColor
            // The outer ring goes first, followed by any holes, in the ring list given to
            // PolygonWktModel.
            val polygons = innerBoundary?.toMutableList() ?: listOf()
            val areaPolygons: MutableList<List<LatLng>> = mutableListOf()
            areaPolygons.add(outerBoundary)
            areaPolygons.addAll(polygons)
            // Line breaks are removed and surrounding whitespace trimmed, and a null or blank name
            // becomes "N/A".
            val safeName = (name?.replace("\n","")?.trim() ?: "").let {
                if (it.isEmpty()) {
                    "N/A"
                } else {
                    it
                }
            }
            val coordinates = PolygonWktModel(points = areaPolygons.map { it.toMutableList() }.toMutableList())
            // Area and perimeter are computed from the full ring list, holes included, and stored
            // on the entity.
            val metrics = this.metricCalculation.calculatePolygonFieldMetrics(argument = coordinates)
            // Every imported field gets id 0, no group and no hash key, and only the stroke of its
            // color is set from the configured default.
            return FieldEntity(
                id = 0,
                name = this.cutOffTooLongString(string = safeName, length = 79) ?: "N/A",
                groupId = null,
                color = ColorModel.initializeColorModel(
                    stroke = defaultColor
                ),
                description = this.cutOffTooLongString(string = description, length = 79) ?: "",
                coordinates = coordinates,
                perimeter = metrics.perimeter,
                area = metrics.area,
                createdAt = Date(),
                deletedAt = null,
                hashKey = null,
            )
    }

    override fun createTrackModel(
        name: String?,
        description: String?,
        coordinates: List<List<TrackPointInterface<LatLng>>>,
        ): TrackGeometry<LatLng>? {
            // Imported tracks get an undefined activity type, zero implement width and duration,
            // field id 0, and the import time as both end and creation date.
            val track = ActivityTrackEntity(
                id = 0,
                name = name ?: "",
                activityType = ActivityType.ALL_OR_UNDEFINED,
                implementWidth = 0.0,
                fieldId = 0,
                wayLineId = null,
                startedAt = null,
                endedAt = Date(),
                duration = 0,
                createdAt = Date(),
                deletedAt = null,
            )
            val points: MutableList<TrackPointEntity> = mutableListOf()
            coordinates.forEach {
                // Segments with zero or one point are skipped entirely.
                if (it.size > 1) {
                    it.forEach { pointInterface ->
                        points.add(pointInterface as TrackPointEntity)
                    }
                    // Each segment ends with a copy of its last point carrying a false flag
                    val last = it.last() as TrackPointEntity
                    points.add(
                        TrackPointEntity(
                            0L,
                            0L,
                            PointWktModel(point = last.trackPoint),
                            last.time,
                            false,
                            ),
                    )
                }
            }
            return TrackWithWayLines(
                    track = track,
                    wayline = null,
                    trackPoints = points,
            )
    }

    /**
     * A missing timestamp becomes the current time, and points built here carry the true flag,
     * unlike the segment-end copies made in createTrackModel.
     */
    override fun createTrackPointModel(date: Date?, place: LatLng): TrackPointInterface<LatLng>? {
        return TrackPointEntity(
            0L,
            0L,
            PointWktModel(point = place),
            date ?: Date(),
            true,
        )
    }
}
