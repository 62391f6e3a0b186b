/*
 * Shows the dialog that appears when the free track limit is reached: a countdown to the next free
 * ride, the price of the preferred store product, and buttons for buying, opening more plans,
 * getting free rides or closing. The caller sets the public properties before the dialog starts,
 * because onStart reads them once. Every button logs an analytics event, plays the dismiss
 * animation, then runs its callback and dismisses. A Timer started in onStart refreshes the
 * countdown on the main thread until onStop cancels it.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.utils.system.DurationParser
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class TrackLimitReachedErrorDialog(
    context: Context,
    val analytics: UIAnalytics,
) : AbsRoundedDialog(context) {

    /**
     * Bound in onDialogCreated; touching any of these views earlier throws because they are
     * lateinit.
     */
    lateinit var closeBtn: AppCompatImageView
    lateinit var illustration: AppCompatImageView
    lateinit var title: MaterialTextView
    lateinit var limitInfo: MaterialTextView
    lateinit var limitInfoTime: MaterialTextView
    lateinit var productInfo: MaterialTextView
    lateinit var purchase: MaterialButton
    lateinit var getFreeRides: MaterialButton
    lateinit var purchaseOptions: MaterialTextView
    lateinit var trial: MaterialTextView

    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogDoneOverride: String = ""

    /**
     * Only its preferred pair is read; when it is null, productInfo keeps its layout text and
     * purchase gets no click listener.
     */
    var promotionOptions: BillingManager.BillingDetailsForPurchase? = null
    /**
     * Read only in onStart, so a change made while the dialog is showing takes effect on the next
     * start.
     */
    var promoEnabled: Boolean = false

    var onGetMoreRidesClicked: (() -> Unit)? = null

    /**
     * Holds the milliseconds left at the moment of assignment and stamps lastUpdate, so the timer
     * can subtract the time elapsed since then. Setting 10000 and reading 2500 ms later shows 7500
     * ms, which is 00:00:07.
     */
    var nextFreeIn: Long = 0
        set(value) {
            lastUpdate = System.currentTimeMillis()
            field = value
        }

    var lastUpdate = System.currentTimeMillis()

    /**
     * Receives the product, the offer token (null when the pair has no offer), and tags, or an
     * empty array when tags is null.
     */
    var purchaseClicked : ((ProductDetails, String?, Array<String>) -> Unit)? = null

    var purchaseOptionsClicked: (() -> Unit)? = null

    var tags: Array<String>? = null

    override fun getLayout(): Int = R.layout.dialog_free_tracks_expired

    var timer: Timer? = null

    /**
     * Each lookup is forced with !!, so a layout missing any of these ids throws here.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()
        closeBtn = findViewById(R.id.closeBtn)!!
        illustration = findViewById(R.id.illustration)!!
        title = findViewById(R.id.title)!!
        limitInfo = findViewById(R.id.limitInfo)!!
        limitInfoTime = findViewById(R.id.limitInfoTime)!!
        productInfo = findViewById(R.id.productInfo)!!
        purchase = findViewById(R.id.purchase)!!
        purchaseOptions = findViewById(R.id.purchaseOptions)!!
        getFreeRides = findViewById(R.id.getFreeRides)!!
        trial = findViewById(R.id.trial)!!

        getFreeRides.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitReached.GET_FREE_RIDES_CLICKED, null)
            dismissAnimation {
                onGetMoreRidesClicked?.invoke()
                dismiss()
            }
        }

        purchaseOptions.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitReached.MORE_PLANS_CLICK, null)
            dismissAnimation {
                purchaseOptionsClicked?.invoke()
                dismiss()
            }
        }

        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitReached.CLOSE_CLICK, null)
            dismissAnimation {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Fills the countdown at once, because the first timer tick only comes after 500 ms.
        update(nextFreeIn)
        getFreeRides.visibility = if(promoEnabled) View.VISIBLE else View.GONE

        // Ticks run on the Timer's own thread, so each one launches onto the main dispatcher
        // before touching the view; coerceAtLeast keeps the display at 00:00:00 instead of going
        // negative.
        timer = Timer().apply {

            this.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val passed = System.currentTimeMillis() - lastUpdate
                    lifecycleScope.launch(Dispatchers.Main) {
                        update((nextFreeIn - passed).coerceAtLeast(0L))
                    }
                }
            }, 500, 333)
        }

        val licenseOption = promotionOptions?.preferred

        val productDetails: ProductDetails? = licenseOption?.first

        val offerToken: String? = licenseOption?.second?.offerToken

        // Non-null for one-time products; it selects the lifetime price branch below when the
        // product has no subscription offers.
        val productDetailsLifeTime = productDetails?.oneTimePurchaseOfferDetails

        trial.visibility = View.GONE

        if(productDetails?.subscriptionOfferDetails != null){

            val subscriptionPrice = licenseOption?.second

            // The trial is the zero-priced phase, monthlyPrice is a paid introductory phase with
            // finite or no recurrence, and realPrice is the base phase with infinite recurrence.
            val freeTrial = subscriptionPrice?.pricingPhases?.pricingPhaseList?.firstOrNull{
                it.priceAmountMicros == 0L
            }
            val monthlyPrice = subscriptionPrice?.pricingPhases?.pricingPhaseList?.firstOrNull{
                it.priceAmountMicros != 0L && (it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
                        ||
                        it.recurrenceMode == ProductDetails.RecurrenceMode.NON_RECURRING)
            }
            val realPrice = subscriptionPrice?.pricingPhases?.pricingPhaseList?.firstOrNull{
                it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
            }
            // Without a base price, the failure is logged and the dialog is dismissed; returning
            // here also skips wiring the purchase button and logging SHOWN.
            if(realPrice == null){
                analytics.logUiEvent(UIAnalytics.LimitCurve.LANDING_PRICE_LOAD_FAILURE, null)

                dismiss()
                return
            }

            if(freeTrial != null){
                val durationParser = DurationParser()
                val duration = durationParser.parse(freeTrial.billingPeriod)
                trial.visibility = View.GONE
                trial.text = "${duration.toText(context)} ${context.getString(R.string.free_trial)}"
            }

            val durationParser = DurationParser()
            val duration = durationParser.parse(realPrice.billingPeriod)

            // Integer division drops the fraction: 9990000 micros becomes 9.
            val amount = realPrice.priceAmountMicros / 1000000
            val monthAmount = (realPrice.priceAmountMicros / duration.toMonths() ) / 1000000
            // The device locale decides the number layout, while the currency symbol comes from
            // the offer's currency code.
            val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
            formatter.setCurrency(Currency.getInstance(realPrice.priceCurrencyCode))

            var priceString =  duration.toText(context)

            // Adds the "then" label when a trial or introductory phase comes before the base
            // price.
            val freeTrialHolder: () -> String = {
                if(freeTrial != null || monthlyPrice != null) {
                    "${context.getString(R.string.g_then_label)} $priceString"
                } else {
                    priceString
                }
            }

            val priceSuffix: () -> String = {
                " ${formatter.format(amount)}"
            }

            val priceSuffixMonth: () -> String = {
                context.getString(R.string.subscription_price_holder, formatter.format(monthAmount))
            }

            val cancelAnyTime: () -> String = {
                " ${context.getString(R.string.cancel_anytime_label)}"
            }

            SpannableStringBuilder()
                .append(freeTrialHolder())
                .append(priceSuffix())
                .append(" (")
                .append(priceSuffixMonth())
                .append(" )")
                .append(cancelAnyTime())


            productInfo.text = context.getString(R.string.purchase_1_month,  "N/A")

        } else if (productDetailsLifeTime != null) {
            // Uses the store's already formatted price, so no local currency formatting is needed.
            productInfo.text = context.getString(R.string.purchase_life_time, productDetailsLifeTime.formattedPrice)
        }

        // The listener captures productDetails and offerToken as read in this onStart call.
        if (productDetails != null) {
            purchase.setOnClickListener {
                analytics.logUiEvent(UIAnalytics.LimitReached.UNLOCK_CLICK, null)
                dismissAnimation {
                    purchaseClicked?.invoke(
                        productDetails,
                        offerToken,
                        tags ?: arrayOf(),
                    )
                    dismiss()
                }
            }

        }

        // Reached only when the dialog was not dismissed early for a missing base price.
        analytics.logUiEvent(UIAnalytics.LimitReached.SHOWN, null)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is set to null and onStart builds a new
     * one each time.
     */
    override fun onStop() {
        timer?.cancel()
        timer?.purge()
        timer = null

        super.onStop()

    }

    /**
     * Converts milliseconds to H:MM:SS. Hours are not wrapped at 24, so 90000000 ms shows
     * 25:00:00, and "#00" pads each part to at least two digits without capping hours at two.
     */
    fun update(left: Long) {

        val seconds = (left / 1000) % 60L
        val minutes = (left / (1000 * 60)) % 60L
        val hours = (left / (1000 * 60 * 60))

        val formatter = DecimalFormat("#00")

        val str = "${formatter.format(hours)}:${formatter.format(minutes)}:${formatter.format(seconds)}"
        limitInfoTime.text = str
    }

}
