package lt.bratero.ratemeplease.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.graphics.drawable.DrawableCompat
import lt.bratero.ratemeplease.Const
import lt.bratero.ratemeplease.SHARED_PREF_NAME
import java.util.Collections
import java.util.LinkedHashSet

fun Drawable.tintCompat(color: Int) {
    // Mutate so the tint applies only to this drawable's state and not to the constant state other
    // views may share.
    val wrapDrawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(wrapDrawable, color)
}

fun EditText.setColors(color:Int) {
    val editTextDrawable = background
    editTextDrawable.mutate()
    // Change the color
    editTextDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
        // Set the EditText background to the new color
        background = editTextDrawable
    } else {
        // Use this deprecated method if the minVersion is less than JellyBean
        setBackgroundDrawable(editTextDrawable)
    }
    setTextColor(color)
}

fun RatingBar.setColor(color:Int) {
    // The cast throws ClassCastException unless the progress drawable is a LayerDrawable with at
    // least three layers.
    val progressDrawable = progressDrawable as LayerDrawable
    // Layers: 2 - filled stars, 1 - secondary progress, 0 - background stars
    DrawableCompat.setTint(progressDrawable.getDrawable(2), color)
    DrawableCompat.setTint(progressDrawable.getDrawable(1), Color.TRANSPARENT)
    // Alpha 130 of 255 gives roughly half-transparent empty stars, e.g. 0xFFFF0000 becomes
    // 0x82FF0000.
    DrawableCompat.setTint(progressDrawable.getDrawable(0), addAlphaToColor(color, 130))
}

fun addAlphaToColor(color: Int, alpha: Int): Int {
    // /!\ "Color" needs to be "android.graphics.Color" not "androidx.compose.ui.graphics.Color"
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * Only Int, String, Float and Long are written; any other type, Boolean included, is silently
 * ignored. commit() writes synchronously.
 */
fun SharedPreferences.set(key:String, data:Any){
    when (data) {
        is Int -> edit().putInt(key, data).commit()
        is String -> edit().putString(key, data).commit()
        is Float -> edit().putFloat(key, data).commit()
        is Long -> edit().putLong(key, data).commit()
    }
}

fun SharedPreferences.addToSet(key:String, data:String){
    // Copy, as the set returned by getStringSet must not be modified
    val add = LinkedHashSet<String>(getStringSet(key, LinkedHashSet<String>())!!)
    // Adding a value already present leaves the set unchanged but still commits.
    add.add(data)
    edit().putStringSet(key, add).commit()
}

fun SharedPreferences.getSet(key:String):Set<String>{
    // Returns an empty set when the key is missing.
    return getStringSet(key,Collections.emptySet())!!
}

fun sp(context:Context):SharedPreferences {
    return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
}

fun getGooglePlayUri(packageName: String) : Uri{
    return Uri.parse(Const.GOOGLE_PLAY_BASE + packageName)
}

/**
 * Checks if package exists on the device.
 * @param context used to get the PackageManager
 * @param targetPackage The package name whose existence you want to check.
 * @return True if the app with the given package name exists, otherwise False.
 *
 */
fun isPackageExists(context: Context, targetPackage: String): Boolean {
    val packages: List<ApplicationInfo>
    val pm: PackageManager
    pm = context.getPackageManager()
    // Linear scan over every installed application; returns false if the list is empty.
    packages = pm.getInstalledApplications(0)
    for (packageInfo in packages) {
        if (packageInfo.packageName == targetPackage) return true
    }
    return false
}

fun String.isValidEmail(): Boolean {
    // Empty input is rejected before the email pattern is matched.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
