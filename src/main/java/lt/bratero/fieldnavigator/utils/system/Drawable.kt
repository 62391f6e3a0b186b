/*
 * Tints a drawable through a mutated compat wrapper.
 */
package lt.bratero.fieldnavigator.utils.system

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintCompat(@ColorInt color: Int) {
    // Mutating first keeps the tint off other drawables that share this one's constant state.
    val drawableNormal = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(drawableNormal, color)
}
