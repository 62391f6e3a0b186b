/*
 * Feeds a header-grouped RecyclerView list of recorded tracks, each paired with its field, by
 * filling in the hooks of BaseHeaderRecyclerAdapter. The init block sets an oldest-first sort.
 * Filter decides which tracks stay visible for a search text, and getHeaderText turns a track's
 * creation date into the group header. Row views come from TracksViewHolder, and each bind hands
 * them the adapter's current click and long-click callbacks.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.text.TextUtils
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Locale
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager
import lt.bratero.fieldnavigator.utils.adapters.BaseHeaderRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class TracksRecyclerAdapter(
    val mTrackThumbManager: TrackThumbManager,
) : BaseHeaderRecyclerAdapter<Long, TracksViewHolder, ActivityTrackWithField>() {

    /**
     * A track matches when the search text appears anywhere in its track name and field name
     * joined by one space, ignoring case. A null or empty search text matches every track. For
     * track "Spring" on field "North", the tested string is "Spring North", so "ing no" matches
     * across both names.
     */
    class Filter(
        var searchText: String?
    ): FilterInterface<ActivityTrackWithField> {
        override fun checkIfCorrespondsToFilter(item: ActivityTrackWithField): Boolean {
            if (TextUtils.isEmpty(searchText)) {
                return true
            }
            return (item.track.name + " " + item.field.name).contains(searchText ?: "", ignoreCase = true)
        }
    }

    var onItemLongClicked: ((ActivityTrackWithField) -> Boolean)? = null

    /**
     * The language whose date pattern and locale format the headers; null falls back to yyyy-MM-dd
     * in the device locale. Setting it rebinds every row, because every header string may change.
     */
    var locale: GeneralUserData.Language? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Nulls sort first. Otherwise each track is keyed by its end time, then its start time,
        // then its creation time, in ascending order. For example, a track started at 10:00 with
        // no end sorts after one that ended at 09:00.
        val comparator = Comparator<ActivityTrackWithField?> { left, right ->
            when {
                left == null || right == null -> {
                    if (left == null && right != null) -1 else if (left != null && right == null) 1 else 0
                }

                else -> {
                    val l = left.track.endedAt ?: left.track.startedAt
                        ?: left.track.createdAt
                    val r = right.track.endedAt ?: right.track.startedAt
                        ?: right.track.createdAt
                    l.compareTo(r)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        activeSortingRule = comparator as Comparator<ActivityTrackWithField>
    }

    override fun getItemKey(item: ActivityTrackWithField): Long {
        return item.track.id
    }

    /**
     * The header is built from createdAt, even though the sort may key the same track by endedAt
     * or startedAt.
     */
    override fun getHeaderText(item: ActivityTrackWithField): String {
        val itemLocale = locale

        val timeFormat = if (itemLocale != null) {
            SimpleDateFormat(itemLocale.timeFormat.date, itemLocale.toLocale())
                .format(item.track.createdAt)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(item.track.createdAt)
        }
        return timeFormat
    }

    /**
     * A null searchText keeps the search text of the active filter when that filter is a
     * FieldsRecyclerAdapter.FilterByGroup. Otherwise the new Filter gets null and matches
     * everything.
     */
    fun applyNewFilter(searchText: String? = null) {
        applyFilter(
            Filter(
                searchText = searchText
                    ?: (activeFilter as? FieldsRecyclerAdapter.FilterByGroup)?.searchText,
            )
        )
    }

    /**
     * Returns a new list holding the currently displayable items, so callers can change it without
     * touching the adapter's own list.
     */
    fun getAllItems(): List<ActivityTrackWithField> {
        val output = mutableListOf<ActivityTrackWithField>()
        output.addAll(displayableData)
        return output
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TracksViewHolder {
        return TracksViewHolder.newInstance(parent, mTrackThumbManager)
    }

    /**
     * The callbacks are reassigned on every bind, so a recycled holder always forwards to the
     * listeners the adapter holds now. With no long-click listener, the handler reports false and
     * the event is not consumed.
     */
    override fun onBindViewHolder(holder: TracksViewHolder, position: Int, header: String) {
        super.onBindViewHolder(holder, position, header)
        holder.onItemClicked = { item ->
            simpleOnClickListener?.invoke(item)
        }
        holder.onItemLongClicked = { item ->
            onItemLongClicked?.invoke(item) ?: false
        }
    }

    override fun sameContentItems(oldItem: ActivityTrackWithField, newItem: ActivityTrackWithField): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity is the track id, matching getItemKey. Content equality is checked separately by
     * sameContentItems.
     */
    override fun sameItems(oldItem: ActivityTrackWithField, newItem: ActivityTrackWithField): Boolean {
        return oldItem.track.id == newItem.track.id
    }
}
