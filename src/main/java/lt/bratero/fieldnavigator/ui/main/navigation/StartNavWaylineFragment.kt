/*
 * Shows three ways to start wayline navigation for the field given in the navigation arguments:
 * choose a saved wayline, draw one on the map, or create one while driving. A view model scoped to
 * the main_navigation graph supplies a live wayline count for the field. Each count that arrives
 * restyles and rewires the choose-from-created button. Both create buttons open the global map
 * action with a fresh request UUID, the field id, the track and a request type, and that request
 * type is the only difference between them.
 */
package lt.bratero.fieldnavigator.ui.main.navigation

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentStartNavWaylinesBinding
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.viewmodel.navigation.StartNavWaylineViewModel

@Deprecated("NO longer working or needed")
@AndroidEntryPoint(Fragment::class)
class StartNavWaylineFragment @Inject constructor(

): Hilt_StartNavWaylineFragment() {

    /**
     * Assigned in onCreateView and first read in onViewCreated, so any access before onCreateView
     * runs throws.
     */
    lateinit var mViewBinding: FragmentStartNavWaylinesBinding

    val args: StartNavWaylineFragmentArgs by navArgs()

    /**
     * Scoped to the main_navigation graph, so every destination in that graph shares this instance
     * while the graph stays on the back stack.
     */
    val mViewModel: StartNavWaylineViewModel by hiltNavGraphViewModels(
        R.id.main_navigation
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentStartNavWaylinesBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Invisible still keeps the button's layout space, and hiding it stops taps until the
        // first count has set a click listener.
        mViewBinding.chooseFromCreated.isInvisible = true

        val wayLinesLiveData: LiveData<Long> = mViewModel.observeWaylines(args.fieldId)

        // Tied to the view lifecycle, so updates stop once the view is destroyed; each emission
        // replaces the listener, so only the latest count decides what a tap does.
        wayLinesLiveData.observe(viewLifecycleOwner) { count ->
            mViewBinding.chooseFromCreated.isInvisible = false
            // A count of 3 gives the primary color and opens selection, while 0 or any negative
            // value gives the disabled color and a toast.
            if (count > 0) {
                mViewBinding.chooseFromCreated.setBackgroundColor(
                    MaterialColors.getColor(
                        mViewBinding.chooseFromCreated,
                        R.attr.colorPrimary
                    )
                )
                mViewBinding.chooseFromCreated.setOnClickListener {
                    val action = StartNavWaylineFragmentDirections.actionStartNavWaylineFragmentToFieldWayLinesSelectFragment(
                        args.fieldId
                    )
                    action.setTrack(args.track)
                    findNavController().navigate(action)
                }
            } else {
                mViewBinding.chooseFromCreated.setBackgroundColor(
                    MaterialColors.getColor(
                        mViewBinding.chooseFromCreated,
                        R.attr.colorDisabledButton
                    )
                )
                mViewBinding.chooseFromCreated.setOnClickListener {
                    Toast.makeText(requireContext(), getString(R.string.no_saved_tracks), Toast.LENGTH_LONG).show()
                }
            }
        }

        mViewBinding.createManually.setOnClickListener {
            val action = StartNavWaylineFragmentDirections.actionGlobalMap()
            // A new UUID on every tap means two taps with the same field and track still produce
            // different arguments.
            action.setRequestUUID(UUID.randomUUID().toString())
            action.setField(args.fieldId)
            action.setTrack(args.track)
            action.setRequest(MainMapFragment.RequestType.CREATE_NAVLINE)
            findNavController().navigate(action)
        }

        mViewBinding.createWhileDriving.setOnClickListener {
            val action = StartNavWaylineFragmentDirections.actionGlobalMap()
            action.setRequestUUID(UUID.randomUUID().toString())
            action.setField(args.fieldId)
            action.setTrack(args.track)
            action.setRequest(MainMapFragment.RequestType.NAVIGATE)
            findNavController().navigate(action)
        }
    }
}
