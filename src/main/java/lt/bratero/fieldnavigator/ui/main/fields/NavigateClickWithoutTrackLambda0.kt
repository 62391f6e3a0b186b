/*
 * Function object taking product details, an internal product ID and an array of orders. It calls
 * NavigateClickWithoutTrackCallback.lambda0, passing the held fragment first and then the three
 * arguments in their original order.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import com.android.billingclient.api.ProductDetails

public class NavigateClickWithoutTrackLambda0(
  public val fragment: FieldTrackInfoFragment
) : (ProductDetails, String, Array<String>) -> Unit {
  override fun invoke(
    productDetails: ProductDetails,
    internalProductID: String,
    orders: Array<String>
  ) {
    NavigateClickWithoutTrackCallback.lambda0(fragment, productDetails, internalProductID, orders)
  }
}
