/*
 * Joins a field row with its optional group and with the tracks that point to it, and presents the
 * field as a polygon for map drawing and geometry handling. The constructor derives the newest
 * track date and the bounding box of the outer ring. The bounds getter rebuilds that box when
 * fieldBoundaries is null. Parcelling writes the field, a group-presence flag, the group if
 * present, a track count and then the tracks, and Creator reads them back in that same order. Most
 * interface properties read straight from the embedded field, so edits to its coordinates show
 * through them at once.
 */
package lt.bratero.fieldnavigator.data.database.embedds

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.color.MaterialColors
import java.util.Date
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel

class FieldWithGroup(
    @Embedded var field: FieldEntity,
    @Relation(parentColumn = "group_id", entityColumn = "_id")
    var group: GroupEntity?,
    @Relation(parentColumn = "_id", entityColumn = "field_id")
    val tracks: List<ActivityTrackEntity>
): PolygonModelInterface, Parcelable, PolygonGeometry<LatLng> {

    /**
     * Box around the first ring only; it is null when there is no first ring or that ring has no
     * points.
     */
    @Ignore
    var fieldBoundaries: LatLngBounds? = null

    /**
     * Newest date across all tracks; null when tracks is empty.
     */
    @Ignore
    val latestTrackDate: Date?

    init {
        var latest: Date? = null
        // Each track counts with endedAt when set, otherwise createdAt. Example: track A ended at
        // time 10 and track B never ended but was created at 12, so latest becomes 12.
        tracks.forEach {
            val currentDate: Date = it.endedAt ?: it.createdAt
            if ( latest == null || currentDate.after(latest) ) {
                latest = currentDate
            }
        }
        latestTrackDate = latest
        // Fills fieldBoundaries at construction so the first read of bounds needs no rebuild.
        updateBounds()
    }

    /**
     * Hashes only the field id, so two fields with id 0 share a hash even when equals tells them
     * apart.
     */
    override fun hashCode(): Int {
        return field.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FieldWithGroup

        // Fields with id 0, such as those from initEmptyField, cannot be told apart by id, so they
        // compare by toString, which covers field and group but not tracks.
        if (field.id == 0L && other.field.id == 0L) {
            return toString() == other.toString()
        }
        return field.id == other.field.id
    }

    override fun toString(): String {
        return "FieldWithGroup(field=$field, group=$group)"
    }

    /**
     * Checks only group id, fill colour, name and description; geometry, area and tracks are
     * ignored, so this can differ from equals, which goes by id.
     */
    fun fieldContentEquals(other: FieldWithGroup): Boolean {
        return (
                this.field.groupId == other.field.groupId
                && this.field.color.fill == other.field.color.fill
                && this.field.name == other.field.name
                && this.field.description == other.field.description
            )
    }

    /**
     * Uses only ring 0, the ring boundryCoordinates exposes; later rings, exposed as holes, do not
     * widen the box.
     */
    override fun updateBounds() {
        val firstPoly = field.coordinates.points.firstOrNull()
        if ( firstPoly == null || firstPoly.isEmpty() ) {
            this.fieldBoundaries = null
            return
        }
        val bounds =  LatLngBounds.Builder()
        firstPoly.forEach { bounds.include(it) }
        this.fieldBoundaries = bounds.build()
    }

    /**
     * Builds a new instance from clones of the field, the group and every track, so the
     * constructor recomputes latestTrackDate and bounds for the copy.
     */
    fun clone(): FieldWithGroup {
        return FieldWithGroup(
            field = field.clone(),
            group = this.group?.clone(),
            tracks = this.tracks.map { t -> t.clone() }
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        field.writeToParcel(parcel, flags)
        // The 0 or 1 flag tells Creator whether group bytes follow.
        if (group == null ) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            group!!.writeToParcel(parcel, flags)
        }
        // The count goes first so Creator knows how many tracks to read.
        parcel.writeInt(tracks.size)
        tracks.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Shared by every instance for inactive drawing; it stays red until initFieldColor is
         * called with a Context.
         */
        private var inactiveColor: ColorModel = ColorModel.initializeColorModel(Color.RED)

        /**
         * Blank template with id 0, empty name and description, the given colour, no group and no
         * tracks. Its id of 0 makes equals fall back to toString.
         */
        fun initEmptyField(color: ColorModel): FieldWithGroup = FieldWithGroup(
            field = FieldEntity(
                0L,
                "",
                null,
                color,
                "",
                PolygonWktModel.newInstanceWithEmptyBounds(),
                0.0,
                0.0,
                Date(),
                null,
                null
            ),
            group = null, tracks = listOf())

        @JvmField
        val CREATOR: Parcelable.Creator<FieldWithGroup> = Creator()

        /**
         * Reads the theme's inactiveFieldColor attribute, using red when the theme lacks it, and
         * replaces the colour used by every instance.
         */
        fun initFieldColor(context: Context) {
            inactiveColor = ColorModel.initializeColorModel(
                MaterialColors.getColor(context,
                    R.attr.inactiveFieldColor, Color.RED
                )
            )
        }
    }

    class Creator : Parcelable.Creator<FieldWithGroup> {
        /**
         * Named arguments evaluate in the written order, which matches the write order: field,
         * group flag and group, then track count and tracks.
         */
        override fun createFromParcel(parcel: Parcel): FieldWithGroup {
            return FieldWithGroup(
                field = FieldEntity.CREATOR.createFromParcel(parcel),
                group = if (parcel.readInt() == 0) null else GroupEntity.CREATOR.createFromParcel(parcel),
                tracks = List(parcel.readInt()){ ActivityTrackEntity.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<FieldWithGroup?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Outer ring. Reading with no rings yields a new empty list. Setting replaces ring 0, so at
     * least one ring must already exist.
     */
    override var boundryCoordinates: List<LatLng>
        get() = this.field.coordinates.points.firstOrNull() ?: arrayListOf()
        set(value) {
            this.field.coordinates.points[0] = value.toMutableList()
        }
    override val area: Double
        get() = this.field.area
    override val geometryId: Long
        get() = this.field.id
    override val geometryName: String
        get() = this.field.name
    override val geometryDescription: String
        get() = this.field.description
    /**
     * Null when the field has no group id. Otherwise each read returns a new object whose colour
     * is the field's fill and whose name is empty when group is not loaded.
     */
    override val geometryGroup: BaseGeometryGroupInterface?
        get() {
            if (this.field.groupId == null) {
                return null
            }
            return object : BaseGeometryGroupInterface {
                override val geometryGroupId: Long
                    get() = this@FieldWithGroup.field.groupId ?: 1000000L

                override val geometryGroupColor: Int
                    get() = this@FieldWithGroup.field.color.fill

                override val geometryGroupName: String
                    get() = group?.name ?: ""

            }
        }
    override val idKey: String
        get() = this.field.id.toString()

    /**
     * Computed once with calculateSummaryHash and stored on the field entity, so later reads
     * return the stored value while hashKey stays set.
     */
    override val summaryKey: String
        get() {
            if ( this.field.hashKey == null ) {
                this.field.hashKey = this.field.calculateSummaryHash()
            }
            return this.field.hashKey!!
        }

    override val labelName: String
        get() = this.field.name

    override val strokeColor: Int
        get() = this.field.color.stroke
    override val strokeWidth: Float
        get() = 8.0f

    override val fillColor: Int
        get() = this.field.color.fill
    override val inactiveFillColor: Int
        get() = inactiveColor.fill
    override val inactiveStrokeColor: Int
        get() = inactiveColor.stroke
    override val selectedFillColor: Int
        get() = this.field.color.getWhitenedFill()
    override val selectedStrokeColor: Int
        get() = this.field.color.getWhitenedStroke()
    override val selectedStrokeWidth: Float
        get() = 15.0f
    override val polygonGeometryCoordinates: MutableList<MutableList<LatLng>>
        get() = this.field.coordinates.points
    /**
     * Rebuilds the box when fieldBoundaries is null; a field with no outer points stays null, so
     * every read tries again.
     */
    override val bounds: LatLngBounds?
        get() {
            if ( fieldBoundaries == null ) {
                updateBounds()
            }
            return fieldBoundaries
        }
    override val isClickable: Boolean
        get() = true

    /**
     * Holes are every ring after the first; with one ring or none the getter returns a new empty
     * list, otherwise a subList view of points.
     */
    override var holes: List<List<LatLng>>
        get() {
            val size = this.field.coordinates.points.size
            return if ( size > 1 ) this.field.coordinates.points.subList(1, size) else arrayListOf()
        }
        set(value) {
            // Keeps ring 0, drops every other ring, then appends mutable copies of the given
            // holes; there must be a ring 0 to read.
            val firstPoint = this.field.coordinates.points[0]
            this.field.coordinates.points.clear()
            this.field.coordinates.points.add(firstPoint)
            this.field.coordinates.points.addAll(value.map { it.toMutableList() })
        }
}
