/*
 * Gives Room the conversions between stored column values and the app's types. Geometry is stored
 * as WKT text, dates as epoch milliseconds, colors as hex text, tramplines as "start:spacing"
 * text, and the two enums as ints. The nullable converters pass null straight through, so a
 * missing value stays null in both directions.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.graphics.Color
import androidx.room.TypeConverter
import java.util.Date
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.utils.wkt.WKTReader
import lt.bratero.fieldnavigator.utils.wkt.WKTWriter

class Converters {

    @TypeConverter
    fun polygonWktModelToString(value: PolygonWktModel?): String? {
        return if (value != null) WKTWriter().writePolygon(value.points) else null
    }

    @TypeConverter
    fun stringToPolygonWktModel(value: String?): PolygonWktModel? {
        // The reader's output is copied into mutable lists because PolygonWktModel holds
        // MutableList rows.
        return if (value != null) PolygonWktModel(WKTReader().readPolygon(value).map { it.toMutableList() }.toMutableList()) else null
    }

    @TypeConverter
    fun pointWktModelToString(value: PointWktModel?): String? {
        return if (value != null) WKTWriter().writePoint(value.point) else null
    }

    @TypeConverter
    fun stringToPointWktModel(value: String?): PointWktModel? {
        return if (value != null) PointWktModel(WKTReader().readPoint(value)) else null
    }

    @TypeConverter
    fun multiLineWktModelToString(value: MultiLineWktModel?): String? {
        return if (value != null) WKTWriter().writeMultiLineString(value.points) else null
    }

    @TypeConverter
    fun stringToMultiLineWktModel(value: String?): MultiLineWktModel? {
        return if (value != null) MultiLineWktModel(WKTReader().readMultiline(value).map { it.toMutableList() }.toMutableList()) else null
    }

    @TypeConverter
    fun timestampToDate(timestamp: Long?): Date? {
        return if (timestamp != null) Date(timestamp) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }

    @TypeConverter
    fun stringToColorModel(value: String?): ColorModel? {
        // Only the stroke is stored, so the fill is always recomputed here with alpha 160.
        // Color.parseColor throws on text it cannot parse.
        return if (value != null) ColorModel.initializeColorModel(Color.parseColor(value)) else null
    }

    @TypeConverter
    fun colorModelToString(value: ColorModel?): String? {
        // Writes only the stroke's RGB as six hex digits, dropping alpha and fill. A stroke of
        // 0x80FF0000 becomes "#FF0000", which reads back as opaque red.
        return if (value != null) String.format("#%06X", 0xFFFFFF and value.stroke) else null
    }

    @TypeConverter
    fun tramplineToString(tramp: Trampline?): String? {
        if (tramp == null) return null
        return "${tramp.start}:${tramp.spacing}"
    }

    @TypeConverter
    fun stringToTrampline(string: String?): Trampline? {
        // For "3:24" this returns Trampline(3, 24). "3" has no second part and "a:24" fails to
        // parse, so both give null. Any parts after the second are ignored.
        string ?: return null
        try {
            val list = string.split(":")
            return Trampline(list[0].toInt(), list[1].toInt())
        } catch (e: NumberFormatException) {
            return null
        } catch (e: IndexOutOfBoundsException) {
            return null
        }
    }

    @TypeConverter
    fun activityTypeToInt(activityType: ActivityType): Int {
        return activityType.intValue
    }

    @TypeConverter
    fun intToActivityType(activityType: Int): ActivityType {
        return parseActivityType(activityType)
    }

    @TypeConverter
    fun placeTypeToInt(type: SearchEntity.PlaceType): Int {
        return type.id
    }

    @TypeConverter
    fun intToPlaceType(type: Int): SearchEntity.PlaceType {
        // Unlike intToActivityType, an unknown id throws here instead of falling back to a
        // default.
        return when (type) {
            SearchEntity.PlaceType.PLACE.id -> { SearchEntity.PlaceType.PLACE }
            SearchEntity.PlaceType.FIELD.id -> { SearchEntity.PlaceType.FIELD }
            else -> throw IllegalArgumentException("place type doesn't exist")
        }
    }
}
