/*
 * Adapts TextWatcher to a single lambda that receives the full text on every change, or an empty
 * string when the sequence is null.
 */
package lt.bratero.fieldnavigator.utils.text

import android.text.Editable
import android.text.TextWatcher

open class TextWatcherKt(val textChangedListener: (String) -> Unit): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textChangedListener(s?.toString() ?: "")
    }
}
