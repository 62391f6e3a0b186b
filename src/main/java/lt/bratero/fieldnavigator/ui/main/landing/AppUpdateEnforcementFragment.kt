/*
 * Shows a prompt asking the user to update the app, in one of two modes picked by the `forced`
 * navigation argument. In dismissible mode, onCreateView adds a back-press handler, and the close
 * and skip buttons stay visible; each of these logs a close event and goes to the map. In forced
 * mode, both buttons are hidden and back presses are not intercepted. In both modes, the main
 * button logs a click and opens the app's store listing. The binding is created in onCreateView
 * and must exist before onViewCreated fills it.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import androidx.fragment.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentUpdateEnforcementBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics

@AndroidEntryPoint(Fragment::class)
class AppUpdateEnforcementFragment : Hilt_AppUpdateEnforcementFragment() {

    /**
     * The `forced` flag is read in onCreateView, onViewCreated and the main button's click
     * handler, so one argument drives the back handling, the layout, the text and the analytics
     * events.
     */
    val arguments: AppUpdateEnforcementFragmentArgs by navArgs()

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * Assigned in onCreateView; onViewCreated and the click handlers read it afterwards.
     */
    lateinit var mViewBinding: FragmentUpdateEnforcementBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentUpdateEnforcementBinding.inflate(inflater, container, false)

        // Only the dismissible prompt takes over the back button; in forced mode the back press
        // falls through to the dispatcher's default handling.
        if (!arguments.forced) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // The callback is tied to the view lifecycle, and it also removes itself first so
                // it stops intercepting back presses after navigating to the map.
                remove()
                // A back press is logged as the same CLOSE_CLICK event as the close and skip
                // buttons.
                mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.CLOSE_CLICK, null)
                findNavController().navigate(AppUpdateEnforcementFragmentDirections.actionGlobalMap())
            }
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.title.text = getString(R.string.g_attention_label)

        if (arguments.forced) {
            mViewBinding.closeBtn.visibility = View.GONE
            mViewBinding.skipButton.visibility = View.GONE
            mViewBinding.message.text = getString(R.string.force_update_description)

            mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.FORCE_UPDATE_SHOWN, null)
        } else {
            mViewBinding.closeBtn.visibility = View.VISIBLE
            mViewBinding.skipButton.visibility = View.VISIBLE
            mViewBinding.message.text = getString(R.string.update_description)

            mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.UPDATE_SHOWN, null)
        }

        // The close and skip listeners are attached in both modes, but in forced mode those
        // buttons are GONE, so the main button is the only way forward.
        mViewBinding.closeBtn.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.CLOSE_CLICK, null)
            findNavController().navigate(AppUpdateEnforcementFragmentDirections.actionGlobalMap())
        }
        mViewBinding.skipButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.CLOSE_CLICK, null)
            findNavController().navigate(AppUpdateEnforcementFragmentDirections.actionGlobalMap())
        }

        mViewBinding.next.setOnClickListener {
            if (arguments.forced)
                mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.FORCE_UPDATE_CLICK, null)
            else
                mUIAnalytics.logUiEvent(UIAnalytics.AppUpdate.UPDATE_CLICK, null)

            // This leaves the fragment in place, so when the user returns, the same prompt is
            // still showing.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=lt.bratero.farmisfieldnavigator.free")
            )
            startActivity(intent)
        }
    }
}
