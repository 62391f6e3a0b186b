/*
 * Decides what happens when the user taps navigate without a track, based on the remaining free
 * navigation count. A count of zero or less shows the limit-reached dialog, with actions for
 * purchase, the billing screen and free rides. Int.MAX_VALUE starts navigation at once. Any other
 * count shows a warning dialog whose next action starts navigation.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.navigation.fragment.findNavController

import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections

internal fun FieldTrackInfoFragment.navigateClickWithoutTrack(
    freeNavigationCount: Int,
    appBillingResult: BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>,
    nextFreeTime: Long
) {
    // Example: a count of 0 or -1 lands here, so this branch never starts navigation itself.
    if (freeNavigationCount <= 0) {
        // show info dialog with purchase options
        mTrackLimitReachedErrorDialog.promotionOptions = appBillingResult.payload
        // requireActivity runs when the user clicks, so the fragment must still be attached by
        // then.
        mTrackLimitReachedErrorDialog.purchaseClicked = { productDetails, offerToken, offerTags ->
            mViewModel.mFeatureManager.billingManager.purchase(requireActivity(), productDetails, offerToken, offerTags)
        }
        mTrackLimitReachedErrorDialog.purchaseOptionsClicked = {
            findNavController().navigate(FieldWayLinesFragmentDirections.actionGlobalBilling())
        }
        mTrackLimitReachedErrorDialog.onGetMoreRidesClicked = {
            showFreeRidesPromo()
        }
        mTrackLimitReachedErrorDialog.nextFreeIn = nextFreeTime
        mTrackLimitReachedErrorDialog.show()
    } else if (freeNavigationCount == Int.MAX_VALUE) { // unlimited
        launchNavigation()
    } else {
        // show dialog with alert
        mTrackLimitWarringDialog.freeNavigationCount = freeNavigationCount
        mTrackLimitWarringDialog.purchaseClicked = {
            findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
        }
        mTrackLimitWarringDialog.onGetMoreRidesClicked = {
            showFreeRidesPromo()
        }
        // In the warning path, navigation starts only after the user confirms through this
        // callback.
        mTrackLimitWarringDialog.nextClicked = {
            launchNavigation()
        }
        mTrackLimitWarringDialog.show()
    }
}
