/*
 * Holds helpers for tinting an EditText, writing typed values to shared preferences synchronously,
 * and opening the library's private preference file.
 */
package com.aldeto.feedme.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.widget.EditText
import com.aldeto.feedme.SHARED_PREF_NAME

@Suppress("DEPRECATION")
internal fun EditText.setColors(color: Int) {
    val drawable = background
    // mutate gives this view its own drawable state, so the colour filter does not tint other
    // views that share the same background.
    drawable.mutate()
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    if (Build.VERSION.SDK_INT > 16) background = drawable else setBackgroundDrawable(drawable)
    setTextColor(color)
}


/**
 * Values of any other type are skipped without error; each supported write uses commit, which
 * blocks until the value is stored.
 */
internal fun SharedPreferences.set(key: String, data: Any) {
    when (data) {
        is Int -> edit().putInt(key, data).commit()
        is String -> edit().putString(key, data).commit()
        is Float -> edit().putFloat(key, data).commit()
        is Long -> edit().putLong(key, data).commit()
        is Boolean -> edit().putBoolean(key, data).commit()
    }
}
internal fun SharedPreferences.addToSet(key: String, data: String){
    // copy, since the set returned by getStringSet must not be modified
    val set = LinkedHashSet(getStringSet(key, LinkedHashSet())!!)
    set.add(data)
    edit().putStringSet(key, set).commit()
}

internal fun sp(context: Context): SharedPreferences =
    context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
