/*
 * Picks a group and returns it to the previous screen, reusing the group list screen through the
 * Hilt-generated base named in @AndroidEntryPoint. A click puts the chosen group under
 * RESULT_EXTRA, posts it as a fragment result keyed REQUEST_SELECT_GROUP, and pops the back stack.
 */
package lt.bratero.fieldnavigator.ui.main.groups

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel

@AndroidEntryPoint(GroupListFragment::class)
class GroupSelectionFragment @Inject constructor() : Hilt_GroupSelectionFragment() {

    companion object {
        val REQUEST_SELECT_GROUP = "select_group"
        val RESULT_EXTRA = "selected_group"
    }

    override fun onGroupClicked(it: GroupHolderModel) {
        val bundle = Bundle()
        // Items without groupWithFields are ignored: no result is sent and the screen stays open.
        it.groupWithFields?.let { data ->
            bundle.putParcelable(RESULT_EXTRA, data.group)
            setFragmentResult(REQUEST_SELECT_GROUP, bundle)
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation pops without setting a result, so the listener gets nothing on cancel.
        toolbar.setNavigationIcon(R.drawable.ict_arrow_back)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

}
