/*
 * Builds the app's settings screen from the settings XML resource and keeps each entry's summary
 * in step with the stored values. onCreatePreferences binds every entry to a field, and
 * initPreferences then fills the summaries from the Preferences singleton and attaches click and
 * change listeners. Unit pickers, number pickers and distance dialogs write new values to storage.
 * The shared-preference listener, registered only between onResume and onPause, refreshes the unit
 * renderer and rewrites the summaries for the changed key. Distance-type values are shown in the
 * user's chosen distance unit but stored in the renderer's default distance unit, and backup
 * actions hand off to system document pickers whose results go to the hosting activity.
 */
package lt.bratero.gpsfarmguide.views

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.App
import lt.bratero.gpsfarmguide.Data
import lt.bratero.gpsfarmguide.analytics.FireAnalytics
import lt.bratero.gpsfarmguide.dialogs.BackupDialogs
import lt.bratero.gpsfarmguide.dialogs.GpsCorrectionsChooserDialog
import lt.bratero.gpsfarmguide.dialogs.NumberChooserDialog
import lt.bratero.gpsfarmguide.showcase.core.PrefsManager
import lt.bratero.gpsfarmguide.utils.Languages
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences
import lt.bratero.gpsfarmguide.utils.Preferences
import lt.bratero.gpsfarmguide.utils.ScreenHelper
import lt.bratero.gpsfarmguide.utils.Utils
import lt.bratero.gpsfarmguide.utils.dialog.ListSelectDialog
import lt.bratero.gpsfarmguide.utils.units.UnitPerUnit
import lt.bratero.gpsfarmguide.utils.units.UnitVariable
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer
import lt.bratero.gpsfarmguide.utils.units.Units

/**
 * The preference fields are lateinit and are assigned only in onCreatePreferences, so any method
 * that reads them before that call throws UninitializedPropertyAccessException. The class
 * implements the change listener itself so it can register and unregister as a single object.
 */
class FragmentSettings : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var variablesRenderer: UnitVariablesRenderer
    lateinit var gpsLocationInTractorPreference: Preference
    lateinit var implementDistanceFromGPSPreference: Preference
    lateinit var implementWidthPreference: Preference
    lateinit var distanceUnitPreference: Preference
    lateinit var areaUnitPreference: Preference
    lateinit var speedUnitPreference: Preference
    lateinit var deflectionUnitPreference: Preference
    lateinit var accuracyUnitPreference: Preference
    lateinit var gpsExternalPreference: Preference
    lateinit var sprayedDisplayedPreference: Preference
    lateinit var areaShownAsPolylinePreference: Preference
    lateinit var restoreBackupPreference: Preference
    lateinit var createBackupPreference: Preference
    lateinit var gpsRefreshRateButtonPreference: Preference
    lateinit var localePreference: ListPreference
    /**
     * Nullable, but it is set in onCreate and every later use dereferences it with !!, so it
     * depends on onCreate having run first.
     */
    private var fireAnalytics: FireAnalytics? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The renderer has to exist before super.onCreate. PreferenceFragmentCompat.onCreate calls
        // onCreatePreferences, which runs initPreferences and the update methods, and those render
        // distances through this object.
        variablesRenderer = UnitVariablesRenderer(requireContext())
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) //otherwise onCreateOptionsMenu will not be called
        fireAnalytics = FireAnalytics(requireContext())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Each key looked up below must exist in R.xml.settings. Otherwise the !! throws as soon
        // as the screen is created.
        addPreferencesFromResource(R.xml.settings)
        gpsLocationInTractorPreference = findPreference<Preference>("gps_location_in_tractor")!!

        implementDistanceFromGPSPreference = findPreference<Preference>("implement_location")!!
        implementWidthPreference = findPreference<Preference>("last_eqipment_width")!!
        gpsExternalPreference = findPreference<Preference>("gps_external")!!
        restoreBackupPreference = findPreference<Preference>("restore_backup")!!
        createBackupPreference = findPreference<Preference>("save_backup")!!
        gpsRefreshRateButtonPreference = findPreference<Preference>("gps_refresh_rate_btn")!!

        // The cast fails with an exception if the key is missing or the entry is not a
        // ListPreference.
        localePreference = findPreference<Preference>("locale") as ListPreference

        distanceUnitPreference = findPreference<Preference>("selected_distance_unit")!!
        areaUnitPreference = findPreference<Preference>("selected_area_unit")!!
        speedUnitPreference = findPreference<Preference>("selected_speed_unit")!!
        deflectionUnitPreference = findPreference<Preference>("selected_deflection_unit")!!
        accuracyUnitPreference = findPreference<Preference>("selected_accuracy_unit")!!
        areaShownAsPolylinePreference =
            findPreference<Preference>(Preferences.AREA_SHOWN_AS_POLYLINE_NAME)!!
        sprayedDisplayedPreference =
            findPreference<Preference>(Preferences.DISPLAY_SPRAYED_NAME)!!

        // Runs last, because it reads and wires every field bound above.
        initPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This requires a non-null container. The top padding comes from the toolbar height that
        // Data reports, so the list starts below the toolbar rather than under it.
        container!!.setPadding(0, Data.getInstance().getToolbarheight(activity), 0, 0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Any exception here is ignored, for example when the context is not an ActivityDrawer or
        // it has no action bar. In that case the title simply stays unchanged.
        try {
            (App.getContext() as ActivityDrawer).supportActionBar!!.setTitle(getString(R.string.drawer_settings))
        } catch (e: Exception) {
        }
        // Pairs with the unregister in onPause, so storage changes are only heard while the
        // fragment is resumed.
        preferenceScreen.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun initPreferences() {
        // The list value and its human-readable summary both come from the currently selected
        // locale code.
        localePreference.value = Languages.getSelectedLocale(activity)
        localePreference.summary =
            Languages.getLocaleName(activity, Languages.getSelectedLocale(activity))
        // These are the starting summaries. After this, onSharedPreferenceChanged rewrites each
        // one when its key changes.
        distanceUnitPreference.summary = Preferences.getPreferences().getDistanceUnit().name

        areaUnitPreference.summary = Preferences.getPreferences().getAreaUnit().name
        // Speed is a distance-per-time unit, so it shows the composite name instead of a single
        // unit name.
        speedUnitPreference.summary =
            Preferences.getPreferences().getSpeedUnit().getCompositeUnitName()

        deflectionUnitPreference.summary =
            Preferences.getPreferences().getDeflectionUnit().name
        accuracyUnitPreference.summary =
            Preferences.getPreferences().getAccuracyUnit().name

        // Each unit row opens its own list dialog. Returning true reports the click as handled.
        distanceUnitPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onDistanceUnitChangeClicked()
            true
        }

        areaUnitPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onAreaUnitChangeClicked()
            true
        }

        speedUnitPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onSpeedUnitChangeClicked()
            true
        }

        deflectionUnitPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onDeflectionUnitChangeClicked()
            true
        }

        accuracyUnitPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onAccuracyUnitChangeClicked()
            true
        }

        // The stored rate is shown as a float followed by the times_per_second string, so a stored
        // 5 appears as "5.0" and then that text.
        gpsRefreshRateButtonPreference.summary =
            Preferences.getPreferences().GPS_REFRESH_RATE.get(context).toFloat().toString() + " " + getString(
                R.string.times_per_second
            )
        // Logs the click, then asks the host activity to show fragment 102. The cast with !!
        // requires the host to be an ActivityDrawer.
        gpsExternalPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            fireAnalytics!!.sendSettingExternalGpsBtnClick()
            (activity as ActivityDrawer?)!!.showFragment(102, null)
            true
        }
        // Fills the three distance summaries in the user's current distance unit.
        updateGpsLocationInTractor()
        updateImplementLocation()
        updateEquipmentWidth()
        // The polyline option can only be changed while the sprayed-area display is on, and this
        // line sets that state at startup.
        areaShownAsPolylinePreference.isEnabled = Preferences.getPreferences().isDisplaySprayedArea()

        // Toggling the sprayed display enables or disables the polyline option at once and also
        // writes the value through Preferences. Returning true lets the preference keep the new
        // state.
        sprayedDisplayedPreference.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, o ->
                val isChecked: Boolean = o as Boolean
                areaShownAsPolylinePreference.isEnabled = isChecked
                Preferences.getPreferences().DISPLAY_SPRAYED.set(context, isChecked)
                true
            }

        areaShownAsPolylinePreference.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, o ->
                Preferences.getPreferences().AREA_SHOWN_AS_POLYLINE.set(context, o as Boolean)
                // Also pushes the new mode to the map track when one exists. If displayTrackInMap
                // is null, the value is only stored.
                Data.getInstance().displayTrackInMap?.setPolyline(o)
                true
            }

        restoreBackupPreference.setOnPreferenceClickListener {
            // A restore goes through BackupDialogs first. The file picker opens only from that
            // dialog's callback.
            BackupDialogs.intersectionsDialog(context) { startRestoreBackupPicker() }
            true
        }

        createBackupPreference.setOnPreferenceClickListener {
            startSaveBackupPicker()
            true
        }

        // The number dialog starts at the stored rate and is limited to 0.001–30. On confirm, the
        // value is saved, the summary is rewritten and the location provider gets the new rate
        // directly, so the change applies without reopening anything.
        gpsRefreshRateButtonPreference.setOnPreferenceClickListener {
            val refreshRate = Preferences.getPreferences().GPS_REFRESH_RATE.get(context)
            NumberChooserDialog.show(
                context, refreshRate.toFloat(), 0.001f, 30f
            ) { v: Float ->
                Preferences.getPreferences().GPS_REFRESH_RATE.set(context, v)
                gpsRefreshRateButtonPreference.summary =
                    v.toString() + " " + getString(R.string.times_per_second)
                App.getLocationProvider().setRefreshRate(v)
            }
            true
        }
        gpsLocationInTractorPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // The stored antenna location is rendered in the user's distance unit. The dialog
                // shows that rounded value and unit name, and the number the user enters is read
                // in the same unit. For example, with feet selected, an entry of 3 becomes
                // UnitVariable(3, feet) converted to the default distance unit before it is saved.
                val gpslocationUV = variablesRenderer
                    .renderDistance(Preferences.getPreferences().getGPSLocationInTractor())
                val gpsChooserDialog = GpsCorrectionsChooserDialog(
                    activity,
                    {
                        val newGPSLocationInTractor = UnitVariable(it, gpslocationUV.unit)
                            .convertTo(variablesRenderer.defaultDistanceUnit)
                        fireAnalytics!!.sendSettingGpsAntennaLocation(newGPSLocationInTractor.value)
                        Preferences.getPreferences()
                            .setGpsLocationInTractor(newGPSLocationInTractor.getValue())
                        // The summary is rebuilt from storage, so it shows the value exactly as
                        // saved and then re-rendered.
                        updateGpsLocationInTractor()
                    },
                    R.layout.gps_corrections_antenna
                )
                gpsChooserDialog.setTitle(getString(R.string.gps_antenna_location))
                gpsChooserDialog.show(
                    activity, gpslocationUV.roundedValue,
                    gpslocationUV.unit.name
                )
                // False reports this click as not handled, unlike the unit rows.
                false
            }
        implementDistanceFromGPSPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Same flow as the antenna location, but for the implement offset. Here the value
                // is saved before the analytics event is sent.
                val gpslocationUV = variablesRenderer
                    .renderDistance(Preferences.getPreferences().getImplementLocation())
                val gpsChooserDialog = GpsCorrectionsChooserDialog(
                    activity,
                    {
                        val newImplementLocation = UnitVariable(it, gpslocationUV.unit)
                            .convertTo(variablesRenderer.defaultDistanceUnit)
                        Preferences.getPreferences().setImplementLocation(newImplementLocation.getValue())
                        fireAnalytics!!.sendSettingGpsAntennaDistance(newImplementLocation.value)
                        updateImplementLocation()
                    },
                    R.layout.gps_corrections_implement
                )
                gpsChooserDialog.setTitle(getString(R.string.distance_between_gps_antenna_and_implement))
                gpsChooserDialog.show(
                    activity, gpslocationUV.roundedValue, gpslocationUV.unit
                        .name
                )
                false
            }
        implementWidthPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Equipment width is stored through LastPickPrefrences with the activity, not
                // through the Preferences singleton, but it uses the same render-and-convert
                // steps.
                val implementWidth = variablesRenderer
                    .renderDistance(LastPickPrefrences.getEquipmentWidth(activity))
                val gpsChooserDialog = GpsCorrectionsChooserDialog(
                    activity,
                    {
                        val implementWidthUV = UnitVariable(it, implementWidth.unit)
                            .convertTo(variablesRenderer.defaultDistanceUnit)
                        fireAnalytics!!.sendSettingImplementWidth(implementWidthUV.value)
                        LastPickPrefrences.setEqipmentWidth(activity, implementWidthUV.getValue())
                        updateEquipmentWidth()
                    },
                    R.layout.gps_implement_width
                )
                gpsChooserDialog.setTitle(getString(R.string.equipment_width))
                gpsChooserDialog.show(
                    activity, implementWidth.roundedValue, implementWidth.unit
                        .name
                )
                false
            }
        // Resets the PrefsManager state and clears the tutorials-dialog skip flag before switching
        // to fragment 0, so the tutorials can be shown again.
        val showTutorialsAgainPreference: Preference =
            findPreference<Preference>("show_tutorials_again")!!
        showTutorialsAgainPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                fireAnalytics!!.sendSettingShowTutorialBtnClcick()
                PrefsManager.resetAll(activity)
                Preferences.getPreferences().RUN_TUTORIALS_DIALOG_SKIP.set(activity, false)
                (activity as ActivityDrawer?)!!.showFragment(0, null)
                true
            }
    }

    /**
     * Rebuilds the summary as rounded value, a space and unit name. A rendered 1.5 in a unit named
     * m gives "1.5 m".
     */
    fun updateGpsLocationInTractor() {
        val gpslocationUV = variablesRenderer
            .renderDistance(Preferences.getPreferences().getGPSLocationInTractor())
        gpsLocationInTractorPreference.summary =
            gpslocationUV.roundedValue.toString() + " " + gpslocationUV.unit.name
    }

    /**
     * Same formatting as above, applied to the implement offset from Preferences.
     */
    fun updateImplementLocation() {
        val implementLocationUV = variablesRenderer
            .renderDistance(Preferences.getPreferences().getImplementLocation())
        implementDistanceFromGPSPreference.summary =
            implementLocationUV.roundedValue.toString() + " " + implementLocationUV.unit.name
    }

    /**
     * Reads the width from LastPickPrefrences, so its summary tracks that store instead of
     * Preferences.
     */
    fun updateEquipmentWidth() {
        val equipmentWidth = variablesRenderer
            .renderDistance(LastPickPrefrences.getEquipmentWidth(activity))
        implementWidthPreference.summary =
            equipmentWidth.roundedValue.toString() + " " + equipmentWidth.unit.name
    }

    /**
     * Asks the system to create a new document. The suggested name uses seconds since the epoch
     * via Long division, so 12345678 ms gives "navigator_backup_12345.ssndb".
     */
    fun startSaveBackupPicker() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/ssndb"
        intent.putExtra(
            Intent.EXTRA_TITLE,
            "navigator_backup_" + System.currentTimeMillis() / 1000 + ".ssndb"
        )
        // Launched from the activity rather than the fragment, so the chosen location arrives in
        // the activity's result handler under this request code.
        requireActivity().startActivityForResult(
            intent, ActivityDrawer.REQUEST_SELECT_BACKUP_SAVE_PLACE
        )
    }

    fun startRestoreBackupPicker() {
        // Any MIME type is accepted and only a single file may be picked. The intent is wrapped in
        // a chooser titled with the restore_backup string.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        requireActivity().startActivityForResult(
            Intent.createChooser(intent, getString(R.string.restore_backup)),
            ActivityDrawer.REQUEST_SELECT_BACKUP_RESTORE_PLACE
        )
    }

    /**
     * updateUserUnits runs for every key before the switch, so the summaries below are rendered
     * with the newly stored units. Keys not listed here only cause that refresh.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        variablesRenderer.updateUserUnits()
        when (key) {
            "selected_distance_unit" -> {
                distanceUnitPreference.summary = Preferences.getPreferences().getDistanceUnit().name
                // A distance unit change also re-renders the three stored distances, because their
                // summaries are shown in that unit.
                updateImplementLocation()
                updateGpsLocationInTractor()
                updateEquipmentWidth()
            }
            "selected_speed_unit" -> speedUnitPreference.summary =
                Preferences.getPreferences().getSpeedUnit().getCompositeUnitName()
            "selected_area_unit" -> areaUnitPreference.summary =
                Preferences.getPreferences().getAreaUnit().name
            "selected_accuracy_unit" -> accuracyUnitPreference.summary =
                Preferences.getPreferences().getAccuracyUnit().name
            "selected_deflection_unit" -> deflectionUnitPreference.summary =
                Preferences.getPreferences().getDeflectionUnit().name
            "locale" -> {
                // Logs the newly selected locale, then shows the restart dialog.
                fireAnalytics!!.sendSettingsLanguage(Languages.getSelectedLocale(activity))
                restartApp()
            }
            "keep_screen_on" -> ScreenHelper.keepScreenOn(
                activity,
                Preferences.getPreferences().isKeepScreenOn()
            )
            "display_sprayed" -> fireAnalytics!!.sendSettingDisplaySprayArea()
        }
    }

    /**
     * Each row is labelled with a unit's name, and its action stores that unit from the Units
     * singleton and returns false. The matching summary update happens through
     * onSharedPreferenceChanged.
     */
    fun onDistanceUnitChangeClicked() {
        val ctx = requireContext()
        ListSelectDialog(ctx).prepareAndShow(
            getString(R.string.choose_units),
            mutableListOf(
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).METER.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).METER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).KILOMETER.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).KILOMETER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).FEET.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).FEET)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).YARD.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).YARD)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).MILE.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).MILE)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).METER.name,
                    { Preferences.getPreferences().setDistanceUnit(Units.getInstance(context).METER)
                        false
                    }
                )
            )
        )
    }

    /**
     * Same list-dialog pattern for area units. Each row's label and stored unit come from the same
     * Units entry.
     */
    fun onAreaUnitChangeClicked() {
        val ctx = requireContext()
        ListSelectDialog(ctx).prepareAndShow(
            getString(R.string.choose_units),
            mutableListOf(
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).SQUARED_METERS.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).SQUARED_METERS)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).ARES.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).ARES)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).HECTARES.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).HECTARES)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).SQUARE_KILOMETERS.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).SQUARE_KILOMETERS)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).SQUARE_FOOT.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).SQUARE_FOOT)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).SQUARE_YARDS.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).SQUARE_YARDS)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).ACRE.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).ACRE)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).SQUARE_MILES.name,
                    { Preferences.getPreferences().setAreaUnit(Units.getInstance(context).SQUARE_MILES)
                        false
                    }
                )
            )
        )
    }
    /**
     * Speed rows pair a distance unit with a time unit in UnitPerUnit. The label and the stored
     * value are built from the same pair, for example KILOMETER over HOURS.
     */
    fun onSpeedUnitChangeClicked() {
        val ctx = requireContext()
        ListSelectDialog(ctx).prepareAndShow(
            getString(R.string.choose_units),
            mutableListOf(
                ListSelectDialog.ListSelectionItem(null,
                    UnitPerUnit(Units.getInstance(context).METER, Units.getInstance(context).SECONDS).compositeUnitName,
                    {Preferences.getPreferences().setSpeedUnit(
                        UnitPerUnit(Units.getInstance(context).METER,
                        Units.getInstance(context).SECONDS))
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    UnitPerUnit(Units.getInstance(context).KILOMETER, Units.getInstance(context).HOURS).compositeUnitName,
                    {Preferences.getPreferences().setSpeedUnit(
                        UnitPerUnit(Units.getInstance(context).KILOMETER,
                        Units.getInstance(context).HOURS))
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    UnitPerUnit(Units.getInstance(context).FEET, Units.getInstance(context).SECONDS).compositeUnitName,
                    {Preferences.getPreferences().setSpeedUnit(
                        UnitPerUnit(Units.getInstance(context).FEET, Units.getInstance(context).SECONDS))
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    UnitPerUnit(Units.getInstance(context).MILE, Units.getInstance(context).HOURS).compositeUnitName,
                    {Preferences.getPreferences().setSpeedUnit(UnitPerUnit(Units.getInstance(context).MILE, Units.getInstance(context).HOURS))
                        false
                    }
                )
            )
        )
    }

    /**
     * Accuracy offers the same unit choices as deflection below but stores them through
     * setAccuracyUnit.
     */
    fun onAccuracyUnitChangeClicked() {
        val ctx = requireContext()
        ListSelectDialog(ctx).prepareAndShow(
            getString(R.string.choose_units),
            mutableListOf(
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).CENTIMETER.name,
                    {  Preferences.getPreferences().setAccuracyUnit(Units.getInstance(context).CENTIMETER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).METER.name,
                    {   Preferences.getPreferences().setAccuracyUnit(Units.getInstance(context).METER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).INCH.name,
                    {   Preferences.getPreferences().setAccuracyUnit(Units.getInstance(context).INCH)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).FEET.name,
                    {   Preferences.getPreferences().setAccuracyUnit(Units.getInstance(context).FEET)
                        false
                    }
                ),

                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).YARD.name,
                    {   Preferences.getPreferences().setAccuracyUnit(Units.getInstance(context).YARD)
                        false
                    }
                )
            )
        )
    }

    /**
     * Stores the chosen unit through setDeflectionUnit, separately from the accuracy setting.
     */
    fun onDeflectionUnitChangeClicked() {
        val ctx = requireContext()
        ListSelectDialog(ctx).prepareAndShow(
            getString(R.string.choose_units),
            mutableListOf(
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).CENTIMETER.name,
                    {   Preferences.getPreferences().setDeflectionUnit(Units.getInstance(context).CENTIMETER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).METER.name,
                    {   Preferences.getPreferences().setDeflectionUnit(Units.getInstance(context).METER)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).INCH.name,
                    {   Preferences.getPreferences().setDeflectionUnit(Units.getInstance(context).INCH)
                        false
                    }
                ),
                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).FEET.name,
                    {   Preferences.getPreferences().setDeflectionUnit(Units.getInstance(context).FEET)
                        false
                    }
                ),

                ListSelectDialog.ListSelectionItem(null,
                    Units.getInstance(context).YARD.name,
                    {   Preferences.getPreferences().setDeflectionUnit(Units.getInstance(context).YARD)
                        false
                    }
                )
            )
        )
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which calls
     * Utils.restartApp with the current activity.
     */
    private fun restartApp() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.attention)
        builder.setMessage(R.string.will_be_restarted_to_change_language)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, which -> Utils.restartApp(activity) }
        builder.show()
    }

    companion object
}
