/*
 * Shows the bad-review dialog, logs that it was shown, and sets the flag that stops it being
 * relaunched.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics

fun AppReviewManager.showBadReviewDialog() = this.run {
    badReviewDialog.show()
    mUIAnalytics.logUiEvent(UIAnalytics.RateApp.UNHAPPY_SHOWN, null)
    badReviewDialogShown = true
}
