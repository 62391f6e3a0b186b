/*
 * Hosts the landing onboarding pager: a ViewPager2 fed by LandingFragmentStateAdapter, a dots
 * indicator bound to it and a next button that advances one page. Page selections are reported to
 * Firebase Analytics through pageSelectCallBack, which is registered in onViewCreated and removed
 * in onDestroyView so it does not outlive the view. A page transformer slides page content at its
 * own rate and fades the next button in and out around the page that has a purchaseTitle view.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentLandingBinding
import lt.bratero.fieldnavigator.viewmodel.billing.BillingViewModel

@AndroidEntryPoint(Fragment::class)
class LandingFragment : Hilt_LandingFragment() {

    /**
     * Companion flags are shared by all instances and kept for the life of the process, so each
     * "unique" event is logged at most once per process even if the fragment is recreated.
     */
    companion object {
        var landingPageOpen = false
        var buyPageOpen = false
    }

    // Get the Analytics instance
    @Inject
    lateinit var analytics: FirebaseAnalytics


    lateinit var mViewBinding: FragmentLandingBinding
    lateinit var fragmentstateadapter: LandingFragmentStateAdapter
    /**
     * Scoped to the main_navigation graph, so every destination in that graph gets the same
     * BillingViewModel instance.
     */
    val mViewModel: BillingViewModel by hiltNavGraphViewModels(R.id.main_navigation)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentLandingBinding.inflate(inflater, container, false)

        // Passing this fragment makes the pages child fragments tied to this fragment's lifecycle.
        fragmentstateadapter = LandingFragmentStateAdapter(requireContext(), this)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        // Removed before super so the callback does not keep running against a view that is being
        // destroyed.
        mViewBinding.viewPager.unregisterOnPageChangeCallback(pageSelectCallBack)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.viewPager.adapter = fragmentstateadapter
        mViewBinding.dotsIndicator.attachTo(mViewBinding.viewPager)

        mViewBinding.nextBtn.setOnClickListener {
            // Bounds check: with 5 items on page 4, 4 + 1 = 5 is not less than 5, so the click
            // does nothing.
            if (mViewBinding.viewPager.currentItem + 1 < fragmentstateadapter.itemCount) {
                mViewBinding.viewPager.setCurrentItem(
                    mViewBinding.viewPager.currentItem + 1,
                    true
                )
            }
        }

        if (!landingPageOpen) {
            analytics.logEvent("landing_page_unique", null)
            landingPageOpen = true
        }

        // Keeps up to 3 pages on each side of the current one created, so from page 2 all five
        // pages stay alive.
        mViewBinding.viewPager.offscreenPageLimit = 3

        // position is the page's offset from the centre: 0 when shown, 1 one page to the right, -1
        // one page to the left. Shifting by width * position adds to the pager's own scroll, so
        // text moves faster than the page. findViewById returns null on pages without the view,
        // and the safe calls skip them.
        mViewBinding.viewPager.setPageTransformer { page, position ->
            val t = page.findViewById<MaterialTextView>(R.id.titleText)
            t?.translationX = t.width * position
            val btn = page.findViewById<LinearLayoutCompat>(R.id.featuresList)
            btn?.translationX = btn.width * position
            val pt = page.findViewById<MaterialTextView>(R.id.purchaseTitle)
            // Only the page with purchaseTitle drives the button. Its title moves at twice the
            // rate, and the button is hidden once that page is centred. Halfway in from the right
            // (0.5), the button shows at alpha 0.5.
            if (pt != null) {
                pt.translationX = pt.width * position * 2

                mViewBinding.nextBtn.visibility = if(position == 0f) View.GONE else View.VISIBLE
                mViewBinding.nextBtn.alpha = position
            }
        }
        mViewBinding.viewPager.registerOnPageChangeCallback(pageSelectCallBack)
    }

    /**
     * Positions 0 to 3 log one event each; 4 logs the buy event and, the first time in the
     * process, its unique event. Any other position logs nothing.
     */
    var pageSelectCallBack: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        analytics.logEvent("landing_page_0", null)
                    }
                    1 -> {
                        analytics.logEvent("landing_page_1", null)
                    }
                    2 -> {
                        analytics.logEvent("landing_page_2", null)
                    }
                    3 -> {
                        analytics.logEvent("landing_page_3", null)
                    }
                    4 -> {
                        analytics.logEvent("landing_page_buy", null)
                        if (!buyPageOpen) {
                            analytics.logEvent("landing_page_buy_unique", null)
                            buyPageOpen = true
                        }
                    }
                }
            }
        }
}
