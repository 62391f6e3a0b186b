/*
 * Empty marker interface that declares no callbacks for splash screen listeners.
 */
package lt.bratero.gpsfarmguide;

public interface OnSplashScreenListener {
}
