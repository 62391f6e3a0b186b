package lt.bratero.fieldnavigator.utils.system

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * Bundle.getParcelable by class: the typed call from API 33 on, the deprecated untyped one before.
 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: KClass<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz.java)
    } else {
        @Suppress("DEPRECATION")
        clazz.java.cast(getParcelable(key))
    }

/**
 * The list stored with putParcelableArrayList under [key], typed by [clazz].
 */
fun <T : Parcelable> Bundle.getParcelableArrayCompat(key: String, clazz: KClass<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList<Parcelable>(key)?.mapTo(ArrayList()) { clazz.java.cast(it) }
    }
