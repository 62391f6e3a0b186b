/*
 * Keeps per-promo progress for the free-rides share promos in a local DAO and exposes it as flows
 * for the UI. Reads go through getPromoPreference, which substitutes a default entity for missing
 * rows, and through isPromoAvailable, which combines stored progress with whether the target
 * social app is installed. Writes go through savePromo. Only the entity overload of savePromo logs
 * an analytics edit event, and updatePromoRewards reuses that overload to apply a reward from
 * remote config onto the stored or default row.
 */
package lt.bratero.fieldnavigator.data.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import lt.bratero.fieldnavigator.core.PromoShareManager
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.dao.FreeRidesPromoDao
import lt.bratero.fieldnavigator.data.database.entity.FreeRidesPromoEntity

class FreeRidesPromoRepository (val dao: FreeRidesPromoDao, val dataAnalytics: DataAnalytics, val mContext: Context) {

    /**
     * Emits one value for each DAO emission for the key, so collectors keep receiving later saves
     * rather than a single snapshot.
     */
    fun getPromoPreference(key: String): Flow<FreeRidesPromoEntity> {
        return flow {
            dao.getPreference(key).collect {
                // Missing promo rows fall back to a fresh, unfinished entry
                if (it == null) {
                    emit(FreeRidesPromoEntity(key, 0, 0, 1))
                } else {
                    emit(it)
                }
            }
        }
    }

    /**
     * Returns false both when the package is not installed, because getApplicationInfo throws
     * NameNotFoundException, and when it is installed but disabled.
     */
    fun isAvailable(packageName: String): Boolean {
        var appInfo: ApplicationInfo
        try {
            appInfo = mContext.packageManager.getApplicationInfo(packageName, 0);
            return appInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            return false;
        }
    }

    fun isPromoAvailable(): Flow<Boolean> {
        return flow {
            dao.getAllActivePromos(activePromos).collect { promoList ->
                if (activePromos.isEmpty()) emit(false)
                else {
                    var available = false
                    promoList.forEach {
                        // Only the Facebook and Twitter promos depend on an installed app. For
                        // example, an unfinished shareFacebook row with Facebook absent does not
                        // make the result true, while an unfinished shareFriend row always does.
                        val shareAvailable = when {
                            it.promoKey == PROMO_SHARE_FACEBOOK -> isAvailable(PromoShareManager.FACEBOOK)
                            it.promoKey == PROMO_SHARE_TWITTER -> isAvailable(PromoShareManager.TWITTER)
                            else -> true
                        }
                        if (!it.isFinished() && shareAvailable) {
                            available = true
                        }
                    }
                    emit(available)
                }
            }
        }
    }

    suspend fun savePromo(key: String, isCompleted: Boolean, progress: Int, reward: Int) {
        // Stores isCompleted as 1 or 0 and, unlike the entity overload, logs no analytics event.
        dao.savePromoPreference(FreeRidesPromoEntity(key, if (isCompleted) 1 else 0, progress, reward))
    }

    suspend fun savePromo(promo: FreeRidesPromoEntity) {
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.FREE_RIDE_PROMO, DataAnalytics.Event.EDIT)
        dao.savePromoPreference(promo)
    }

    suspend fun updatePromoRewards(it: FirebaseRemoteConfigManager.FreeTrackPromoReward) {
        // firstOrNull takes only the current value. Because getPromoPreference fills in a default,
        // a key with no row still gets one saved here with the new reward.
        val promo = getPromoPreference(it.key).firstOrNull()
        Log.e("FIREBASE_CONFIG", "DB FETCH " + promo?.promoKey)
        if (promo == null) return
        val updatedPromo = promo.getModifiedReward(it.reward)
        savePromo(updatedPromo)
        Log.e("FIREBASE_CONFIG", "DB SAVE " + updatedPromo.promoKey)
    }

    companion object {
        const val PROMO_SHARE_COMMUNITY = "shareCommunity"
        const val PROMO_SHARE_TWITTER = "shareTwitter"
        const val PROMO_SHARE_FACEBOOK = "shareFacebook"
        const val PROMO_SHARE_FRIEND = "shareFriend"

        val activePromos: List<String> = listOf(PROMO_SHARE_COMMUNITY, PROMO_SHARE_TWITTER, PROMO_SHARE_FACEBOOK, PROMO_SHARE_FRIEND)
    }

}
