package lt.bratero.fieldnavigator.core.billing

/**
 * Ignores the flag and passes the billing result through.
 */
internal class ProductsResultSelector() {
    suspend operator fun invoke(
        flag: Boolean,
        result: BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase?>
    ): BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase?> {
        // The result is returned as is, including a null details payload.
        return result
    }
}
