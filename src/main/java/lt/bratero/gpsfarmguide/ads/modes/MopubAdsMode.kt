/*
 * Defines an ads mode whose default provider list holds one MoPubAdsProvider.
 */
package lt.bratero.gpsfarmguide.ads.modes

import android.content.Context

import lt.bratero.gpsfarmguide.ads.AbstractAdsProvider
import lt.bratero.gpsfarmguide.ads.MoPubAdsProvider

/**
 * One list object fills both list arguments of AbstractAdsModeI, and lastShownAppOpenAd is handed
 * through as given.
 */
class MopubAdsMode(
    lastShownAppOpenAd: Long,
    private var singularProvidersList: MutableList<AbstractAdsProvider> = mutableListOf(
        MoPubAdsProvider()
    )
): AbstractAdsModeI(lastShownAppOpenAd, singularProvidersList, singularProvidersList) {

    override fun initializeMode(
        context: Context,
        initializationCompleted: () -> Unit
    ) {

    }

    override fun getModeType(): String {
        return ""
    }
}
