/*
 * Shows one Locale as a list row with a title, a code subtitle and a radio button, and is created
 * through newInstance from the single-selection layout. The radio button carries both the selected
 * state and, through its visibility, whether selection mode is on, while bindItem fills the texts
 * before handing the item and click callback to the base holder.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class LanguageItemViewHolder(view: View) : SelectionViewHolder<Locale>(view) {
  val title: AppCompatTextView = view.findViewById(androidx.media.R.id.title)
  val subtitle: AppCompatTextView = view.findViewById(R.id.subtitle)
  val radioButton: AppCompatRadioButton = view.findViewById(R.id.radioButton)

  override fun displayAsSelected(selected: Boolean) {
    radioButton.isChecked = selected
  }

  override fun selectionModeEnabled(enabled: Boolean) {
    radioButton.visibility = if (enabled) View.VISIBLE else View.GONE
  }

  override fun bindItem(
    item: Locale, itemClicked: (SelectionViewHolder<Locale>, Locale) -> Unit
  ) {
    // A locale without a country shows just its language code, such as "lt", and its language name
    // written in that same language, such as "lietuvių".
    if (TextUtils.isEmpty(item.country)) {
      subtitle.text = item.language.toString()
      title.text = item.getDisplayLanguage(item)
    } else {
      // With a country, Locale("en", "GB") gives the subtitle "en_GB" and the title "English" plus
      // the country name in the device's default locale.
      subtitle.text = item.language + "_" + item.country
      title.text = item.getDisplayLanguage(item) + " " + item.displayCountry
    }
    super.bindItem(item, itemClicked)
  }

  companion object {
    fun newInstance(parent: ViewGroup): LanguageItemViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_language_single_selection, parent, false)
      return LanguageItemViewHolder(view)
    }
  }
}
