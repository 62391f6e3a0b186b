/*
 * Shows a purchase screen with five fixed feature rows, a price line for the preferred product and
 * a buy button. Product data comes from the products flow of a BillingViewModel shared across the
 * main navigation graph. onCreateView inflates the binding, then onViewCreated fills the feature
 * rows, calls loadProducts and wires the close button and the subscription observer. loadProducts
 * reads the products on the IO dispatcher and switches to Main to render one of three states: an
 * error with a retry button, a subscription price built from pricing phases, or a lifetime price.
 * Closing, a completed subscription and a subscription with no recurring phase each pop the back
 * stack and open the map.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentIntroductionBuyBinding
import lt.bratero.farmisfieldnavigator.free.databinding.ItemBuyFeatureBinding
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.utils.system.DurationParser
import lt.bratero.fieldnavigator.viewmodel.billing.BillingViewModel

@AndroidEntryPoint(Fragment::class)
class IntroductionBuyFragment: Hilt_IntroductionBuyFragment() {

    lateinit var mViewBinding: FragmentIntroductionBuyBinding
    /**
     * Scoped to the main_navigation back stack entry, so other fragments in that graph get the
     * same instance and the same products flow.
     */
    val mViewModel by hiltNavGraphViewModels<BillingViewModel>(R.id.main_navigation)


    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var analytics: FirebaseAnalytics

    lateinit var fragmentstateadapter: LandingFragmentStateAdapter

    /**
     * Inflates one feature row with no parent. The caller must add the returned root to a
     * container.
     */
    fun inflateFeature(name: String, icon:Int): View {
        val item = ItemBuyFeatureBinding.inflate(layoutInflater)
        item.icon.setImageResource(icon)
        item.text.text = name
        return item.root
    }

    /**
     * Clears the click listener and hides trial and discount first, because the retry button calls
     * this method again on the same views.
     */
    fun loadProducts(){
        mViewBinding.purchaseProduct.setOnClickListener(null)
        mViewBinding.trial.visibility = View.GONE
        mViewBinding.discount.visibility = View.GONE

        // firstOrNull suspends until the first emission. The !! throws if the flow completes
        // without emitting, and the cast is unchecked.
        lifecycleScope.launch(Dispatchers.IO) {
            val preferred =
                (mViewModel.products.firstOrNull()!!
                        as BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>)


            // View changes must run on the main thread, so rendering moves off the IO dispatcher
            // here.
            launch(Dispatchers.Main) {
                // One-time purchase details. They are used only when the preferred product has no
                // subscription offers.
                val base =
                    preferred.payload?.preferred?.first?.oneTimePurchaseOfferDetails
                val offer = preferred.payload?.preferred
                // An OK response with no preferred offer also lands here, and then shows the OK
                // code after the error label.
                if (preferred.result.responseCode != BillingClient.BillingResponseCode.OK
                    || offer == null) {
                    mViewBinding.purchasePrice.text = getString(R.string.error) + ": "+ preferred.result.responseCode
                    mViewBinding.purchaseProduct.text = getString(R.string.try_again)
                    mViewBinding.purchaseProduct.setOnClickListener {
                        loadProducts()
                    }
                } else {
                    mViewBinding.purchaseProduct.text = getString(R.string.g_buy)

                    // Phases are chosen by the first match in the list: trial is the first free
                    // phase, intro is the first paid finite or non-recurring phase, and mainPlan
                    // is the first infinitely recurring phase.
                    if(offer.first.subscriptionOfferDetails != null) {
                        // Recurrence modes: 1 = infinite (main plan), 2 = finite, 3 = non-recurring
                        val trialPlan = offer.second?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros == 0L }
                        val intro = offer.second?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros != 0L && (it.recurrenceMode == 2 || it.recurrenceMode == 3)  }
                        val mainPlan = offer.second?.pricingPhases?.pricingPhaseList?.firstOrNull { it.recurrenceMode == 1 }
                                ?: run {
                                    analytics.logEvent("landing_price_load_failure", null)
                                    findNavController().popBackStack()
                                    findNavController().navigate(LandingFragmentDirections.actionGlobalMap())
                                    return@launch
                                }

                        if(intro != null) {

                            mViewBinding.discount.visibility = View.GONE
                        }

                        if(trialPlan != null){
                            // billingPeriod is the billing library's ISO 8601 period string, and
                            // toText turns it into display text placed before the free-trial
                            // label.
                            val trialPlanDuration = DurationParser().parse(trialPlan.billingPeriod)
                            mViewBinding.trial.visibility = View.VISIBLE
                            mViewBinding.trial.text = "${trialPlanDuration.toText(requireContext())} ${getString(R.string.free_trial)}"
                        }

                        val billingPeriod = DurationParser().parse(mainPlan.billingPeriod)
                        // Long division truncates, so 9_990_000 micros becomes 9 and fractional
                        // currency units are dropped.
                        val price = mainPlan.priceAmountMicros/1000000
                        // The month count divides the micros first and only then is the result
                        // scaled by a million, so the monthly figure is also truncated.
                        val priceMonthly = (mainPlan.priceAmountMicros / billingPeriod.toMonths())/1000000
                        // The device locale controls number layout, while the product's currency
                        // code controls the symbol.
                        val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                            this.currency = Currency.getInstance(mainPlan.priceCurrencyCode)
                        }
                        val durationText = billingPeriod.toText(requireContext())
                        // The "then" prefix is added only when a trial or intro phase comes before
                        // the main price. Otherwise the text starts directly with the duration.
                        val startsFromTime = if(trialPlan == null && intro == null) "" else "${getString(R.string.g_then_label)} "
                        val costText = " "+ format.format(price)
                        val monthlyText = getString(R.string.subscription_price_holder,
                            format.format(priceMonthly))
                        val cancelAnytime = " ${getString(R.string.cancel_anytime_label)}"
                        val text = SpannableStringBuilder()
                            .append(startsFromTime)
                            .append(durationText)
                            .append(costText)
                            .append(" (")
                            .append(monthlyText)
                            .append(" )")
                            .append(cancelAnytime)

                        mViewBinding.purchasePrice.text = text.toString()
                    } else if(base != null) {
                        // The store's formattedPrice is shown as given, with no truncation.
                        mViewBinding.purchasePrice.text =
                            getString(R.string.purchase_life_time,base.formattedPrice)
                    }

                    // For a one-time product offer.second may be null, so the token is null and
                    // the tags are empty. The analytics event fires only when preferredInt matches
                    // one of the three promoted product keys.
                    mViewBinding.purchaseProduct.setOnClickListener {
                        mViewModel.mBillingManager.purchase(requireActivity(), offer.first, offer.second?.offerToken, offer.second?.offerTags?.toTypedArray() ?: emptyArray())
                        when(preferred.payload.preferredInt) {
                            FirebaseRemoteConfigManager.PromotedProduct.LIFE_TIME.key ->
                                logEventBuy(FirebaseRemoteConfigManager.PromotedProduct.LIFE_TIME)
                            FirebaseRemoteConfigManager.PromotedProduct.YEARLY.key ->
                                logEventBuy(FirebaseRemoteConfigManager.PromotedProduct.YEARLY)
                            FirebaseRemoteConfigManager.PromotedProduct.MONTHLY.key ->
                                logEventBuy(FirebaseRemoteConfigManager.PromotedProduct.MONTHLY)
                        }
                    }

                }
            }



        }
    }

    /**
     * Records which promoted product was bought, using its enum name as the product parameter.
     */
    fun logEventBuy(option: FirebaseRemoteConfigManager.PromotedProduct) {
        analytics.logEvent("landing_action_buy_btn", Bundle().apply {
            putString("product", option.name)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned here, because onViewCreated and loadProducts read the lateinit binding.
        mViewBinding = FragmentIntroductionBuyBinding.inflate(inflater, container, false)
        fragmentstateadapter = LandingFragmentStateAdapter(requireContext(), this)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any existing children so the list holds exactly the five rows added below.
        mViewBinding.featuresList.removeAllViews()

        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_navigations), R.drawable.ic_billing_feature_4_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_tramlines), R.drawable.ic_billing_feature_3_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_tracks), R.drawable.ic_billing_feature_5_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_fields), R.drawable.ic_billing_feature_1_grey))
        mViewBinding.featuresList.addView(inflateFeature(getString(R.string.pro_unlimited_features), R.drawable.ic_billing_feature_2_grey))

        loadProducts()

        // The back stack is popped first, so the map is opened without this screen left beneath
        // it.
        mViewBinding.closeBtn.setOnClickListener {
            analytics.logEvent("landing_action_x_btn", null)
            findNavController().popBackStack()
            findNavController().navigate(LandingFragmentDirections.actionGlobalMap())
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Only a true
        // value leaves the screen, and false is ignored.
        mViewModel.subscriptionUpdate.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().popBackStack()
                findNavController().navigate(LandingFragmentDirections.actionGlobalMap())
            }
        }
    }
}
