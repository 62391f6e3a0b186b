/*
 * Gathers device and user details as strings: the first Google account's name, the secure Android
 * ID, the locale's language and country, and the build's maker, model and OS release. The
 * functions keep no state and do not depend on each other. The locale ones read the default Locale
 * each time they are called.
 */
package com.aldeto.feedme.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.provider.Settings

import java.util.Locale
import java.util.MissingResourceException

object DeviceInfoUtils {
    private const val TAG = "InfoUtils"

    /**
     * Returns an empty string when no account of type "com.google" exists.
     */
    fun getGoogleEmail(context: Context): String {
        val accountManager = AccountManager.get(context)
        val account = getAccount(accountManager, "com.google") ?: return ""
        return account.name
    }

    fun getDeviceID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Gives a three-letter ISO code when available. Otherwise it falls back to the language's
     * display name, so callers may see either form.
     */
    fun getDeviceLanguage(): String {
        return try {
            Locale.getDefault().isO3Language
        } catch (e: MissingResourceException) {
            Locale.getDefault().displayLanguage
        }

    }

    /**
     * Falls back to the locale's two-letter country when no three-letter code exists.
     */
    fun getDeviceCountry(): String {
        return try {
            Locale.getDefault().isO3Country
        } catch (e: MissingResourceException) {
            Locale.getDefault().country
        }
    }

    fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }

    fun getDeviceOS(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Only the first matching account is used.
     */
    private fun getAccount(accountManager: AccountManager, accountType: String): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        return if (accounts.size > 0) accounts[0] else null
    }
}
