/*
 * Runs the settings screen for the serial link of a USB GPS receiver, on top of the status views
 * that `AbsSettingsGPSFragment` provides. Five spinners (baud rate, data bits, stop bits, parity
 * and flow control) each pair with a `NamedIntE` that holds the chosen value and a dirty flag.
 * Values from the view model's `usbSettings` overwrite only choices the user has not touched. A
 * spinner pick marks its choice dirty. Apply sends all five values, and Reset asks the view model
 * for defaults; both first clear every dirty flag. USB receivers stay registered only between
 * `onStart` and `onStop`, and devices without USB host support are sent to the internal GPS
 * screen.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.utils.NamedInt
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.OkDialog
import lt.bratero.fieldnavigator.viewmodel.settings.gps.USBGPSSettingsViewModel

@AndroidEntryPoint(AbsSettingsGPSFragment::class)
class SettingsGPSUSBFragment : Hilt_SettingsGPSUSBFragment() {


    override val topViewLayout = R.layout.fragment_gps_receiver_usb
    /**
     * Scoped to the `main_navigation` graph, so this view model instance is shared with other
     * destinations of that graph and outlives this fragment's view.
     */
    val mViewModel by hiltNavGraphViewModels<USBGPSSettingsViewModel>(R.id.main_navigation)

    lateinit var usbNotSupportedMessage: TextView
    lateinit var usbSettingsViewLayout: LinearLayout
    lateinit var baud_rates: Spinner
    lateinit var parity: Spinner
    lateinit var data_bits: Spinner
    lateinit var stop_bits: Spinner
    lateinit var flowControl: Spinner
    lateinit var resetDefaults: MaterialButton
    lateinit var apply: MaterialButton
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var mUnitsRenderersFactory: UnitsRenderersFactory

    @Inject
    lateinit var mUnits: Units

    /**
     * Lazy, so the injected factory is only used after injection has run; the renderer is created
     * once per fragment instance.
     */
    val mUnitPerUnitVariableRenderer: UnitPerUnitVariableRenderer by lazy {
        mUnitsRenderersFactory.newInstanceOfUnitPerUnitRenderer()
    }

    val mUnitVariableRenderer: UnitVariableRenderer by lazy {
        mUnitsRenderersFactory.newInstanceOfUnitRenderer()
    }

    /**
     * These overrides hand the base class the units, the GPS source and the renderers it uses for
     * its shared status rows.
     */
    override val units: Units get() = mUnits

    override val externalGPS: ExternalGPS get() = mViewModel.mExternalGPS

    override val speedRenderer: UnitPerUnitVariableRenderer get() = mUnitPerUnitVariableRenderer

    override val accuracyRenderer: UnitVariableRenderer get() = mUnitVariableRenderer

    /**
     * `int` is a `NamedInt.value` (not a list position), or null until one is known; `dirty` means
     * the user picked it since the last apply or reset, which shields it from incoming settings.
     */
    class NamedIntE(var dirty: Boolean, var int: Int?)

    /**
     * These are fragment fields, not view state, so `setupSpinnerWithData` can restore them when
     * the view is rebuilt while the fragment instance is kept.
     */
    var selectedBaudRate = NamedIntE(false, null)
    var selectedDataBit = NamedIntE(false, null)
    var selectedStopBit = NamedIntE(false, null)
    var selectedParity = NamedIntE(false, null)
    var selectedFlowControl = NamedIntE(false, null)

    /**
     * Clearing the flags lets the next `usbSettings` emission overwrite every choice with the
     * stored values.
     */
    fun resetDirty() {
        selectedBaudRate.dirty = false
        selectedDataBit.dirty = false
        selectedStopBit.dirty = false
        selectedParity.dirty = false
        selectedFlowControl.dirty = false
    }
    /**
     * Shows each item's `toString()`, or an empty string for a null item; the cast assumes the
     * root of `item_textview` is a `MaterialTextView`.
     */
    private class ExampleAdapter(context: Context, array: List<NamedInt>)
        : ArrayAdapter<NamedInt>(context, R.layout.item_textview, array) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            (view as MaterialTextView).text = getItem(position)?.toString() ?: ""
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            (view as MaterialTextView).text = getItem(position)?.toString() ?: ""
            return view
        }
    }

    /**
     * Matches by value and returns the first hit. For example, for values [4800, 9600, 115200] and
     * value 9600 it returns 1; a value that is not in the list gives -1.
     */
    fun findIndexInAdapter(adapter: ArrayAdapter<NamedInt>, value: Int): Int {
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i)!!.value == value)
                return i
        }
        return -1
    }
    /**
     * Does nothing if the value is null, the adapter is not an `ArrayAdapter`, or the value is not
     * in the list. Around `setSelection` the current listener is removed and the same one is put
     * back.
     */
    fun invalidateSpinner(spinner: Spinner, selected: Int?) {
        if (selected == null)
            return
        @Suppress("UNCHECKED_CAST")
        val adapter = (spinner.adapter as? ArrayAdapter<NamedInt>) ?: return
        val localIndex = findIndexInAdapter(adapter, selected)
        if (localIndex > -1) {
            val listener = spinner.onItemSelectedListener
            spinner.onItemSelectedListener = null
            spinner.setSelection(localIndex, false)
            spinner.onItemSelectedListener = listener
        }
    }

    fun setupSpinnerWithData(spinner: Spinner, list: List<NamedInt>, selected: NamedIntE) {
        spinner.adapter = ExampleAdapter(requireContext(), list)
        spinner.setSelection(spinner.selectedItemPosition, false)
        //find selected index
        invalidateSpinner(spinner, selected.int)
    }

    @Suppress("UNCHECKED_CAST")
    fun onSpinnerSelectionChanged(spinner: Spinner, position: Int, selectLocalRef: NamedIntE) {
        val adapter = (spinner.adapter as? ArrayAdapter<NamedInt>) ?: return
        selectLocalRef.dirty = true
        selectLocalRef.int = adapter.getItem(position)!!.value
    }
    /**
     * Adopts the stored value only if the user has not changed it or nothing is known yet. For
     * example, if `dirty` is true with 9600 and the store says 4800, the spinner stays on 9600.
     */
    fun handleProtoData(spinner: Spinner, protoSideSelected: Int, selected: NamedIntE) {
        if (!selected.dirty || selected.int == null) {
            selected.int = protoSideSelected
            invalidateSpinner(spinner, selected.int)
        }
    }

    /**
     * Attaches itself in `init`, so creating an instance is enough and no reference is kept
     * elsewhere.
     */
    inner class SelectionListener
    constructor(val spinner: Spinner, val namedInt: NamedIntE): AdapterView.OnItemSelectedListener
    {
        init {
            spinner.onItemSelectedListener = this
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSpinnerSelectionChanged(spinner, position, namedInt)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * For USB, the last-connected and accuracy rows are hidden; the other shared status rows are
     * shown.
     */
    override fun applyGPSType() {
        //Show only applicable views
        hdopLayout.visibility = View.VISIBLE
        latlonLayout.visibility = View.VISIBLE
        speedLayout.visibility = View.VISIBLE
        statusLayout.visibility = View.VISIBLE
        last_connectedLayout.visibility = View.GONE
        satellitesLayout.visibility = View.VISIBLE
        lastFixLayout.visibility = View.VISIBLE
        accuracyLayout.visibility = View.GONE
        qualityLayout.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Paired with `unregisterReceivers` in `onStop`, so USB events are only received while the
        // fragment is started.
        mViewModel.registerReceivers()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.unregisterReceivers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usbNotSupportedMessage = view.findViewById(R.id.usbNotSupportedMessage)
        usbSettingsViewLayout = view.findViewById(R.id.usbSettingsViewLayout)
        baud_rates = view.findViewById(R.id.baud_rates)
        parity = view.findViewById(R.id.parity)
        data_bits = view.findViewById(R.id.data_bits)
        stop_bits = view.findViewById(R.id.stop_bits)
        flowControl = view.findViewById(R.id.flowControl)
        resetDefaults = view.findViewById(R.id.resetDefaults)
        apply = view.findViewById(R.id.apply)
        toolbar = view.findViewById(R.id.toolbar)

        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Adapters and restored selections are set up before the listeners below are attached.
        setupSpinnerWithData(baud_rates, mViewModel.getBaudRateList(), selectedBaudRate)
        setupSpinnerWithData(data_bits, mViewModel.getDataBitsList(), selectedDataBit)
        setupSpinnerWithData(stop_bits, mViewModel.getStopBitsList(), selectedStopBit)
        setupSpinnerWithData(parity, mViewModel.getParitiesList(), selectedParity)
        setupSpinnerWithData(flowControl, mViewModel.getFlowControlList(), selectedFlowControl)

        SelectionListener(baud_rates, selectedBaudRate)
        SelectionListener(data_bits, selectedDataBit)
        SelectionListener(stop_bits, selectedStopBit)
        SelectionListener(parity, selectedParity)
        SelectionListener(flowControl, selectedFlowControl)

        // Each emission updates only the fields that are not dirty.
        mViewModel.usbSettings.observe(viewLifecycleOwner) {
            handleProtoData(baud_rates, it.baudRate, selectedBaudRate)
            handleProtoData(data_bits, it.dataBits, selectedDataBit)
            handleProtoData(stop_bits, it.stopBits, selectedStopBit)
            handleProtoData(parity, it.parity, selectedParity)
            handleProtoData(flowControl, it.flowControl, selectedFlowControl)
        }

        resetDefaults.setOnClickListener {
            resetDirty()
            mViewModel.resetDefaults()
        }
        apply.setOnClickListener {
            // Apply does nothing unless all five values are known. In that case it returns before
            // `resetDirty`, so the user's picks stay dirty.
            val baud = selectedBaudRate.int ?: return@setOnClickListener
            val data = selectedDataBit.int ?: return@setOnClickListener
            val stop = selectedStopBit.int ?: return@setOnClickListener
            val parity = selectedParity.int ?: return@setOnClickListener
            val flow = selectedFlowControl.int ?: return@setOnClickListener
            resetDirty()
            mViewModel.applySelected(baud, data, stop, parity, flow)
        }
        mViewModel.usbConnectionState.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
        mViewModel.usbLocation.observe(viewLifecycleOwner) {
            // Null locations are ignored; only non-null fixes reach the base class.
            it?.let { location -> onLocationUpdate(location) }
        }
        // Without USB host support, the error dialog's OK action navigates to the internal GPS
        // settings.
        if (!requireContext().packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_USB_HOST)) {
            dialog.dialogTitle = getString(R.string.error)
            dialog.dialogMessage = getString(R.string.device_not_support_usb)
            dialog.dialogOkOverride = getString(R.string.g_ok_btn)
            dialog.onOkClicked = {
                findNavController().navigate(SettingsGPSUSBFragmentDirections.actionGpsInternal())
            }
            dialog.show()
        }
    }

    @Inject
    lateinit var dialog: OkDialog
}
