/*
 * Dialog cancel listener that forwards each cancel event, with the cancelled dialog and its stored
 * scope, to manager.cancelReviewFlow.
 */
package lt.bratero.fieldnavigator.core.rate_app

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope

class AppReviewCancelListenerB(private val manager: AppReviewManager, private val scope: CoroutineScope) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        manager.cancelReviewFlow(scope, di)
    }
}
