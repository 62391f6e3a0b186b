/*
 * Lets the user edit one field's name, description, colour and group, writing each change straight
 * into the field object passed as a navigation argument. The view setup wires each widget to that
 * object: text watchers copy typed text, the colour dialog replaces the colour model, and the
 * group-selection screen returns its choice as a fragment result keyed by
 * GroupSelectionFragment.REQUEST_SELECT_GROUP. A clone taken when the view is created is kept for
 * comparison with the edited object. Saving hands the edited object to the nav-graph-scoped view
 * model. On success it posts a REQUEST_CREATE_FIELD result and pops the screen; otherwise it shows
 * an empty-name error on the name box.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog
import lt.bratero.fieldnavigator.ui.main.groups.GroupSelectionFragment
import lt.bratero.fieldnavigator.viewmodel.field.FieldInfoEditViewModel

@AndroidEntryPoint(Fragment::class)
class FieldInfoEditFragment: Hilt_FieldInfoEditFragment() {
    companion object {
        /**
         * Result key posted with Bundle.EMPTY after a successful save, so listeners get only the
         * signal and no data.
         */
        const val REQUEST_CREATE_FIELD = "CREATE_FIELD"
    }
    /**
     * Scoped to the main_navigation graph, so the instance lives as long as that graph's back
     * stack entry rather than this fragment alone.
     */
    val mViewModel: FieldInfoEditViewModel by hiltNavGraphViewModels(R.id.main_navigation)
    val args: FieldInfoEditFragmentArgs by navArgs()
    /**
     * Snapshot of the argument taken in onViewCreated before any edits; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var oldField: FieldWithGroup

    lateinit var measure_name: AppCompatEditText
    lateinit var groupName: AppCompatTextView
    lateinit var removeGroup: AppCompatImageView
    lateinit var selectGroup: MaterialButton
    lateinit var measure_id: AppCompatEditText
    lateinit var toolbar: Toolbar
    lateinit var colorSelectButton: View

    @Inject
    lateinit var colorSelectionDialog: ColorSelectionDialog

    @Inject
    lateinit var cancelConfirmationDialog: YesNoDialog

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_field_info_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clone must come before the listeners below, since every handler mutates args.field
        // in place.
        oldField = args.field.clone()
        measure_name = view.findViewById(R.id.measure_name)
        groupName = view.findViewById(R.id.groupName)
        removeGroup = view.findViewById(R.id.removeGroup)
        selectGroup = view.findViewById(R.id.selectGroup)
        measure_id = view.findViewById(R.id.measure_id)
        toolbar = view.findViewById(R.id.toolbar)
        colorSelectButton = view.findViewById(R.id.colorSelectButton)

        // Shows either the group row or the select button to match the current group before any
        // selection result arrives.
        validateGroup(args.field.group)

        // Runs when the group-selection screen sets a result; a missing parcelable gives null,
        // which clears the group and groupId just as removeGroup does.
        setFragmentResultListener(GroupSelectionFragment.REQUEST_SELECT_GROUP, { requestKey, result ->
            val group = result.getParcelable<GroupEntity>(GroupSelectionFragment.RESULT_EXTRA)
            args.field.group = group
            // groupId is kept in step with the group object so the stored field refers to the
            // group that is shown.
            args.field.field.groupId = group?.id

            validateGroup(args.field.group)
        })

        removeGroup.setOnClickListener {
            args.field.group = null
            args.field.field.groupId = null
            validateGroup(args.field.group)
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.REMOVE_GROUP_CLICK, null)
        }

        // The button shows the stroke colour of the current colour model and is refreshed after
        // each pick.
        colorSelectButton.setBackgroundColor(args.field.field.color.stroke)
        groupName.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.SELECT_GROUP_CLICK, null)
            findNavController().navigate(
                R.id.action_fieldInfoEditFragment_to_groupSelectionFragment
            )
        }

        selectGroup.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.SELECT_GROUP_CLICK, null)
            findNavController().navigate(
                R.id.action_fieldInfoEditFragment_to_groupSelectionFragment
            )
        }

        toolbar.setNavigationOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.CANCEL_CLICK, null)
            if (oldField.fieldContentEquals(args.field)) {
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }
        }

        toolbar.menu.findItem(R.id.bar_save).setOnMenuItemClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.SAVE_CLICK, null)
            // A false return from saveField is treated as a failed name check, so the error goes
            // on the name box.
            if (mViewModel.saveField(args.field)) {
                setFragmentResult(REQUEST_CREATE_FIELD, Bundle.EMPTY)
                findNavController().popBackStack()
            } else {
                measure_name.error = getString(R.string.validation_error_empty)
            }
            // Returning true marks the menu click as consumed.
            true
        }

        // The text is set before the watcher is added, so loading the existing name does not pass
        // through onTextChanged.
        measure_name.setText(args.field.field.name)
        measure_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is stored as an empty string, so the name is never set to null
                // here.
                args.field.field.name = s?.toString() ?: ""
                // The error is cleared only once text is non-empty; deleting back to empty shows
                // no error until the next failed save.
                if (s != null && s.isNotEmpty()) {
                    measure_name.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        measure_id.setText(args.field.field.description)
        measure_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                args.field.field.description = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        colorSelectButton.setOnClickListener { view ->
            mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.SELECT_COLOR_CLICK, null)
            // The listener is replaced on each click because the dialog is a single injected
            // instance; the picked colour is expanded into a full colour model.
            colorSelectionDialog.setColorPickListener { pickedColor ->
                args.field.field.color = ColorModel.initializeColorModel(pickedColor)
                colorSelectButton.setBackgroundColor(args.field.field.color.stroke)
            }
            colorSelectionDialog.show()
        }

        mUIAnalytics.logUiEvent(UIAnalytics.FieldInfoEdit.SHOWN, null)
    }

    /**
     * Only toggles visibility. With a group, its name and the remove icon show and the select
     * button hides; with null, the reverse happens.
     */
    fun validateGroup(group: GroupEntity?) {
        if (group != null) {
            groupName.text = group.name
            groupName.visibility = View.VISIBLE
            removeGroup.visibility = View.VISIBLE
            selectGroup.visibility = View.GONE
        } else {
            groupName.visibility = View.GONE
            removeGroup.visibility = View.GONE
            selectGroup.visibility = View.VISIBLE
        }
    }
}
