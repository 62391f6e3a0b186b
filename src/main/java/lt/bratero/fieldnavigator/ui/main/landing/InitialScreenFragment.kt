/*
 * Shows a splash screen for at least MIN_INITIAL_WAIT milliseconds, then chooses where the app
 * goes next. The view model's LiveData says whether the landing page is needed. Each value it
 * emits starts a coroutine that reads one value from the update-enforcement flow and waits out the
 * rest of the minimum time. It then checks, in order, the update rules, then Google Play services,
 * then the launch intent. Every branch pops this screen before navigating, so Back does not return
 * to it.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentInitialScreenBinding
import lt.bratero.fieldnavigator.viewmodel.landing.InitialScreenViewModel

@AndroidEntryPoint(Fragment::class)
class InitialScreenFragment : Hilt_InitialScreenFragment() {

    /**
     * Scoped to the main_navigation graph, so other fragments on that graph get the same view
     * model instance.
     */
    val mViewModel: InitialScreenViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    lateinit var mViewBinding: FragmentInitialScreenBinding

    // Minimum time in milliseconds this screen stays visible
    val MIN_INITIAL_WAIT = 1300L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mViewBinding = FragmentInitialScreenBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken before observing, so time spent waiting for the first emission counts toward the
        // minimum.
        val initTime = System.currentTimeMillis()
        mViewModel.isLandingPageShouldBeShown.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                val nav = findNavController()
                // first() suspends until the flow emits, then takes only that single value.
                val updateEnforcement = mViewModel.getAppUpdateForce.first()
                // If 400 ms have passed, this is 1300 - 400 = 900 ms of delay. If 1500 ms have
                // passed, it is negative and no delay runs.
                val initTimeToWait = MIN_INITIAL_WAIT - (System.currentTimeMillis() - initTime)

                if (initTimeToWait > 0) {
                    delay(initTimeToWait)
                }

                val landingPageNeeded = it

                // 185 is the version code of this build
                if (updateEnforcement.second?.isCurrentVersionIncluded(185) == true) {
                    nav.popBackStack()
                    nav.navigate(InitialScreenFragmentDirections.actionGlobalAppUpdateEnforcement(true))
                } else if (185L < updateEnforcement.first) {
                    nav.popBackStack()
                    nav.navigate(InitialScreenFragmentDirections.actionGlobalAppUpdateEnforcement(false))
                } else if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) != ConnectionResult.SUCCESS
                ) {
                    nav.popBackStack()
                    nav.navigate(InitialScreenFragmentDirections.actionGlobalGooglePlayServicesFragment())
                } else {
                    // Runs off the main thread and finishes before any navigation happens.
                    withContext(Dispatchers.IO) {
                        mViewModel.initialLaunchDone()
                    }
                    nav.popBackStack()

                    if (landingPageNeeded) {
                        nav.navigate(InitialScreenFragmentDirections.actionGlobalLandingPage())
                    } else {
                        val data = requireActivity().intent.data
                        // Only a content URI from the launching intent opens the import screen.
                        // Null data or any other scheme goes to the map.
                        if(data?.scheme=="content") {
                            nav.navigate(InitialScreenFragmentDirections.actionGlobalImportFields(data))
                        } else {
                            nav.navigate(InitialScreenFragmentDirections.actionGlobalMap())
                        }
                    }
                }
            }
        }
    }
}
