/*
 * Sends an event map of string pairs through the application's shared tracker, for subclasses.
 */
package lt.bratero.gpsfarmguide.analytics;

import java.util.Map;

import lt.bratero.gpsfarmguide.App;

public class BaseAnalytics
{
    protected static void sendEvent(Map<String, String> event) {
        App.getTracker().send(event);
    }
}
