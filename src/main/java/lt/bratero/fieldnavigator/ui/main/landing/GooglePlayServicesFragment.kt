/*
 * Checks whether Google Play Services is usable and, if it is not, shows a screen explaining why,
 * with one action button. onViewCreated reads the status code. On success it leaves for the
 * initial screen; otherwise it picks the title, text and button label for that code and attaches
 * either the resolution listener or the exit listener. onResume repeats the check on every resume,
 * so after the user fixes the problem elsewhere and comes back, the app moves on by itself. The
 * availability object and the last status code are shared by the lifecycle methods and the
 * resolution listener. They are set in onViewCreated, which the fragment lifecycle runs before
 * onResume, and both later readers unwrap the object with `!!`.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import android.app.PendingIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentPlayServiceErrorBinding

class GooglePlayServicesFragment : Fragment() {
    lateinit var mViewBinding: FragmentPlayServiceErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentPlayServiceErrorBinding.inflate(inflater, container, false)

        return mViewBinding.root
    }

    /**
     * Set in onViewCreated; onResume and the resolution listener depend on that having already
     * happened.
     */
    private var googleApiAvailability: GoogleApiAvailability? = null
    /**
     * Holds -1 until the first check. onResume overwrites it, so the resolution listener uses the
     * latest code even though the texts were chosen from the first check in onViewCreated.
     */
    private var errorCode = -1

    override fun onResume() {
        super.onResume()

        // For example, the user taps the update button, updates in the store and returns; the
        // check now gives SUCCESS, and the app moves to the initial screen.
        errorCode = googleApiAvailability!!.isGooglePlayServicesAvailable(requireContext())
        if (errorCode == ConnectionResult.SUCCESS) {
            // The pop comes first and removes this screen, so pressing back on the initial screen
            // does not bring the error screen back.
            findNavController().popBackStack()
            findNavController().navigate(GooglePlayServicesFragmentDirections.actionGlobalInitialScreen())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        googleApiAvailability = GoogleApiAvailability.getInstance()!!

        errorCode = googleApiAvailability!!.isGooglePlayServicesAvailable(requireContext())


        if (errorCode == ConnectionResult.SUCCESS) {
            findNavController().popBackStack()
            findNavController().navigate(GooglePlayServicesFragmentDirections.actionGlobalInitialScreen())
            // Returning here skips building the error UI for a screen that is being left.
            return
        } else if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            // Each of the update, install and enable cases uses the map library's strings with the
            // app name filled in, and its button starts the Play Services resolution flow.
            mViewBinding.title.text = getString(lt.aldeto.libraries.map.R.string.common_google_play_services_update_title)
            mViewBinding.errorText.text =
                getString(lt.aldeto.libraries.map.R.string.common_google_play_services_update_text,
                    getString(lt.aldeto.libraries.map.R.string.app_name)
                )
            mViewBinding.actionButton.text = getString(lt.aldeto.libraries.map.R.string.common_google_play_services_update_button)
            mViewBinding.actionButton.setOnClickListener(onClickListener)
        } else if (errorCode == ConnectionResult.SERVICE_MISSING) {
            mViewBinding.title.text = getString(lt.aldeto.libraries.map.R.string.common_google_play_services_install_title)
            mViewBinding.errorText.text =
                getString(
                    lt.aldeto.libraries.map.R.string.common_google_play_services_install_text,
                    getString(lt.aldeto.libraries.map.R.string.app_name)
                )
            mViewBinding.actionButton.text =
                getString(lt.aldeto.libraries.map.R.string.common_google_play_services_install_button)
            mViewBinding.actionButton.setOnClickListener(onClickListener)
        } else if (errorCode == ConnectionResult.SERVICE_DISABLED) {
            mViewBinding.title.text = getString(lt.aldeto.libraries.map.R.string.common_google_play_services_enable_title)
            mViewBinding.errorText.text =
                getString(lt.aldeto.libraries.map.R.string.common_google_play_services_enable_text,
                    getString(lt.aldeto.libraries.map.R.string.app_name)
                )
            mViewBinding.actionButton.text = getString(lt.aldeto.libraries.map.R.string.common_google_play_services_enable_button)
            mViewBinding.actionButton.setOnClickListener(onClickListener)
        } else if (errorCode == ConnectionResult.SERVICE_INVALID) {
            // An invalid installation is not offered a fix here; its only button closes the
            // activity.
            mViewBinding.title.text = getString(R.string.base_error)
            mViewBinding.errorText.text =
                getString(
                    lt.aldeto.libraries.map.R.string.common_google_play_services_unsupported_text,
                    getString(lt.aldeto.libraries.map.R.string.app_name)
                )
            mViewBinding.actionButton.text = getString(R.string.base_exit)
            mViewBinding.actionButton.setOnClickListener(exit)
        } else if (googleApiAvailability!!.isUserResolvableError(errorCode)) {
            mViewBinding.actionButton.setOnClickListener(onClickListener)
            mViewBinding.title.text = getString(R.string.base_error)
            mViewBinding.errorText.text = googleApiAvailability!!.getErrorString(errorCode)
            mViewBinding.actionButton.text = getString(R.string.try_resolve)
        } else {
            mViewBinding.title.text = getString(R.string.base_error)
            mViewBinding.errorText.text = googleApiAvailability!!.getErrorString(errorCode)
            mViewBinding.actionButton.text = getString(R.string.base_exit)
            mViewBinding.actionButton.setOnClickListener(exit)
        }
    }

    /**
     * Asks the library for a resolution PendingIntent for the current errorCode, with request code
     * 5, and sends it. If no intent is available, it shows a toast instead. A cancelled intent is
     * only printed, and the screen stays as it is.
     */
    var onClickListener = View.OnClickListener {
        try {
            val pendingIntent: PendingIntent? = googleApiAvailability!!
                .getErrorResolutionPendingIntent(
                    requireContext(),
                    errorCode,
                    5
                )
            if (pendingIntent != null) {
                pendingIntent.send()
            } else {
                Toast.makeText(requireContext(), getString(R.string.updating_google_play_services_click_fail), Toast.LENGTH_SHORT).show()
            }
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes the host activity rather than just popping this fragment, which ends the whole
     * activity.
     */
    var exit = View.OnClickListener { requireActivity().finish() }
}
