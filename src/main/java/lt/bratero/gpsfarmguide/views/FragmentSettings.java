/*
 * Runs the app's settings screen, built from a preference XML resource. onCreate loads that
 * resource, then showSelected fills each summary with the stored value in the chosen display unit
 * and attaches click handlers that open number dialogs, file pickers or other drawer fragments.
 * While the screen is resumed it listens for shared-preference changes, so
 * onSharedPreferenceChanged can refresh dependent summaries, report the change to analytics and,
 * for a language change, offer an app restart. The backup actions check storage permission first;
 * if it is missing on API 23+ they request it with code 1125 (restore) or 1126 (save), and
 * onRequestPermissionsResult re-checks and resumes the matching picker.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.dialogs.BackupDialogs;
import lt.bratero.gpsfarmguide.dialogs.GpsCorrectionsChooserDialog;
import lt.bratero.gpsfarmguide.dialogs.NumberChooserDialog;
import lt.bratero.gpsfarmguide.showcase.core.PrefsManager;
import lt.bratero.gpsfarmguide.utils.Languages;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.utils.Utils;

public class FragmentSettings extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * Kept as fields because the anonymous listeners and onSharedPreferenceChanged update their
     * summaries after showSelected has returned.
     */
    Preference restoreBackup, createBackup;
    Preference gps_refresh_rate_btn;
    Preference gps_location_in_tractor;
    Preference implement_location;
    Preference gps_external;
    Preference implement_width;
    /**
     * Formats every converted length in a summary or dialog with at least one integer digit and
     * two decimals, e.g. 1.5 becomes "1.50" and 0.25 stays "0.25".
     */
    DecimalFormat f;
    /**
     * Created in onCreate before any listener can fire; every click and preference change below
     * reports through it.
     */
    private FireAnalytics fireAnalytics;

    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay.
     */
    public FragmentSettings() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before showSelected runs, because the listeners attached there call it.
        fireAnalytics = new FireAnalytics(this.getContext());

        // Built before showSelected, which formats three summaries with it immediately.
        f = new DecimalFormat("#0.00");

        // Must come before showSelected: findPreference only finds keys after the XML is loaded,
        // and every cast and setter there would fail on a null result otherwise.
        addPreferencesFromResource(R.xml.settings);
        showSelected();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds top padding to the container equal to the value Data reports for the toolbar, so
        // the preference list starts below it.
        container.setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions are swallowed so that a failure to reach the action bar through the
        // host activity never breaks onResume.
        try {
            ((ActivityDrawer) getActivity()).getSupportActionBar().setTitle(getString(R.string.drawer_settings));
        }catch (Exception e){}
        // Paired with the unregister in onPause, so onSharedPreferenceChanged only runs while the
        // fragment is resumed and its activity and summary fields are usable.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1125 is the code the restore_backup click uses. Only WRITE_EXTERNAL_STORAGE is
        // re-checked, and grantResults is ignored; if it is still denied, nothing happens.
        if(1125 == requestCode) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                startRestoreBackupPicker();
            }
        }

        // 1126 is the code the save_backup click uses, handled the same way as the restore case.
        if(1126 == requestCode) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                startSaveBackupPicker();
            }
        }
    }

    /**
     * Called once from onCreate after the XML is loaded; sets each summary from stored values and
     * wires all click and change listeners.
     */
    private void showSelected() {
        ((ListPreference)findPreference("distance_unit")).setSummary(Preferences.getDistanceUnit(getActivity()) + ".");
        ((ListPreference)findPreference("area_unit")).setSummary(Preferences.getAreaUnit(getActivity()) + ".");
        ((ListPreference)findPreference("speed_unit")).setSummary(Preferences.getSpeedUnit(getActivity()) + ".");

        // The locale list is set from Languages rather than left at its own stored value, and its
        // summary shows the locale's display name instead of its code.
        ListPreference listPreference = ((ListPreference) findPreference("locale"));
        listPreference.setValue(Languages.getSelectedLocale(getActivity()));
        listPreference.setSummary(Languages.getLocaleName(getActivity(), Languages.getSelectedLocale(getActivity())));

        gps_refresh_rate_btn = findPreference("gps_refresh_rate_btn");
        // The summary joins the stored rate and the localized "times per second" text, e.g. 5.0
        // gives "5.0 " followed by that string.
        gps_refresh_rate_btn.setSummary(Preferences.GPS_REFRESH_RATE.get(getContext()) + " " + getString(R.string.times_per_second));

        gps_location_in_tractor =  findPreference("gps_location_in_tractor");
        // The stored offset is converted into the current GPS accuracy unit before formatting, so
        // a value that converts to 1.5 shows as "1.50  " plus the unit and a period.
        gps_location_in_tractor.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getGpsLocationInTractor(getActivity()),
            Preferences.getGpsAccuracyUnit(getActivity()))) + "  " + Preferences.getGpsAccuracyUnit(getActivity()) + "."
        );

        implement_location = findPreference("implement_location");
        implement_location.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getImplementLocation(getActivity()),
                Preferences.getGpsAccuracyUnit(getActivity()))) + "  " + Preferences.getGpsAccuracyUnit(getActivity()) + "."
        );

        implement_width = findPreference("last_eqipment_width");
        // Equipment width comes from LastPickPrefrences and is shown in the deflection unit,
        // unlike the two antenna offsets above, which use the accuracy unit.
        implement_width.setSummary(f.format(Mathematics.convertAccuracy(LastPickPrefrences.getEquipmentWidth(getActivity()),
                Preferences.getDeflectionUnit(getActivity()))) + "  " + Preferences.getDeflectionUnit(getActivity()) + "."
        );

        gps_external = findPreference("gps_external");
        // Opens the external GPS fragment in the host ActivityDrawer under id 102 and reports the
        // click first.
        gps_external.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            public boolean onPreferenceClick(Preference preference){
                fireAnalytics.sendSettingExternalGpsBtnClick();
                ((ActivityDrawer)getActivity()).setCurrentFragment(FragmentGpsSettings.newInstance(), 102);
                return true;
            }
        });

        // The polyline option is enabled only while the sprayed area is displayed.
        findPreference("area_shown_as_polyline").setEnabled(Preferences.isDisplaySprayedArea(getContext()));

        ((CheckBoxPreference)findPreference("display_sprayed")).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the value about to be saved, so the dependent option follows the
                // checkbox at once; returning true lets the change be stored.
                findPreference("area_shown_as_polyline").setEnabled((boolean)newValue);
                return true;
            }
        });

        restoreBackup = findPreference("restore_backup");

        restoreBackup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference){

                // With permission already granted, the picker starts directly; otherwise a
                // permission request is made, and the picker opens later from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startRestoreBackupPicker();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The request goes through the host activity, so the result reaches this
                        // fragment's onRequestPermissionsResult only if that activity passes it
                        // on. Below API 23 no request is made, and the click does nothing more.
                        getActivity().requestPermissions(new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1125);
                    }
                }

                return true;
            }
        });

        createBackup = findPreference("save_backup");

        createBackup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference){

                // Same permission flow as restore, but with code 1126 and the save picker.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startSaveBackupPicker();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().requestPermissions(new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1126);
                    }
                }
                return true;
            }
        });

        gps_refresh_rate_btn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                                                  @Override
                                                                  public boolean onPreferenceClick(Preference preference) {
                                                                      // Opens the dialog at the current rate, with 0.001f
                                                                      // and 30 as its other arguments. A picked number is
                                                                      // stored, shown as-is in the summary and applied to
                                                                      // the app's location provider straight away, so the
                                                                      // new rate takes effect without leaving settings.
                                                                      NumberChooserDialog.show(getContext(), Preferences.GPS_REFRESH_RATE.get(getContext()), 0.001f, 30, new NumberChooserDialog.OnNumberSelectListener() {
                                                                          @Override
                                                                          public void onNumberSelected(float number) {
                                                                              Preferences.GPS_REFRESH_RATE.set(getContext(), number);
                                                                              gps_refresh_rate_btn.setSummary(number + " " + getString(R.string.times_per_second));
                                                                              App.getLocationProvider().setRefreshRate(number);
                                                                          }
                                                                      });
                                                                      return true;
                                                                  }
                                                              }
        );

        gps_location_in_tractor.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                                                 @Override
                                                                 public boolean onPreferenceClick(Preference preference) {

                                                                     // The dialog gets the current offset already
                                                                     // converted and formatted in the accuracy unit, plus
                                                                     // the unit label. onSet stores the returned value
                                                                     // and rebuilds the summary from storage.
                                                                     GpsCorrectionsChooserDialog dlg = new GpsCorrectionsChooserDialog(
                                                                             getActivity(), new GpsCorrectionsChooserDialog.OnSetListener(){
                                                                         @Override
                                                                         public void onSet(double newValue) {
                                                                             fireAnalytics.sendSettingGpsAntennaLocation(newValue);
                                                                             Preferences.setGpsLocationInTractor(getActivity(), newValue);
                                                                             // This rebuilt summary puts one space before the
                                                                             // unit, while showSelected and
                                                                             // onSharedPreferenceChanged put two.
                                                                             gps_location_in_tractor.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getGpsLocationInTractor(getActivity()), Preferences.getGpsAccuracyUnit(getActivity())) ) + " " + Preferences.getGpsAccuracyUnit(getActivity()) + ".");
                                                                         }
                                                                     }, R.layout.gps_corrections_antenna);
                                                                     dlg.setTitle(getString(R.string.gps_antenna_location));
                                                                     dlg.show(getActivity(), f.format(Mathematics.convertAccuracy(Preferences.getGpsLocationInTractor(getActivity()), Preferences.getGpsAccuracyUnit(getActivity()))), Preferences.getGpsAccuracyUnit(getActivity()));
                                                                     // Returning false leaves the click unconsumed, so
                                                                     // the preference's default click handling still runs
                                                                     // after the dialog opens.
                                                                     return false;
                                                                 }

                                                             }
        );

        implement_location.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                                                 @Override
                                                                 public boolean onPreferenceClick(Preference preference) {

                                                                     // Same pattern as the antenna position, but for the
                                                                     // antenna-to-implement distance, with its own
                                                                     // layout, title and analytics event.
                                                                     GpsCorrectionsChooserDialog dlg = new GpsCorrectionsChooserDialog(
                                                                            getActivity(), new GpsCorrectionsChooserDialog.OnSetListener(){
                                                                         @Override
                                                                         public void onSet(double newValue) {
                                                                             fireAnalytics.sendSettingGpsAntennaDistance(newValue);
                                                                             Preferences.setImplementLocation(getActivity(), newValue);
                                                                             implement_location.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getImplementLocation(getActivity()), Preferences.getGpsAccuracyUnit(getActivity()))) + " " + Preferences.getGpsAccuracyUnit(getActivity()) + ".");
                                                                         }
                                                                     }, R.layout.gps_corrections_implement);
                                                                     dlg.setTitle(getString(R.string.distance_between_gps_antenna_and_implement));
                                                                     dlg.show(getActivity(), f.format(Mathematics.convertAccuracy(Preferences.getImplementLocation(getActivity()),
                                                                             Preferences.getGpsAccuracyUnit(getActivity()))), Preferences.getGpsAccuracyUnit(getActivity()));
                                                                     return false;
                                                                 }

                                                             }
        );

        implement_width.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
             @Override
                public boolean onPreferenceClick(Preference preference) {

                 // Same dialog pattern for equipment width, but it reads and writes
                 // LastPickPrefrences and converts with the deflection unit.
                 GpsCorrectionsChooserDialog dlg = new GpsCorrectionsChooserDialog(
                         getActivity(), new GpsCorrectionsChooserDialog.OnSetListener(){
                     @Override
                     public void onSet(double newValue) {
                         fireAnalytics.sendSettingImplementWidth(newValue);
                         LastPickPrefrences.setEqipmentWidth(getActivity(), newValue);
                         implement_width.setSummary(f.format(Mathematics.convertAccuracy(LastPickPrefrences.getEquipmentWidth(getActivity()), Preferences.getDeflectionUnit(getActivity()))) + " " + Preferences.getDeflectionUnit(getActivity()) + ".");
                     }
                 }, R.layout.gps_implement_width);
                 dlg.setTitle(getString(R.string.equipment_width));
                 dlg.show(getActivity(), f.format(Mathematics.convertAccuracy(LastPickPrefrences.getEquipmentWidth(getActivity()), Preferences.getDeflectionUnit(getActivity()))), Preferences.getDeflectionUnit(getActivity()));
                    return false;
                }

            }
        );

        ((ListPreference)findPreference("accuracy_unit")).setSummary(Preferences.getGpsAccuracyUnit(getActivity()) + ".");
        ((ListPreference)findPreference("deflection_unit")).setSummary(Preferences.getDeflectionUnit(getActivity()) + ".");

        // Clears the showcase state and the flag that skips the tutorials dialog, then switches
        // the drawer to the map fragment (id 0), where the tutorials can run again.
        findPreference("show_tutorials_again").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                fireAnalytics.sendSettingShowTutorialBtnClcick();
                PrefsManager.resetAll(getActivity());
                Preferences.RUN_TUTORIALS_DIALOG_SKIP.set(getActivity(), false);
                ((ActivityDrawer)getActivity()).setCurrentFragment(FragmentMap.newInstance(), 0);
                return true;
            }
        });
    }

    /**
     * Opens a folder chooser for the backup target, with hidden files excluded. The picker is
     * bound to the activity, so the chosen path arrives in the host activity's result handling
     * under REQUEST_SELECT_BACKUP_SAVE_PLACE.
     */
    void startSaveBackupPicker() {
        MaterialFilePicker picker = new MaterialFilePicker();
        picker.withActivity(getActivity());
        picker.withRequestCode(ActivityDrawer.REQUEST_SELECT_BACKUP_SAVE_PLACE);
        picker.withFilter(Pattern.compile(""));
        picker.withFilterDirectories(false);
        picker.setSaveButtonText(getString(R.string.save));
        picker.setChooseFolder(true);
        picker.withHiddenFiles(false);
        picker.start();
    }

    /**
     * A confirmation dialog comes first; the file picker opens only from onAgree, so declining
     * leaves nothing started.
     */
    void startRestoreBackupPicker() {
        BackupDialogs.intersectionsDialog(getActivity(), new BackupDialogs.OnBackupDialogListener() {
            @Override
            public void onAgree() {
                MaterialFilePicker picker = new MaterialFilePicker();
                picker.withActivity(getActivity());
                picker.withRequestCode(ActivityDrawer.REQUEST_SELECT_BACKUP_RESTORE_PLACE);
                // Only names ending in ".ffndb" are listed, e.g. "field.ffndb" but not
                // "field.ffndb.bak". Directories are not filtered, so the user can still browse
                // into folders.
                picker.withFilter(Pattern.compile(".*\\.ffndb$"));
                picker.withFilterDirectories(false);
                picker.withHiddenFiles(false);
                picker.start();
            }
        });
    }

    /**
     * Runs for every key written while the screen is resumed, including keys written by the
     * dialogs above. Keys not listed here are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Unit summaries are read back through Preferences rather than from sharedPreferences, so
        // they show the same value the rest of the app uses.
        if(key.equals("distance_unit")){

            findPreference(key).setSummary(Preferences.getDistanceUnit(getActivity())  + ".");
            fireAnalytics.sendSettingDistanceUnit(Preferences.getDistanceUnit(getActivity()));

        }else if(key.equals("area_unit")){

            findPreference(key).setSummary(Preferences.getAreaUnit(getActivity())  + ".");
            fireAnalytics.sendSettingAreaUnit(Preferences.getAreaUnit(getActivity()));

        }else if(key.equals("speed_unit")){

            findPreference(key).setSummary(Preferences.getSpeedUnit(getActivity()) + ".");
            fireAnalytics.sendSettingSpeedUnit(Preferences.getSpeedUnit(getActivity()));

        }else if(key.equals("accuracy_unit")){

            findPreference(key).setSummary(Preferences.getGpsAccuracyUnit(getActivity()) + ".");

            fireAnalytics.sendSettingGpsAccuracyUnit(Preferences.getGpsAccuracyUnit(getActivity()));
            // Changing the accuracy unit changes how both antenna offsets display, so both
            // summaries are rebuilt here. The width summary is rebuilt too, although it uses the
            // deflection unit.
            implement_location.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getImplementLocation(getActivity()), Preferences.getGpsAccuracyUnit(getActivity()))) + "  " + Preferences.getGpsAccuracyUnit(getActivity()) + ".");
            gps_location_in_tractor.setSummary(f.format(Mathematics.convertAccuracy(Preferences.getGpsLocationInTractor(getActivity()), Preferences.getGpsAccuracyUnit(getActivity()))) + "  " + Preferences.getGpsAccuracyUnit(getActivity()) + ".");
            implement_width.setSummary(f.format(Mathematics.convertAccuracy(LastPickPrefrences.getEquipmentWidth(getActivity()), Preferences.getDeflectionUnit(getActivity()))) + "  " + Preferences.getDeflectionUnit(getActivity()) + ".");

        } else if(key.equals("deflection_unit")){

            findPreference(key).setSummary(Preferences.getDeflectionUnit(getActivity()) + ".");
            fireAnalytics.sendSettingNavigationUnit(Preferences.getDeflectionUnit(getActivity()));
            // Only equipment width is shown in the deflection unit, so it is the only other
            // summary to refresh.
            implement_width.setSummary(f.format(Mathematics.convertAccuracy(LastPickPrefrences.getEquipmentWidth(getActivity()), Preferences.getDeflectionUnit(getActivity()))) + "  " + Preferences.getDeflectionUnit(getActivity()) + ".");


        } else if(key.equals("keep_screen_on")){
            // Applies the new keep-screen-on choice to the current activity right away instead of
            // waiting for the next launch.
            ScreenHelper.keepScreenOn(getActivity(), Preferences.isKeepScreenOn(getActivity()));
            fireAnalytics.sendSettingKeepScreenOn(Preferences.isKeepScreenOn(getActivity()));

        }  else if (key.equals("display_sprayed")) {
            // The polyline option's enabled state is already handled by the checkbox's own change
            // listener; here the change is only reported.
            fireAnalytics.sendSettingDisplaySprayArea();

        } else if (key.equals("locale")){
            fireAnalytics.sendSettingsLanguage(Languages.getSelectedLocale(getActivity()));
            // The new locale is already saved when this runs; the restart dialog lets the whole
            // app reload its resources in that language.
            restartApp();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Passes every tree click to the base class unchanged; item behaviour comes from the click
        // listeners set in showSelected.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    private void restartApp(){

        // show app restart dialog and restart it only when user tap "OK"
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.attention);
        alert.setMessage(R.string.will_be_restarted_to_change_language);
        // The dialog cannot be cancelled and has only a positive button, so the user can leave it
        // only by tapping OK, which restarts the app.
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                Utils.restartApp(getActivity());
            }
        });

        alert.show();
    }
}
