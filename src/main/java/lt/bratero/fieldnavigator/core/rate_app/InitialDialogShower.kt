/*
 * Shows manager.initialDialog, logs the shown analytics event, then sets
 * manager.initialDialogShown to true, without checking the flag first.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics

internal class InitialDialogShower(private val manager: AppReviewManager) {
    suspend fun show() {
        manager.initialDialog.show()
        manager.mUIAnalytics.logUiEvent(UIAnalytics.RateApp.SHOWN, null)
        manager.initialDialogShown = true
    }
}
