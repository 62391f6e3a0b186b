/*
 * Binds one track row: the header, the track and field names, the activity-type icon and label, a
 * tinted track thumbnail and a selection checkbox. newInstance inflates the row layout, and
 * bindItem fills it for each item. displayAsSelected and selectionModeEnabled drive the checkbox.
 * The adapter assigns both click callbacks from outside. The click listener is replaced on every
 * bind with the bound item, while the long-click listener is installed when its callback is set
 * and reads boundItem at click time.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ItemTrackBinding
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.database.types.ActivityType
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager
import lt.bratero.fieldnavigator.utils.adapters.BaseHeaderViewHolder
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

open class TracksViewHolder(
    val view: ItemTrackBinding,
    val mTrackThumbManager: TrackThumbManager,
) : BaseHeaderViewHolder<ActivityTrackWithField>(view.root) {

    companion object {
        fun newInstance(parent: ViewGroup, mTrackThumbManager: TrackThumbManager): TracksViewHolder {
            // The row is inflated with attachToRoot false because the RecyclerView attaches it
            // itself.
            return TracksViewHolder(
                ItemTrackBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                mTrackThumbManager = mTrackThumbManager,
            )
        }
    }

    var onItemClicked: ((ActivityTrackWithField) -> Unit)? = null
    /**
     * Setting a callback installs a long-click listener on the row root, and setting null removes
     * that listener. The listener reads this property and boundItem only when the long click
     * happens, so boundItem must be non-null by then or the !! throws.
     */
    var onItemLongClicked: ((ActivityTrackWithField) -> Boolean)? = null
        set(value) {
            field = value
            if (value != null) {
                view.root.setOnLongClickListener {
                    onItemLongClicked?.let { clicked ->
                        clicked(boundItem!!)
                    } ?: false
                }
            } else {
                view.root.setOnLongClickListener(null)
            }
        }

    override fun bindItem(
        item: ActivityTrackWithField,
        header: String,
        itemClicked: (SelectionViewHolder<ActivityTrackWithField>, ActivityTrackWithField) -> Unit
    ) {
        super.bindItem(item, header, itemClicked)

        // Each bind sets a new listener that captures this item, so a recycled row never reports
        // the item it showed before.
        itemView.setOnClickListener {
            onItemClicked?.invoke(item)
        }

        view.header.text = header
        // An empty header hides the header view, so only rows given header text show a date label.
        view.header.visibility = if (TextUtils.isEmpty(header)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        view.title.text = item.track.name
        view.fieldName.text = item.field.name

        // These are made visible again first, because the else branch below may have hidden them
        // for an earlier item shown in this recycled row.
        view.activityTypeIcon.visibility = View.VISIBLE
        view.activityTypeLabel.visibility = View.VISIBLE

        when (item.track.activityType) {
            ActivityType.HARVESTING -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_harvesting)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_harvesting)
            }
            ActivityType.SPRAYING -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_spraying)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_spraying)
            }
            ActivityType.PLANTING -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_seeding)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_planting)
            }
            ActivityType.TILLING -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_tilling)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_tilling)
            }
            ActivityType.FERTILIZING -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_fertilizing)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_fertilizing)
            }
            ActivityType.OTHER -> {
                view.activityTypeIcon.setImageResource(R.drawable.ict_activity_type_other)
                view.activityTypeLabel.text = view.activityTypeIcon.context
                    .getString(R.string.enum_activity_type_other)
            }
            else -> {
                view.activityTypeIcon.visibility = View.GONE
                view.activityTypeLabel.visibility = View.GONE
            }
        }

        mTrackThumbManager.loadDisplayableField(
            view.trackThumb,
            item.track,
        )

        // The thumbnail drawn by TrackThumbManager is recoloured with the theme's colorOnSurface.
        // SRC_ATOP keeps the drawing's shape and alpha but replaces its colours. The background is
        // black at alpha round(255 × 0.05) = round(12.75) = 13, giving a faint backdrop.
        val backgroundColor = MaterialColors.getColor(view.trackThumb, R.attr.colorOnSurface)
        view.trackThumb.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        view.trackThumb.setBackgroundColor(Color.argb((255 * 0.05f).roundToInt(), 0, 0, 0))
    }

    override fun displayAsSelected(selected: Boolean) {
        // The checkbox mirrors the selection state, and selectionModeEnabled controls whether it
        // is shown at all.
        view.checkBox.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        view.checkBox.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
