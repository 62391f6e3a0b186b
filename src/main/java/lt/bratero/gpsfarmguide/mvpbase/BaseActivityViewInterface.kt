/*
 * Declares the view contract the presenter base depends on, which is a single invokeUpgrade
 * callback.
 */
package lt.bratero.gpsfarmguide.mvpbase

interface BaseActivityViewInterface {
    fun invokeUpgrade()
}
