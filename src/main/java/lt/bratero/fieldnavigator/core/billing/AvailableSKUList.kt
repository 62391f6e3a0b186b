/*
 * Names the in-app product IDs and builds the Play Billing query entry for the remove-ads product
 * as a one-time in-app item.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

object AvailableSKUList {

    const val SKU_ITEM_REMOVE_ADS = "remove_ads"
    const val SKU_ITEM_REMOVE_ADS_2 = "remove_ads_2"

    @Deprecated("No longer used")
    const val SKU_ITEM_PLAN_A = "plan_a"

    @Deprecated("No longer used")
    const val SKU_ITEM_PLAN_B = "plan_b"

    @Deprecated("No longer used")
    const val SKU_ITEM_PLAN_C = "plan_c"


    /**
     * A getter, so each read builds a new Product; it queries SKU_ITEM_REMOVE_ADS_2, not
     * SKU_ITEM_REMOVE_ADS.
     */
    val removeAdsProductDetailParams: QueryProductDetailsParams.Product
        get() = QueryProductDetailsParams.Product.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .setProductId(SKU_ITEM_REMOVE_ADS_2)
            .build()

}
