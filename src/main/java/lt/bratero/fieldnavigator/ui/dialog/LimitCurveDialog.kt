/*
 * Shows a purchase prompt for the curve limit, built from Play Billing product details.
 * onDialogCreated binds the views and wires the close and more-plans actions. onStart then reads
 * promotionOptions, chooses a subscription or one-time pricing branch, fills productInfo and wires
 * the purchase button. promotionOptions, purchaseClicked, tags and purchaseOptionsClicked are read
 * in onStart and in the click handlers, so callers must set them before the dialog starts. Every
 * button logs an analytics event first and then runs its action inside the block passed to
 * dismissAnimation.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.text.NumberFormat
import java.util.Currency
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.utils.system.DurationParser
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class LimitCurveDialog(
    context: Context,
    val analytics: UIAnalytics,
) : AbsRoundedDialog(context) {

    /**
     * These views are assigned only in onDialogCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeBtn: AppCompatImageView
    lateinit var illustration: AppCompatImageView
    lateinit var title: MaterialTextView
    lateinit var limitInfo: MaterialTextView
    lateinit var productInfo: MaterialTextView
    lateinit var purchase: MaterialButton
    lateinit var purchaseOptions: MaterialTextView
    lateinit var trial: MaterialTextView


    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogDoneOverride: String = ""

    /**
     * The preferred pair holds the product first and its chosen offer second. When it is null,
     * productInfo keeps its layout text and the purchase button gets no listener here.
     */
    var promotionOptions: BillingManager.BillingDetailsForPurchase? = null
    /**
     * offerToken is null when the preferred offer is null.
     */
    var purchaseClicked: ((
        productDetails: ProductDetails,
        offerToken: String?,
        renewabilityTags: Array<String>?
    ) -> Unit)? = null
    var tags: Array<String>? = null
    var purchaseOptionsClicked: (() -> Unit)? = null

    override fun getLayout(): Int = R.layout.dialog_curve_premium
    override fun onDialogCreated() {
        super.onDialogCreated()

        // The !! makes a layout without one of these ids fail with a NullPointerException.
        closeBtn = findViewById(R.id.closeBtn)!!
        illustration = findViewById(R.id.illustration)!!
        title = findViewById(R.id.title)!!

        limitInfo = findViewById(R.id.limitInfo)!!
        productInfo = findViewById(R.id.productInfo)!!
        purchase = findViewById(R.id.purchase)!!
        purchaseOptions = findViewById(R.id.purchaseOptions)!!
        trial = findViewById(R.id.trial)!!

        // The callback runs before dismiss, inside the block passed to dismissAnimation.
        purchaseOptions.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitCurve.MORE_PLANS_CLICK, null)
            dismissAnimation {
                purchaseOptionsClicked?.invoke()
                dismiss()
            }
        }

        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitCurve.CLOSE_CLICK, null)
            dismissAnimation {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // These three are read once up front, so the click handler below captures the values as
        // they were when onStart ran.
        val selectedPoductDetails = promotionOptions?.preferred?.first
        val offerToken = promotionOptions?.preferred?.second?.offerToken
        val oneTimeOfferDetails = selectedPoductDetails?.oneTimePurchaseOfferDetails
        //remove by default
        trial.isVisible = false
        // A product with subscriptionOfferDetails takes the subscription path. Otherwise
        // oneTimePurchaseOfferDetails decides.
        promotionOptions?.preferred?.let { (productDetails, offerDetails) ->
            if(productDetails.subscriptionOfferDetails != null) {
                // A free trial is taken to be the first phase priced at zero micros.
                var trialPeriod = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull {
                    it.priceAmountMicros == 0L
                }
                // An introductory phase is a paid phase that is finite-recurring or non-recurring.
                var introductoryPricePhase = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull() {
                    it.priceAmountMicros != 0L && (it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING || it.recurrenceMode == ProductDetails.RecurrenceMode.NON_RECURRING)
                }
                // The base price is the first infinite-recurring phase.
                val subscriptionPricePhase = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull {
                    it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                }

                // Returning here also skips wiring the purchase button and the SHOWN event.
                if(subscriptionPricePhase == null) {
                    //something went wrong, better finish the dialog...
                    analytics.logUiEvent(UIAnalytics.LimitCurve.LANDING_PRICE_LOAD_FAILURE, null)
                    dismiss()
                    return
                }
                trialPeriod?.let{


                    val trialPeriodDuration = DurationParser().parse(it.billingPeriod)

                    trial.isVisible = false
                    trial.text = "${trialPeriodDuration.toText(context)} ${context.getString(
                        R.string.free_trial)}"
                }
                val subscriptionPeriod = DurationParser().parse(subscriptionPricePhase.billingPeriod)
                // Prices arrive in micros, so dividing by one million gives whole currency units.
                // Integer division drops the fraction.
                val periodPrice: Long = subscriptionPricePhase.priceAmountMicros / 1_000_000L
                // For a 12-month period at 59,990,000 micros, dividing by 12 gives 4,999,166, and
                // dividing by one million gives 4.
                val monthlyPrice: Long = subscriptionPricePhase.priceAmountMicros / subscriptionPeriod.toMonths() / 1_000_000L
                // The phase's currency code fixes the symbol, while the default locale fixes the
                // number layout.
                val nf = NumberFormat.getCurrencyInstance(java.util.Locale.getDefault()).apply {
                    currency = Currency.getInstance(subscriptionPricePhase.priceCurrencyCode)
                }


                // The "then" prefix is used only when an introductory or trial phase precedes the
                // base price.
                val thenPart = listOf(introductoryPricePhase, trialPeriod).any { it != null }
                val thenLabel = if(thenPart) "${context.getString(R.string.g_then_label)} " else ""
                val mainPart = " ${nf.format(periodPrice)}"
                val monthlyPartFormatted: String = R.string.subscription_price_holder.let {
                    context.getString(it, nf.format(monthlyPrice))
                }

                val afterMonthlyPart = " ${context.getString(R.string.cancel_anytime_label)}"
                val text = SpannableStringBuilder()
                    .append(thenLabel)
                    .append(subscriptionPeriod.toText(context))
                    .append(mainPart)
                    .append(" (")
                    .append(monthlyPartFormatted)
                    .append(" )")
                    .append(afterMonthlyPart)
                productInfo.text = context.getString(R.string.purchase_1_month, "N/A")

            } else if(oneTimeOfferDetails != null) {


                // The one-time offer already carries a formatted price, so no currency math is
                // done on this path.
                productInfo.text = context.getString(R.string.purchase_life_time, oneTimeOfferDetails.formattedPrice)

            }
        }
        // The listener is set only when a product is present.
        selectedPoductDetails?.let{ details ->
            purchase.setOnClickListener {
                analytics.logUiEvent(UIAnalytics.LimitCurve.UNLOCK_CLICK, null)
                dismissAnimation {
                    // tags falls back to an empty array, so the callback never receives null for
                    // it.
                    purchaseClicked?.invoke(details, offerToken, tags ?: arrayOf())
                    dismiss()
                }
            }
        }
        // Logged on each start that gets past the price-phase check.
        analytics.logUiEvent(UIAnalytics.LimitCurve.SHOWN, null)
    }
}
