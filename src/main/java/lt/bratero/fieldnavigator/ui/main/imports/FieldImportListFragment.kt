/*
 * Shows the fields read from an import file as a searchable, selectable list, and lets the user
 * choose a color and an optional group before saving the chosen fields. The file uri comes from
 * the navigation arguments, or from a later pick through FieldsImportManager, and is passed to a
 * view model scoped to the main navigation graph. That view model's LiveData drives the adapter's
 * dataset, filter, area units and selection, as well as the color and group labels. Selection
 * flows both ways: adapter taps go to the view model, and its selectionChange events are applied
 * back to the adapter before the toolbar title, select-all icon and import button are refreshed.
 */
package lt.bratero.fieldnavigator.ui.main.imports

import androidx.fragment.app.Fragment
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentFieldImportListBinding
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.groups.GroupSelectionFragment
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportFieldsRecyclerAdapter
import lt.bratero.fieldnavigator.viewmodel.imports.FieldsImportListViewModel
import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView

@AndroidEntryPoint(Fragment::class)
class FieldImportListFragment @Inject constructor(): Hilt_FieldImportListFragment() {

    lateinit var mViewBinding: FragmentFieldImportListBinding
    val args: FieldImportListFragmentArgs by navArgs()
    /**
     * Scoped to the main_navigation graph, so the selection, color and group survive the trip to
     * the group selection screen and back while that graph stays on the back stack.
     */
    val mViewModel: FieldsImportListViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    @Inject lateinit var importManager: FieldsImportManager
    @Inject
    lateinit var shareErrorDialog: MessageDialog
    @Inject
    lateinit var mColorSelectionDialog: ColorSelectionDialog
    @Inject lateinit var adapter: ImportFieldsRecyclerAdapter
    @Inject lateinit var units: Units
    @Inject lateinit var mCancelApprovalDialog: YesNoDialog
    @Inject lateinit var mDeleteApprovalDialog: YesNoDialog
    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var fieldsRecyclerLinearLayoutManager: LinearLayoutManager

    /**
     * Both menu items are looked up in onViewCreated, so changeActionMenuSelectAllState must not
     * run before the view exists.
     */
    lateinit var menuItemSelectAll: MenuItem
    lateinit var actionSearch: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered in onCreate, before any view exists, but its callback writes
        // to mViewBinding, which is set only once onCreateView has run.
        importManager.onCreate(this, object : FieldsImportManager.OnFileSelectedListener {

            override fun onFileSelected(nullableUri: Uri) {
                // A newly picked file replaces the uri from the arguments, and the label shows
                // that file's display name.
                mViewModel.setNewUri(nullableUri)
                mViewBinding.fileName.text = getFileName(requireContext().contentResolver, nullableUri)
            }

            override fun onFileSelectionCancelled() {

            }
        })

        // This callback is bound to the fragment's lifecycle rather than the view's, so it stays
        // registered while the view is destroyed, for example while the group selection screen is
        // shown.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            showCancelDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentFieldImportListBinding.inflate(inflater, container, false)

        // Added after the onCreate callback, so while both are enabled this one handles back first
        // and shows the cancel dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            showCancelDialog()
        }

        // A result without a GroupEntity under RESULT_EXTRA leaves the current group unchanged;
        // clearing the group is done only through removeGroup.
        setFragmentResultListener(GroupSelectionFragment.REQUEST_SELECT_GROUP) { requestKey, bundle ->
            bundle.getParcelable<GroupEntity?>(GroupSelectionFragment.RESULT_EXTRA)?.let {
                mViewModel.setGroup(it)
            }
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is always in selection mode on this screen; the title starts as the adapter's
        // current selection count followed by the selected string.
        adapter.selectionMode = true
        mViewBinding.actionToolbar.title = "${adapter.getSelection().size} ${getString(R.string.selected)}"

        EmptyStateAnimateView.setup(mViewBinding.fieldRecyclerListEmptyState, EmptyStateAnimateView.EmptyStateType.IMPORT_FIELDS)
        mViewBinding.fieldRecycler.setAnimateView(mViewBinding.fieldRecyclerListEmptyState)
        fieldsRecyclerLinearLayoutManager = LinearLayoutManager(requireContext())
        mViewBinding.fieldRecycler.layoutManager = fieldsRecyclerLinearLayoutManager
        mViewBinding.fieldRecycler.adapter = adapter

        menuItemSelectAll = mViewBinding.actionToolbar.menu.findItem(R.id.bar_select_all)
        actionSearch = mViewBinding.actionToolbar.menu.findItem(R.id.bar_search)
        (actionSearch.actionView as SearchView).setOnQueryTextListener(searchViewListener)
        // The import button stays hidden until a selectionChange event reports a non-empty
        // selection.
        mViewBinding.importButton.visibility = View.GONE

        // Runs on every view creation, including a return from group selection, with the same
        // argument uri.
        mViewModel.onFragmentCreated(args.fileUri)
        mViewBinding.fileName.text = getFileName(requireContext().contentResolver, args.fileUri)

        mViewModel.areaUnits.observe(viewLifecycleOwner) {
            adapter.areaUnits = it.units
        }
        mViewModel.loadedFields.observe(viewLifecycleOwner) {
            adapter.setNewDataset(it)
        }
        // The filter is reapplied whenever activeSearch changes, and the search listener below
        // only writes to activeSearch.
        mViewModel.activeSearch.observe(viewLifecycleOwner) {
            adapter.applyNewFilter(it)
        }

        mViewBinding.actionToolbar.setNavigationOnClickListener {
            showCancelDialog()
        }

        mViewBinding.selectColorLayout.setOnClickListener {
            // The pick listener is set again on each click; the chosen color reaches the swatch
            // only through the selectedColor observer.
            mColorSelectionDialog.setColorPickListener { mViewModel.setColor(it) }
            mColorSelectionDialog.show()
        }

        mViewModel.selectedColor.observe(viewLifecycleOwner) {
            mViewBinding.selectedColor.setBackgroundColor(it)
        }

        // A null group shows the no_group text and hides the remove button, so the remove action
        // is offered only while a group is set.
        mViewModel.selectedGroup.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBinding.selectedGroup.text = it.name
                mViewBinding.removeGroup.visibility = View.VISIBLE
            } else {
                mViewBinding.selectedGroup.text = getString(R.string.no_group)
                mViewBinding.removeGroup.visibility = View.GONE
            }
        }

        mViewBinding.removeGroup.setOnClickListener { mViewModel.setGroup(null) }

        mViewBinding.fileSelection.setOnClickListener { importManager.import() }

        // Group selection opens only when at least one field is selected; otherwise the
        // nothing-selected dialog is shown.
        mViewBinding.selectGroupLayout.setOnClickListener {
            validateFieldsSelectionCount(valid = {
                val directions = FieldImportListFragmentDirections.actionFieldImportListFragmentToGroupSelectionFragment()
                findNavController().navigate(directions)
            })
        }

        mViewBinding.actionToolbar.setOnMenuItemClickListener {

            onActionMenuItemClicked(it)
        }

        // Filtering can change which items are displayed, so the select-all icon is recomputed
        // each time the displayable set changes.
        adapter.onDisplayableItemsChanged = {
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
        }

        setupSelectionMode()
    }

    /**
     * Returning false from both callbacks leaves SearchView's default handling in place.
     */
    val searchViewListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            mViewModel.setNewSearch(query ?: "")
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {

            // Events whose text equals the active search are skipped, so repeated identical text
            // does not trigger a new search; null text is stored as an empty string.
            if (newText != mViewModel.activeSearch.value) {
                mViewModel.setNewSearch(newText ?: "")
            }
            return false
        }
    }

    /**
     * The view model's stored selection is first copied into the adapter so a recreated view shows
     * earlier picks, and later changes then arrive through selectionChange.
     */
    fun setupSelectionMode() {
        mViewModel.selectedFieldsList.forEach {
            adapter.selectOrEnsureSelected(it.value)
        }
        mViewModel.selectionChange.observe(viewLifecycleOwner) {

            // Small changes are notified per item, larger ones refresh the whole list
            when(it.action) {

                // For example, adding 3 fields sends three per-item notifications, while adding 25
                // sends a single notifyDataSetChanged after all 25 are marked.
                FieldsImportListViewModel.FieldSelectionAction.ADD -> {
                    it.fields.forEach { field ->
                        adapter.selectOrEnsureSelected(field)
                        if (it.fields.size < 10) adapter.notifyItemSelected(field)
                    }
                    if (it.fields.size >= 10 ) adapter.notifyDataSetChanged()
                }
                FieldsImportListViewModel.FieldSelectionAction.REMOVE -> {
                    it.fields.forEach { field ->
                        adapter.deselectOrEnsureDeselected(field)
                        if (it.fields.size < 10) adapter.notifyItemSelected(field)
                    }
                    if (it.fields.size >= 10 ) adapter.notifyDataSetChanged()
                }

                // A clear always refreshes the whole list, whatever its size.
                FieldsImportListViewModel.FieldSelectionAction.CLEAR -> {
                    adapter.deselectAll()
                    adapter.notifyDataSetChanged()
                }
                else -> {}
            }

            // The counters are refreshed after every event; with 4 selected, the button text is
            // import_fields_with_amount formatted with 4.
            val selection = adapter.getSelection()
            mViewBinding.actionToolbar.title = "${selection.size} ${getString(R.string.selected)}"
            changeActionMenuSelectAllState(adapter.isAllDisplayedSelected())
            mViewBinding.importButton.isVisible = selection.isNotEmpty()
            mViewBinding.importButton.text = getString(R.string.import_fields_with_amount, selection.size)

        }

        // A tap is only reported to the view model; the selectionChange observer above then
        // applies it to the adapter.
        adapter.onItemSelectedListener = { field, selected ->
            mViewModel.selectField(field, selected)
        }

        mViewBinding.importButton.setOnClickListener {

            validateFieldsSelectionCount(valid = {

                mViewModel.saveSelectedFields {

                    // After saving, the fragment goes back when there is a back stack entry to
                    // pop; otherwise it navigates to the global map action with a new random
                    // request UUID.
                    if (!findNavController().popBackStack()) {
                        val directions = FieldImportListFragmentDirections.actionGlobalMap()

                        directions.setRequestUUID(UUID.randomUUID().toString())

                        findNavController().navigate(directions)

                    }


                }
            })
        }
    }

    /**
     * The dialog is configured again on each call, so onYesClicked always holds the latest
     * handler; Yes pops back, or finishes the activity when there is nothing to pop.
     */
    fun showCancelDialog() {
        mCancelApprovalDialog.dialogTitle = getString(R.string.cancel_import_confimration)
        mCancelApprovalDialog.dialogYesOverride = getString(R.string.g_yes_btn)
        mCancelApprovalDialog.dialogNoOverride = getString(R.string.g_no_btn)
        mCancelApprovalDialog.onYesClicked = {
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
        mCancelApprovalDialog.show()
    }

    fun onActionMenuItemClicked(item: MenuItem): Boolean {

        when(item.itemId) {

            // Acts as a toggle: when every displayed item is selected, the view model's whole
            // selection is cleared; otherwise all adapter items are force-selected on the IO
            // dispatcher. The item is reported as handled, and any other item returns false.
            R.id.bar_select_all -> {
                if (adapter.isAllDisplayedSelected()) {

                    mViewModel.clearSelection()

                } else  {

                    lifecycleScope.launch(Dispatchers.IO) {
                        mViewModel.forceSelectMultiple(adapter.getAllItems())
                    }

                }
                return true
            }
            else -> return false
        }
    }

    /**
     * valid runs only when the view model holds at least one selected field. Otherwise the error
     * dialog is shown unless invalid returns false; with invalid left null, the dialog is always
     * shown.
     */
    fun validateFieldsSelectionCount(valid: (() -> Unit)? = null, invalid: (() -> Boolean)? = null) {

        if (mViewModel.selectedFieldsList.size > 0) {
            valid?.invoke()
        } else {

            if (invalid?.invoke() != false) {

                shareErrorDialog.dialogTitle = getString(R.string.nothing_is_selected)
                shareErrorDialog.show()
            }
        }
    }

    /**
     * Falls back to "N/A." plus the extension mapped from the MIME type when the provider gives no
     * cursor, no DISPLAY_NAME column or an empty name. No extension is mapped if the resolver
     * reports no type for the uri.
     */
    private fun getFileName(contentResolver: ContentResolver, uri: Uri): String? {

        // Stays null when the query returns no cursor, which leads to the fallback name below.
        var fileName: String? = null
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME),
            null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

            // A negative index means the provider has no DISPLAY_NAME column; the empty string
            // then triggers the same fallback.
            fileName = if (index >= 0) {
                cursor.getString(index)
            } else {
                ""
            }
        }

        // TextUtils.isEmpty is true for both null and an empty string, so both cases get the
        // fallback name.
        if (TextUtils.isEmpty(fileName)) {
            val mimeType = contentResolver.getType(uri)
            fileName = "N/A.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
        }
        return fileName
    }

    fun changeActionMenuSelectAllState(allSelected: Boolean): Boolean {

        // The icon switches to deselect-all when every displayed item is selected, matching what
        // the next tap on that item will do.
        if (adapter.isAllDisplayedSelected()) {
            menuItemSelectAll.setIcon(R.drawable.ict_deselect_all)
        } else {
            menuItemSelectAll.setIcon(R.drawable.ict_select_all)
        }
        return allSelected
    }
}
