/*
 * Shows a rounded dialog with four share offers that earn free tracks, plus a purchase button and
 * a close button. Each offer's record comes from a repository flow keyed by a string, turned into
 * LiveData and observed from onStart until onStop. The observers store the latest record in the
 * matching view's tag and refresh its visibility and reward text. The click handlers and the
 * activity-result callbacks read that tag back. Twitter and Facebook credit the reward at once
 * through promoTriggered; the farmer share and community post credit it only when an activity
 * started through a launcher that register must set up returns.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.PromoShareManager
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.entity.FreeRidesPromoEntity
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.fieldnavigator.ui.main.views.PromoItemView
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class FreeRidesPromoDialog(context: Context,
                           val analytics: UIAnalytics,
                           val repository: FreeRidesPromoRepository,
                           val mFeatureManager: FeatureManager,
                           val promoShareManager: PromoShareManager) : AbsRoundedDialog(context) {

    /**
     * These views are bound in onDialogCreated, so the observers check isInitialized before
     * touching them.
     */
    lateinit var closeBtn : AppCompatImageView
    lateinit var title : MaterialTextView
    lateinit var limitInfo : MaterialTextView
    lateinit var shareFarmers : PromoItemView
    lateinit var tweetAboutUs : PromoItemView
    lateinit var postOnfacebook : PromoItemView
    lateinit var postInFarmingCommunity : PromoItemView
    lateinit var purchase : MaterialButton

    var dialogTitle = ""
    var dialogMessage = ""
    var tags : Array<String>? = null
    /**
     * Set to true when the purchase button is tapped and reset in onStart, so it shows whether the
     * latest showing ended through purchase.
     */
    var openPurchase = false
    /**
     * Run after the dismiss animation finishes and before dismiss.
     */
    var purchaseClick : (() -> Unit)? = null
    var purchaseClicked : ((ProductDetails, String, Array<String>) -> Unit)? = null

    /**
     * The flows are lazy, so none is collected before onStart first observes them; each key string
     * selects one promo record.
     */
    val shareFarmersPref: LiveData<FreeRidesPromoEntity> by lazy { repository.getPromoPreference("shareFriend").asLiveData() }
    val tweetAboutUsPref: LiveData<FreeRidesPromoEntity> by lazy { repository.getPromoPreference("shareTwitter").asLiveData() }
    val postOnFacebookPref: LiveData<FreeRidesPromoEntity> by lazy { repository.getPromoPreference("shareFacebook").asLiveData() }
    val postInFarmingCommunityPref: LiveData<FreeRidesPromoEntity> by lazy { repository.getPromoPreference("shareCommunity").asLiveData() }

    lateinit var shareFarmersLauncher : ActivityResultLauncher<Intent>
    lateinit var shareArticlesLauncher : ActivityResultLauncher<Intent>

    /**
     * The tag keeps the latest record, which the click handler and the launcher callback read
     * later. For example, with reward 2 and progress 3 the text is 2*5 - 3*2 = 4.
     */
    var shareFarmersPrefObserver: Observer<FreeRidesPromoEntity> = Observer {
        if (::shareFarmers.isInitialized) {
            shareFarmers.tag = it

            shareFarmers.isVisible = !it.isFinished()
            shareFarmers.count(it.progress, 5)
            // reward still left over the five shares
            shareFarmers.setActiveText((it.reward * 5 - it.progress * it.reward).toString())
        }
    }

    var tweetAboutUsPrefObserver: Observer<FreeRidesPromoEntity> = Observer {
        if (::tweetAboutUs.isInitialized) {
            tweetAboutUs.tag = it

            // shown only while unfinished and the app is available
            tweetAboutUs.isVisible = !it.isFinished() && promoShareManager.isAvailable(PromoShareManager.TWITTER)
            // There is no counter for this offer, because setCountVisibility(false) hides it and
            // the offer completes after one step.
            tweetAboutUs.setActiveText(it.reward.toString())
        }
    }

    var postOnFacebookPrefObserver: Observer<FreeRidesPromoEntity> = Observer {
        if (::postOnfacebook.isInitialized) {
            postOnfacebook.tag = it

            // shown only while unfinished and the app is available
            postOnfacebook.isVisible = !it.isFinished() && promoShareManager.isAvailable(PromoShareManager.FACEBOOK)
            postOnfacebook.setActiveText(it.reward.toString())
        }
    }
    var postInFarmingCommunityPrefObserver: Observer<FreeRidesPromoEntity> = Observer {
        if (::postInFarmingCommunity.isInitialized) {
            postInFarmingCommunity.tag = it

            // Unlike Twitter and Facebook, this offer does not check whether a target app is
            // available.
            postInFarmingCommunity.isVisible = !it.isFinished()
            postInFarmingCommunity.setActiveText(it.reward.toString())
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_free_rides_promo
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        // The !! makes a missing id in dialog_free_rides_promo fail here, not later on first use.
        closeBtn = findViewById(R.id.closeBtn)!!
        title = findViewById(R.id.title)!!
        limitInfo = findViewById(R.id.limitInfo)!!
        shareFarmers = findViewById(R.id.shareFarmers)!!
        tweetAboutUs = findViewById(R.id.tweetAboutUs)!!
        postOnfacebook = findViewById(R.id.postOnfacebook)!!
        postInFarmingCommunity = findViewById(R.id.postInFarmingCommunity)!!
        purchase = findViewById(R.id.purchase)!!

        // These three offers finish in a single step (maxProgress 1), so only the farmer share
        // shows a progress count.
        tweetAboutUs.setCountVisibility(false)
        postOnfacebook.setCountVisibility(false)
        postInFarmingCommunity.setCountVisibility(false)

        // Until the first record arrives the tag is null, so a click does nothing except log the
        // analytics event.
        shareFarmers.setOnClickListener {
            (shareFarmers.tag as? FreeRidesPromoEntity)?.let {
                // The launcher exists only if register was called; otherwise the user sees a
                // generic error toast.
                if (::shareFarmersLauncher.isInitialized) {
                    shareFarmersLauncher.launch(promoShareManager.getSendPromoToFarmerIntent())
                } else {
                    Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                }
            }
            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.SHARE_FRIEND_CLICKED, null)
        }

        tweetAboutUs.setOnClickListener {
            (tweetAboutUs.tag as? FreeRidesPromoEntity)?.let {
                promoShareManager.shareTwitter()
                // The reward is credited right after the share call, without waiting for any
                // result from the sharing app.
                promoTriggered(it, 1, it.reward)
            }
            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.TWEET_CLICKED, null)
        }

        postOnfacebook.setOnClickListener {
            (postOnfacebook.tag as? FreeRidesPromoEntity)?.let {
                promoShareManager.shareFacebook()
                promoTriggered(it, 1, it.reward)
            }
            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.POST_FACEBOOK_CLICKED, null)
        }

        postInFarmingCommunity.setOnClickListener {
            (postInFarmingCommunity.tag as? FreeRidesPromoEntity)?.let {
                if (::shareArticlesLauncher.isInitialized) {
                    shareArticlesLauncher.launch(promoShareManager.getShareCommunityIntent())
                } else {
                   Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                }
            }
            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.POST_COMMUNITY_FORUM_CLICKED, null)
        }

        // openPurchase is set before the animation, so it is already true when dismiss runs.
        purchase.setOnClickListener {
            openPurchase = true
            dismissAnimation {
                purchaseClick?.invoke()
                dismiss()
            }

            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.BUY_CLICKED, null)
        }

        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.FreeRidesPromo.CLOSE_CLICK, null)
            dismissAnimation {
                dismiss()
            }

        }
    }

    /**
     * observeForever is not tied to a lifecycle, so the matching removeObserver calls in onStop
     * are required to stop updates to a hidden dialog. If a value is already present, it is
     * delivered straight away and fills the views.
     */
    override fun onStart() {
        super.onStart()
        openPurchase = false
        shareFarmersPref.observeForever(shareFarmersPrefObserver)
        tweetAboutUsPref.observeForever(tweetAboutUsPrefObserver)
        postOnFacebookPref.observeForever(postOnFacebookPrefObserver)
        postInFarmingCommunityPref.observeForever(postInFarmingCommunityPrefObserver)

        analytics.logUiEvent(UIAnalytics.FreeRidesPromo.FREE_RIDE_SHOWN, null)
    }

    override fun onStop() {
        super.onStop()
        shareFarmersPref.removeObserver(shareFarmersPrefObserver)
        tweetAboutUsPref.removeObserver(tweetAboutUsPrefObserver)
        postOnFacebookPref.removeObserver(postOnFacebookPrefObserver)
        postInFarmingCommunityPref.removeObserver(postInFarmingCommunityPrefObserver)
    }

    /**
     * Adds reward free tracks, then saves a copy whose progress is one higher, together with
     * whether that reaches maxProgress. For example, with maxProgress 5, progress 3 becomes 4 and
     * is not yet complete, while progress 4 becomes 5 and is complete. The saved record flows back
     * through the observer and updates the view.
     */
    fun promoTriggered(promo: FreeRidesPromoEntity, maxProgress: Int, reward: Int) {
        // The work runs on the IO dispatcher, so neither call blocks the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            mFeatureManager.addFreeTracks(reward)
            repository.savePromo(promo.getModified(promo.progress+1 >= maxProgress, promo.progress+1))
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Must be called from the fragment before it starts, as registerForActivityResult requires. It
     * must also run before the user taps either launcher-based offer.
     */
    fun register(fragment: Fragment) {
        // The callback credits the reward whenever the launched activity returns, whatever its
        // result code.
        shareFarmersLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (::shareFarmers.isInitialized) {
                (shareFarmers.tag as? FreeRidesPromoEntity)?.let {
                    promoTriggered(it, 5, it.reward)
                }
            }
        }

        // The community post finishes after one credited return.
        shareArticlesLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (::postInFarmingCommunity.isInitialized) {
                (postInFarmingCommunity.tag as? FreeRidesPromoEntity)?.let {
                    promoTriggered(it, 1, it.reward)
                }
            }
        }
    }
}
