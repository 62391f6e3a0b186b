/*
 * Declares a single no-argument callback, adsRemoved, that implementers provide.
 */
package lt.bratero.gpsfarmguide.purchases

interface RemoveAdsListener {
    fun adsRemoved()
}
