/*
 * Gathers three values into one call to the fragment's onProductDetails: the billing
 * ProductDetails, the selected offer token string and the array of required permission names.
 */
package lt.bratero.fieldnavigator.ui.main.fields

// Lambda for: requestStartNavigation (onProductDetails)
private class FieldInfoFragmentStartNavigationLambda0(val fragment: FieldInfoFragment) : Function3<com.android.billingclient.api.ProductDetails, String, Array<String>, Unit> {
    override fun invoke(productDetail: com.android.billingclient.api.ProductDetails, selectedOfferToken: String, permissionsRequired: Array<String>) {
        // The with block only makes the fragment the receiver, so onProductDetails is resolved on
        // that fragment instance.
        with(fragment) { onProductDetails(productDetail, selectedOfferToken, permissionsRequired) }
    }
}
