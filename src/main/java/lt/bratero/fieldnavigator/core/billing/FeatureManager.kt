/*
 * Works out what a user may use for free or as a paying user, from remote config values, billing
 * state and stored purchase data. Track credits live in the stored purchase data: trackStarted
 * spends one and stamps the time, and the track count flow recomputes refills from the time since
 * that stamp, then writes the result back. Most flows first wait on initState, which
 * setupWithScope sets once billing reports a subscription state, and then re-run on each remote
 * config refresh. setupWithScope must therefore be collected in its own coroutine, or those flows
 * never emit.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import lt.bratero.fieldnavigator.core.search.SearchProvider
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.BooleanConfig
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.LongConfig
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.StringConfig
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository

import timber.log.Timber

class FeatureManager(
    val remoteConfigManager: FirebaseRemoteConfigManager,
    val billingManager: BillingManager,
    val tracksRepository: TracksRepository,
    val promoRepository: FreeRidesPromoRepository,
    val preferenceManager: PreferencesManager
): SubscriptionStatusInterface {

    /**
     * Gate shared by the dependent flows. It is false until setupWithScope sees the first
     * subscription state, and nothing in this class sets it back to false.
     */
    var initState = MutableStateFlow(false)

    /**
     * Checks for available number of tracks.
     * Analyzes the last used track's time. Calculates if any time has passed
     * since last track and refills the track credits accordingly.
     *
     * invoke only when FeatureManager initialization have finished
     * we continue only when initState changes to true
     * which means that the state is ready
     */
    fun getAvailableTrackCount(): Flow<Int> = initState.filter { it }.combineTransform(
        remoteConfigManager.dataRefreshChannelAsFlow()
    ) { _, _ ->
        val free = preferenceManager.purchaseData.data.first()
        // combineTransform needs a value from both sides, so nothing runs until initState is true
        // and remote config has emitted once. Each later refresh re-reads the stored data.
        val lastTrack = free.lastTrackDate
        val availableTracks = free.availableTracks

        val initialCount: Long = remoteConfigManager.getValue(LongConfig.freeTrackCountInitial)
        val refillCount: Long = remoteConfigManager.getValue(LongConfig.freeTrackRefillCount)
        val refillMax: Long = remoteConfigManager.getValue(LongConfig.freeTrackRefillMax)
        val refillTimeTemp: Long = remoteConfigManager.getValue(LongConfig.freeTrackRefillTimeMinutes)
        // Refill period in milliseconds, so 30 minutes gives 1,800,000. A zero or negative config
        // value becomes 1 ms, so the division by the period in the counting function never divides
        // by zero.
        val refillTimeMills = if (refillTimeTemp <=0) 1L else {
            refillTimeTemp*60000
        }

        // The one-time ad-free purchase lifts the limit, and in that case the stored count is
        // neither recomputed nor written.
        if(free.oneTimePurchaseAdDisable == UserPurchasedAdFree.PurchaseState.PURCHASED) {
            emit(Int.MAX_VALUE) //no limits
            return@combineTransform
        }

        val currentCount = getAvailableTrackCount(
            System.currentTimeMillis(),
            lastTrack,
            availableTracks,
            initialCount,
            refillCount,
            refillMax,
            refillTimeMills
        )

        //sync if changed
        if(availableTracks != currentCount) {
            // Writes back only when a refill changed the count, so the stored value stays the base
            // for the next computation.
            preferenceManager.purchaseData.updateData {
                it.copy(availableTracks = currentCount)
            }
        }

        // Milliseconds left until a refill, or -1 when tracks remain or no track was ever started.
        val nextIn = getNextIn(refillTimeMills, lastTrack, currentCount)

        // Example: count 0, last track 10 minutes ago and a 60 minute period give nextIn 50
        // minutes, so 0 is emitted. Only a non-positive count with a negative nextIn overwrites
        // the stored count with refillCount.
        when {
            currentCount > 0 -> emit(currentCount)
            nextIn >= 0L -> emit(currentCount)
            else -> {
                //reset the track count
                addFreeTracks(refillCount.toInt())
                emit(refillCount.toInt())
            }
        }
    }

    /**
     * A positive result is time still to wait. A negative result from the subtraction means the
     * period has already passed.
     */
    fun getNextIn(
        refillTimeMillis: Long,
        lastTrack: Long,
        available: Int
    ) = if(available <= 0 && lastTrack > 0){
        refillTimeMillis - (System.currentTimeMillis() - lastTrack)
    }else{
        -1L
    }

    /**
     * Emits -1 once when tracks remain. Otherwise it emits the remaining refill time every 300 ms
     * until the collecting coroutine is cancelled, and the values keep falling below zero after
     * the period passes.
     */
    fun getCountdown(): Flow<Long> = flow {
        // Suspends until initState is true and remote config has emitted once. Only the first
        // value is taken, so later refreshes or purchases do not restart the countdown.
        initState.filter { it }.combineTransform(
            remoteConfigManager.dataRefreshChannelAsFlow()
        ) { _, refreshed ->
            emit(refreshed)
        }.first()

        val free = preferenceManager.purchaseData.data.first()
        val lastTrack = free.lastTrackDate
        val availableTracks = free.availableTracks

        // Config minutes converted to milliseconds, so 60 becomes 3,600,000.
        val refillTimeMills: Long = remoteConfigManager.getValue(LongConfig.freeTrackRefillTimeMinutes)*60000
        if(availableTracks > 0){
            emit(-1L) //tracks available, nothing to count down
            return@flow
        }
        while (currentCoroutineContext().isActive) {
            delay(300)
            emit(refillTimeMills - (System.currentTimeMillis() - lastTrack))
        }

    }

    /**
     * Pure calculation with no stored state, so it can be called with any clock value. The
     * defaults apply only to arguments that are left out.
     */
    fun getAvailableTrackCount(
        systemCurrentTimeMills: Long = System.currentTimeMillis(),
        lastTrack: Long = 0L,
        availableOld: Int = 0,
        initialCount: Long = 15,
        refillCount: Long = 5,
        refillMaxArg: Long = 10,
        refillTimeMills: Long = 2880,
    ): Int {
        // Time since the last started track. lastTrackDate changes only in trackStarted, so
        // refills are counted from that moment, not from the previous refill.
        val passed = systemCurrentTimeMills - lastTrack
        val nextIn = refillTimeMills - passed
        // Negative counts left by trackStarted are read as zero.
        var available = if (availableOld < 0) 0 else availableOld
        // The cap is never below one refill, so refillMax 3 with refillCount 5 gives a cap of 5.
        val refillMax = if (refillMaxArg < refillCount) refillCount else refillMaxArg
        // Zero means no track was ever started, so the initial allowance applies whatever the
        // stored count is.
        if (lastTrack == 0L) {
            available = initialCount.toInt()
        } else if (available + refillCount <= refillMax && nextIn <= 0) {
            // Adds one refillCount per whole period elapsed. With available 0, refillCount 5, cap
            // 10, a period of 3,600,000 ms and 9,000,000 ms passed, the result is 0 + 2*5 = 10.
            // With available 6 the guard fails because 6+5 > 10, so 6 is returned unchanged.
            val newTracks = available + (passed / refillTimeMills) * refillCount
            available = (if (newTracks > refillMax) refillMax else newTracks).toInt()
        }
        return available
    }

    /**
     * Spends one credit and stamps the start time. Ad-free buyers get their data back untouched.
     * The count may drop below zero, which the counting function reads as zero.
     */
    suspend fun trackStarted() {
        preferenceManager.purchaseData.updateData { preference ->
            if (preference.oneTimePurchaseAdDisable.isPurchased) return@updateData preference
            preference.copy(
                availableTracks = preference.availableTracks - 1,
                lastTrackDate = System.currentTimeMillis()
            )
        }
    }

    /**
     * Overwrites the stored count with amount instead of adding to it, and leaves lastTrackDate
     * unchanged.
     */
    suspend fun addFreeTracks(amount: Int): Unit {
        preferenceManager.purchaseData.updateData{preference ->
            preference.copy(
                availableTracks = amount
            )
        }
    }

    /**
     * Emits after initState and a remote refresh, then on every refresh or stored purchase change.
     * The value is true when billing reports a subscription or the one-time ad-free state reports
     * isPurchased.
     */
    override fun isSubscribed():  Flow<Boolean> = initState.filter { it }.combineTransform (
        remoteConfigManager.dataRefreshChannelAsFlow()
    ) { _, refreshed ->
        emit(refreshed)
    }.combineTransform(preferenceManager.purchaseData.data) { _, purchaseManager ->
        //purchase manager gets data from preference manager and if premium is active
        //check for expire in it itself so good to combine both here
        val subscribed = billingManager.isUserSubscribed || purchaseManager.oneTimePurchaseAdDisable.isPurchased
        Timber.d("emit: Current Subscription Status: $subscribed")
        emit(subscribed)
    }

    /**
     * Only the one-time ad-free purchase selects the premium provider, so a subscription alone
     * does not change the choice here.
     */
    fun getSearchProvider(): Flow<SearchProvider> = initState.filter { it }.combineTransform (
        remoteConfigManager.dataRefreshChannelAsFlow()
    ) { _, _ ->
        val free = preferenceManager.purchaseData.data.first()

        if(free.oneTimePurchaseAdDisable == UserPurchasedAdFree.PurchaseState.PURCHASED) {
            emit(SearchProvider.getByString(remoteConfigManager.getValue(StringConfig.SearchProviderPremium)))
        }else{
            emit(SearchProvider.getByString(remoteConfigManager.getValue(StringConfig.SearchProviderFree)))
        }
    }

    /**
     * Not gated on initState. It emits whenever remote config refreshes or billing products
     * change, once both have emitted.
     */
    fun getProducts(): Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>> {
        return combine(
            remoteConfigManager.dataRefreshChannelAsFlow(), //when config changes check if there is any changes for time frames
            billingManager.productsDigested
        ){ _, billingData ->
            val freeTrackDurations =
                remoteConfigManager.getValue(LongConfig.freeSubscriptionDaysDuration)
            val freeTrackCost =
                remoteConfigManager.getValue(LongConfig.freeSubscriptionDaysCost)
            val monthPrice: String =
                remoteConfigManager.getValue(StringConfig.premiumMonthPrice)
            val yearPrice: String =
                remoteConfigManager.getValue(StringConfig.premiumYearPrice)
            val monthDiscountPrice : String =
                remoteConfigManager.getValue(StringConfig.premiumMonthPriceDiscount)
            val yearDiscountPrice : String =
                remoteConfigManager.getValue(StringConfig.premiumYearPriceDiscount)

            when(billingData){
                is BillingManager.AppBillingResult.Success -> {
                    // Config prices replace the billing ones. A blank year discount, month price
                    // or year price falls back to a fixed default, while a blank month discount
                    // passes through as it is.
                    BillingManager.AppBillingResult.Success(
                        billingData.data.copy(
                            monthPurchaseDiscountPercentage = monthDiscountPrice,
                            yearPurchaseDiscountPercentage = yearDiscountPrice.ifBlank {
                                "50%"
                            },
                            monthPrice = monthPrice.ifBlank { "0.99" },
                            yearPrice = yearPrice.ifBlank { "9.99" },
                            freeDaysDuration = freeTrackDurations,
                            freeDaysCost = freeTrackCost,
                        )
                    )
                }
                is BillingManager.AppBillingResult.Error -> {
                    // Errors pass through without any config values applied.
                    billingData
                }
            }.also {
                Timber.d("getProducts_result: $billingData")
            }
        }
    }

    /**
     * True only when the remote flag is on and the promo repository reports false.
     */
    fun isPromoAvailable(): Flow<Boolean> {
        val isRemoteAvailable = remoteConfigManager.obtainValue(BooleanConfig.freeTrackPromoEnabled)
        return combine(
            isRemoteAvailable,
            promoRepository.isPromoAvailable()
        ){remotePromoEnabled, localPromoEnabled ->
            remotePromoEnabled && localPromoEnabled.not().apply {
                Timber.d("PromoAvailable: remote=$remotePromoEnabled, local=$localPromoEnabled, final=$this")
            }
        }
    }

    /**
     * Suspends for as long as it collects the billing subscription state, so it needs its own
     * coroutine. Each emission sets initState to true.
     */
    suspend fun setupWithScope() {
        billingManager.subscriptionStateFlow.collect {
            //subscription state is known, dependent flows may start
            initState.value = true
        }
    }

    /**
     * Waits for initState and a true remote refresh flag. After that, each stored purchase change
     * or further true refresh recomputes the status.
     */
    fun subscribedStatusUpdates(): Flow<Boolean> {
        val statusChanged = initState.filter { it }

        //value changes if remote config data was updated
        return combine(
            combine(
                statusChanged,
                remoteConfigManager.dataRefreshChannelAsFlow().filter { it }
            ) { _, remoteConfigUpdated -> remoteConfigUpdated },
            preferenceManager.purchaseData.data
        ){  remoteConfigUpdated, purchaseManager ->

            val isPurchased = purchaseManager.oneTimePurchaseAdDisable == UserPurchasedAdFree.PurchaseState.PURCHASED
            return@combine if(isPurchased) {
                true //means user is premium if one time or subscription purchased
            }else {
                // A remote refresh forces the billing check. Otherwise the config value must be at
                // least 1 to allow it, and without it a user who has not purchased is reported as
                // not subscribed.
                val needUpdateIfNotPurchased = remoteConfigManager.getValue(LongConfig.freeTrackUpdateSubStatusFromRemote).let {
                    when {
                        remoteConfigUpdated -> {
                            true
                        } //if remote triggered the need option is ignored and always check subscription
                        else -> it >= 1 //if not remote - check if need param enabled
                    }
                }

                // The billing subscription is read from billingManager when a value is emitted and
                // is not combined as a flow, so its changes show only after another emission.
                needUpdateIfNotPurchased && billingManager.isUserSubscribed
            }.apply {
                Timber.d("Subscribed flow = $this")
            }
        }
    }
}
