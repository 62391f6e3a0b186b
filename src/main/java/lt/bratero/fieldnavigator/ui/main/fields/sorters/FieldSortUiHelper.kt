/*
 * Builds comparators that order FieldWithGroup items and ties them to menu items. setupSorters
 * creates one comparator per Sorter value with a default direction, registers each under the given
 * menu item id and Sorter, and stores the callback, so it must run before onSortOptionSelected. A
 * selected menu item resolves to its comparator; choosing the comparator class that is already
 * active reverses the direction before the callback receives it. A comparator can be saved to a
 * Parcel as its direction, class name and enum name, and rebuilt by reflection.
 */
package lt.bratero.fieldnavigator.ui.main.fields.sorters

import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.utils.collections.TwoKeyMap

class FieldSortUiHelper {
    lateinit var callback: Callback

    /**
     * Menu item id and sorter type mapped to the sorter instance.
     */
    val sorters = TwoKeyMap<Int, Sorter, DirectionalFieldsSorter>()

    interface Callback {
        val selectedSorter: DirectionalFieldsSorter?

        fun setCurrentSorter(sorter: DirectionalFieldsSorter)
    }

    abstract class DirectionalFieldsSorter(
        var asc: Boolean,
        val sorter: Sorter
    ) : Comparator<FieldWithGroup> {

        fun toParcel() = DirectionalFieldsSorterParcel(
            asc,
            javaClass.name,
            sorter
        )

        companion object {
            // Loads the class by name and calls its first Kotlin constructor with only asc, so
            // this works for classes whose first constructor takes a single Boolean, as all four
            // here do; the Sorter value comes from the subclass, not from the parcel.
            fun fromParcel(parcel: DirectionalFieldsSorterParcel) = Class.forName(parcel.kClass).kotlin.constructors.first().call(parcel.asc) as DirectionalFieldsSorter
        }
    }

    class DirectionalFieldsSorterParcel(val asc: Boolean,
                                        val kClass: String,
                                        val sorter: Sorter): Parcelable {
        override fun describeContents() = 0

        /**
         * The order here (direction as 1 or 0, then class name, then enum name) must match the
         * reads in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (asc) 1 else 0)
            out.writeString(kClass)
            out.writeString(sorter.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DirectionalFieldsSorterParcel> {
                // Reads in the same order as writeToParcel; Sorter.valueOf throws if the stored
                // name matches no constant.
                override fun createFromParcel(parcel: Parcel) = DirectionalFieldsSorterParcel(
                    asc = parcel.readInt() != 0,
                    kClass = parcel.readString()!!,
                    sorter = Sorter.valueOf(parcel.readString()!!)
                )
                override fun newArray(size: Int): Array<DirectionalFieldsSorterParcel?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Orders by field id; for ids 3 and 7 with asc true, compare returns -1, so 3 comes first, and
     * with asc false it returns 1.
     */
    class FieldNumerationSort(asc: Boolean): DirectionalFieldsSorter(asc, Sorter.BY_DATE) {
        override fun compare(o1: FieldWithGroup, o2: FieldWithGroup): Int {
            val diff = when {
                o1.field.id > o2.field.id -> 1
                o1.field.id < o2.field.id -> -1
                else -> 0
            }
            return if (asc) {
                diff
            } else {
                diff * -1
            }
        }
    }

    class NameSort(asc: Boolean): DirectionalFieldsSorter(asc, Sorter.BY_NAME) {
        override fun compare(o1: FieldWithGroup, o2: FieldWithGroup): Int {
            // The comparison ignores case, so names differing only in case compare as equal.
            val c = o1.field.name.compareTo(o2.field.name, true)
            return if (asc) {
                c
            } else {
                c * -1
            }
        }
    }

    class TracksCountSort(asc: Boolean): DirectionalFieldsSorter(asc, Sorter.BY_TRACK_COUNT) {
        override fun compare(o1: FieldWithGroup, o2: FieldWithGroup): Int {
            val c = when {
                o1.tracks.size > o2.tracks.size -> 1
                o1.tracks.size < o2.tracks.size -> -1
                else -> 0
            }

            return if (asc) {
                c
            } else {
                c * -1
            }
        }
    }

    class LatestActivitySort(asc: Boolean): DirectionalFieldsSorter(asc, Sorter.BY_LAST_TRACK_DATE) {
        override fun compare(o1: FieldWithGroup, o2: FieldWithGroup): Int {
            val c = when {
                // A field with no latest track date ranks below any dated field, so with the
                // default descending direction dated fields come first, newest first; the !! in
                // later branches is reached only when both dates are non-null.
                o1.latestTrackDate == null && o2.latestTrackDate == null -> 0
                o1.latestTrackDate != null && o2.latestTrackDate == null -> 1
                o1.latestTrackDate == null && o2.latestTrackDate != null -> -1
                o1.latestTrackDate!!.time > o2.latestTrackDate!!.time -> 1
                o1.latestTrackDate!!.time < o2.latestTrackDate!!.time -> -1
                else -> 0
            }
            return if (asc) {
                c
            } else {
                c * -1
            }
        }
    }

    enum class Sorter {
        BY_NAME,
        BY_DATE,
        BY_TRACK_COUNT,
        BY_LAST_TRACK_DATE
    }

    fun setupSorters(mutableMap: MutableMap<Int, Sorter>, callback: Callback) {
        this.sorters.clear()

        // Fresh instances on every call reset any reversed directions: name and id start
        // ascending, while track count and latest activity start descending.
        val configuredSorters: Map<Sorter, DirectionalFieldsSorter> = mapOf(
            Pair(Sorter.BY_NAME, NameSort(true)),
            Pair(Sorter.BY_DATE, FieldNumerationSort(true)),
            Pair(Sorter.BY_TRACK_COUNT, TracksCountSort(false)),
            Pair(Sorter.BY_LAST_TRACK_DATE, LatestActivitySort(false))
        )

        for ((key, sorter) in mutableMap) {
            // Every Sorter constant has an entry above, so this lookup always finds a comparator.
            this.sorters.putValue(key, sorter, configuredSorters[sorter]!!)
        }

        this.callback = callback
    }

    fun onSortOptionSelected(item: MenuItem): Boolean {
        // Returns false for item ids that were not registered, leaving the menu event unhandled.
        val sorterId = sorters.getKey2(item.itemId) ?: return false
        val sorter = sorters.getByK2(sorterId)!!
        /**
         * If same sorter, turn to secondary direction
         */
        callback.selectedSorter?.let {
            // Matching is by class, not instance, and the new direction is the opposite of the
            // active one: if NameSort is active with asc true and chosen again, the chosen sorter
            // gets asc false.
            if (it.javaClass == sorter.javaClass) {
                sorter.asc = !it.asc
            }
        }

        callback.setCurrentSorter(sorter)

        return true
    }
}
