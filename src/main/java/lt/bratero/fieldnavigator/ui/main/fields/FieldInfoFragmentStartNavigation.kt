/*
 * Decides what happens when the user starts navigation to a field, based on the remaining free
 * navigation count. With no navigations left, it fills in and shows the limit-reached dialog,
 * wiring up direct purchase, the billing screen and the free-rides promo. With a finite positive
 * count, it shows the warning dialog, whose next action starts navigation. Int.MAX_VALUE means no
 * limit, so navigation starts at once. Each dialog's callbacks are set before show(), so they are
 * in place when the dialog appears.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.navigation.fragment.findNavController

import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections

internal inline fun FieldInfoFragment.showStartNavigationDialogs(
    availableCount: Int,
    products: BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>,
    next: Long,
    measure: FieldWithGroup
) {

    // Order matters: counts of zero or below are caught first, so the second branch only has to
    // exclude the unlimited value.
    when {
        availableCount <= 0 -> {
            // The purchase options come from the billing result payload, and purchase runs through
            // the view model's billing manager against the hosting activity.
            mTrackLimitReachedErrorDialog.promotionOptions = products.payload
            mTrackLimitReachedErrorDialog.purchaseClicked = { productDetails, offerToken, productIds ->
                mViewModel.mBillingManager.purchase(
                    requireActivity(),
                    productDetails,
                    offerToken,
                    productIds
                )
            }
            mTrackLimitReachedErrorDialog.purchaseOptionsClicked = {
                findNavController().navigate(
                    MainMapFragmentDirections.actionGlobalBilling()
                )
            }
            mTrackLimitReachedErrorDialog.onGetMoreRidesClicked = {
                showFreeRidesPromo(
                    mMeasure = measure
                )
            }
            mTrackLimitReachedErrorDialog.nextFreeIn = next
            mTrackLimitReachedErrorDialog.show()
        }
        // For example, a count of 3 shows the warning with 3, while Int.MAX_VALUE falls through to
        // direct navigation.
        availableCount != Int.MAX_VALUE -> {
            mTrackLimitWarringDialog.freeNavigationCount = availableCount

            mTrackLimitWarringDialog.purchaseClicked = {
                findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
            }

            mTrackLimitWarringDialog.onGetMoreRidesClicked = {
                showFreeRidesPromo(
                    mMeasure = measure
                )
            }

            mTrackLimitWarringDialog.nextClicked = {
                navController.navigate(
                    FieldInfoFragmentDirections.actionGlobalStartNavigation(measure)
                )
            }

            mTrackLimitWarringDialog.show()
        }
        else -> {
            navController.navigate(
                FieldInfoFragmentDirections.actionGlobalStartNavigation(measure)
            )
        }
    }
}
