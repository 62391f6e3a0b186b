/*
 * Shows a countdown for a cool-down period and leaves the screen once it runs out. The fragment
 * observes a timer from a view model scoped to the main_navigation graph and shows each
 * non-negative value as hours, minutes and seconds. On a negative value it navigates to the
 * start-navigation destination, passing on its field, track and wayline arguments. Two buttons
 * open billing or go back.
 */
package lt.bratero.fieldnavigator.ui.main.billing

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentCooldownBinding
import lt.bratero.fieldnavigator.viewmodel.billing.CoolDownViewModel

@AndroidEntryPoint(Fragment::class)
class CoolDownPeriodFragment : Hilt_CoolDownPeriodFragment() {

    lateinit var mViewBinding: FragmentCooldownBinding
    /**
     * Scoped to the main_navigation graph's back-stack entry, so the timer outlives this
     * fragment's own lifecycle.
     */
    val mViewModel: CoolDownViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    //args
    val args by navArgs<CoolDownPeriodFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentCooldownBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remaining cool-down time in milliseconds; a negative value means the period is over
        mViewModel.countdownTimer.observe(viewLifecycleOwner) {
            // Zero still shows as 00: 00: 00; only a negative value leaves the screen.
            if(it>=0) {
                val seconds: Long = it / 1000 % 60
                val minutes: Long = it / (1000 * 60) % 60
                // Hours are not wrapped, so 3,723,000 ms gives 1 hour, 2 minutes, 3 seconds and
                // shows as 01: 02: 03.
                val hours: Long = it / (1000 * 60 * 60)
                // The pattern pads each part to at least two digits.
                val timeFormat = DecimalFormat("#00")
                mViewBinding.coolTimer.text =
                    timeFormat.format(hours) + ": " + timeFormat.format(minutes) + ": " + timeFormat.format(
                        seconds
                    )
            } else {
                findNavController().navigate(
                    CoolDownPeriodFragmentDirections.actionGlobalStartNavigation(args.field).apply {
                        setTrack(args.track)
                        setWayline(args.wayline)
                    })
            }
        }

        mViewBinding.buyButton.setOnClickListener {
            val navDirections = CoolDownPeriodFragmentDirections.actionGlobalBilling()
            findNavController().navigate(navDirections)
        }
        mViewBinding.dismissButton.setOnClickListener {
            // Returns to the previous destination instead of moving on to navigation or billing.
            findNavController().popBackStack()
        }
    }
}
