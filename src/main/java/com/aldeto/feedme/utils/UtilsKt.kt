/*
 * Extension helpers for tinting an EditText and for writing to the app's private SharedPreferences
 * file named by SHARED_PREF_NAME. sp() opens that file, and the set operator and addToSet write to
 * it with synchronous commits.
 */
@file:JvmName("UtilsKt")

package com.aldeto.feedme.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.widget.EditText

import com.aldeto.feedme.SHARED_PREF_NAME

import java.util.LinkedHashSet

inline fun EditText.setColors(color: Int) {
    val drawable = background
    // Mutating first keeps the tint from spreading to other views that share this drawable's
    // state.
    drawable.mutate()
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
        setBackground(drawable)
    } else {
        setBackgroundDrawable(drawable)
    }
    setTextColor(color)
}

/**
 * Allows prefs[key] = value. Values of any type other than these five are silently not stored.
 */
inline operator fun SharedPreferences.set(key: String, data: Any) {
    when (data) {
        is Int -> edit().putInt(key, data).commit()
        is String -> edit().putString(key, data).commit()
        is Float -> edit().putFloat(key, data).commit()
        is Long -> edit().putLong(key, data).commit()
        is Boolean -> edit().putBoolean(key, data).commit()
    }
}

fun SharedPreferences.addToSet(key: String, data: String) {
    // Copies the stored set instead of editing the instance that getStringSet returns. Adding an
    // existing string leaves the set unchanged.
    val set = LinkedHashSet<String>(getStringSet(key, LinkedHashSet<String>()))
    set.add(data)
    edit().putStringSet(key, set).commit()
}

fun Context.sp(): SharedPreferences = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
