package lt.bratero.fieldnavigator.ui.main.map.fragment

import com.android.billingclient.api.ProductDetails

/**
 * Handles purchase initiation when a product is selected.
 * 
 * Delegates to BillingManager to start the purchase.
 */
internal class PurchaseHandler(private val mapFragment: MainMapFragment) : (ProductDetails, String?, Array<String>) -> Unit {
    
    override fun invoke(productDetails: ProductDetails, recordKey: String?, tags: Array<String>) {
        // requireActivity throws if the fragment is detached. The billing flow needs the hosting
        // activity.
        mapFragment.mViewModel.mBillingManager.purchase(mapFragment.requireActivity(), productDetails, recordKey, tags)
    }
}
