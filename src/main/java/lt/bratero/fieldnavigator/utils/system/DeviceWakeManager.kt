/*
 * Adds or clears the window's keep-screen-on flag, so the screen stays awake only while that
 * window is showing.
 */
package lt.bratero.fieldnavigator.utils.system

import android.view.Window
import android.view.WindowManager

class DeviceWakeManager(private val window: Window) {
    fun keepScreenOn(enabled: Boolean) {
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
