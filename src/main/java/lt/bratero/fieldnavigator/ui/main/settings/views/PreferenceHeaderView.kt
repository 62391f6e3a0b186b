/*
 * Styles a settings section header as one text view: every constructor calls inflate, which sets
 * the caption text appearance, the theme's colorSecondary text color and fixed padding, so the
 * header looks the same whether built in code or from XML.
 */
package lt.bratero.fieldnavigator.ui.main.settings.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.UtilsK

class PreferenceHeaderView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    fun inflate(context: Context) {
        // Applied before setTextColor so that a color inside the text appearance cannot replace
        // colorSecondary.
        TextViewCompat.setTextAppearance(this, R.style.AppTextAppearance_Caption)
        setTextColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary))
        setPadding(UtilsK.getPx(24), UtilsK.getPx(24), UtilsK.getPx(16), UtilsK.getPx(8))
    }
}
