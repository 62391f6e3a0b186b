/*
 * Binds one time-format row in the selection list. The title shows the current time rendered with
 * the format's full pattern, the subtitle shows the pattern itself, and the radio button reflects
 * the selection state. The radio button is hidden when selection mode is off. newInstance inflates
 * the single-selection row layout without attaching it to the parent, so the RecyclerView can
 * attach it.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.media.R
import java.text.SimpleDateFormat
import java.util.Date
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class TimeFormatItemViewHolder(view: View) : SelectionViewHolder<GeneralUserData.Language.TimeFormat>(view) {
    val title: AppCompatTextView = view.findViewById(R.id.title)
    val subtitle: AppCompatTextView = view.findViewById(lt.bratero.farmisfieldnavigator.free.R.id.subtitle)
    val radioButton: AppCompatRadioButton = view.findViewById(lt.bratero.farmisfieldnavigator.free.R.id.radioButton)

    override fun bindItem(
        item: GeneralUserData.Language.TimeFormat,
        itemClicked: (SelectionViewHolder<GeneralUserData.Language.TimeFormat>, GeneralUserData.Language.TimeFormat) -> Unit
    ) {
        // The default locale is used here, so a pattern such as "HH:mm" shows something like
        // "14:05". An invalid pattern makes the constructor throw IllegalArgumentException.
        val dateFormatUtil = SimpleDateFormat(item.full)
        title.text = dateFormatUtil.format(Date())
        subtitle.text = item.full
        super.bindItem(item, itemClicked)
    }

    override fun displayAsSelected(selected: Boolean) {
        radioButton.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // GONE also removes the button's space from the row layout, not just its visibility.
        radioButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object{
        fun newInstance(parent: ViewGroup): TimeFormatItemViewHolder{
            val view = LayoutInflater.from(parent.context).inflate(lt.bratero.farmisfieldnavigator.free.R.layout.item_time_format_single_selection, parent, false)
            return TimeFormatItemViewHolder(view)
        }
    }

}
