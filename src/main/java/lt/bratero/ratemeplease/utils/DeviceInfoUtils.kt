/*
 * Reads two device identifiers: the name of the first "com.google" account known to the
 * AccountManager (or an empty string when none exists) and the ANDROID_ID secure setting.
 */
package lt.bratero.ratemeplease.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.provider.Settings

object DeviceInfoUtils {
    private val TAG = "InfoUtils"


    /**
     * Get email which user might have used while configuring this device.
     */
    fun getGoogleEmail(activity: Activity): String {
        val manager = AccountManager.get(activity)
        val account = getAccount(manager, "com.google")
        // The elvis fallback means callers get an empty string, never null, when no account is
        // found.
        return account?.name ?: ""

    }

    fun getDeviceID(context: Context): String {

        return Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )

    }

    private fun getAccount(
        manager: AccountManager,
        accountType: String
    ): Account? {
        val accounts = manager.getAccountsByType(accountType)
        // Only the first returned account is used; an empty array yields null.
        return if (accounts.size > 0) accounts[0] else null
    }


}
