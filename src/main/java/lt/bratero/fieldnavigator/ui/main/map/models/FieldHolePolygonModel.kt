/*
 * Models a hole inside a field polygon for the map, made from an identifier, an outline and a
 * ColorModel. The constructor derives the colors and bounds once. After the outline is replaced,
 * updateBounds must be called, or bounds keeps the old extent. Equality and hashing go by
 * identifier.
 */
package lt.bratero.fieldnavigator.ui.main.map.models

import android.os.Parcelable
import android.text.TextUtils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlinx.parcelize.Parcelize

import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.bratero.fieldnavigator.data.database.types.ColorModel

@Parcelize
class FieldHolePolygonModel(
    val identifier: String?,
    var mBoundryCoordinates: MutableList<LatLng>,
    val color: ColorModel
) : PolygonModelInterface, Parcelable {

    /**
     * Parcelize writes only the constructor properties, so init rebuilds this field and the color
     * fields when a parcel is read.
     */
    var currentBounds: LatLngBounds? = null

    var mFillColor: Int
    var mSelectedFillColor: Int

    var mStrokeColor: Int
    var mSelectedStrokeColor: Int

    /**
     * Selected colors equal the normal ones, so selection shows only as the wider stroke, 8
     * against 4.
     */
    init {
        mFillColor = color.fill
        mStrokeColor = color.stroke

        mSelectedFillColor = color.fill
        mSelectedStrokeColor = color.stroke

        updateBounds()
    }

    override var boundryCoordinates: List<LatLng>
        get() {
        return mBoundryCoordinates
    }
        set(coordinates) {
        // Copies into a fresh list, so later edits to the caller's list don't reach the model.
        // Bounds are not refreshed here.
        mBoundryCoordinates = ArrayList<LatLng>().apply { addAll(coordinates) }
    }


    override var holes: List<List<LatLng>>
        get() {
        return ArrayList()
    }
        set(coordinates) {
        // A hole can't contain holes. Reads always return an empty list, and only an empty list
        // may be set.
        if (!coordinates.isEmpty()) {
            throw IllegalArgumentException("Hole can't have inner holes")
        }
    }


    override val bounds: LatLngBounds?
        get() {
        return currentBounds
    }

    override fun updateBounds() {
        // An empty outline gives null bounds, because LatLngBounds.Builder.build throws when no
        // point was included.
        currentBounds = if (mBoundryCoordinates.size > 0) {
            val builder = LatLngBounds.Builder()
            for (coordinate in mBoundryCoordinates) {
                builder.include(coordinate)
            }
            builder.build()
        } else {
            null
        }
    }

    override val inactiveFillColor: Int
        get() {
        return mFillColor
    }

    override val inactiveStrokeColor: Int
        get() {
        return mStrokeColor
    }

    override val strokeWidth: Float
        get() {
        return 4f
    }

    override val strokeColor: Int
        get() {
        return mStrokeColor
    }

    override val fillColor: Int
        get() {
        return mFillColor
    }

    override val isClickable: Boolean
        get() {
        return true
    }

    override val idKey: String
        get() {
        return ""
    }

    override val summaryKey: String
        get() {
        return ""
    }

    override val selectedFillColor: Int
        get() {
        return mSelectedFillColor
    }

    override val selectedStrokeColor: Int
        get() {
        return mSelectedStrokeColor
    }

    override val selectedStrokeWidth: Float
        get() {
        return 8f
    }

    override val labelName: String
        get() {
        return ""
    }

    override val area: Double
        get() {
        return 0.0
    }

    override fun equals(other: Any?): Boolean {
        // Two hole models match when TextUtils.equals finds their identifiers equal. Any other
        // object is compared by identity.
        return if (other != null && other is FieldHolePolygonModel) {
            TextUtils.equals(identifier, other.identifier)
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Hashes the identifier when it is present, which keeps hashCode in step with equals.
        return identifier?.hashCode() ?: super.hashCode()
    }

}
