// Stand-in for com.mcxiaoke.koi (its served 0.5.4 toasts only on support-library fragments and
// returns Int from dpToPx(Float)): the extensions the app calls.
package com.mcxiaoke.koi.ext

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Density-independent pixels to pixels, rounded, by the screen's density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Density-independent pixels to pixels, unrounded. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun Context.getInputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Hands every touch on this view to [handler]; its result says whether the touch was used. */
fun View.onTouchEvent(handler: (view: View, event: MotionEvent) -> Boolean) {
    setOnTouchListener { view, event -> handler(view, event) }
}

/** A short toast from the fragment's context; nothing when the fragment is no longer attached. */
fun Fragment.toast(text: CharSequence) {
    val context = context ?: return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
