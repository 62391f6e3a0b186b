/*
 * Opens the content at a URI, parses it into a waylines document, and marks each wayline as
 * applicable to the given field when any of its points lies near the field. The result is a cold
 * Flow that emits the one document, and nothing is read until the flow is collected. The field's
 * bounds are refreshed before the distance test runs.
 */
package lt.bratero.fieldnavigator.core.feature.imports

import android.content.ContentResolver
import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import lt.bratero.fieldnavigator.core.format.waylines.WaylinesFormat
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesParser
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup

class WayLinesImport(val contentResolver: ContentResolver, val parser: WaylinesParser, val cacheDir: File) {

    fun import(uri: Uri, mMeasure: FieldWithGroup): Flow<WaylinesFormat> = flow {
        var wayLinesDoc: WaylinesFormat? = null

        contentResolver.openInputStream(uri)?.use { inputStream ->
            wayLinesDoc = parser.parse(inputStream);
        }

        mMeasure.updateBounds();
        // Mark waylines that have a point within 1.5x the field's diagonal from its center
        mMeasure.fieldBoundaries?.let { boundaries ->
            val fieldCenter = boundaries.center;
            // For example, a field whose corner-to-corner distance is 400 m gets a 600 m search
            // radius, measured from its center.
            val searchRadius = SphericalUtil.computeDistanceBetween(boundaries.southwest, boundaries.northeast)*1.5
            wayLinesDoc?.waylines?.forEach {
                it.applicableToField = validateCoordinates(fieldCenter, searchRadius, it.points);
            }
        }

        emit(wayLinesDoc!!);
    }

    fun validateCoordinates(center: LatLng, maxDistance: Double, coordinates: List<List<LatLng>>): Boolean {
        for (list in coordinates) {
            for (coord in list) {
                // Returns on the first point strictly inside the radius. A wayline with no points,
                // or only empty parts, is never marked applicable.
                if (SphericalUtil.computeDistanceBetween(center, coord) < maxDistance) {
                    return true;
                }
            }
        }

        return false;
    }
}
