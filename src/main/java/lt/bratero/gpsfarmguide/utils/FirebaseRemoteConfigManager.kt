/*
 * Wraps Firebase Remote Config in a fixed startup chain: initialize() applies settings, its
 * completion registers in-app defaults, and their completion fetches from the service, activates
 * the result and publishes the outcome on a BehaviorSubject. getValue() hangs off that subject,
 * re-reading the current string for a key each time an outcome is published. A successful fetch
 * also copies the remove-ads SKU into Preferences. Nothing is published until initialize() has
 * been called and the chain has reached the fetch result, so getValue subscribers stay silent
 * until then.
 */
package lt.bratero.gpsfarmguide.utils

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Executors
import lt.bratero.gpsfarmguide.ads.AdsManager

class FirebaseRemoteConfigManager(val context: Context) {

    companion object {}

    enum class StringConfig(val key: String) {
        ads_provider("ads_provider"),

        PromoCloseButtonStringTerm("PromoCloseButtonStringTerm"),
        PromoActionButtonStringTerm("PromoActionButtonStringTerm"),

        remove_ads_sku("remove_ads_sku"),

        PromoAppPackageName("PromoAppPackageName"),
        PromoAppTitle("PromoAppTitle"),
        PromoAppDescription("PromoAppDescription"),
        PromoIconImageUrl("PromoIconImageUrl"),
        PromoMainImageUrl("PromoMainImageUrl"),

        FeedMeQuestionTitle("FeedMeQuestionTitle"),
        FeedMeQuestion("FeedMeQuestion"),

        PromoVideoId("PromoVideoId")
    }

    /**
     * Starts with no value, so subscribers see nothing before the first fetch outcome; afterwards
     * each new subscriber immediately gets the latest outcome replayed. It carries true after a
     * successful fetch and false after a failed one.
     */
    protected val dataRefreshedPublishSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.create<Boolean>()

    protected var mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        private set

    fun initialize() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()

// Set Remote Config Settings
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            .addOnCompleteListener {
                // addOnCompleteListener fires on failure as well, so defaults are registered even
                // if applying the settings failed.
                setDefaults()
            }
    }

    /**
     * These are the values returned until fetched values are activated. The map mixes strings,
     * ints and booleans. Only the keys that have a StringConfig constant can be read through
     * getValue, which only does string reads.
     */
    private fun setDefaults() {
        // set default values
        val setDefaultTask = mFirebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                Pair(StringConfig.ads_provider.key, AdsManager.PROVIDER_MOPUB),

                Pair(StringConfig.PromoCloseButtonStringTerm.key, ""),
                Pair(StringConfig.PromoActionButtonStringTerm.key, ""),

                Pair("PromoDialogType", 0),

                Pair(StringConfig.remove_ads_sku.key, "remove_ads"),

                Pair("apps_promo_description", false),

                Pair("UpdateDialogVersionCode", 145),

                //how many times to show
                Pair("PromoShowCount", 3),


                Pair("PromoCampaignId", 0),

                Pair("PromoIsVideoCampaign", false),
                Pair(StringConfig.PromoVideoId.key, ""),

                Pair("PromoTriggerTimeInHours", 86),
                Pair("PromoTriggerOpenCount", 2),
                Pair(StringConfig.PromoAppPackageName.key, ""),
                Pair(StringConfig.PromoAppTitle.key, ""),
                Pair(StringConfig.PromoAppDescription.key, ""),
                Pair(StringConfig.PromoIconImageUrl.key, ""),
                Pair(StringConfig.PromoMainImageUrl.key, ""),
                Pair("PromoIsSingleAppCampaign", false),

                Pair("FeedMeTriggerOpenCount", 4),
                Pair(StringConfig.FeedMeQuestionTitle.key, ""),
                Pair("FeedMeIsEnabled", false),
                Pair("FeedMeTriggerTimeInHours", 48),
                Pair("FeedMeQuestionNumber", 1),
                Pair(
                    StringConfig.FeedMeQuestion.key,
                    "Leave your feedback about our application"
                ),

                Pair("RateMePlsTriggerEventCount", 10),
                Pair("RateMePlsTriggerTimeInHours", 48),
                Pair("RateMePlsTriggerOpenCount", 3),
                Pair("RateMePlsRatingThreshold", 3)
            )
        )

        setDefaultTask.addOnCompleteListener({ task: Task<Void> ->
            fetch()
        })
    }

    private fun fetch() {

// Cached parameter values older than 3600 seconds are fetched anew from the Remote Config service.
        val fetchExecutor = Executors.newSingleThreadExecutor()
        // The listener runs on fetchExecutor's background thread rather than the main thread. That
        // matters because Tasks.await below blocks, and it throws if called on the main thread.
        mFirebaseRemoteConfig.fetch(3600)
            .addOnCompleteListener(fetchExecutor) { task ->
                // The executor serves only this callback, so its thread is released once it ends.
                fetchExecutor.shutdown()
                if (task.isSuccessful) {
                    // After config data is successfully fetched, it must be activated before newly fetched
                    // values are returned.
                    try {
                        // Blocks until activation finishes, so values read after the emission
                        // below are the activated ones.
                        Tasks.await(mFirebaseRemoteConfig.activate())
                    } catch (e: Exception) {
                        // Activation failed; the previously active values still apply.
                    }
                    // Emitted even when activation threw, so subscribers then read whichever
                    // values are still active.
                    dataRefreshedPublishSubject.onNext(true)

                    val removeAdsSku =
                        mFirebaseRemoteConfig.getString(FirebaseRemoteConfigManager.StringConfig.remove_ads_sku.key)
                    // If the service supplies no value, this stores the default "remove_ads".
                    Preferences(context).ADS_REMOVED_SELECTED_SKU.set(context, removeAdsSku)

                } else {
                    // A false outcome still triggers getValue reads, which return the defaults or
                    // earlier activated values.
                    dataRefreshedPublishSubject.onNext(false)
                }
            }
    }

    /**
     * For each subject emission, flatMap subscribes again to the inner observable, which reads the
     * string at that moment. For example, subscribing after a successful fetch replays true and
     * yields one fetched value. The inner observable never completes, so the returned stream stays
     * open.
     */
    fun getValue(key: StringConfig): Observable<String> {

        val observable = Observable.create<String> { emitter ->
            emitter.onNext(mFirebaseRemoteConfig.getString(key.key))
        }

        return dataRefreshedPublishSubject.flatMap { observable }
    }
}
