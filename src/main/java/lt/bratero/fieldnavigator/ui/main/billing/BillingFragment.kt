/*
 * Shows the purchase screen: a list of pro features and three buy buttons (monthly subscription,
 * yearly subscription, one-time lifetime), filled from the product details that billingManager
 * emits. Each button click logs an analytics event and starts a purchase through billingManager
 * with the matching product and offer. If loading fails, an error text with the response code and
 * a retry button replace the options. A second observer watches subscription state and leaves the
 * screen as soon as any purchase carries a product. mViewBinding is set in onCreateView, and every
 * other member reads it, so nothing that touches the view may run before that.
 */
package lt.bratero.fieldnavigator.ui.main.billing

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.mcxiaoke.koi.ext.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentBuyBinding
import lt.bratero.farmisfieldnavigator.free.databinding.ItemBuyFeatureBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.utils.system.DurationParser

@AndroidEntryPoint(MainDrawerContainingFragment::class)
class BillingFragment : Hilt_BillingFragment() {

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * Hands the injected analytics instance to the base fragment; mUIAnalytics is only filled once
     * injection has run.
     */
    override fun getAnalytics(): UIAnalytics {
        return mUIAnalytics
    }

    @Inject
    lateinit var featureManager: FeatureManager


    /**
     * Replaced with a fresh binding on every onCreateView; reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentBuyBinding


    /**
     * Reads the binding, so the base fragment may only use this after the view exists.
     */
    override val drawerLayout: DrawerLayout
        get() = mViewBinding.drawerLayout

    /**
     * featureManager serves as the subscription-status source for the base fragment.
     */
    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface {
        return featureManager
    }

    /**
     * Builds one feature row with its icon and label and returns its root without attaching it;
     * the caller adds it to a container.
     */
    fun inflateFeature(name: String, icon: Int): View {
        return ItemBuyFeatureBinding.inflate(layoutInflater).apply {
            this.icon.setImageResource(icon)
            this.text.text = name
        }.root
    }

    /**
     * Each emission of productsDigested redraws the options. The observer is bound to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    fun loadProducts() {
        billingManager.productsDigested.asLiveData().observe(viewLifecycleOwner, Observer { result ->
            if (result.result.responseCode != BillingClient.BillingResponseCode.OK) {
                // Any response code other than OK hides the options and shows the error text and
                // the retry button.
                mViewBinding.errorText.visibility = View.VISIBLE
                mViewBinding.errorButton.visibility = View.VISIBLE
                mViewBinding.subscriptionOptionsLayout.visibility = View.GONE
                // Shows the localized error word followed by the numeric code, for example the
                // error string then " 3".
                mViewBinding.errorText.text = "${getString(R.string.error)} ${result.result.responseCode}"
                mViewBinding.errorButton.setOnClickListener {
                    // Retry calls this method again, which registers another observer on the same
                    // flow.
                    loadProducts()
                }
            } else {
                // Assumes an OK result always carries a BillingDetailsForPurchase payload; a null
                // payload throws here.
                val billingDetails = result.payload!! as BillingManager.BillingDetailsForPurchase
                mViewBinding.apply {
                    // Both trial labels and both top margins are reset before they are
                    // recalculated, so values from an earlier emission do not remain.
                    trial1.visibility = View.GONE
                    trial12.visibility = View.GONE

                    (subscribeYear.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                        this.topMargin = 0
                        subscribeYear.layoutParams = this
                    }
                    (subscribeForEver.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                        this.topMargin = 0
                        subscribeForEver.layoutParams = this
                    }
                }



                // MO1: recurring price phase and free trial phase
                val offerPrice1 = billingDetails.mo1SubOffer?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull { it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING }
                // A phase priced at 0 micros counts as the free trial; the INFINITE_RECURRING
                // phase found above supplies the regular price.
                val offerTrial1 = billingDetails.mo1SubOffer?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull { it.priceAmountMicros == 0L }

                // Shows "N/A" when the monthly offer is missing or has no recurring phase.
                mViewBinding.subscribeMonth.text = getString(R.string.purchase_1_month, offerPrice1?.formattedPrice ?: "N/A")
                // trialDays1 stays 0 when the monthly offer has no trial; it is compared below
                // with the yearly trial length.
                val trialDays1 = if (offerTrial1 != null) {
                    val instance = DurationParser().parse(offerTrial1.billingPeriod)
                    mViewBinding.trial1.visibility = View.VISIBLE
                    mViewBinding.trial1.text = instance.toText(requireContext()) + " " + getString(R.string.free_trial)
                    instance.toDays()
                } else {
                    0
                }

                // The click listener is attached only when the monthly offer has a phase list;
                // otherwise the button gets no listener here.
                billingDetails.mo1SubOffer?.pricingPhases?.pricingPhaseList?.let {
                    mViewBinding.subscribeMonth.setOnClickListener {
                        mUIAnalytics.logUiEvent(UIAnalytics.Purchase.MO1_CLICK, null)
                        billingDetails.subProduct?.let { product ->
                            val mo1SubOffer = (result.payload as BillingManager.BillingDetailsForPurchase).mo1SubOffer
                            mo1SubOffer?.let { offer ->
                                billingManager.purchase(
                                    requireActivity(),
                                    product,
                                    offer.offerToken,
                                    offer.offerTags.toTypedArray(),
                                )
                            }
                        }
                    }
                }


                // MO12: recurring price phase and free trial phase
                val recurrence12Offer = billingDetails.mo12SubOffer?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull { it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING }
                val trial12Offer = billingDetails.mo12SubOffer?.pricingPhases?.pricingPhaseList
                    ?.firstOrNull { it.priceAmountMicros == 0L }

                // Yearly trial label logic: with 7-day trials on both offers the days match, so
                // only the monthly label is shown; with no monthly trial (0 days) and a 14-day
                // yearly trial, the yearly label appears.
                if (trial12Offer != null) {
                    val instance12 = DurationParser().parse(trial12Offer.billingPeriod)
                    if (trialDays1 != instance12.toDays()) {
                        mViewBinding.trial12.visibility = View.VISIBLE
                        mViewBinding.trial12.text =
                            instance12.toText(requireContext()) + " " + getString(R.string.free_trial)
                    }
                } else if (offerTrial1 != null) {
                    (mViewBinding.subscribeYear.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                        // Reached when only the monthly offer has a trial: the yearly button gets
                        // a 16 dp top margin in place of the 0 set above.
                        this.topMargin = 16.dpToPx()
                        mViewBinding.subscribeYear.layoutParams = this
                    }
                }

                // Any yearly trial phase gives the lifetime button a 16 dp top margin, even when
                // trial12 stays hidden because the two trial lengths match.
                if (trial12Offer != null) {
                    (mViewBinding.subscribeForEver.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                        this.topMargin = 16.dpToPx()
                        mViewBinding.subscribeForEver.layoutParams = this
                    }
                }

                mViewBinding.subscribeYear.text = getString(
                    R.string.purchase_1_year,
                    recurrence12Offer?.formattedPrice ?: "N/A"
                )

                // The listener is attached only when the yearly offer has a phase list; the
                // purchase uses the yearly offer's token and tags.
                billingDetails.mo12SubOffer?.pricingPhases?.pricingPhaseList?.let {
                    val products = billingDetails
                    mViewBinding.subscribeYear.setOnClickListener {
                        mUIAnalytics.logUiEvent(UIAnalytics.Purchase.MO12_CLICK, null)
                        products.subProduct?.let { subProduct ->
                            products.mo12SubOffer?.let {
                                billingManager.purchase(
                                    requireActivity(),
                                    subProduct,
                                    it.offerToken,
                                    it.offerTags.toTypedArray(),
                                )
                            }
                        }
                    }

                }


                // Shows the one-time price, or "N/A" when the product or its one-time offer
                // details are missing.
                mViewBinding.subscribeForEver.text = getString(
                    R.string.purchase_life_time,
                    billingDetails.oneTimeProduct?.oneTimePurchaseOfferDetails?.formattedPrice
                        ?: "N/A"
                )

                // A one-time product is bought with no offer token and no offer tags, unlike the
                // two subscriptions.
                if (billingDetails.oneTimeProduct?.oneTimePurchaseOfferDetails != null) {
                    mViewBinding.subscribeForEver.setOnClickListener {
                        mUIAnalytics.logUiEvent(UIAnalytics.Purchase.LIFETIME_CLICK, null)
                        billingDetails.oneTimeProduct?.let { product ->
                            billingManager.purchase(
                                requireActivity(),
                                product,
                                null,
                                emptyArray(),
                            )
                        }
                    }
                }


                // Options become visible only after all buttons have been filled, and any earlier
                // error state is hidden.
                mViewBinding.errorText.visibility = View.GONE
                mViewBinding.errorButton.visibility = View.GONE
                mViewBinding.subscriptionOptionsLayout.visibility = View.VISIBLE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        mViewBinding = FragmentBuyBinding.inflate(inflater, container, false)


        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the container, then adds the five feature rows in a fixed order.
        mViewBinding.featuresList.removeAllViews()
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_navigations), R.drawable.ic_billing_feature_4_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_tramlines), R.drawable.ic_billing_feature_3_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_tracks), R.drawable.ic_billing_feature_5_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_fields), R.drawable.ic_billing_feature_1_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_features), R.drawable.ic_billing_feature_2_grey))

        // Everything stays hidden until the first product result decides between the error view
        // and the options.
        mViewBinding.errorText.visibility = View.GONE
        mViewBinding.errorButton.visibility = View.GONE
        mViewBinding.subscriptionOptionsLayout.visibility = View.GONE

        loadProducts()

        // hasPro becomes true only if at least one subscription entry lists a product; a null or
        // empty list keeps the screen open.
        billingManager.subscriptionStateFlow.asLiveData().observe(viewLifecycleOwner) {
            var hasPro = false
            var msg = "STATUS: "
            it?.forEach { sub ->
                msg = buildString {
                    append(msg)
                    sub.purchase.products.forEach { product ->
                        hasPro = true
                        append(product).append(" \n ")
                    }
                }
            }

            if (hasPro) {
                // Leaves the purchase screen once a product is owned; this can fire as soon as the
                // first state is emitted.
                findNavController().popBackStack()
            }
        }

        mViewBinding.actionToolbar.setNavigationOnClickListener {
            // The toolbar navigation icon opens the drawer from the start edge.
            mViewBinding.drawerLayout.openDrawer(Gravity.START)
        }

        // Logged on every view creation, so returning to this screen logs SHOWN again.
        mUIAnalytics.logUiEvent(UIAnalytics.Purchase.SHOWN, null)
    }
}
