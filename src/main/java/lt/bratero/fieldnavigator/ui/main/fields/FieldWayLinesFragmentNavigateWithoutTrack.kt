/*
 * Handles a click to navigate a way line based on how many free navigations remain. A count of
 * zero or less shows the limit-reached dialog with purchase and free-ride options. Int.MAX_VALUE
 * starts navigation at once. Any other count shows a warning dialog whose next action starts
 * navigation. Each dialog gets its data and callbacks before show() is called.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.navigation.fragment.findNavController

import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections

internal fun FieldWayLinesFragment.navigateClickWithoutTrack(
    availableCount: Int,
    products: BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>,
    next: Long,
    usage: WayLineWithUsage
) {
    // The purchase options come from products.payload, and next is shown as the time until the
    // next free navigation.
    if (availableCount <= 0) { //No navigation currently
        mTrackLimitReachedErrorDialog.promotionOptions = products.payload
        mTrackLimitReachedErrorDialog.purchaseClicked = { productDetails, offerId, tags ->
            mViewModel.mFeatureManager.billingManager.purchase(requireActivity(), productDetails, offerId, tags)
        }
        mTrackLimitReachedErrorDialog.purchaseOptionsClicked = {
            findNavController().navigate(FieldWayLinesFragmentDirections.actionGlobalBilling())
        }
        mTrackLimitReachedErrorDialog.onGetMoreRidesClicked = { showFreeRidesPromo(usage) }
        mTrackLimitReachedErrorDialog.nextFreeIn = next
        mTrackLimitReachedErrorDialog.show()
    } else if (availableCount == Int.MAX_VALUE) {
        val direction =
            MainNavigationDirections.actionGlobalStartNavigation(mMeasure)
        direction.setWayline(usage.wayline)
        findNavController().navigate(direction)
    } else { //Limited navigation count left, display warring message
        mTrackLimitWarringDialog.freeNavigationCount = availableCount
        mTrackLimitWarringDialog.purchaseClicked = {
            findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
        }
        mTrackLimitWarringDialog.onGetMoreRidesClicked = { showFreeRidesPromo(usage) }
        // Navigation waits for this callback; with availableCount 3, the dialog shows 3 and only
        // navigates once the user goes on.
        mTrackLimitWarringDialog.nextClicked = {
            val direction = MainNavigationDirections.actionGlobalStartNavigation(mMeasure)
            direction.setWayline(usage.wayline)
            findNavController().navigate(direction)
        }
        mTrackLimitWarringDialog.show()
    }
}
