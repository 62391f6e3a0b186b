/*
 * Logs the shown event, shows the initial dialog, then marks it shown for onAppRatingChanged.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics

fun AppReviewManager.showInitialDialog() = this.run {
    mUIAnalytics.logUiEvent(UIAnalytics.RateApp.SHOWN, null)
    initialDialog.show()
    initialDialogShown = true
}
