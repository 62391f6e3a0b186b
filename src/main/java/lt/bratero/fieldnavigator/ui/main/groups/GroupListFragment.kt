/*
 * Shows the user's groups on a drawer screen and lets them open a group's field list, search the
 * groups, create new groups, rename them and delete them. The nav-graph-scoped view model supplies
 * the list through LiveData, and the observer hands each update to the injected adapter. The
 * adapter's callbacks open the injected dialogs. Each dialog callback then passes the user's
 * choice back to the view model. Every view and listener is wired up in onViewCreated.
 */
package lt.bratero.fieldnavigator.ui.main.groups

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel
import lt.bratero.fieldnavigator.viewmodel.groups.GroupsListViewModel
import lt.bratero.gpsfarmguide.utils.EmptyStateRecyclerView
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

/**
 * Hilt generates Hilt_GroupListFragment as a subclass of MainDrawerContainingFragment. The class
 * is open so that subclasses can override onGroupClicked.
 */
@AndroidEntryPoint(MainDrawerContainingFragment::class)
open class GroupListFragment: Hilt_GroupListFragment() {

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    @Inject
    lateinit var groupsAdapter: GroupWithFieldsRecyclerAdapter

    /**
     * This one dialog instance serves both the rename flow and the create flow. Each flow assigns
     * the title, letter limits, hint, current text and callback before calling show.
     */
    @Inject
    lateinit var titleInputDialog: TitleInputDialog

    @Inject
    lateinit var deleteConfirmationDialog: YesNoDialog

    // Shared with the other screens of the main navigation graph
    val mViewModel: GroupsListViewModel by hiltNavGraphViewModels(R.id.main_navigation)

    /**
     * This and the views below are assigned in onViewCreated, and reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDrawerLayout: DrawerLayout
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: EmptyStateRecyclerView
    lateinit var emptyStateAnimateView: EmptyStateAnimateView

    lateinit var groupCreateFab: FloatingActionButton

    /**
     * Satisfies the base class's drawer requirement by reading mDrawerLayout, so it only works
     * once onViewCreated has assigned it.
     */
    override val drawerLayout: DrawerLayout
        get() = mDrawerLayout

    /**
     * The cast throws ClassCastException if featureManager does not implement
     * SubscriptionStatusInterface.
     */
    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface = mViewModel.featureManager as SubscriptionStatusInterface

    override fun getAnalytics(): UIAnalytics = mUIAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        return layoutInflater.inflate(R.layout.fragment_groups_list, container, false)
    }

    /**
     * Opens the fields list through a global action and passes the clicked group as its filter
     * argument.
     */
    open fun onGroupClicked(it: GroupHolderModel){
        val directions = GroupListFragmentDirections.actionGlobalFieldsList()
        directions.setGroupFilter(it.groupWithFields)
        findNavController().navigate(directions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // The drawer must be set before the base class sets it up
        mDrawerLayout = view.findViewById(R.id.drawerLayout)
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyStateAnimateView = view.findViewById(R.id.recyclerViewListEmptyState)
        groupCreateFab = view.findViewById(R.id.groupCreateFab)

        EmptyStateAnimateView.setup(emptyStateAnimateView, EmptyStateAnimateView.EmptyStateType.GROUPS)

        recyclerView.setAnimateView(emptyStateAnimateView)


        toolbar.setTitle(getString(R.string.nav_groups))
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupsAdapter

        // The view model can outlive this view, so init runs on every view creation, before
        // groupsList is read and observed.
        mViewModel.init()
        val groupMediatorLiveData = mViewModel.groupsList

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view does not pile up observers. Each emission is copied into a new mutable
        // list for the adapter.
        groupMediatorLiveData.observe(viewLifecycleOwner) { groups ->
            groupsAdapter.setNewDataset(groups.toMutableList())
        }

        toolbar.setNavigationOnClickListener {
            mDrawerLayout.openDrawer(Gravity.START)
        }

        // The analytics event is logged on every click, but the confirmation only opens when the
        // holder has a groupWithFields.
        groupsAdapter.onDeleteClicked = { groupHolder ->
            mUIAnalytics.logUiEvent(UIAnalytics.GroupList.GROUP_DELETE_CLICK, null)
            groupHolder.groupWithFields?.let {
                deleteConfirmationDialog.dialogTitle = getString(R.string.delete_group)
                deleteConfirmationDialog.dialogMessage = getString(R.string.delete_group_description)
                // The captured group is deleted only after the user confirms.
                deleteConfirmationDialog.onYesClicked = {
                    mViewModel.groupDeleteRequested(it)
                }
                deleteConfirmationDialog.show()
            }
        }

        groupsAdapter.onEditClicked = { groupHolder ->
            mUIAnalytics.logUiEvent(UIAnalytics.GroupList.GROUP_EDIT_CLICK, null)
            titleInputDialog.dialogTitle = getString(R.string.edit_group)

            groupHolder.groupWithFields?.let {

                // The rename must be 2 to 80 letters long. The current name prefills the field, so
                // "North" starts out as the editable text.
                titleInputDialog.minLetterCount = 2
                titleInputDialog.maxLetterCount =80
                titleInputDialog.dialogHint = it.group.name
                titleInputDialog.currentlySelectedTitle = it.group.name
                titleInputDialog.onTitleSelected = { newTitle ->
                    mViewModel.groupNameChanged(it, newTitle)
                }
            }

            titleInputDialog.show()
        }

        groupsAdapter.onItemClickedListener = {
            mUIAnalytics.logUiEvent(UIAnalytics.GroupList.GROUP_CLICK, null)
            onGroupClicked(it)
        }

        // The toolbar menu must already contain searchAction with a SearchView as its action view,
        // or this cast throws.
        val searchView = toolbar.menu.findItem(R.id.searchAction)
            .actionView as SearchView

        // Filtering runs only on submit, and a null query is sent as an empty string. Text changes
        // are reported as handled without filtering.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                groupsAdapter.searchGroup(requireContext(), query ?: "")
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        searchView.setOnSearchClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.GroupList.SEARCH_CLICK, null)
        }

        // The create flow resets the current text to empty so that a name left from an earlier
        // rename is not prefilled.
        groupCreateFab.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.GroupList.CREATE_GROUP_CLICK, null)
            titleInputDialog.dialogTitle = getString(R.string.create_group)

            titleInputDialog.minLetterCount = 2
            titleInputDialog.maxLetterCount =80
            titleInputDialog.dialogHint = getString(R.string.enter_new_group_name)
            titleInputDialog.currentlySelectedTitle = ""
            titleInputDialog.onTitleSelected = { newTitle ->
                mViewModel.createNewGroup(newTitle)
            }

            titleInputDialog.show()
        }
    }
}
