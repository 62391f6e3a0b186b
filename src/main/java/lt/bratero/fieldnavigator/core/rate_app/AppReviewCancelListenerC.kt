/*
 * Dialog cancel listener that forwards each cancel event, with the cancelled dialog and its stored
 * scope, to manager.cancelInitialPrompt.
 */
package lt.bratero.fieldnavigator.core.rate_app

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope

class AppReviewCancelListenerC(private val manager: AppReviewManager, private val scope: CoroutineScope) :
    DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        manager.cancelInitialPrompt(scope, di)
    }
}
