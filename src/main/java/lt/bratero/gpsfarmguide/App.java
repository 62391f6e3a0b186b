package lt.bratero.gpsfarmguide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import lt.bratero.gpsfarmguide.ads.AdsManager;
import lt.bratero.gpsfarmguide.gps.AppLocationProvider;
import lt.bratero.gpsfarmguide.showcase.core.StateChangeObserver;
import lt.bratero.gpsfarmguide.showcase.core.flow.FlowController;

/**
 * The old version's app-wide holder: the current context (the application's, set at the app's
 * start, or the screen's, set by each old screen as it opens) and the objects made once from it.
 */
public class App {

    private static Context context;
    private static AppLocationProvider locationProvider;
    private static AdsManager adsManager;
    private static FlowController showCaseController;
    private static StateChangeObserver stateChangeObserver;
    private static Tracker tracker;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        App.context = context;
    }

    /**
     * Made on first use from the application context, at one fix per second until
     * setRefreshRate changes it.
     */
    public static AppLocationProvider getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new AppLocationProvider((Application) context.getApplicationContext(), 1.0);
        }
        return locationProvider;
    }

    public static AdsManager getAdsManager() {
        if (adsManager == null) {
            adsManager = new AdsManager(context.getApplicationContext());
        }
        return adsManager;
    }

    /**
     * The tutorial flow controller; it hears every stateChanged key.
     */
    public static FlowController getShowCaseController() {
        if (showCaseController == null) {
            showCaseController = new FlowController();
            getStateChangeObserver().addOnStateChangedListener(showCaseController);
        }
        return showCaseController;
    }

    /**
     * Passes a state key (such as "map_opened") to the tutorial flow. Only a screen can show the
     * next tutorial step, so a key reported with a non-screen context goes nowhere.
     */
    public static void stateChanged(String key, Context context) {
        getShowCaseController();
        if (context instanceof Activity) {
            getStateChangeObserver().onStateChanged(key, (Activity) context);
        }
    }

    private static StateChangeObserver getStateChangeObserver() {
        if (stateChangeObserver == null) {
            stateChangeObserver = new StateChangeObserver();
        }
        return stateChangeObserver;
    }

    public static Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    /**
     * The old analytics tracker. The old version's analytics are no longer sent anywhere (see
     * Analytics), so an event is only written to the log.
     */
    public static class Tracker {
        public void send(Map<String, String> event) {
            Log.d("App", "analytics event " + event);
        }
    }
}
