/*
 * Supplies the five pages of the landing pager: four IntroductionFragment pages built from a title
 * string and an illustration, then an IntroductionBuyFragment. The context is held to resolve the
 * title strings whenever a page is created.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import lt.bratero.farmisfieldnavigator.free.R

class LandingFragmentStateAdapter(val context: Context, fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // Must match the branches in createFragment; LandingFragment's next-button bound and
        // analytics positions 0 to 4 also rely on it.
        return 5
    }

    /**
     * Called by ViewPager2 whenever it needs a page, returning a new fragment each time. Any
     * position beyond the five pages throws; for example, 5 gives "max position is 4 provided
     * argument is 5".
     */
    override fun createFragment(position: Int): Fragment {
        return when (position)
        {
            0 -> IntroductionFragment.create(
                context.getString(R.string.pro_onboarding1_title),
                R.drawable.illustration_landing_4
            )
            1 -> IntroductionFragment.create(
                context.getString(R.string.pro_onboarding2_title),
                R.drawable.illustration_landing_2
            )
            2 -> IntroductionFragment.create(
                context.getString(R.string.pro_onboarding3_title),
                R.drawable.illustration_landing_3
            )
            3 -> IntroductionFragment.create(
                context.getString(R.string.pro_onboarding4_title),
                R.drawable.illustration_landing_1
            )
            4 -> IntroductionBuyFragment()
            else -> throw IndexOutOfBoundsException("max position is ${itemCount-1} provided argument is $position")
        }
    }


}
