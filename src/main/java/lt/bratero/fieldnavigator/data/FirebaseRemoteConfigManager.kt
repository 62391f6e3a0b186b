/*
 * Wraps Firebase Remote Config for the app. Construction starts two coroutines. One applies the
 * client settings and the default values, then fetches. The other fetches again each time the
 * connection flow reports true, and after a successful fetch it passes the parsed promo rewards to
 * the repository. Both publish the fetch outcome to one shared state flow, which obtainValue maps
 * into a fresh read of a key. getValue and getJson read the currently active values directly. Keys
 * are grouped in typed enums, while the defaults map is built from the companion constants, so an
 * enum key only has a default if its string also appears in that map.
 */
package lt.bratero.fieldnavigator.data

import android.content.Context
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.search.SearchProvider
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.gpsfarmguide.ads.AdsManager

/**
 * All four constructor dependencies are used from the init block: the connection flow triggers
 * fetches, Gson parses JSON-valued keys, and the repository receives parsed promo rewards.
 */
class FirebaseRemoteConfigManager(val context: Context, val connectionManager: ConnectionManager, val gson: Gson, val promoRepository: FreeRidesPromoRepository){
    /**
     * Gson shape of the freeTrackPromoRewards string, for example
     * {"rewards":[{"key":"a","reward":3}]}. For the default "{}", Gson leaves rewards null despite
     * the non-null type, which is why the init block falls back with ?: emptyList().
     */
    data class FreeTrackPromoRewards(
        @SerializedName("rewards")
        @Expose
        val rewards: List<FreeTrackPromoReward>
    )

    /**
     * One reward entry. Each parsed entry is handed to promoRepository.updatePromoRewards
     * unchanged.
     */
    data class FreeTrackPromoReward(
        @SerializedName("key")
        @Expose
        val key: String,
        @SerializedName("reward")
        @Expose
        val reward: Int,
    )

    /**
     * JSON form of a list of version codes, such as {"versions":[150,151]}.
     */
    data class AppForceUpdateVersionsJson(
        @SerializedName("versions")
        @Expose
        val versions: List<Int>
    ) {
        /**
         * Plain membership test: with versions [150, 151], version 151 gives true and 149 gives
         * false.
         */
        fun isCurrentVersionIncluded(version: Int): Boolean = versions.contains(version)
    }

    //WARNING: when adding new parameters DO not forget to add them to setDefaults function;

    enum class LongConfig(val key: String) {
        /**
         * Keys read through getLong. The key string, not the enum name, is what Firebase looks up,
         * and for inAppPromotedProduct the two differ in case.
         */
        PromoDialogType("PromoDialogType"),
        UpdateDialogVersionCode("UpdateDialogVersionCode"),
        @Deprecated("")
        PromoShowCount("PromoShowCount"),
        @Deprecated("")
        PromoCampaignId("PromoCampaignId"),
        @Deprecated("")
        PromoTriggerTimeInHours("PromoTriggerTimeInHours"),
        @Deprecated("")
        PromoTriggerOpenCount("PromoTriggerOpenCount"),
        @Deprecated("")
        FeedMeTriggerOpenCount("FeedMeTriggerOpenCount"),
        @Deprecated("")
        FeedMeTriggerTimeInHours("FeedMeTriggerTimeInHours"),
        @Deprecated("")
        FeedMeQuestionNumber("FeedMeQuestionNumber"),
        @Deprecated("")
        RateMePlsTriggerEventCount("RateMePlsTriggerEventCount"),
        @Deprecated("")
        RateMePlsTriggerTimeInHours("RateMePlsTriggerTimeInHours"),
        @Deprecated("")
        RateMePlsTriggerOpenCount("RateMePlsTriggerOpenCount"),
        @Deprecated("")
        RateMePlsRatingThreshold("RateMePlsRatingThreshold"),
        AppRateTriggerFieldCount("AppRateTriggerFieldCount"),
        AppRateTriggerNavigationCount("AppRateTriggerNavigationCount"),
        freeTrackCountInitial("freeTrackCountInitial"),
        freeTrackRefillCount("freeTrackRefillCount"),
        freeTrackRefillMax("freeTrackRefillMax"),
        freeTrackRefillTimeMinutes("freeTrackRefillTimeMinutes"),
        freeSubscriptionDaysDuration("freeSubscriptionDaysDuration"),
        freeSubscriptionDaysCost("freeSubscriptionDaysCost"),
        freeTrackUpdateSubStatusFromRemote("freeTrackUpdateSubStatusFromRemote"),
        @Deprecated("")
        inAppPromotedProduct("inappPromotedProduct")
    }

    /**
     * Keys read through getBoolean. A key with no default and no remote value reads as false.
     */
    enum class BooleanConfig(val key: String) {
        apps_promo_description("apps_promo_description"),
        @Deprecated("")
        PromoIsVideoCampaign("PromoIsVideoCampaign"),
        @Deprecated("")
        PromoIsSingleAppCampaign("PromoIsSingleAppCampaign"),
        @Deprecated("")
        FeedMeIsEnabled("FeedMeIsEnabled"),
        freeTrackPromoEnabled("freeTrackPromoEnabled"),
        DialogAskUserHelp("DialogAskUserHelp"),
    }

    /**
     * Keys read through getString. freeTrackPromoRewards holds JSON that is parsed via getJson.
     */
    enum class StringConfig(val key: String) {
        ads_provider("ads_provider"),
        PromoCloseButtonStringTerm("PromoCloseButtonStringTerm"),
        PromoActionButtonStringTerm("PromoActionButtonStringTerm"),
        remove_ads_sku("remove_ads_sku"),
        @Deprecated("")
        PromoAppPackageName("PromoAppPackageName"),
        @Deprecated("")
        PromoAppTitle("PromoAppTitle"),
        @Deprecated("")
        PromoAppDescription("PromoAppDescription"),
        @Deprecated("")
        PromoIconImageUrl("PromoIconImageUrl"),
        @Deprecated("")
        PromoMainImageUrl("PromoMainImageUrl"),
        @Deprecated("")
        FeedMeQuestionTitle("FeedMeQuestionTitle"),
        @Deprecated("")
        FeedMeQuestion("FeedMeQuestion"),
        @Deprecated("")
        PromoVideoId("PromoVideoId"),
        @Deprecated("")
        inApp12moOfferTag("inapp12moOfferTag"),
        @Deprecated("")
        inApp1moOfferTag("inapp1moOfferTag"),
        inAppLifetimeProduct("inappLifetimeProduct"),
        inAppSubscriptionId("inappSubscriptionId"),
        SearchProviderFree("search_provider_free"),
        SearchProviderPremium("search_provider_premium"),
        ForceUpdateDialogVersionCode("ForceUpdateDialogVersionCode"),
        freeTrackPromoRewards("freeTrackPromoRewards"),
        premiumMonthPrice("premiumMonthPrice"),
        premiumYearPrice("premiumYearPrice"),
        premiumMonthPriceDiscount("premiumMonthPriceDiscount"),
        premiumYearPriceDiscount("premiumYearPriceDiscount"),
    }

    enum class PromotedProduct(val key: Long) {
        LIFE_TIME(1),
        YEARLY(2),
        MONTHLY(3),
    }

    /**
     * Raw key strings used only to build the defaults map. Each string must equal the matching
     * enum key for the default to apply to enum-based reads.
     */
    companion object {
        const val ads_provider = "ads_provider"
        const val PromoCloseButtonStringTerm = "PromoCloseButtonStringTerm"
        const val PromoActionButtonStringTerm = "PromoActionButtonStringTerm"
        const val PromoDialogType = "PromoDialogType"
        const val remove_ads_sku = "remove_ads_sku"

        const val apps_promo_description = "apps_promo_description"

        const val UpdateDialogVersionCode = "UpdateDialogVersionCode"
        const val ForceUpdateDialogVersionCode = "ForceUpdateDialogVersionCode"

        @Deprecated("")
        const val PromoShowCount = "PromoShowCount"

        @Deprecated("")
        const val PromoCampaignId = "PromoCampaignId"
        @Deprecated("")
        const val PromoIsVideoCampaign = "PromoIsVideoCampaign"
        @Deprecated("")
        const val PromoVideoId = "PromoVideoId"
        @Deprecated("")
        const val PromoTriggerTimeInHours = "PromoTriggerTimeInHours"
        @Deprecated("")
        const val PromoTriggerOpenCount = "PromoTriggerOpenCount"
        @Deprecated("")
        const val PromoAppPackageName = "PromoAppPackageName"
        @Deprecated("")
        const val PromoAppTitle = "PromoAppTitle"
        @Deprecated("")
        const val PromoAppDescription = "PromoAppDescription"
        @Deprecated("")
        const val PromoIconImageUrl = "PromoIconImageUrl"
        @Deprecated("")
        const val PromoMainImageUrl = "PromoMainImageUrl"
        @Deprecated("")
        const val PromoIsSingleAppCampaign = "PromoIsSingleAppCampaign"
        @Deprecated("")
        const val FeedMeTriggerOpenCount = "FeedMeTriggerOpenCount"
        @Deprecated("")
        const val FeedMeQuestionTitle = "FeedMeQuestionTitle"
        @Deprecated("")
        const val FeedMeIsEnabled = "FeedMeIsEnabled"
        @Deprecated("")
        const val FeedMeTriggerTimeInHours = "FeedMeTriggerTimeInHours"
        @Deprecated("")
        const val FeedMeQuestionNumber = "FeedMeQuestionNumber"
        @Deprecated("")
        const val FeedMeQuestion = "FeedMeQuestion"
        @Deprecated("")
        const val RateMePlsTriggerEventCount = "RateMePlsTriggerEventCount"
        @Deprecated("")
        const val RateMePlsTriggerTimeInHours = "RateMePlsTriggerTimeInHours"
        @Deprecated("")
        const val RateMePlsTriggerOpenCount = "RateMePlsTriggerOpenCount"
        @Deprecated("")
        const val RateMePlsRatingThreshold = "RateMePlsRatingThreshold"
        const val AppRateTriggerFieldCount = "AppRateTriggerFieldCount"
        const val AppRateTriggerNavigationCount = "AppRateTriggerNavigationCount"
        const val inApp12moOfferTag = "inapp12moOfferTag"
        const val inApp1moOfferTag = "inapp1moOfferTag"
        const val freeTrackPromoEnabled = "freeTrackPromoEnabled"
        const val inAppLifetimeProduct = "inappLifetimeProduct"
        const val inAppPromotedProduct = "inappPromotedProduct"
        const val inAppSubscriptionId = "inappSubscriptionId"
        const val freeTrackCountInitial = "freeTrackCountInitial"
        const val freeTrackRefillCount = "freeTrackRefillCount"
        const val freeTrackRefillMax = "freeTrackRefillMax"
        const val freeTrackRefillTimeMinutes = "freeTrackRefillTimeMinutes"
        const val freeTrackPromoRewards = "freeTrackPromoRewards"
        const val searchProviderFree = "search_provider_free"
        const val searchProviderPremium = "search_provider_premium"

        const val DialogAskUserHelp = "DialogAskUserHelp"
    }

    /**
     * Maps the initial null to false, so a subscriber gets an immediate emission before any fetch
     * finishes. Because StateFlow drops values equal to the current one, two consecutive true
     * outcomes produce only one emission.
     */
    fun dataRefreshChannelAsFlow(): Flow<Boolean> = dataRefreshedChannel.map { it ?: false }

    /**
     * Null means no fetch outcome has been recorded yet. Both the init collector and initialize
     * write to it.
     */
    internal val dataRefreshedChannel = MutableStateFlow<Boolean?>(null)

    /**
     * Reassigned in initialize with getInstance again, and every read goes through this field.
     */
    protected var mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Main is only the scope's default. Both launches in init override it with their own
     * single-thread dispatchers.
     */
    var coroutinesScope = CoroutineScope(Dispatchers.Main)
    /**
     * A dedicated thread for the connection collector, so its fetches run one at a time relative
     * to each other.
     */
    var connectionManagerDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    init {
        // The collector lives as long as the scope. Each connection value is handled to
        // completion, including the fetch, before the next one is processed.
        coroutinesScope.launch(connectionManagerDispatcher) {
            connectionManager.internetStateFlow.collect {
                Log.d("FirebaseRemoteManager", "ConnectionManager: $it")
                // An offline state skips the fetch and leaves the shared state flow untouched.
                if (!it) return@collect
                // fetchAndActivate yields true only when this call activated newly fetched values.
                // If the values were already active, or the fetch failed, the result is false and
                // the reward update below is skipped.
                val result = fetch()
                Log.d("FirebaseRemoteManager", "ConnectionManager-fetch: $result")
                Log.e("FIREBASE_CONFIG", "FETCH Result:$result")
                if (result) {
                    // Malformed JSON is caught and treated as an empty list, so the outcome is
                    // still emitted below.
                    val promoRewards = try {
                        getJson(StringConfig.freeTrackPromoRewards, FreeTrackPromoRewards::class.java)?.rewards
                            ?: emptyList()
                    } catch (e: Exception){
                        e.printStackTrace()
                        emptyList()
                    }
                    Log.e("FIREBASE_CONFIG", "REWARDS LIST SIZE :${promoRewards.size}")
                    Log.e("FIREBASE_CONFIG", "REWARDS LIST SIZE :${promoRewards.size}")
                    Log.e("FIREBASE_CONFIG", "REWARDS LIST SIZE :${promoRewards.size}")
                    Log.e("FIREBASE_CONFIG", "REWARDS LIST SIZE :${promoRewards.size}")
                    // Entries are passed in list order. Duplicate keys are each passed, so the
                    // later entry reaches the repository last.
                    promoRewards.forEach {
                        Log.e("FIREBASE_CONFIG", "UPDATE ${it.key} : ${it.reward}")
                        promoRepository.updatePromoRewards(it)
                    }
                }
                // Emitted after the rewards loop, so observers reacting to true see the repository
                // already updated.
                dataRefreshedChannel.emit(result)
            }
        }

        // Runs alongside the connection collector on its own thread, so both may call fetch at
        // about the same time. The thread is released once initialization completes.
        val initDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        coroutinesScope.launch(initDispatcher) {
            // The flow emits once. collect() with no action only runs it for its side effects:
            // settings, defaults, fetch and the state-flow update.
            initialize().collect()
        }.invokeOnCompletion { initDispatcher.close() }
    }

    /**
     * The order matters: client settings first, then defaults, then a fetch. The result goes to
     * the shared state flow and to this flow's single emission.
     */
    private fun initialize(): Flow<Boolean> = flow {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val task = mFirebaseRemoteConfig
            .setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(1000)
                    .build()
            )
        // Waits for the settings to apply before registering defaults and fetching, so the fetch
        // uses the configured interval.
        task.asDeferred().await()
        val result = setDefaults()
        dataRefreshedChannel.emit(result)
        emit(result)
    }

    /**
     * Registers in-app defaults and returns the outcome of the following fetch. Values mix Int,
     * Long, String and Boolean. For example, getValue(LongConfig.freeTrackCountInitial) returns 5
     * until a remote value is activated.
     */
    private suspend fun setDefaults(): Boolean {
        mFirebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                Pair(ads_provider, AdsManager.PROVIDER_MOPUB),
                Pair(PromoCloseButtonStringTerm, ""),
                Pair(PromoActionButtonStringTerm, ""),
                Pair(PromoDialogType, 0),
                Pair(remove_ads_sku, "remove_ads"),
                Pair(apps_promo_description, false),
                Pair(UpdateDialogVersionCode, 145),
                Pair(ForceUpdateDialogVersionCode, ""),
                Pair(PromoShowCount, 3),
                Pair(PromoCampaignId, 0),
                Pair(PromoIsVideoCampaign, false),
                Pair(PromoVideoId, ""),
                Pair(PromoTriggerTimeInHours, 86),
                Pair(PromoTriggerOpenCount, 2),
                Pair(PromoAppPackageName, ""),
                Pair(PromoAppTitle, ""),
                Pair(PromoAppDescription, ""),
                Pair(PromoIconImageUrl, ""),
                Pair(PromoMainImageUrl, ""),
                Pair(PromoIsSingleAppCampaign, false),
                Pair(FeedMeTriggerOpenCount, 4),
                Pair(FeedMeQuestionTitle, ""),
                Pair(FeedMeIsEnabled, false),
                Pair(FeedMeTriggerTimeInHours, 48),
                Pair(FeedMeQuestionNumber, 1),
                Pair(FeedMeQuestion, "Leave your feedback about our application"),
                Pair(RateMePlsTriggerEventCount, 10),
                Pair(RateMePlsTriggerTimeInHours, 48),
                Pair(RateMePlsTriggerOpenCount, 3),
                Pair(RateMePlsRatingThreshold, 3),
                Pair(inApp12moOfferTag, ""),
                Pair(inApp1moOfferTag, ""),
                Pair(inAppLifetimeProduct, ""),
                Pair(inAppSubscriptionId, ""),
                Pair(inAppPromotedProduct, ""),
                Pair(freeTrackCountInitial, 5L),
                Pair(freeTrackRefillCount, 2L),
                Pair(freeTrackRefillMax, 5L),
                Pair(freeTrackRefillTimeMinutes, 5L),
                Pair(searchProviderFree, SearchProvider.IN_HOUSE.key),
                Pair(searchProviderPremium, SearchProvider.IN_HOUSE.key),
                Pair(AppRateTriggerFieldCount, 5),
                Pair(AppRateTriggerNavigationCount, 1),
                Pair(freeTrackPromoEnabled, true),
                Pair(freeTrackPromoRewards, "{}"),

                Pair(DialogAskUserHelp, false)
            )
        ).await()

        // Reached only after the defaults are stored, so reads made after a failed fetch still see
        // these values.
        return fetch()
    }

    /**
     * Any failure, including network errors, is turned into false instead of propagating to the
     * collectors.
     */
    internal suspend fun fetch(): Boolean {
        return try {
            mFirebaseRemoteConfig.fetchAndActivate().asDeferred().await()
        } catch (t: Throwable) {
            false
        }
    }

    /*
    * The flows below emit the current remote value again each time the config is refreshed.
    */

    fun obtainValue(key: StringConfig): Flow<String> = dataRefreshChannelAsFlow().map {
        // Ignores the emitted Boolean and reads the active value. A false outcome therefore still
        // yields the current value, either the default or one activated earlier.
        mFirebaseRemoteConfig.getString(key.key)
    }

    fun obtainValue(key: LongConfig): Flow<Long> = dataRefreshChannelAsFlow().map {
        mFirebaseRemoteConfig.getLong(key.key)
    }
    fun obtainValue(key: BooleanConfig): Flow<Boolean> = dataRefreshChannelAsFlow().map {
        mFirebaseRemoteConfig.getBoolean(key.key)
    }

    /**
     * Synchronous reads of the active values. Keys that have neither a default nor a fetched value
     * return the Firebase static defaults: an empty string, 0 or false.
     */
    fun getValue(key: StringConfig) = mFirebaseRemoteConfig.getString(key.key)
    fun getValue(key: LongConfig) = mFirebaseRemoteConfig.getLong(key.key)
    fun getValue(key: BooleanConfig) = mFirebaseRemoteConfig.getBoolean(key.key)

    /**
     * Parses the raw string with Gson. An empty string produces null despite the declared R, and
     * malformed JSON throws, so callers must handle both cases, as the init block does with
     * try/catch and ?:.
     */
    fun <R> getJson(key: StringConfig, kClass: Class<R>): R {
        val out = mFirebaseRemoteConfig.getString(key.key)
        return gson.fromJson(out, kClass)
    }
}
