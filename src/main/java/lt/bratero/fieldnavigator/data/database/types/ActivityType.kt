/*
 * Defines the kinds of work a track records, each with a fixed number, and maps between those
 * numbers, the enum constants and display labels. A parcel carries only the number, and CREATOR
 * rebuilds the value through parseActivityType. Parcelling and database conversion therefore use
 * the same lookup.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.types.ActivityType.*

/**
 * What a track was recorded for. intValue is the number stored in the database.
 */
enum class ActivityType(val intValue: Int) : Parcelable {
    ALL_OR_UNDEFINED(0),
    HARVESTING(1),
    SPRAYING(2),
    PLANTING(3),
    TILLING(4),
    FERTILIZING(5),
    OTHER(6),
    LOAD(7),
    LOAD_SELL(8);

    // Writes intValue rather than the ordinal, so the parcelled form matches the number stored in
    // the database.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityType> {
        override fun createFromParcel(parcel: Parcel): ActivityType {
            return parseActivityType(parcel.readInt())
        }

        /**
         * Parcelable.Creator requires this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ActivityType?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Picks a localized label by number. LOAD and LOAD_SELL share the label of OTHER, and
 * ALL_OR_UNDEFINED falls through to the unknown label.
 */
fun ActivityType.activityTypeToString(context: Context): String {
     return when (this.intValue) {
         HARVESTING.intValue -> {
             context.getString(R.string.enum_activity_type_harvesting)
         }
         SPRAYING.intValue -> {
             context.getString(R.string.enum_activity_type_spraying)
         }
         PLANTING.intValue -> {
             context.getString(R.string.enum_activity_type_planting)
         }
         TILLING.intValue -> {
             context.getString(R.string.enum_activity_type_tilling)
         }
         FERTILIZING.intValue -> {
             context.getString(R.string.enum_activity_type_fertilizing)
         }
         OTHER.intValue -> {
             context.getString(R.string.enum_activity_type_other)
         }
         LOAD.intValue -> {
             context.getString(R.string.enum_activity_type_other)
         }
         LOAD_SELL.intValue -> {
             context.getString(R.string.enum_activity_type_other)
         }
         else -> {
             context.getString(R.string.enum_activity_type_unknown)
         }
     }
}

/**
 * Any number with no matching constant, such as 9 or -1, yields ALL_OR_UNDEFINED. The number 0
 * reaches the same result through the else branch.
 */
fun parseActivityType(intValue: Int): ActivityType {
    return when (intValue) {
        HARVESTING.intValue -> {
            HARVESTING
        }
        SPRAYING.intValue -> {
            SPRAYING
        }
        PLANTING.intValue -> {
            PLANTING
        }
        TILLING.intValue -> {
            TILLING
        }
        FERTILIZING.intValue -> {
            FERTILIZING
        }
        OTHER.intValue -> {
            OTHER
        }
        LOAD.intValue -> {
            LOAD
        }
        LOAD_SELL.intValue -> {
            LOAD_SELL
        }
        else -> {
            ALL_OR_UNDEFINED
        }
    }
}
