/*
 * Hosts the app's main screen: a navigation drawer plus one content container whose fragment is
 * swapped by menu position. The map fragment is kept alive: it is hidden when another screen opens
 * and shown again on return, while other screens are removed and recreated. On create it restores
 * fragment references, shows at most one chain of startup prompts and registers USB receivers that
 * hand an attached serial GPS to ExternalGPS. Back presses, activity results and permission
 * results are routed through the drawer, a fragment-supplied handler, the map and finally an exit
 * dialog. It also acts as the host for sharing measures, with a progress dialog and a document
 * chooser.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import com.aldeto.feedme.FeedMe;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.future.FutureKt;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceManagerConfigs;
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.NavigatorApp;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.NavigationDrawerFragment;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.control.LocaleChecker;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.database.DatabaseBackup;
import lt.bratero.gpsfarmguide.dialogs.AppExitDialog;
import lt.bratero.gpsfarmguide.dialogs.FamAppsPromoDialog;
import lt.bratero.gpsfarmguide.dialogs.UpdateDialog;
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportFormat;
import lt.bratero.gpsfarmguide.measurement_import.share.ShareHandler;
import lt.bratero.gpsfarmguide.measurement_import.share.ShareIntentLauncher;
import lt.bratero.gpsfarmguide.measurement_import.share.ShareManagerHostInterface;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.purchases.NavigatorBillingHandler;
import lt.bratero.gpsfarmguide.purchases.RemoveAdsListener;
import lt.bratero.gpsfarmguide.utils.FirebaseRemoteConfigFetcher;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.ProgressDialog;
import lt.bratero.gpsfarmguide.utils.RuntimePermissions;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.utils.SendEmail;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.widgets.TouchBlockingLinearLayout;
import lt.bratero.ratemeplease.RateMePls;

public class ActivityDrawer extends BaseActivity
    implements NavigationDrawerFragment.NavigationDrawerCallbacks, Data.ShareListener, ShareManagerHostInterface {
  /**
   * Request codes for picking where a backup is restored from or saved to. They are public static
   * and not final, so other classes can read or reassign them.
   */
  public static int REQUEST_SELECT_BACKUP_RESTORE_PLACE = 141;
  public static int REQUEST_SELECT_BACKUP_SAVE_PLACE = 142;
  /**
   * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
   */
  private NavigationDrawerFragment mNavigationDrawerFragment;
  private IntentFilter internetReceiverFilter;
  public Toolbar toolbar;
  public FragmentMap mapFragment;
  /**
   * Static, so every instance shares it; as a BehaviorSubject it gives each new subscriber the
   * latest Boolean. Nothing in this class emits on it.
   */
  public static BehaviorSubject<Boolean> unblockLocationRequest = BehaviorSubject.create();
  private DrawerLayout mDrawerLayout;
  private LocationPermissionBroadcastReceiver locationPermissionBroadcastReceiver;
  private FireAnalytics fireAnalytics;
  /**
   * -1 means no drawer position has been shown yet, so the first showFragment(0, ...) passes the
   * "position changed" checks.
   */
  private int currentFragmentPosition = -1;
  /**
   * Set by a fragment that wants to handle back itself; both showFragment(int, Bundle) and
   * setCurrentFragment reset it to null, so a handler lasts only until the next screen switch.
   */
  private FragmentOnBackPressed onBackPressed;
  /**
   * Gets every touch event after normal dispatch, see dispatchTouchEvent.
   */
  private FragmentTouchListener fragmentTouchListener;
  ShareHandler shareHandler;
  ShareIntentLauncher shareIntentLauncher;
  /**
   * Refilled by onShareMeasures and returned as the same list object by getSelectedMeasures, which
   * ShareHandler reads.
   */
  List<ShareableMeasureInterface> shareableMeasureInterfaces = new ArrayList<>();
  private NavigatorBillingHandler mPurchaseHandler;
  ProgressDialog shareProgress;
  /**
   * Ensures UpdateDialog.show runs at most once per activity instance.
   */
  private Boolean isUpdateDialogShown = false;

  public interface FragmentOnBackPressed {
    void onBackPressed();
  }

  public interface FragmentTouchListener {
    boolean onTouch(MotionEvent ev);
  }

  /**
   * The fragment now in the container; it may be mapFragment itself.
   */
  private Fragment currentFragment;

  /**
   * USB PART
   **/
  private String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
  /**
   * Handles the answer to the USB permission request made by usbConnectedReceiver. Only a granted
   * permission with a device present opens the serial connection, using baud rate, data bits, stop
   * bits, flow control and parity stored in preferences.
   */
  private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      if (ACTION_USB_PERMISSION.equals(action)) {
        synchronized (this) {

          UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

          if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
            if (device != null) {
              UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);

              // Drops any existing ExternalGPS connection before the USB stream is started, so the
              // shared instance is not left attached to a previous source.
              ExternalGPS.Companion.getInstance().disconnect();

              ExternalGPS.Companion.getInstance().startUSBNMEA(
                  device,
                  manager,
                  USBDeviceManagerConfigs.Companion.createCustom(
                      Preferences.Companion.getPreferences().getGPS_USB_BAUD_RATE().get(context),
                      Preferences.Companion.getPreferences().getGPS_USB_DATA_BITS().get(context),
                      Preferences.Companion.getPreferences().getGPS_USB_STOP_BITS().get(context),
                      Preferences.Companion.getPreferences().getGPS_USB_FLOW_CONTROL().get(context),
                      Preferences.Companion.getPreferences().getGPS_USB_PARITY().get(context)
                  )
              );
            }
          }
        }
      }
    }
  };
  private String USB_CONNECTED_ACTION = "android.hardware.usb.action.USB_DEVICE_ATTACHED";

  /**
   * On USB attach, asks the system for permission to use the device. The answer comes back as an
   * ACTION_USB_PERMISSION broadcast to mUsbReceiver. setPackage keeps the broadcast inside this
   * app, and FLAG_MUTABLE lets the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to it.
   */
  private BroadcastReceiver usbConnectedReceiver = new BroadcastReceiver() {

    public void onReceive(Context context, Intent intent) {
      UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
      Intent permissionIntent = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
      PendingIntent mPermissionIntent = PendingIntent.getBroadcast(ActivityDrawer.this, 0, permissionIntent, PendingIntent.FLAG_MUTABLE);
      UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
      manager.requestPermission(device, mPermissionIntent);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    fireAnalytics = new FireAnalytics(this);
    super.onCreate(savedInstanceState);
    Data.getInstance().setShareListener(this);
    setContentView(R.layout.activity_drawer);
    LinearLayout adViewHolder = findViewById(R.id.adViewHolder);
    FrameLayout antiSabotageTouchBlockerView = (FrameLayout) findViewById(R.id.antiSabotageTouchBlockerView);
    TouchBlockingLinearLayout adTouchBlockingView = (TouchBlockingLinearLayout) findViewById(R.id.adTouchBlockingView);

    shareIntentLauncher = new ShareIntentLauncher();
    shareHandler = new ShareHandler(this, this);

    // App keeps a reference to this activity as its context; onResume and onActivityResult set it
    // again.
    App.setContext(this);
    App.getTracker();

    mPurchaseHandler = new NavigatorBillingHandler(this);
    mPurchaseHandler.onCreate();

    toolbar = findViewById(R.id.toolbar);
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

    setSupportActionBar(toolbar);
    Data.getInstance().setToolbar(toolbar);

    ScreenHelper.keepScreenOn(this, Preferences.Companion.getPreferences().isKeepScreenOn());
    mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mNavigationDrawerFragment.getView().getLayoutParams();

    mNavigationDrawerFragment.getView().setLayoutParams(params);

    mDrawerLayout = findViewById(R.id.drawer_layout);

    // After recreation, the fragment manager already holds fragments. The map is found by its tag,
    // the simple class name that showFragment(Fragment) adds it with. Any other non-drawer
    // fragment becomes current, and if there are several, the last one wins.
    List<Fragment> frags = getSupportFragmentManager().getFragments();
    String fragnames = "";
    for (Fragment f : frags) {
      if (!(f instanceof NavigationDrawerFragment)) {
        if (FragmentMap.class.getSimpleName().equalsIgnoreCase(f.getTag())) {
          mapFragment = (FragmentMap) f;
        } else {
          currentFragment = f;
        }
      }
      fragnames += f.getClass().getSimpleName() + "\n\n";
    }
    // If a FragmentMap was found but no other current fragment, the map becomes the current fragment
    if (mapFragment != null && currentFragment == null) {
      currentFragment = mapFragment;
    }
    // Set up the drawer.
    mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout);

    internetReceiverFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    locationPermissionBroadcastReceiver = new LocationPermissionBroadcastReceiver();
    final FirebaseRemoteConfigFetcher fetcher = new FirebaseRemoteConfigFetcher();
    fetcher.init(this);
    LocaleChecker localeChecker = new LocaleChecker();
    // Startup prompts run only when checkLocale returns false. The update dialog takes priority,
    // driven by the remote "UpdateDialogVersionCode" value (0 when the key is absent). Otherwise
    // the promo, rate and feedback prompts are tried in turn, each only if the one before was not
    // shown.
    if (!localeChecker.checkLocale(this)) {
      if (!UpdateDialog.INSTANCE.showIfTriggered((int) fetcher.getLong("UpdateDialogVersionCode", 0))) {
        FamAppsPromoDialog famAppsPromoDialog = new FamAppsPromoDialog(((NavigatorApp) getApplication()).getMFirebaseRemoteConfigManager());
        // showIf waits for the remote config to refresh, so the next prompts follow its answer.
        FutureKt.<Boolean>future(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> famAppsPromoDialog.showIf(this, continuation)).thenAccept(shown -> {
          // The future runs in the lifecycle scope, so destroying the activity cancels showIf. The
          // future then completes exceptionally and this callback does not run.
          if (!shown) {
            if (!RateMePls.getInstance().showIfTriggered(this)) {
              FeedMe.getInstance().showIfTriggered(this);
            }
          }
        });
      } else {
        // When showIfTriggered returns true, this branch calls show, and the flag keeps that to a
        // single call.
        if (!isUpdateDialogShown) {
          isUpdateDialogShown = true;
          UpdateDialog.INSTANCE.show(this);
        }
      }
    }
    // Reads every stored area from the database to report field count and total hectares to
    // analytics.
    setUserProperties();
    // Both USB receivers are registered here and unregistered in onDestroy, so they stay active
    // while the activity is in the background.
    ContextCompat.registerReceiver(this, mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION), ContextCompat.RECEIVER_NOT_EXPORTED);
    ContextCompat.registerReceiver(this, usbConnectedReceiver, new IntentFilter(USB_CONNECTED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    App.getAdsManager().initialize();

    // Started on every onCreate, including when the activity is recreated.
    startActivity(new Intent(this, OpenAppAdActivity.class));
  }

  /**
   * Each field's area is converted to hectares and rounded before it is added, so the total is a
   * sum of rounded values, not a rounded sum.
   */
  private void setUserProperties() {
    List<MeasuringModel> measuringModels = DB.getDB().getAreas();
    fireAnalytics.setUserFieldCount(measuringModels.size());

    double areaSum = 0;
    for (MeasuringModel measuringModel : measuringModels) {
      areaSum += Utils.smartRounding(Mathematics.convertArea(Mathematics.calculateArea(measuringModel.getPoints()), "ha"));
    }
    fireAnalytics.setUserFieldArea(areaSum);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    // Closes the GPS link and both USB receivers paired with onCreate, then lets billing release
    // its resources.
    ExternalGPS.Companion.getInstance()
        .disconnect();
    unregisterReceiver(mUsbReceiver);
    unregisterReceiver(usbConnectedReceiver);
    mPurchaseHandler.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    App.setContext(this);
    try {
      // Registered in onResume and unregistered in onPause, so location-permission broadcasts are
      // handled only while the activity is in the foreground. The try blocks absorb registration
      // or unregistration errors, such as unregistering a receiver that never registered.
      ContextCompat.registerReceiver(this, locationPermissionBroadcastReceiver, new IntentFilter("lt.bratero.gpsfarmguide.location_permission_void"), ContextCompat.RECEIVER_NOT_EXPORTED);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onResume();
  }

  @Override
  protected void onPause() {
    try {
      unregisterReceiver(locationPermissionBroadcastReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // Back order: close the open drawer, else defer to a fragment's handler, else return to the
    // map, and only from the map offer to exit.
    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      mDrawerLayout.closeDrawers();
    } else {
      if (onBackPressed != null) {
        onBackPressed.onBackPressed();
      } else {
        if (currentFragmentPosition != 0) {
          showFragment(0, null);
        } else {
          onBackPressedToExit();
        }
      }
    }
  }

  /**
   * The activity finishes through the superclass back handling only when the dialog reports that
   * exiting was chosen.
   */
  public void onBackPressedToExit() {
    AppExitDialog dialog = new AppExitDialog(this);
    dialog.setExitAppChosenListener(() -> {
      ActivityDrawer.super.onBackPressed();
      return null;
    });
    dialog.prepareAndShow(App.getAdsManager());
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onNavigationDrawerItemSelected(int position) {
    showFragment(position, null);
  }

  /**
   * Shows the fragment for the selected menu position.
   *
   * @param position position of menu selected item
   * @param args     arguments passed to the fragment, may be null
   */
  public void showFragment(int position, Bundle args) {
    // Each branch needs a position different from the current one, so reselecting the visible
    // screen leaves fragment null and does nothing, though the back handler is still cleared
    // above. Position 4 only launches the email composer and leaves currentFragmentPosition
    // unchanged. For example, with position 1 shown, selecting 0 reuses the kept map and sets the
    // position to 0, and selecting 0 again is a no-op.
    Fragment fragment = null;
    setOnBackPressed(null);
    if (position == 0 && currentFragmentPosition != position) {
      fireAnalytics.sendDrawerMap();
      // Reuses the existing map instance so its state survives. A new one is created only if none
      // exists yet.
      fragment = mapFragment;
      if (fragment == null) {
        fragment = FragmentMap.newInstance();
      }
    } else if (position == 1 && currentFragmentPosition != position) {
      fireAnalytics.sendDrawerFieldList();
      fragment = FragmentMeasuresList.newInstance();
    } else if (position == 2 && currentFragmentPosition != position) {
      fireAnalytics.sendDrawerTrack();
      fragment = FragmentTracksList.newInstance();
    } else if (position == 3 && currentFragmentPosition != position) {
      fireAnalytics.sendDrawerSettings();
      fragment = new FragmentSettings();
    } else if (position == 4 && currentFragmentPosition != position) {
      fireAnalytics.sendDrawerContactUs();
      new SendEmail(this).send(this);
    } else if (position == 102 && currentFragmentPosition != position) {
      fragment = new FragmentGpsSettings();
    }

    if (fragment != null) {
      if (args != null) {
        fragment.setArguments(args);
      }
      showFragment(fragment);
      currentFragmentPosition = position;
    }
  }

  /**
   * Shows the given fragment as the screen of the menu position, e.g. a map opened on a track.
   */
  public void setCurrentFragment(Fragment fragment, int position) {
    setOnBackPressed(null);
    showFragment(fragment);
    currentFragmentPosition = position;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The listener sees the event after the views have processed it, and its return value is
    // ignored. This method returns true whatever super or the listener returned.
    super.dispatchTouchEvent(ev);
    if (fragmentTouchListener != null) {
      fragmentTouchListener.onTouch(ev);
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    App.setContext(this);
    // A backup result is consumed here and goes no further. Other results go to the share handler
    // and then to every attached fragment.
    if (DatabaseBackup.INSTANCE.onResultFromActivity(this, requestCode, resultCode, data)) {
      return;
    }
    shareHandler.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    List<Fragment> frags = getSupportFragmentManager().getFragments();
    for (Fragment f : frags) {
      if (f != null)
        f.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void setFragmentTouchListener(FragmentTouchListener fragmentTouchListener) {
    this.fragmentTouchListener = fragmentTouchListener;
  }

  public void setOnBackPressed(FragmentOnBackPressed onBackPressed) {
    this.onBackPressed = onBackPressed;
  }

  /**
   * Selecting position 0 shows or creates the map and stores it in mapFragment before showMeasure
   * is called on it.
   */
  public void showMeasureInMap(int measureType, int measureId, int trackId) {
    onNavigationDrawerItemSelected(0);
    mapFragment.showMeasure(measureType, measureId, trackId);
  }

  public Fragment getCurrentFragment() {
    return currentFragment;
  }

  /**
   * Lets a fragment stop the drawer from being opened and allow it again.
   */
  public void setDrawerLocked(boolean locked) {
    if (locked)
      mNavigationDrawerFragment.lockDrawerClosed();
    else
      mNavigationDrawerFragment.unlockDrawer();
  }

  /**
   * Three cases. Leaving the map hides it and adds the new fragment. Returning to the map removes
   * the current fragment and shows the map again. Any other switch removes the current fragment
   * (if any) and adds the new one, tagged with its simple class name so onCreate can find the map
   * after recreation. For example, map to list hides the map, list to settings removes the list,
   * and settings to map removes settings and shows the map.
   */
  private void showFragment(Fragment fragment) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (mapFragment != null && currentFragment == mapFragment && (fragment != mapFragment)) {
      ft.hide(mapFragment)
          .add(R.id.container, fragment, fragment.getClass().getSimpleName())
          .commit();
      currentFragment = fragment;
    } else {
      if (fragment == mapFragment && currentFragment != mapFragment) {
        ft.remove(currentFragment)
            .show(mapFragment)
            .commit();
        currentFragment = fragment;
      } else {
        if (currentFragment != null) {
          ft.remove(currentFragment);
        }
        ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        ft.commit();
        currentFragment = fragment;
        // Covers the first map creation, when mapFragment was still null, so later switches take
        // the hide and show paths.
        if (fragment instanceof FragmentMap) {
          mapFragment = (FragmentMap) fragment;
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    List<Fragment> frags = getSupportFragmentManager().getFragments();
    for (Fragment f : frags) {
      if (f != null) {
        f.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (Data.getInstance().getGui() != null) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Data.getInstance().getGui()
            .onOrientationChanged(false);
      } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Data.getInstance().getGui()
            .onOrientationChanged(true);
      }
    }
  }

  /**
   * Reacts to the app's internal "location_permission_void" broadcast by asking for GPS permission
   * from this activity.
   */
  private class LocationPermissionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      RuntimePermissions rp = new RuntimePermissions();
      rp.requestGPS(ActivityDrawer.this, null);
    }
  }

  @Override
  public List<ShareableMeasureInterface> getSelectedMeasures() {
    return shareableMeasureInterfaces;
  }

  @Override
  public void startedShareTask() {
    if (shareProgress != null) {
      shareProgress.customDismissDialog();
    }
    shareProgress = new ProgressDialog(this, getString(R.string.please_wait));
    shareProgress.showDialog();
  }

  @Override
  public void endedShareTask(Throwable throwable, Uri uriOfSharedFile, String fileName) {
    if (shareProgress != null) {
      shareProgress.customDismissDialog();
    }
  }

  @Override
  public void startSendFileActivity(Uri path) {
    shareIntentLauncher.shareFile(this, path);
  }

  @Override
  public void launchShareIntentForLink(String url) {
    shareIntentLauncher.shareTextFragment(this, url);
  }

  @Override
  public void startFileChooserActivity(
      final String shareMeasuresTitle, final ExportFormat selectedExportFormat, List<? extends ShareableMeasureInterface> items,
      int resultCode
  ) {
    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

    // Filter to only show results that can be "opened".
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    // Create a file with the requested MIME type.
    switch (selectedExportFormat) {
      case EXPORT_TYPE_GEO_JSON:
        intent.setType("application/geo+json");
        break;
      case EXPORT_TYPE_KML:
        intent.setType("application/vnd.google-earth.kml+xml");
        break;
      case EXPORT_TYPE_KMZ:
        intent.setType("application/vnd.google-earth.kmz");
        break;
      case EXPORT_TYPE_PDF:
        intent.setType("application/pdf");
        break;
      case EXPORT_TYPE_ESRI_SHAPE_FILE:
        intent.setType("application/zip");
    }
    intent.putExtra(Intent.EXTRA_TITLE, shareMeasuresTitle);
    startActivityForResult(intent, resultCode);
  }

  @Override
  public void onShareMeasures(List<MeasuringModel> measures) {
    shareableMeasureInterfaces.clear();
    shareableMeasureInterfaces.addAll(measures);
    shareHandler.showShareDialog();
  }

  public void buyRemoveAds() {
    mPurchaseHandler.buyRemoveAds();
  }

  /**
   * Notifies each attached fragment that implements RemoveAdsListener, for example so it can hide
   * its ad views.
   */
  public void onAdsRemoved() {
    List<Fragment> frags = getSupportFragmentManager().getFragments();
    for (Fragment f : frags) {
      if (f != null) {
        if (f instanceof RemoveAdsListener) {
          ((RemoveAdsListener) f).adsRemoved();
        }
      }
    }
  }

}
