/*
 * Shows the equipment list with search, multi-selection and deletion, backed by an
 * EquipmentListViewModel shared across the main navigation graph. LiveData from the view model
 * (units, equipment, active search, list state, selection changes) flows into the injected
 * EquipmentAdapter. Adapter callbacks and toolbar menu clicks flow back as view-model calls or
 * navigation actions. Two toolbars swap visibility: the normal one in IDLE state and the action
 * toolbar in SELECT state, and each carries its own search item that is kept in step with the
 * other. The view model owns the selection; the adapter copies it at setup and then follows each
 * selectionChange event.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentEquipmentListBinding
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentListViewModel
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

/**
 * Hilt generates Hilt_EquipmentListFragment as a subclass of MainDrawerContainingFragment, so this
 * fragment gets field injection and the drawer base class together.
 */
@AndroidEntryPoint(MainDrawerContainingFragment::class)
class EquipmentListFragment @Inject constructor() : Hilt_EquipmentListFragment() {

    @Inject
    lateinit var adapter: EquipmentAdapter

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var errorDialog: MessageDialog

    @Inject
    lateinit var units: Units

    @Inject
    lateinit var mDeleteApprovalDialog: YesNoDialog

    /**
     * Scoped to the main_navigation graph, so the list, search and selection survive while the
     * user moves to the edit or info screens inside that graph and the view here is recreated.
     */
    val mViewModel: EquipmentListViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    lateinit var mViewBinding: FragmentEquipmentListBinding

    lateinit var fieldsRecyclerLinearLayoutManager: LinearLayoutManager

    lateinit var menuItemSelectAll: MenuItem

    /**
     * One search item per toolbar; both share searchSynchronizeListener and searchViewListener, so
     * either toolbar can show the same query.
     */
    lateinit var actionSearch: MenuItem
    lateinit var search: MenuItem

    /**
     * The base class reads subscription status through the view model's featureManager.
     */
    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface {
        return mViewModel.featureManager
    }

    override fun getAnalytics(): UIAnalytics = mUIAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentEquipmentListBinding.inflate(inflater, container, false)

        mViewBinding.toolbar.inflateMenu(R.menu.equipment_list_menu)
        mViewBinding.actionToolbar.inflateMenu(R.menu.equipment_list_selection_menu)
        // Starts hidden; after that the listState observer sets which toolbar is visible.
        mViewBinding.actionToolbar.visibility = View.GONE

        // Registered with the view lifecycle as owner, so it is removed when the view is destroyed.
        // While in SELECT mode, back leaves selection mode instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (mViewModel.listState.value == EquipmentListViewModel.ListState.SELECT) {
                mViewModel.clearSelection()
                mViewModel.setListState(EquipmentListViewModel.ListState.IDLE)
            } else {
                // The callback is always enabled, so outside SELECT mode it must pop the back
                // stack itself or back would do nothing.
                findNavController().popBackStack()
            }
        }

        return mViewBinding.root
    }

    override val drawerLayout: DrawerLayout
        get() = mViewBinding.drawerLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.addEquipment.setOnClickListener {
            // Navigates without an equipment argument, unlike onEditClicked, which passes the
            // tapped equipment.
            findNavController().navigate(EquipmentListFragmentDirections.actionEquipmentListFragmentToEquipmentEditFragment())
        }
        // Initial count only; the selectionChange observer in setupSelectionMode refreshes it on
        // every change.
        mViewBinding.actionToolbar.title =
            "${adapter.getSelection().size} ${getString(R.string.selected)}"

        fieldsRecyclerLinearLayoutManager = LinearLayoutManager(requireContext())

        EmptyStateAnimateView.setup(
            mViewBinding.equipmentListEmptyState,
            EmptyStateAnimateView.EmptyStateType.FIELDS
        )

        mViewBinding.equipmentList.setAnimateView(mViewBinding.equipmentListEmptyState)
        mViewBinding.equipmentList.layoutManager = fieldsRecyclerLinearLayoutManager
        mViewBinding.equipmentList.adapter = adapter

        mViewBinding.toolbar.title=getString(R.string.equipment)

        // Kept in a field because changeActionMenuSelectAllState swaps its icon whenever the
        // selection or the visible items change.
        menuItemSelectAll = mViewBinding.actionToolbar.menu.findItem(R.id.select_all)

        search = mViewBinding.toolbar.menu.findItem(R.id.bar_search)
        search.setOnActionExpandListener(searchSynchronizeListener)
        // Assumes the bar_search item declares a SearchView action view; any other view type
        // throws here.
        val searchView = search.actionView as SearchView
        searchView.setOnQueryTextListener(searchViewListener)

        actionSearch = mViewBinding.actionToolbar.menu.findItem(R.id.bar_search)
        actionSearch.setOnActionExpandListener(searchSynchronizeListener)
        val actionSearchView = actionSearch.actionView as SearchView
        actionSearchView.setOnQueryTextListener(searchViewListener)

        mViewModel.equipmmentUnits.observe(viewLifecycleOwner) {
            adapter.equipmentUnits = it.units
        }

        mViewModel.equipmentList.observe(viewLifecycleOwner) {
            adapter.setNewDataset(it)
        }

        mViewModel.activeSearch.observe(viewLifecycleOwner) { filter ->
            adapter.applyNewFilter(filter)
            // Expands both search items when a non-empty filter arrives and at least one is
            // collapsed, for example when the view is rebuilt with a search still active in the
            // view model.
            if (!TextUtils.isEmpty(filter) && (!search.isActionViewExpanded || !actionSearch.isActionViewExpanded)) {
                search.expandActionView()
                actionSearch.expandActionView()
            }
            // setQuery with submit false still triggers onQueryTextChange, but that listener skips
            // setNewSearch when the text already equals activeSearch, so this causes no feedback
            // loop.
            if (searchView.query != filter || actionSearchView.query != filter) {
                searchView.setQuery(filter, false)
                actionSearchView.setQuery(filter, false)
            }
        }

        mViewBinding.toolbar.setNavigationOnClickListener {
            mViewBinding.drawerLayout.openDrawer(Gravity.START)
        }

        mViewBinding.actionToolbar.setNavigationOnClickListener {
            mViewModel.clearSelection()
            mViewModel.setListState(EquipmentListViewModel.ListState.IDLE)
        }

        mViewBinding.toolbar.setOnMenuItemClickListener {
            onMenuItemClicked(it)
        }

        mViewBinding.actionToolbar.setOnMenuItemClickListener {
            onActionMenuItemClicked(it)
        }

        // Keeps the select-all icon correct when filtering or a new dataset changes which rows are
        // visible.
        adapter.onDisplayableItemsChanged = {
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }

        mViewModel.listState.observe(viewLifecycleOwner) {
            when (it) {
                EquipmentListViewModel.ListState.SELECT -> {
                    adapter.selectionMode = true
                    mViewBinding.toolbar.visibility = View.GONE
                    mViewBinding.actionToolbar.visibility = View.VISIBLE
                }
                EquipmentListViewModel.ListState.IDLE -> {
                    adapter.selectionMode = false
                    mViewBinding.toolbar.visibility = View.VISIBLE
                    mViewBinding.actionToolbar.visibility = View.GONE
                }
            }
            // Rebinds every row, because selectionMode applies to all rows at once.
            adapter.notifyDataSetChanged()
        }

        adapter.onEditClicked = {
            findNavController().navigate(
                EquipmentListFragmentDirections.actionEquipmentListFragmentToEquipmentEditFragment().apply {
                    setEquipment(it)
                }
            )
        }
        mViewBinding.toolbar.setNavigationOnClickListener {
            mViewBinding.drawerLayout.openDrawer(Gravity.START)
        }

        adapter.onDeleteClicked = { equipment ->
            // The row is put into the selection only on confirmation, because confirming the
            // dialog deletes the selected equipment.
            mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_equipment)
            mDeleteApprovalDialog.onYesClicked = {
                mViewModel.selectEquipment(equipment, true)
                mViewModel.deleteSelectedEquipment()
            }
            mDeleteApprovalDialog.show()
        }

        adapter.onItemClickedListener = {
            findNavController().navigate(
                EquipmentListFragmentDirections.actionEquipmentListFragmentToEquipmentInfoFragment(
                    it
                )
            )
        }

        // Consumes the long click only when it opens selection mode and selects that row; in
        // SELECT mode it returns false and the click is left unhandled.
        adapter.onItemLongClicked = {
            if (mViewModel.listState.value != EquipmentListViewModel.ListState.SELECT) {
                mViewModel.setListState(EquipmentListViewModel.ListState.SELECT)
                mViewModel.selectEquipment(it, true)
                true
            } else false
        }

        // Called last, after the adapter is attached and viewLifecycleOwner exists, because it
        // observes LiveData and refreshes the action toolbar title.
        setupSelectionMode()

    }

    /**
     * First copies the selection already held by the view model into the adapter, then follows
     * ADD, REMOVE and CLEAR events so that the adapter, title and select-all icon match the view
     * model.
     */
    fun setupSelectionMode() {

        mViewModel.selectedEquipmentList.entries.forEach {
            adapter.selectOrEnsureSelected(it.value)
        }
        mViewModel.selectionChange.observe(viewLifecycleOwner) {
            when (it.action) {
                EquipmentListViewModel.EquipmentSelectionAction.ADD -> {
                    it.equipment.forEach {
                        adapter.selectOrEnsureSelected(it)
                        adapter.notifyItemSelected(it)
                    }
                }
                EquipmentListViewModel.EquipmentSelectionAction.REMOVE -> {
                    it.equipment.forEach {
                        adapter.deselectOrEnsureDeselected(it)
                        adapter.notifyItemSelected(it)
                    }
                }
                EquipmentListViewModel.EquipmentSelectionAction.CLEAR -> {
                    adapter.deselectAll()
                    adapter.notifyDataSetChanged()
                }
            }
            mViewBinding.actionToolbar.title =
                "${adapter.getSelection().size} ${getString(R.string.selected)}"
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }
        // A row toggle goes to the view model, and the adapter only changes when the resulting
        // selectionChange event reaches the observer above.
        adapter.onItemSelectedListener = { equipment, state ->
            mViewModel.selectEquipment(equipment, state)
        }
    }

    /**
     * Unlike the per-row delete, this deletes whatever is already selected, without adding a row
     * first.
     */
    fun showDeleteConfirmationDialog() {
        mDeleteApprovalDialog.dialogTitle = getString(R.string.delete_equipment)
        mDeleteApprovalDialog.onYesClicked = {
            mViewModel.deleteSelectedEquipment()
        }
        mDeleteApprovalDialog.show()
    }

    /**
     * Chooses the icon from adapter.isAllDisplayedSelected() itself and returns the passed-in
     * value unchanged.
     */
    fun changeActionMenuSelectAllState(allSelected: Boolean): Boolean {
        if (adapter.isAllDisplayedSelected()) {
            menuItemSelectAll.setIcon(R.drawable.ict_deselect_all)
        } else {
            menuItemSelectAll.setIcon(R.drawable.ict_select_all)
        }
        return allSelected
    }

    fun validateFieldsSelectionCount(
        valid: (() -> Unit)? = null,
        invalid: (() -> Boolean)? = null
    ) {
        // With a non-empty selection only valid runs. Otherwise the error dialog appears unless
        // invalid returns false; when invalid is null, null != false is true, so the dialog
        // appears.
        if (mViewModel.selectedEquipmentList.size > 0) {
            valid?.invoke()
        } else if (invalid?.invoke() != false) {
            errorDialog.dialogTitle = getString(R.string.nothing_is_selected)
            errorDialog.show()
        }
    }

    // Keeps the search items of both toolbars expanded or collapsed together
    val searchSynchronizeListener: MenuItem.OnActionExpandListener =
        object : MenuItem.OnActionExpandListener {
            // Detaching both listeners first stops the programmatic collapse from calling back
            // into this method; they are reattached afterwards, and returning true lets the
            // collapse go ahead.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                search.setOnActionExpandListener(null)
                actionSearch.setOnActionExpandListener(null)
                search.collapseActionView()
                actionSearch.collapseActionView()
                search.setOnActionExpandListener(this)
                actionSearch.setOnActionExpandListener(this)
                return true
            }

            // Uses the same detach, act and reattach order as collapse, so expanding one search
            // item expands the other exactly once.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                search.setOnActionExpandListener(null)
                actionSearch.setOnActionExpandListener(null)
                search.expandActionView()
                actionSearch.expandActionView()
                search.setOnActionExpandListener(this)
                actionSearch.setOnActionExpandListener(this)
                // Focuses the search field of the item the user actually expanded.
                item.actionView?.requestFocus()
                return true
            }
        }

    val searchViewListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is stored as an empty string; returning false leaves SearchView to
                // carry out its default submit handling.
                mViewModel.setNewSearch(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Skips the update when the text already matches the active search, which happens
                // when the activeSearch observer calls setQuery.
                if (newText != mViewModel.activeSearch.value) {
                    mViewModel.setNewSearch(newText ?: "")
                }
                return false
            }
        }

    /**
     * Only the select item is handled; returning false for any other item marks it unhandled.
     */
    fun onMenuItemClicked(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == R.id.bar_select_item) {
            mViewModel.setListState(EquipmentListViewModel.ListState.SELECT)
            handled = true
        }
        return handled
    }

    fun onActionMenuItemClicked(item: MenuItem) = when (item.itemId) {
        // Acts as a toggle: if every displayed row is selected, the whole selection is cleared;
        // otherwise every item in adapter.allItems is selected, not only the filtered rows.
        R.id.select_all -> {
            if (adapter.isAllDisplayedSelected()) {
                mViewModel.clearSelection()
            } else {
                mViewModel.forceSelectMultiple(adapter.allItems)
            }
            true
        }
        // Opens the confirmation only when something is selected; because invalid is left null, an
        // empty selection shows the nothing-selected dialog.
        R.id.deleteFields -> {
            validateFieldsSelectionCount(
                valid = {
                    showDeleteConfirmationDialog()
                }
            )
            true
        }
        else -> false
    }
}
