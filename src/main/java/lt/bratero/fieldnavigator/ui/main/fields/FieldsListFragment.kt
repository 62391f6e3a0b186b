/*
 * Shows the user's fields as a list, with a group filter spinner, search, sort options and a
 * multi-select mode for bulk group, color, delete and share actions. All list state (fields,
 * groups, active filter, search, sort, selection and IDLE/SELECT mode) is held in
 * FieldsListViewModel, which is scoped to the navigation graph. This fragment observes that
 * LiveData and pushes it into FieldsRecyclerAdapter and GroupsSpinnerAdapter, while user input
 * goes back through view model setters rather than straight to the adapters. Two toolbars, a
 * normal one and a selection one, are swapped according to listState, and both carry a search item
 * that is kept in sync with the other. onCreate wires the share callbacks, onCreateView inflates
 * the binding, menus, sorters, back handling and the group result listener, and onViewCreated must
 * look up the menu items before the observers that use them.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MenuItem.OnActionExpandListener
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentFieldsListBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics.FieldList
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.fields.adapters.FieldsRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter.GroupSpinnerItem
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter.GroupType.GROUP
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper.DirectionalFieldsSorter
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper.Sorter
import lt.bratero.fieldnavigator.ui.main.groups.GroupSelectionFragment
import lt.bratero.fieldnavigator.ui.main.imports.FieldsImportManager
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel.FieldSelectionAction.ADD
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel.FieldSelectionAction.CLEAR
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel.FieldSelectionAction.REMOVE
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel.ListState.IDLE
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel.ListState.SELECT
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

/**
 * The generated Hilt_FieldsListFragment base extends MainDrawerContainingFragment, which is why
 * drawerLayout, getAnalytics and getSubscriptionStatusProvider are overridden below.
 */
@AndroidEntryPoint(MainDrawerContainingFragment::class)
class FieldsListFragment
@Inject
constructor() : Hilt_FieldsListFragment(), FieldsImportManager.OnFileSelectedListener {
    // Backs the group filter spinner; its contents are replaced whenever the view model's
    // groupsList changes.
    @Inject
    lateinit var groupsAdapter: GroupsSpinnerAdapter

    // Holds the displayed dataset together with the current group filter, search, sorter and
    // selection; every observer in onViewCreated feeds into it.
    @Inject
    lateinit var adapter: FieldsRecyclerAdapter

    // Reused for every color change; its pick listener is set again on each changeColor click.
    @Inject
    lateinit var mColorSelectionDialog: ColorSelectionDialog

    // Maps sort menu ids to sorters; it handles sort item clicks and is also used in reverse to
    // find the menu item of the active sorter.
    @Inject
    lateinit var fieldsSorterUiHelper: FieldSortUiHelper

    @Inject
    lateinit var mDeleteApprovalDialog: YesNoDialog

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    // Shared by share errors and the "nothing is selected" prompt, so each use sets both title and
    // message.
    @Inject
    lateinit var shareErrorDialog: MessageDialog

    override fun getAnalytics(): UIAnalytics = mUIAnalytics
    // Its optional groupFilter is applied to the view model each time onViewCreated runs.
    val args: FieldsListFragmentArgs by navArgs()
    // Scoped to the main_navigation graph, so selection, filter, search and sort outlive this
    // fragment's view and are shared with other destinations in that graph.
    val mViewModel: FieldsListViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    @Inject
    lateinit var mFieldsImportManager: FieldsImportManager

    @Inject
    lateinit var mFieldsShareUi: FieldsShareUi

    @Inject
    lateinit var units: Units

    // Assigned in onCreateView; any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var mViewBinding: FragmentFieldsListBinding
    lateinit var fieldsRecyclerLinearLayoutManager: LinearLayoutManager
    // These menu items are assigned in onViewCreated from the two inflated menus and must be set
    // before resetSortIcons or the sort and search observers run.
    lateinit var menuItemSortTrackCount: MenuItem
    lateinit var menuItemSortTrackDate: MenuItem
    lateinit var menuItemSortName: MenuItem
    lateinit var menuItemSortDate: MenuItem
    lateinit var menuItemSelectAll: MenuItem
    // search lives in the normal toolbar and actionSearch in the selection toolbar; both use the
    // bar_search id and are kept in the same state.
    lateinit var search: MenuItem
    lateinit var actionSearch: MenuItem
    override val drawerLayout: DrawerLayout
        get() = mViewBinding.drawerLayout
    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface = mViewModel.featureManager
    // One listener serves both SearchViews; returning false leaves the SearchView's default
    // handling in place.
    val searchViewListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                mViewModel!!.setNewSearch(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Breaks the echo loop: the activeSearch observer calls setQuery on both views,
                // and when that reports text equal to the current search, the view model is not
                // updated again. For example, typing "ab" sets the search to "ab", and the echoed
                // "ab" is then ignored.
                if (newText != mViewModel!!.activeSearch.value) {
                    mViewModel!!.setNewSearch(newText ?: "")
                }
                return false
            }
        }
    // Expanding or collapsing either search item does the same to the other one, so the search
    // looks the same after the toolbars swap.
    val searchSynchronizeListener: OnActionExpandListener = object : OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            // Both listeners are detached first because expanding the twin item would re-enter
            // this listener and recurse; they are reattached afterwards.
            search!!.setOnActionExpandListener(null)
            actionSearch!!.setOnActionExpandListener(null)
            mUIAnalytics!!.logUiEvent(FieldList.SEARCH_CLICK, null)
            search!!.expandActionView()
            actionSearch!!.expandActionView()
            search!!.setOnActionExpandListener(this)
            actionSearch!!.setOnActionExpandListener(this)
            val actionView = item.actionView
            actionView?.requestFocus()
            // Returning true allows the expansion to go ahead.
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            search!!.setOnActionExpandListener(null)
            actionSearch!!.setOnActionExpandListener(null)
            search!!.collapseActionView()
            actionSearch!!.collapseActionView()
            search!!.setOnActionExpandListener(this)
            actionSearch!!.setOnActionExpandListener(this)
            return true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model itself serves as the FieldsShareUi.ViewModelInterface.
        mFieldsShareUi!!.onCreate(this, mViewModel)
        // The message depends on the inputs. With an empty message it is the error string plus ":
        // " and the code. With a code of 0 or more it is "code message". With a negative code only
        // the message is shown. For example, (404, "Not found") gives "404 Not found" and (-1,
        // "Disk full") gives "Disk full".
        mFieldsShareUi!!.errorListener = { errorCode: Int, errorMessage: String ->
            shareErrorDialog!!.dialogTitle = getString(R.string.error)
            if (TextUtils.isEmpty(errorMessage)) {
                shareErrorDialog!!.dialogMessage = getString(R.string.error) + ": " + errorCode
            } else if (errorCode > -1) {
                shareErrorDialog!!.dialogMessage = "$errorCode $errorMessage"
            } else {
                shareErrorDialog!!.dialogMessage = errorMessage
            }
            shareErrorDialog.show()
        }
        // After a successful export the share selection is cleared and the list returns to IDLE,
        // which swaps the toolbars back.
        mFieldsShareUi!!.shareSuccessListener = { path: String ->
            mViewModel.clearShareSelections()
            mViewModel.setListState(IDLE)
            Toast.makeText(context, getString(R.string.file_saved) + " " + path, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        mViewBinding = FragmentFieldsListBinding.inflate(inflater, container, false)
        // Each toolbar gets its own menu; the selection toolbar stays hidden until listState
        // becomes SELECT.
        mViewBinding.toolbar.inflateMenu(R.menu.fields_list_menu)
        mViewBinding.actionToolbar.inflateMenu(R.menu.fields_list_selection_menu)
        mViewBinding.actionToolbar.setVisibility(View.GONE)
        // Registers this fragment as the receiver of onFileSelected and onFileSelectionCancelled.
        mFieldsImportManager.onCreate(this, this)
        // Links each sort menu id to a sorter. The callback reads the current sorter from the
        // adapter, giving null unless it is a DirectionalFieldsSorter, and sends a chosen sorter
        // to the view model; the adapter then receives it back through the activeSort observer.
        fieldsSorterUiHelper.setupSorters(mutableMapOf(
            R.id.sort_by_name to Sorter.BY_NAME,
            R.id.sort_date to Sorter.BY_DATE,
            R.id.sort_tracks_count to Sorter.BY_TRACK_COUNT,
            R.id.sort_tracks_last_date to Sorter.BY_LAST_TRACK_DATE,
        ), object : FieldSortUiHelper.Callback {
            override val selectedSorter: DirectionalFieldsSorter?
                get() {
                    val current = adapter.getCurrentSorter()
                    return if (current is DirectionalFieldsSorter) {
                        current
                    } else {
                        null
                    }
                }

            override fun setCurrentSorter(sorter: DirectionalFieldsSorter) {
                mViewModel.setSorter(sorter)
            }
        })
        // Back first leaves selection mode, clearing the selection; only in IDLE does it pop the
        // back stack. The callback is tied to the view's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,  /* lifecycle owner */true
        ) {
            if (mViewModel!!.listState.value == SELECT) {
                mViewModel!!.clearSelection()
                mViewModel!!.setListState(IDLE)
            } else {
                findNavController().popBackStack()
            }
        }
        // GroupSelectionFragment returns the chosen group under RESULT_EXTRA; a missing or null
        // result changes nothing, otherwise the group is applied to every selected field.
        setFragmentResultListener(
            GroupSelectionFragment.Companion.REQUEST_SELECT_GROUP
        ) { requestKey: String, bundle: Bundle ->
            val result =
                bundle.getParcelable<GroupEntity?>(GroupSelectionFragment.Companion.RESULT_EXTRA)
            if (result != null) {
                mViewModel.setGroupToSelectedFields(result)
            }
        }
        return mViewBinding.root
    }

    // Opens the import list screen for the picked file's URI.
    override fun onFileSelected(nullableUri: Uri) {
        val action =
            FieldsListFragmentDirections.actionFieldsListFragmentToFieldImportListFragment(
                nullableUri
            )
        findNavController().navigate(action)
    }

    override fun onFileSelectionCancelled() {
        // nothing will happen for now
    }

    // Records the picked item on the spinner adapter and sends it to the view model as the new
    // group filter; the activeGroupFilter observer then reselects it and filters the list.
    val groupFilterSelectionListener: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
            val adapter = adapterView!!.adapter as GroupsSpinnerAdapter
            val item = adapter.getItem(position)
            adapter.selected = item!!
            mViewModel!!.setNewGroupFilter(item)
            mUIAnalytics!!.logUiEvent(FieldList.GROUP_CHANGE, null)
        }

        override fun onNothingSelected(adapterView: AdapterView<*>) {}
    }

    // The sort helper gets the first chance to handle the click and returns true when it does. The
    // sort entry itself only logs and returns false, leaving the click unconsumed.
    fun onMenuItemClicked(item: MenuItem): Boolean {
        if (fieldsSorterUiHelper!!.onSortOptionSelected(item)) {
            return true
        }
        when (item.itemId) {
            R.id.bar_select_item -> {
                mViewModel.setListState(SELECT)
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_CLICK, null)
                return true
            }
            R.id.importFields -> {
                mFieldsImportManager.import()
                mUIAnalytics!!.logUiEvent(FieldList.IMPORT_CLICK, null)
                return true
            }
            R.id.sort -> {
                mUIAnalytics!!.logUiEvent(FieldList.SORT_CLICK, null)
                return false
            }
        }
        return false
    }

    // Clears the icon on all four sort items; the activeSort observer calls this before putting an
    // arrow on the active one.
    fun resetSortIcons() {
        menuItemSortName.setIcon(null)
        menuItemSortDate.setIcon(null)
        menuItemSortTrackCount.setIcon(null)
        menuItemSortTrackDate.setIcon(null)
    }

    // First replays the selection already stored in the view model into the adapter, which matters
    // after the view is recreated, and then follows later changes. ADD and REMOVE update and
    // refresh only the listed fields, while CLEAR deselects everything and refreshes the whole
    // list. After each event the toolbar title and the select-all icon are recomputed.
    fun setupSelectionMode() {
        val selectedFieldsItems = mViewModel!!.selectedFieldsList
        for (item in selectedFieldsItems.entries) {
            adapter!!.selectOrEnsureSelected(item.value)
        }
        mViewModel!!.selectionChange.observe(viewLifecycleOwner) { fieldSelectionEvent: FieldsListViewModel.FieldsSelection ->
            val fields = fieldSelectionEvent.fields
            when (fieldSelectionEvent.action) {
                ADD -> {
                    for (i in fields.indices) {
                        adapter.selectOrEnsureSelected(fields[i])
                        adapter.notifyItemSelected(fields[i])
                    }
                }
                REMOVE -> {
                    for (i in fields.indices) {
                        adapter.deselectOrEnsureDeselected(fields[i])
                        adapter.notifyItemSelected(fields[i])
                    }
                }
                CLEAR -> {
                    adapter.deselectAll()
                    adapter.notifyDataSetChanged()
                }
            }
            // For example, 3 selected fields give a title of "3 " followed by the selected string.
            mViewBinding!!.actionToolbar.title =
                adapter.getSelection().size.toString() + " " + getString(R.string.selected)
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }
        // Row selection is routed to the view model instead of changing the adapter directly; the
        // adapter's selected state is updated in the selectionChange observer above.
        adapter!!.onItemSelectedListener = { item: FieldWithGroup, isSelected: Boolean ->
            mViewModel.selectField(item, isSelected)
        }
    }

    /**
     * This will change icon of Select all option in action bar after user action inside fields list
     *
     * @param allSelected
     */
    fun changeActionMenuSelectAllState(allSelected: Boolean): Boolean {
        // The icon is chosen from the adapter's own isAllDisplayedSelected, and the argument is
        // only passed back as the return value.
        if (adapter!!.isAllDisplayedSelected()) {
            menuItemSelectAll!!.setIcon(R.drawable.ict_deselect_all)
        } else {
            menuItemSelectAll!!.setIcon(R.drawable.ict_select_all)
        }
        return allSelected
    }

    // When the view model holds at least one selected field, valid runs. Otherwise invalid runs,
    // and the "nothing is selected" dialog appears unless invalid returns false. A null invalid
    // gives null, which is not false, so the dialog is shown.
    fun validateFieldsSelectionCount(
        valid: (() -> Unit)? = null,
        invalid: (() -> Boolean)? = null
    ) {
        if (mViewModel.selectedFieldsList.size > 0) {
            // means that something is selected
            if (valid != null) {
                valid()
            }
        } else {
            // ask for selection of fields;
            if (invalid?.invoke() != false) {
                shareErrorDialog.dialogTitle = getString(R.string.nothing_is_selected)
                // The message is cleared because the shared dialog may still hold a share error
                // message.
                shareErrorDialog.dialogMessage = ""
                shareErrorDialog.show()
            }
        }
    }

    // action menu on click listener, this will include changing of group selection for selected items
    // Deleting of selected items and other changes to selected items.
    fun onActionMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            // Toggles between two cases: if every displayed item is selected the selection is
            // cleared, otherwise all of the adapter's items are force-selected.
            R.id.select_all -> {
                if (adapter!!.isAllDisplayedSelected()) {
                    mViewModel.clearSelection()
                } else {
                    mViewModel.forceSelectMultiple(adapter!!.allItems)
                }
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_ALL_CLICK, null)
                return true
            }
            R.id.changeGroupForFields -> {
                // Opens the group picker only when something is selected; the chosen group comes
                // back through the fragment result listener set in onCreateView. The analytics
                // event is logged either way.
                validateFieldsSelectionCount(valid = {
                    val action =
                        FieldsListFragmentDirections.actionFieldsListFragmentToGroupSelectionFragment()
                    findNavController().navigate(action)
                })
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_SET_GROUP_CLICK, null)
                return true
            }
            R.id.deleteFields -> {
                validateFieldsSelectionCount(valid = { showDeleteConfirmationDialog() })
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_DELETE_CLICK, null)
                return true
            }
            R.id.shareFields -> {
                validateFieldsSelectionCount(valid = { mFieldsShareUi.requestShareFields() })
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_SHARE_CLICK, null)
                return true
            }
            // The listener is replaced on each click, and the chosen color is applied to the
            // currently selected fields.
            R.id.changeColor -> {
                //this will call color picker dialog that will allow to choose color
                mColorSelectionDialog!!.setColorPickListener { color ->
                    mViewModel.setColorToSelectedFields(color)
                }
                mColorSelectionDialog.show()
                mUIAnalytics!!.logUiEvent(FieldList.MULTISELECT_SET_COLOR_CLICK, null)
                return true
            }
        }
        return false
    }

    // The dialog is reused, so its title and yes action are set again before each show.
    fun showDeleteConfirmationDialog() {
        mDeleteApprovalDialog!!.dialogTitle = getString(R.string.delete_measures)
        mDeleteApprovalDialog!!.onYesClicked = { mViewModel.deleteSelectedFields() }
        mDeleteApprovalDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share UI runs its work in the fragment's lifecycleScope rather than the view's.
        mFieldsShareUi!!.attachScope(lifecycleScope)
        // Sets the initial title; it is refreshed on every selectionChange event.
        mViewBinding!!.actionToolbar.title =
            adapter!!.getSelection().size.toString() + " " + getString(R.string.selected)
        fieldsRecyclerLinearLayoutManager = LinearLayoutManager(requireContext())
        EmptyStateAnimateView.setup(
            mViewBinding.fieldRecyclerEmptyState,
            EmptyStateAnimateView.EmptyStateType.FIELDS
        )
        // Hands the empty-state view to the recycler.
        mViewBinding.fieldRecycler.setAnimateView(mViewBinding.fieldRecyclerEmptyState)
        mViewBinding!!.fieldRecycler.setLayoutManager(fieldsRecyclerLinearLayoutManager)
        mViewBinding!!.fieldRecycler.setAdapter(adapter)
        mViewBinding.groupSpinner.adapter = groupsAdapter
        mViewBinding.groupSpinner.onItemSelectedListener = groupFilterSelectionListener
        // Logs a spinner click when the finger lifts, and returns false so the spinner still
        // handles the touch and opens.
        mViewBinding.groupSpinner.setOnTouchListener { view1: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) mUIAnalytics!!.logUiEvent(
                FieldList.GROUP_CLICK,
                null
            )
            false
        }
        // These lookups have to come before resetSortIcons and the sort and search observers
        // below, all of which use the fields.
        menuItemSortName = mViewBinding!!.toolbar.menu.findItem(R.id.sort_by_name)
        menuItemSortDate = mViewBinding!!.toolbar.menu.findItem(R.id.sort_date)
        menuItemSortTrackCount = mViewBinding!!.toolbar.menu.findItem(R.id.sort_tracks_count)
        menuItemSortTrackDate = mViewBinding!!.toolbar.menu.findItem(R.id.sort_tracks_last_date)
        menuItemSelectAll = mViewBinding!!.actionToolbar.menu.findItem(R.id.select_all)
        search = mViewBinding!!.toolbar.menu.findItem(R.id.bar_search)
        search!!.setOnActionExpandListener(searchSynchronizeListener)
        val searchView = search!!.actionView as SearchView
        searchView.setOnQueryTextListener(searchViewListener)
        // The selection toolbar has its own bar_search item; it gets the same listeners so both
        // searches stay in sync.
        actionSearch = mViewBinding!!.actionToolbar.menu.findItem(R.id.bar_search)
        actionSearch!!.setOnActionExpandListener(searchSynchronizeListener)
        val actionSearchView = actionSearch!!.actionView as SearchView
        actionSearchView.setOnQueryTextListener(searchViewListener)
        mViewModel!!.areaUnits.observe(viewLifecycleOwner) { unit: UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit> -> adapter!!.areaUnits = unit.units }
        mViewModel!!.fieldsList.observe(viewLifecycleOwner) { fields: List<FieldWithGroup>? ->
            adapter.setNewDataset(fields!!)
        }
        // After the group list is replaced, the spinner is pointed back at the active group filter
        // and the list is filtered again; activeGroupFilter must already hold a value here.
        mViewModel!!.groupsList.observe(viewLifecycleOwner) { groupEntities: List<GroupEntity>? ->
            groupsAdapter.setNewList(groupEntities!!)
            groupsAdapter.findAndSelectItem(
                mViewModel!!.activeGroupFilter.value!!,
                mViewBinding!!.groupSpinner
            )
            // Group filter and search share applyNewFilter, with the group as the first argument
            // and the query as the second; every caller here passes null for the one it is not
            // changing.
            adapter
                .applyNewFilter(
                    mViewModel!!.activeGroupFilter.value!!,
                    null
                )
        }
        // A group passed in the navigation arguments overrides the stored filter and is wrapped as
        // a spinner item of type GROUP.
        if (args.groupFilter != null) {
            mViewModel
                .setNewGroupFilter(
                    GroupSpinnerItem(args.groupFilter!!.group, GROUP)
                )
        }
        // Keeps the spinner and the list in line with the active group filter, whether it was set
        // by the spinner, by the arguments or restored from the view model.
        mViewModel
            .activeGroupFilter.observe(viewLifecycleOwner) { filter: GroupSpinnerItem? ->
                groupsAdapter.findAndSelectItem(
                    mViewModel
                        .activeGroupFilter.value!!,
                    mViewBinding.groupSpinner
                )
                adapter
                    .applyNewFilter(filter, null)
            }
        // Sorts the list, then marks the active sort option. The sorter is looked up back to its
        // menu id, and that item gets an up arrow for ascending or a down arrow for descending,
        // tinted appDeepOrange. For example, BY_NAME ascending puts an up arrow on sort_by_name. A
        // sorter with no menu id leaves all icons blank.
        mViewModel
            .activeSort.observe(viewLifecycleOwner) { activeSort: DirectionalFieldsSorter ->
            adapter
                .applySorter(activeSort)
            resetSortIcons()
            val comparator = activeSort.sorter
            val menuId = fieldsSorterUiHelper.sorters.getKey1(
                comparator
            )
            if (menuId != null) {
                val menuItem = mViewBinding
                    .toolbar.menu.findItem(menuId)
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    if (activeSort.asc) R.drawable.ict_arrow_drop_up else R.drawable.ict_arrow_drop_down
                )
                drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.appDeepOrange))
                menuItem?.setIcon(drawable)
            }
        }
        mViewModel
            .activeSearch.observe(viewLifecycleOwner) { query: String? ->
                adapter
                    .applyNewFilter(null, query)
                // A non-empty query expands both search items if either one is collapsed, so a
                // restored search is visible in whichever toolbar is shown.
                if (!TextUtils.isEmpty(query) && (!search!!.isActionViewExpanded() || !actionSearch!!.isActionViewExpanded())
                ) {
                    search!!.expandActionView()
                    actionSearch!!.expandActionView()
                }
                // Sets both views when either one differs; the guard in onQueryTextChange stops
                // this from feeding back into the view model.
                if (searchView.query != query || actionSearchView.query != query) {
                    searchView.setQuery(query, false)
                    actionSearchView.setQuery(query, false)
                }
            }
        // Starts with no sort icons; the arrow appears once activeSort delivers its value.
        resetSortIcons()
        mViewBinding!!.toolbar.setNavigationOnClickListener { view1: View? -> mViewBinding!!.drawerLayout.openDrawer(GravityCompat.START) }
        // The selection toolbar's navigation button leaves selection mode the same way the back
        // button does, clearing the selection first.
        mViewBinding!!.actionToolbar.setNavigationOnClickListener { view1: View? ->
            mViewModel.clearSelection()
            mViewModel.setListState(IDLE)
        }
        mViewBinding!!.toolbar.setOnMenuItemClickListener { item: MenuItem? -> onMenuItemClicked(item!!) }
        mViewBinding!!.actionToolbar.setOnMenuItemClickListener { item: MenuItem? ->
            onActionMenuItemClicked(
                item!!
            )
        }
        // When filtering or search changes which items are visible, the select-all icon is
        // recomputed for the new set.
        adapter.onDisplayableItemsChanged = {
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }
        // Switches the adapter's selection mode and swaps the toolbars, then refreshes every row
        // so all of them redraw for the new mode.
        mViewModel
            .listState.observe(viewLifecycleOwner) { listState: FieldsListViewModel.ListState ->
            when (listState) {
                SELECT -> {
                    adapter.selectionMode = true
                    mViewBinding!!.toolbar.visibility = View.GONE
                    mViewBinding!!.actionToolbar.visibility = View.VISIBLE
                }
                IDLE -> {
                    adapter.selectionMode = false
                    mViewBinding!!.toolbar.visibility = View.VISIBLE
                    mViewBinding!!.actionToolbar.visibility = View.GONE
                }
            }
            adapter.notifyDataSetChanged()
        }
        // A tap opens the field info screen for that field's id.
        adapter.onItemClickedListener = { item: FieldWithGroup ->
            mUIAnalytics!!.logUiEvent(FieldList.FIELD_CLICK, null)
            val action = FieldsListFragmentDirections.actionGlobalFieldInfoFragment(item.field.id)
            findNavController().navigate(action)
        }
        // In IDLE a long press enters SELECT with the pressed field selected and consumes the
        // event; in SELECT it returns false and is not consumed.
        adapter.onItemLongClicked = { item: FieldWithGroup ->
            if (mViewModel!!.listState.value != SELECT) {
                mViewModel.setListState(SELECT)
                mViewModel.selectField(item, true)
                mUIAnalytics!!.logUiEvent(FieldList.FIELD_LONG_CLICK, null)
                true
            } else {
                false
            }
        }
        // Runs last, after the adapter is attached, so the replayed selection and the selection
        // listener act on the live list.
        setupSelectionMode()
    }
}
