/*
 * Builds the settings screen: it finds the preference rows in the inflated layout, fills their
 * summaries from the view model's LiveData, and opens injected selection dialogs or navigation
 * targets when a row is clicked. A value picked in a dialog goes back to the view model through
 * that dialog's callback, and the updated settings return through the observers, which rewrite the
 * summaries and each dialog's current selection. Distance values pass through three unit
 * renderers, and each renderer's change listener writes the formatted summary for its row.
 * Creating and restoring a backup use activity-result launchers registered in onCreate. A chosen
 * document URI shows a progress dialog and then runs writeBackup or restoreBackup on the IO
 * dispatcher.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import lt.bratero.fieldnavigator.ui.main.MainDrawerContainingFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.data.database.DatabaseBackupManager
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.AntennaOffsetSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.DistanceToImplementSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.RefreshRateSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.LanguageSelectionDialog
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.language.TimeFormatDialog
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceHeaderView
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceItemView
import lt.bratero.fieldnavigator.viewmodel.settings.SettingsViewModel

@AndroidEntryPoint(MainDrawerContainingFragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    // Getter renamed so it does not clash with the inherited getAnalytics()
    @Inject
    @get:JvmName("getFirebaseAnalytics")
    lateinit var analytics: FirebaseAnalytics
    /**
     * UI-event logger that the click handlers use and that the base class gets through
     * getAnalytics().
     */
    @Inject lateinit var mUIAnalytics: UIAnalytics

    /**
     * The view model is scoped to the main_navigation graph's back-stack entry, so other
     * destinations in that graph share the same instance, and it outlives this fragment's view.
     */
    val mViewModel: SettingsViewModel by hiltNavGraphViewModels(R.id.main_navigation)


    @Inject lateinit var units: Units
    @Inject
    @Named("fixedLocaleFixedDecimalSeparator")
    lateinit var fixedDecimalSymbolFormat: DecimalFormat
    /**
     * Only used as a factory: each call to newInstanceOfUnitRenderer() below gives a separate
     * renderer, so the three distance rows keep their own value and units.
     */
    @Inject lateinit var unitVariableRenderer: UnitsRenderersFactory

    /**
     * Each selection dialog is injected once per fragment, and onViewCreated reassigns its current
     * selection and callback.
     */
    @Inject
    @Named("refreshRate")
    lateinit var refreshRateSelectionDialog: RefreshRateSelectionDialog
    @Inject
    @Named("antennaOffset")
    lateinit var antennaOffsetSelectionDialog: AntennaOffsetSelectionDialog
    @Inject
    @Named("distanceToImplement")
    lateinit var distanceToImplementSelectionDialog: DistanceToImplementSelectionDialog
    @Inject
    lateinit var waylineShiftSizeSelectionDialog: WaylineShiftSizeSelectionDialog
    @Inject
    @Named("displayLanguage")
    lateinit var displayLanguageDialog: LanguageSelectionDialog
    @Inject
    @Named("timeFormat")
    lateinit var timeFormatDialog: TimeFormatDialog
    @Inject
    lateinit var mProgressDialog: ProgressDialog
    @Inject
    lateinit var databaseBackupManager: DatabaseBackupManager

    /**
     * The renderers are created in onViewCreated, before any observer or listener uses them, so
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var antennaOffsetUnitRenderer: UnitVariableRenderer
    lateinit var implementDistanceUnitRenderer: UnitVariableRenderer
    lateinit var waylineShiftUnitRenderer: UnitVariableRenderer

    /**
     * Takes the suggested file name for the new backup document.
     */
    lateinit var createBackupResultLauncher: ActivityResultLauncher<String>
    /**
     * Takes no input, since the contract only needs to open a picker for an existing backup.
     */
    lateinit var restoreFromBackupResultLauncher: ActivityResultLauncher<Unit>



    /**
     * The result launchers must be registered here because AndroidX rejects
     * registerForActivityResult once the fragment has reached STARTED. Registering them in
     * onViewCreated would throw when the view is re-created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null URI means the user dismissed the picker, so nothing is shown and no work starts.
        createBackupResultLauncher =
            registerForActivityResult(DatabaseBackupManager.CreateSSNDB()) { uri: Uri? ->
                if (uri != null) {
                    mProgressDialog.dialogTitle = getString(R.string.g_please_wait_label)
                    mProgressDialog.dialogMessage = " "
                    // The dialog is made non-cancellable before showing it, so the user cannot
                    // dismiss it while the backup work runs.
                    mProgressDialog.setCancelable(false)
                    mProgressDialog.show()
                    // The work runs on Dispatchers.IO inside lifecycleScope, so it stays off the
                    // main thread and is cancelled if the fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        writeBackup(this@SettingsFragment, uri)
                    }
                }
            }

        // Mirrors the create flow, but starts from an existing document that the user picked.
        restoreFromBackupResultLauncher =
            registerForActivityResult(DatabaseBackupManager.OpenSSNDB()) { uri: Uri? ->
                if (uri != null) {
                    mProgressDialog.dialogTitle = getString(R.string.g_please_wait_label)
                    mProgressDialog.dialogMessage = " "
                    mProgressDialog.setCancelable(false)
                    mProgressDialog.show()
                    lifecycleScope.launch(Dispatchers.IO) {
                        restoreBackup(this@SettingsFragment, uri)
                    }
                }
            }
    }
    /**
     * Inflates with attachToRoot false; the fragment manager adds the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * View references are rebound on every onViewCreated because a new layout is inflated each
     * time the view is re-created.
     */
    lateinit var root: DrawerLayout
    lateinit var toolbar: Toolbar
    lateinit var scrollbar: NestedScrollView
    lateinit var settingsVerticalLayout: LinearLayoutCompat

    lateinit var languagePreferenceHeader: PreferenceHeaderView
    lateinit var displayLanguagePreferenceItem: PreferenceItemView
    lateinit var timeFormatPreferenceItem: PreferenceItemView

    lateinit var unitsHeader: PreferenceHeaderView
    lateinit var unitSelectionPreferenceItemView: PreferenceItemView

    lateinit var gpsHeader: PreferenceHeaderView
    lateinit var externalGpsSettingsButton: PreferenceItemView
    lateinit var preferredRefreshRatePreferenceItem: PreferenceItemView
    lateinit var antennaOffsetPreferenceItem: PreferenceItemView
    lateinit var distanceToImplementPreferenceItem: PreferenceItemView
    lateinit var waylineShiftSize: PreferenceItemView
    lateinit var backupsHeader: PreferenceHeaderView
    lateinit var createBackupButton: PreferenceItemView
    lateinit var restoreBackupButton: PreferenceItemView


    lateinit var otherHeader: PreferenceHeaderView
    lateinit var mapFieldLabelsEnabled: PreferenceItemView
    lateinit var privacyPolicyButton: PreferenceItemView
    lateinit var appVersionButton: PreferenceItemView

    /**
     * Backs the inherited drawerLayout property with the root found in onViewCreated, so it is
     * only valid after that assignment.
     */
    override val drawerLayout: DrawerLayout
        get() = root
    override fun getAnalytics(): UIAnalytics {
        return mUIAnalytics
    }

    /**
     * Subscription status comes from the shared view model's featureManager rather than from a
     * separate injection.
     */
    override fun getSubscriptionStatusProvider(): SubscriptionStatusInterface {
        return mViewModel.featureManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view lookup and renderer creation happens before super.onViewCreated. If the base
        // class reads drawerLayout there, root must already be set or the lateinit access throws.
        root = view.findViewById(R.id.drawerLayout)
        toolbar = view.findViewById(R.id.toolbar)
        scrollbar = view.findViewById(R.id.scrollbar)
        settingsVerticalLayout = view.findViewById(R.id.settingsVerticalLayout)

        languagePreferenceHeader = view.findViewById(R.id.languagePreferenceHeader)
        displayLanguagePreferenceItem = view.findViewById(R.id.displayLanguagePreferenceItem)
        timeFormatPreferenceItem = view.findViewById(R.id.timeFormatPreferenceItem)

        unitsHeader = view.findViewById(R.id.unitsHeader)
        unitSelectionPreferenceItemView = view.findViewById(R.id.unitSelectionPreferenceItemView)

        gpsHeader = view.findViewById(R.id.gpsHeader)
        externalGpsSettingsButton = view.findViewById(R.id.externalGpsSettingsButton)
        preferredRefreshRatePreferenceItem = view.findViewById(R.id.preferredRefreshRatePreferenceItem)
        antennaOffsetPreferenceItem = view.findViewById(R.id.antennaOffsetPreferenceItem)
        distanceToImplementPreferenceItem = view.findViewById(R.id.distanceToImplementPreferenceItem)
        waylineShiftSize = view.findViewById(R.id.waylineShiftSize)
        backupsHeader = view.findViewById(R.id.backupsHeader)
        createBackupButton = view.findViewById(R.id.createBackupButton)
        restoreBackupButton = view.findViewById(R.id.restoreBackupButton)

        otherHeader = view.findViewById(R.id.otherHeader)
        mapFieldLabelsEnabled = view.findViewById(R.id.mapFieldLabelsEnabled)
        privacyPolicyButton = view.findViewById(R.id.privacyPolicyButton)
        appVersionButton = view.findViewById(R.id.appVersionButton)

        antennaOffsetUnitRenderer = unitVariableRenderer.newInstanceOfUnitRenderer()
        implementDistanceUnitRenderer = unitVariableRenderer.newInstanceOfUnitRenderer()
        waylineShiftUnitRenderer = unitVariableRenderer.newInstanceOfUnitRenderer()

        super.onViewCreated(view, savedInstanceState)

        // Runs after the base setup and before the observers below are attached.
        mViewModel.init()

        toolbar.setNavigationOnClickListener {
            root.openDrawer(Gravity.START)
        }

        // Observers use viewLifecycleOwner so they are removed with the view and not stacked up
        // when the view is re-created. If the units list is empty, each dialog falls back to
        // METER; for a list such as [FOOT, METER], each dialog shows FOOT.
        mViewModel.navigationUnitsLiveData.observe(viewLifecycleOwner) {
            antennaOffsetSelectionDialog.currentlySelectedDisplayUnit = it.units.getOrNull(0)?: units.METER
            antennaOffsetUnitRenderer.units = it.units

            distanceToImplementSelectionDialog.currentlySelectedDisplayUnit = it.units.getOrNull(0)?: units.METER
            implementDistanceUnitRenderer.units = it.units

            waylineShiftSizeSelectionDialog.currentlySelectedDisplayUnit = it.units.getOrNull(0)?: units.METER
            waylineShiftUnitRenderer.units = it.units
        }
        // Stored distances are handled as meters: each one is wrapped in a UnitVariable in METER
        // with a "#.##" pattern, and the dialog gets the raw number. The summary text comes from
        // the renderer's listener below.
        mViewModel.gpsSettings.observe(viewLifecycleOwner){
            val currentRefreshRate = it.generalSettings.refreshRate
            preferredRefreshRatePreferenceItem.setSummary(fixedDecimalSymbolFormat.format(currentRefreshRate))
            refreshRateSelectionDialog.setCurrentlySelectedRefreshRate(currentRefreshRate)

            val antennaOffset = it.generalSettings.antennaOffset
            antennaOffsetUnitRenderer.value = UnitVariable(antennaOffset, units.METER, "#.##")
            antennaOffsetSelectionDialog.currentlySelectedDistance = antennaOffset

            val distanceToImplement = it.generalSettings.implementDistance
            implementDistanceUnitRenderer.value = UnitVariable(distanceToImplement, units.METER, "#.##")
            distanceToImplementSelectionDialog.currentlySelectedDistance = distanceToImplement
        }

        // The three listeners build each summary as the formatted value, a space, and the unit
        // string. For example, a value of 1.5 with unit string "m" gives "1.5 m", though the exact
        // digits depend on the injected DecimalFormat.
        antennaOffsetUnitRenderer.valueChangedListener = {
            antennaOffsetPreferenceItem.setSummary(fixedDecimalSymbolFormat.format(it.value) + " " + it.unitString)
        }

        implementDistanceUnitRenderer.valueChangedListener = {
            distanceToImplementPreferenceItem.setSummary(fixedDecimalSymbolFormat.format(it.value) + " " + it.unitString)
        }

        waylineShiftUnitRenderer.valueChangedListener = {
            waylineShiftSize.setSummary(fixedDecimalSymbolFormat.format(it.value) + " " + it.unitString)
        }


        // The language setting supplies both the locale and the time format.
        mViewModel.generalUserDataLiveData.observe(viewLifecycleOwner) { generalUserData ->
            val locale = generalUserData.language.toLocale()
            val timeFormat = generalUserData.language.timeFormat

            // The summary shows the current time in the chosen pattern followed by the pattern
            // itself. With pattern "HH:mm" at 14:05 it reads "14:05 (HH:mm)".
            val simpleDateFormat = java.text.SimpleDateFormat(timeFormat.full, locale)

            // Passing the locale to getDisplayLanguage names the language in that language, so
            // Locale("lt") gives "lietuvių" and not the English name.
            displayLanguagePreferenceItem.setSummary(locale.getDisplayLanguage(locale))
            timeFormatPreferenceItem.setSummary(
                simpleDateFormat.format(java.util.Date()) + " (" + timeFormat.full + ")"
            )
            displayLanguageDialog.currentlySelectedLocale = locale
            timeFormatDialog.currentlySelectedTimeFormat = generalUserData.language.timeFormat


            // The wayline shift step is stored with the general user data, not with the GPS
            // settings, so its renderer is fed from this observer.
            waylineShiftUnitRenderer.value = UnitVariable(generalUserData.lastWaylineShiftStep, units.METER, "#.##")
            waylineShiftSizeSelectionDialog.currentlySelectedDistance = generalUserData.lastWaylineShiftStep



            // Only this observer updates the switch state, so a click on the row shows its new
            // state once the view model publishes the change.
            mapFieldLabelsEnabled.setBooleanValue(generalUserData.isMapLabelsEnabled.value)
        }

        // Navigates through the generated Safe Args directions to the units configuration screen.
        unitSelectionPreferenceItemView.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.UNITS_CLICK, null)
            val navDirections = SettingsFragmentDirections.actionSettingsFragmentToUnitsConfigFragment()
            findNavController().navigate(navDirections)
        }

        externalGpsSettingsButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.GPS_RECEIVER_CLICK, null)
            goToGPSReceiverSettings()
        }

        preferredRefreshRatePreferenceItem.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.REFRESH_RATE_CLICK, null)
            refreshRateSelectionDialog.show()
        }

        antennaOffsetPreferenceItem.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.ANTENNA_LOCATION_CLICK, null)
            antennaOffsetSelectionDialog.show()
        }

        distanceToImplementPreferenceItem.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.IMPLEMENT_DISTANCE_CLICK, null)
            distanceToImplementSelectionDialog.show()
        }

        waylineShiftSize.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.WAYLINE_SHIFT_SIZE_CLICK, null)
            waylineShiftSizeSelectionDialog.show()
        }

        createBackupButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.CREATE_BACKUP_CLICK, null)
            // The suggested file name uses epoch seconds by integer division. For example,
            // 12345678 ms becomes 12345, giving "navigator_backup_12345.ssndb". The user can still
            // rename the file in the picker.
            createBackupResultLauncher.launch("navigator_backup_${System.currentTimeMillis()/1000}.ssndb")
        }

        restoreBackupButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.RESTORE_BACKUP_CLICK, null)
            restoreFromBackupResultLauncher.launch(Unit)
        }

        privacyPolicyButton.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.PRIVACY_POLICY_CLICK, null)
            showPrivacyPolicy()
        }

        // The version row only shows a fixed summary and is made non-clickable.
        appVersionButton.setSummary("2.9.0")
        appVersionButton.setClickable(false)

        displayLanguagePreferenceItem.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.DISPLAY_LANGUAGE_CLICK, null)
            displayLanguageDialog.show()
        }

        timeFormatPreferenceItem.setOnClickListener {
            mUIAnalytics.logUiEvent(UIAnalytics.Settings.TIME_FORMAT_CLICK, null)
            timeFormatDialog.show()
        }

        // The view model flips the stored flag, and the new value comes back through
        // generalUserDataLiveData.
        mapFieldLabelsEnabled.setOnClickListener {
            mViewModel.switchFieldLabelEnabled()
        }

        // The dialog callbacks only forward the picked value to the view model, and the summaries
        // are updated by the observers above once the stored setting changes.
        refreshRateSelectionDialog.onNewValueSelected = {
            mViewModel.newRefreshRateSelected(it)
        }

        antennaOffsetSelectionDialog.onNewValueSelected = {
            mViewModel.newAntennaOffsetSelected(it)
        }
        distanceToImplementSelectionDialog.onNewValueSelected = {
            mViewModel.newDistanceToImplementSelected(it)
        }
        waylineShiftSizeSelectionDialog.onNewValueSelected = {
            mViewModel.newWaylineShiftStepSelected(it)
        }

        // The new locale is handed to the view model before the hosting activity is recreated, so
        // the rebuilt activity and this fragment's views come up after the change has been passed
        // on.
        displayLanguageDialog.localeSelectedListener = {
            mViewModel.newLocaleSelected(it)
            requireActivity().recreate()
        }

        timeFormatDialog.timeFormatSelectedListener = {
            mViewModel.newTimeFormatSelected(it)
        }

        mUIAnalytics.logUiEvent(UIAnalytics.Settings.SHOWN, null)
    }


    fun showPrivacyPolicy(){
        // Opens the link in any app that handles ACTION_VIEW. If none exists, startActivity throws
        // ActivityNotFoundException and the policy is shown through in-app navigation instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aldeto_privacy_policy_link))))
        }catch (e : android.content.ActivityNotFoundException){
            findNavController().navigate(R.id.action_settingsFragment_to_fragmentPrivacyPolicy)
        }

    }

    /**
     * Navigates to the destination behind action_gps_internal.
     */
    fun goToGPSReceiverSettings() {
        findNavController().navigate(R.id.action_gps_internal)
    }



}
