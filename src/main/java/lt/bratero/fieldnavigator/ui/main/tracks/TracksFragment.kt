/*
 * Shows the list of recorded tracks and lets the user search it, select many tracks at once,
 * delete them or share them. The view model is the source of truth: its LiveData for tracks, list
 * state, active search, selection changes and locale feed the adapter and the two toolbars. User
 * actions in rows and menus go back to the view model, which then emits the change observed here.
 * The main toolbar and the action toolbar swap visibility by list state, and the search item in
 * each is mirrored into the other. Sharing is delegated to TracksShareUi, whose callbacks are set
 * in onCreateView and whose coroutine scope is attached in onViewCreated.
 */
package lt.bratero.fieldnavigator.ui.main.tracks

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentTracksBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics.TrackList
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi
import lt.bratero.fieldnavigator.utils.view.DividerImplementation
import lt.bratero.fieldnavigator.viewmodel.tracks.ActivityTracksFragmentViewModel
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

@AndroidEntryPoint(MainDrawerContainingFragment::class)
class TracksFragment @Inject constructor() : Hilt_TracksFragment() {
    /**
     * Replaced on every onCreateView; the drawerLayout getter and every listener read it, so using
     * them before the view exists throws for an uninitialized lateinit.
     */
    lateinit var mViewBinding: FragmentTracksBinding

    @Inject
    lateinit var adapter: TracksRecyclerAdapter

    @Inject
    lateinit var mTracksShareUi: TracksShareUi

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * One dialog is shared by share errors and the "nothing is selected" warning, so every use
     * writes both title and message before showing it.
     */
    @Inject
    lateinit var shareErrorDialog: MessageDialog

    @Inject
    lateinit var mDeleteApprovalDialog: YesNoDialog

    override fun getAnalytics(): UIAnalytics = mUIAnalytics

    override val drawerLayout: DrawerLayout
        get() = mViewBinding.drawerLayout

    /**
     * Scoped to the main_navigation graph, so the selection, search and list state outlive this
     * fragment's view and can be shared with other destinations of that graph.
     */
    val mViewModel: ActivityTracksFragmentViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface = mViewModel.featureManager

    /**
     * These three menu items are looked up in onViewCreated; the search listeners touch both
     * search items, so they must be assigned before any expand or collapse event fires.
     */
    lateinit var search: MenuItem
    lateinit var actionSearch: MenuItem
    lateinit var menuItemSelectAll: MenuItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentTracksBinding.inflate(inflater, container, false)

        // The callback is tied to this fragment's view lifecycle. In SELECT state, back only leaves
        // selection mode instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (mViewModel.listState.value == ActivityTracksFragmentViewModel.ListState.SELECT) {
                mViewModel.clearSelection()
                mViewModel.setListState(ActivityTracksFragmentViewModel.ListState.IDLE)
            } else {
                findNavController().popBackStack()
            }
        }

        mTracksShareUi.onCreate(this, mViewModel)
        // Builds the message from code and text. An empty message with code 5 gives the error
        // string plus ": 5". Code 3 with text "x" gives "3 x". A negative code with text "x" drops
        // the code and shows only "x".
        mTracksShareUi.errorListener = { code, message ->
            shareErrorDialog.dialogTitle = getString(R.string.error)
            if (TextUtils.isEmpty(message)) {
                shareErrorDialog.dialogMessage = getString(R.string.error) + ": " + code.toString()
            } else {
                if (code > -1) {
                    shareErrorDialog.dialogMessage = code.toString() + " " + message
                } else {
                    shareErrorDialog.dialogMessage = message
                }
            }
            shareErrorDialog.show()
        }

        // After a successful share, the share picks are cleared and the list drops back to IDLE
        // before the saved path is toasted.
        mTracksShareUi.shareSuccessListener = { filepath ->
            mViewModel.clearShareSelections()
            mViewModel.setListState(ActivityTracksFragmentViewModel.ListState.IDLE)
            Toast.makeText(context, getString(R.string.file_saved) + " " + filepath, Toast.LENGTH_LONG).show()
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the fragment's lifecycleScope rather than the view's, so share work started here is
        // cancelled only when the fragment itself is destroyed.
        mTracksShareUi.attachScope(lifecycleScope)

        mViewBinding.toolbar.visibility = View.VISIBLE
        mViewBinding.toolbar.title = getString(R.string.tracks)
        mViewBinding.actionToolbar.visibility = View.GONE

        // Newest first, by end time or creation time when not ended
        adapter.applySorter { o1, o2 ->
            val created1 = o1.track.endedAt ?: o1.track.createdAt
            val created2 = o2.track.endedAt ?: o2.track.createdAt
            return@applySorter created2.compareTo(created1)
        }

        mViewModel.locale.observe(viewLifecycleOwner) {
            adapter.locale = it
        }

        mViewBinding.tracksList.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.tracksList.adapter = adapter
        // Adds a divider between rows; it is added on every view creation, which is safe because
        // the RecyclerView is new each time.
        mViewBinding.tracksList.addItemDecoration(DividerImplementation(context, 1))

        EmptyStateAnimateView.setup(mViewBinding.tracksListEmptyState, EmptyStateAnimateView.EmptyStateType.TRACKS)
        // The empty-state animation is shown by the list itself whenever it has no rows, for
        // example when a search matches nothing.
        mViewBinding.tracksList.setAnimateView(mViewBinding.tracksListEmptyState)

        // This is the starting title only; afterwards it is rewritten by the selectionChange
        // observer in setupSelectionMode.
        mViewBinding.actionToolbar.title = "${adapter.getSelection().size} ${getString(R.string.selected)}"


        search = mViewBinding.toolbar.menu.findItem(R.id.bar_search)
        search.setOnActionExpandListener(searchSynchronizeListener)
        val viewSearch = search.actionView as SearchView
        viewSearch.setOnQueryTextListener(searchViewListener)

        actionSearch = mViewBinding.actionToolbar.menu.findItem(R.id.bar_search)
        actionSearch.setOnActionExpandListener(searchSynchronizeListener)
        val viewActionSearch = actionSearch.actionView as SearchView
        viewActionSearch.setOnQueryTextListener(searchViewListener)

        menuItemSelectAll = mViewBinding.actionToolbar.menu.findItem(R.id.select_all)

        // Each new search text refilters the adapter and is pushed into both SearchViews, so the
        // two toolbars always show the same query.
        mViewModel.activeSearch.observe(viewLifecycleOwner) {
            adapter.applyNewFilter(it)
            if (!TextUtils.isEmpty(it)) {
                // Expanding one item also runs searchSynchronizeListener, which expands the other;
                // both calls are kept in case either item is collapsed.
                if (!search.isActionViewExpanded || !actionSearch.isActionViewExpanded) {
                    search.expandActionView()
                    actionSearch.expandActionView()
                }
            }
            // setQuery with submit=false still fires onQueryTextChange. That listener sees text
            // equal to activeSearch and does not post it again, so no feedback loop starts.
            if (viewSearch.query != it || viewActionSearch.query != it) {
                viewSearch.setQuery(it, false)
                viewActionSearch.setQuery(it, false)
            }
        }

        mViewBinding.toolbar.setNavigationOnClickListener {
            mViewBinding.drawerLayout.openDrawer(GravityCompat.START)

        }
        // In the action toolbar the navigation icon leaves selection mode; in the main toolbar it
        // opens the drawer.
        mViewBinding.actionToolbar.setNavigationOnClickListener {
            mViewModel.clearSelection()
            mViewModel.setListState(ActivityTracksFragmentViewModel.ListState.IDLE)
        }

        mViewBinding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener onMenuItemClicked(it)
        }

        mViewBinding.actionToolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener onActionMenuItemClicked(it)
        }

        // Fires when the visible rows change, for example after filtering, so the select-all icon
        // keeps matching only the rows the user can see.
        adapter.onDisplayableItemsChanged = {
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }

        // Switching state changes how every row is drawn (selection checkboxes on or off), so the
        // whole list is rebound rather than single rows.
        mViewModel.listState.observe(viewLifecycleOwner) {
            when (it) {
                ActivityTracksFragmentViewModel.ListState.SELECT -> {
                    adapter.selectionMode = true
                    mViewBinding.toolbar.visibility = View.GONE
                    mViewBinding.actionToolbar.visibility = View.VISIBLE
                }
                ActivityTracksFragmentViewModel.ListState.IDLE -> {
                    adapter.selectionMode = false
                    mViewBinding.toolbar.visibility = View.VISIBLE
                    mViewBinding.actionToolbar.visibility = View.GONE
                }
            }
            adapter.notifyDataSetChanged()
        }


        val data = mViewModel.observeActivityTracks()
        data.observe(viewLifecycleOwner) { values ->
            adapter.setNewDataset(values)
        }

        // A tap opens the track's info screen with the track passed as a navigation argument.
        adapter.onItemClickedListener = {
            mUIAnalytics.logUiEvent(TrackList.TRACK_CLICK, null)
            val action = TracksFragmentDirections.actionTracksFragmentToFieldTrackInfoFragment(it.track)
            findNavController().navigate(action)
        }

        // A long press outside SELECT enters selection mode with the pressed track already
        // selected and consumes the event. Inside SELECT it returns false, leaving the press
        // unhandled here.
        adapter.onItemLongClicked = setOnItemLongClicked@{
            mUIAnalytics.logUiEvent(TrackList.TRACK_LONG_CLICK, null)
            if (mViewModel.listState.value != ActivityTracksFragmentViewModel.ListState.SELECT) {
                mViewModel.setListState(ActivityTracksFragmentViewModel.ListState.SELECT)
                mViewModel.selectField(it, true)
                return@setOnItemLongClicked true
            }
            return@setOnItemLongClicked false
        }
        setupSelectionMode()
    }

    /**
     * Copies the selection the view model already holds into the adapter, which matters after the
     * view is recreated. It then keeps both in step: row toggles go to selectField, and the view
     * model echoes them back through selectionChange. It uses viewLifecycleOwner, so it must run
     * after the view exists.
     */
    fun setupSelectionMode() {
        for ((_, value) in mViewModel.selectedFieldsList) {
            adapter.selectOrEnsureSelected(value)
        }

        mViewModel.selectionChange.observe(viewLifecycleOwner) { selection ->
            when (selection.action) {
                ActivityTracksFragmentViewModel.TrackSelectionAction.ADD -> {
                    for (item in selection.tracks) {
                        adapter.selectOrEnsureSelected(item)
                        adapter.notifyItemSelected(item)
                    }
                }
                ActivityTracksFragmentViewModel.TrackSelectionAction.REMOVE -> {
                    for (item in selection.tracks) {
                        adapter.deselectOrEnsureDeselected(item)
                        adapter.notifyItemSelected(item)
                    }
                }
                ActivityTracksFragmentViewModel.TrackSelectionAction.CLEAR -> {
                    adapter.deselectAll()
                    adapter.notifyDataSetChanged()
                }
            }

            // The count comes from the adapter's selection, so it is refreshed only after the ADD,
            // REMOVE or CLEAR above has been applied.
            mViewBinding.actionToolbar.title = "${adapter.getSelection().size} ${getString(R.string.selected)}"
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }

        adapter.onItemSelectedListener = { item, isSelected ->
            mViewModel.selectField(item, isSelected)
        }
    }

    /**
     * Shared by both SearchViews. Returning false in both callbacks lets SearchView carry out its
     * default handling.
     */
    val searchViewListener: SearchView.OnQueryTextListener = object :
        SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            mViewModel.setNewSearch(query ?: "")
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Skips text that already equals the active search, which is what stops the setQuery
            // echo from the activeSearch observer.
            if (newText != mViewModel.activeSearch.value) {
                mViewModel.setNewSearch(newText ?: "")
            }
            return false
        }
    }

    // Keeps both search items expanded or collapsed together
    val searchSynchronizeListener: MenuItem.OnActionExpandListener = object : MenuItem.OnActionExpandListener {
        // Both listeners are detached first, because expanding the other item would call this
        // method again and recurse. They are reattached once both items are expanded. Returning
        // true allows the expansion.
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            search.setOnActionExpandListener(null)
            actionSearch.setOnActionExpandListener(null)
            search.expandActionView()
            actionSearch.expandActionView()
            search.setOnActionExpandListener(this)
            actionSearch.setOnActionExpandListener(this)
            mUIAnalytics.logUiEvent(TrackList.SEARCH_CLICK, null)
            item.actionView?.requestFocus()
            return true
        }

        // Mirrors the expand case: the listeners are detached so that collapsing one item does not
        // call back into this method.
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            search.setOnActionExpandListener(null)
            actionSearch.setOnActionExpandListener(null)
            search.collapseActionView()
            actionSearch.collapseActionView()
            search.setOnActionExpandListener(this)
            actionSearch.setOnActionExpandListener(this)
            return true
        }
    }

    /**
     * Only the multi-select item is handled. It enters SELECT without selecting any row.
     */
    fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.bar_select_item) {
            mUIAnalytics.logUiEvent(TrackList.MULTISELECT_CLICK, null)
            mViewModel.setListState(ActivityTracksFragmentViewModel.ListState.SELECT)
            return true
        }

        return false
    }

    /**
     * Returns true for delete, share and select-all. Delete and share run only when at least one
     * track is selected; otherwise they show the "nothing is selected" dialog.
     */
    fun onActionMenuItemClicked(item: MenuItem): Boolean {
        var isHandled = false

        when (item.itemId) {
            R.id.deleteTracks -> {
                isHandled = true
                mUIAnalytics.logUiEvent(TrackList.MULTISELECT_DELETE_CLICK, null)
                validateFieldsSelectionCount({
                    showDeleteConfirmationDialog()
                })
            }
            R.id.shareTracks -> {
                isHandled = true
                mUIAnalytics.logUiEvent(TrackList.MULTISELECT_SHARE_CLICK, null)
                validateFieldsSelectionCount({
                    mTracksShareUi.requestShareFields()
                })
            }
            R.id.select_all -> {
                isHandled = true
                mUIAnalytics.logUiEvent(TrackList.MULTISELECT_ALL_CLICK, null)
                // Acts as a toggle. If every displayed row is selected, the whole selection is
                // cleared; if not, every item the adapter holds is selected.
                if (adapter.isAllDisplayedSelected()) {
                    mViewModel.clearSelection()
                } else {
                    mViewModel.forceSelectMultiple(adapter.getAllItems())
                }
            }
        }
        return isHandled
    }

    /**
     * Deletion happens only on "yes" and acts on the tracks selected in the view model at that
     * moment.
     */
    fun showDeleteConfirmationDialog() {
        mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_selected_jobs_confirmation)
        mDeleteApprovalDialog.onYesClicked = {
            mViewModel.deleteSelectedTracks()
        }
        mDeleteApprovalDialog.show()
    }

    /**
     * The icon follows adapter.isAllDisplayedSelected() read afresh. The argument is only
     * returned, and both callers pass that same value.
     */
    fun changeActionMenuSelectAllState(isAllSelected: Boolean): Boolean {
        if (adapter.isAllDisplayedSelected()) {
            menuItemSelectAll.setIcon(R.drawable.ict_deselect_all)
        } else {
            menuItemSelectAll.setIcon(R.drawable.ict_select_all)
        }

        return isAllSelected
    }

    /**
     * A non-empty selection runs valid. An empty one shows the "nothing is selected" dialog unless
     * invalid is given and returns false. Callers in this class pass only valid, so an empty
     * selection always shows the dialog.
     */
    fun validateFieldsSelectionCount(valid: (() -> Unit)? = null, invalid: (() -> Boolean)? = null) {
        if (mViewModel.selectedFieldsList.size > 0) {
            valid?.invoke()
        } else {
            if (invalid == null || invalid.invoke()) {
                shareErrorDialog.dialogTitle = getString(R.string.nothing_is_selected)
                shareErrorDialog.dialogMessage = ""
                shareErrorDialog.show()
            }
        }
    }

}
