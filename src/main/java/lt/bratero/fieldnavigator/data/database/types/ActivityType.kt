package lt.bratero.fieldnavigator.data.database.types

import android.content.Context
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.types.ActivityType.*

fun ActivityType.activityTypeToString(context: Context): String {
     // LOAD and LOAD_SELL share the OTHER label. Any intValue not listed here shows the unknown
     // label.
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
 * This is the inverse of intValue for stored integers. Unlisted values map to ALL_OR_UNDEFINED
 * rather than throwing, so an odd stored number still loads. If two constants share an intValue,
 * the first branch wins.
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
