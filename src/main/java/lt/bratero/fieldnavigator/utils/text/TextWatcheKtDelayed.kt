/*
 * Debounces text changes. Each change stores the latest text and reschedules one shared Runnable
 * on the handler, so the listener fires once, with the final text, after edits pause for the delay
 * in milliseconds.
 */
package lt.bratero.fieldnavigator.utils.text

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

open class TextWatcheKtDelayed(val delay: Long, val handler: Handler, val textChangedListener: (String) -> Unit): TextWatcher {

    var pendingString = ""
    override fun afterTextChanged(s: Editable?) {
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    val listenerInvoker = Runnable {
        textChangedListener(pendingString)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.pendingString = s?.toString() ?: ""
        // Cancelling the pending run first means that a burst of edits inside the delay yields one
        // call.
        handler.removeCallbacks(listenerInvoker)
        handler.postDelayed(listenerInvoker, delay)
    }
}
