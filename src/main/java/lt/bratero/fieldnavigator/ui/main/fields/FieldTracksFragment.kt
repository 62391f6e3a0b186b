/*
 * Shows the activity tracks recorded for one field, picked by the navigation argument fieldId, as
 * a list sorted newest first. onCreateView inflates the binding, and onViewCreated then wires it
 * up. The toolbar's back button pops the back stack, and the injected adapter gets a layout
 * manager, a divider and a sorter. LiveData from the view model feeds the adapter its locale and
 * the track list. Tapping a track logs an analytics event and opens the track info screen for that
 * track.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentFieldTracksBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter
import lt.bratero.fieldnavigator.utils.view.DividerImplementation
import lt.bratero.fieldnavigator.viewmodel.field.FieldActivityTracksFragmentViewModel
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

@AndroidEntryPoint(Fragment::class)
class FieldTracksFragment @Inject constructor() : Hilt_FieldTracksFragment() {

    private val args: FieldTracksFragmentArgs by navArgs()

    /**
     * Scoped to the main_navigation graph, so destinations in that graph share this instance and
     * it outlives this fragment while the graph stays on the back stack.
     */
    private val mViewModel: FieldActivityTracksFragmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    @Inject
    lateinit var adapter: TracksRecyclerAdapter

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * Set in onCreateView; reading it before then throws, so every view access belongs in
     * onViewCreated or later.
     */
    lateinit var mViewBinding: FragmentFieldTracksBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mViewBinding = FragmentFieldTracksBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
            mUIAnalytics.logUiEvent(UIAnalytics.FieldTracks.BACK_CLICK, null)
        }

        // Configures the empty-state view before the list is linked to it.
        EmptyStateAnimateView.setup(mViewBinding.tracksListEmptyState, EmptyStateAnimateView.EmptyStateType.TRACKS)
        mViewBinding.tracksList.setAnimateView(mViewBinding.tracksListEmptyState)

        mViewBinding.tracksList.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.tracksList.adapter = adapter
        mViewBinding.tracksList.addItemDecoration(DividerImplementation(context, 1))

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed.
        mViewModel.locale.observe(viewLifecycleOwner) {
            adapter.locale = it
        }

        // Most recent tracks first, by end time or creation time if not ended
        adapter.applySorter { obj1, obj2 ->  (obj2.track.endedAt ?: obj2.track.createdAt).compareTo(obj1.track.endedAt ?: obj1.track.createdAt) }

        // The fieldId from the navigation arguments selects which field's tracks are observed;
        // each emission replaces the adapter's whole dataset.
        mViewModel.observeActivityTracks(args.fieldId).observe(viewLifecycleOwner) {
            adapter.setNewDataset(it)
        }

        adapter.onItemClickedListener = { item ->
            val action = FieldTracksFragmentDirections.actionFieldTracksFragmentToFieldTrackInfoFragment(item.track)
            mUIAnalytics.logUiEvent(UIAnalytics.FieldTracks.TRACK_CLICK, null)
            findNavController().navigate(action)
        }

        // Runs the same logging and navigation as the listener above, so a change to one should be
        // mirrored in the other.
        adapter.simpleOnClickListener = { item ->
            val action = FieldTracksFragmentDirections.actionFieldTracksFragmentToFieldTrackInfoFragment(item.track)
            mUIAnalytics.logUiEvent(UIAnalytics.FieldTracks.TRACK_CLICK, null)
            findNavController().navigate(action)
        }

    }

}
