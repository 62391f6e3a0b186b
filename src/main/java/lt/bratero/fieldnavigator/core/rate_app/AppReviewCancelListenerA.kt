/*
 * Dialog cancel listener that forwards each cancel event, with the cancelled dialog and its stored
 * scope, to manager.cancelRatingPrompt.
 */
package lt.bratero.fieldnavigator.core.rate_app

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope

class AppReviewCancelListenerA(private val manager: AppReviewManager, private val scope: CoroutineScope) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        manager.cancelRatingPrompt(scope, di)
    }
}
