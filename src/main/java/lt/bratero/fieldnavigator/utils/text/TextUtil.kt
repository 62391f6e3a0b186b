/*
 * Replaces an EditText's text without notifying the given watchers, by detaching them, setting the
 * text, then reattaching them in list order.
 */
package lt.bratero.fieldnavigator.utils.text

import android.text.TextWatcher
import android.widget.EditText

fun EditText.changeTextSilent(textChangeListeners : List<TextWatcher> = emptyList(), newString: String) {
    textChangeListeners.forEach {
        this.removeTextChangedListener(it)
    }
    this.setText(newString)
    textChangeListeners.forEach {
        this.addTextChangedListener(it)
    }
}
