/*
 * Builds one settings row in code: a horizontal layout holding a vertical title-and-summary column
 * and a checkbox at the end. Every constructor calls inflate to create the child views, and the
 * XML constructors then call initAttrs to fill the title and summary and to choose which children
 * are shown. After that, callers change the row through setTitle, setSummary, setBooleanField and
 * setBooleanValue, which only touch the views that inflate created.
 */
package lt.bratero.fieldnavigator.ui.main.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.UtilsK

class PreferenceItemView : LinearLayoutCompat {

    /**
     * Assigned in inflate, which every constructor runs first, so they are set before initAttrs or
     * any setter reads them.
     */
    lateinit var prefTitle: AppCompatTextView
    lateinit var prefSummary: AppCompatTextView
    lateinit var prefCheckBox: AppCompatCheckBox

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context)
        initAttrs(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context)
        initAttrs(context, attrs, defStyleAttr)
    }

    fun inflate(context: Context) {
        setBackgroundResource(R.drawable.clickable_item_background)
        // Clears existing children so that a repeated call rebuilds the row instead of adding a
        // second set of views.
        removeAllViews()
        orientation = HORIZONTAL
        setPadding(UtilsK.getPx(16), UtilsK.getPx(16), UtilsK.getPx(16), UtilsK.getPx(16))
        gravity = Gravity.CENTER_VERTICAL

        val content = LinearLayoutCompat(context)
        content.orientation = VERTICAL
        // Zero width with weight 1 gives the text column all the width the checkbox leaves, which
        // keeps the checkbox at the end edge.
        val contentLayoutParams = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentLayoutParams.gravity = Gravity.CENTER_VERTICAL
        contentLayoutParams.weight = 1f

        prefTitle = AppCompatTextView(context)
        TextViewCompat.setTextAppearance(prefTitle, R.style.AppTextAppearance_Textview_OnSurface)
        val prefTitleLayoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        prefTitleLayoutParams.marginStart = UtilsK.getPx(8)
        prefTitleLayoutParams.marginEnd = UtilsK.getPx(8)
        content.addView(prefTitle, prefTitleLayoutParams)

        prefSummary = AppCompatTextView(context)
        TextViewCompat.setTextAppearance(prefSummary, R.style.AppTextAppearance_Textview_OnSurface_Medium)
        // Long summaries are cut off at eight lines.
        prefSummary.maxLines = 8
        val prefSummaryLayoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        prefSummaryLayoutParams.marginStart = UtilsK.getPx(8)
        prefSummaryLayoutParams.marginEnd = UtilsK.getPx(8)
        content.addView(prefSummary, prefSummaryLayoutParams)

        prefCheckBox = AppCompatCheckBox(context)
        // The box does not consume taps, so they reach the row itself; its checked state changes
        // only through setBooleanValue.
        prefCheckBox.isClickable = false

        val prefCheckBoxLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        prefCheckBoxLayoutParams.gravity = Gravity.CENTER_VERTICAL

        addView(content, contentLayoutParams)
        addView(prefCheckBox, prefCheckBoxLayoutParams)
    }

    /**
     * Reads booleanEnabled, prefTitle and prefSummary from the XML and the style, and recycles the
     * typed array before touching any views. For each text, a resource reference (non-zero id) is
     * set by id and a literal string is set as is. An absent attribute leaves that text unchanged.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val sets = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItemView, defStyleAttr, 0)
        val booleanField = sets.getBoolean(R.styleable.PreferenceItemView_booleanEnabled, false)
        val title = sets.getString(R.styleable.PreferenceItemView_prefTitle)
        val summary = sets.getString(R.styleable.PreferenceItemView_prefSummary)
        val titleStringResource = sets.getResourceId(R.styleable.PreferenceItemView_prefTitle, 0)
        val summaryStringResource = sets.getResourceId(R.styleable.PreferenceItemView_prefSummary, 0)
        sets.recycle()

        if (title != null) {
            if (titleStringResource != 0) {
                prefTitle.setText(titleStringResource)
            } else {
                prefTitle.text = title
            }
        }

        if (summary != null) {
            if (summaryStringResource != 0) {
                prefSummary.setText(summaryStringResource)
            } else {
                prefSummary.text = summary
            }
        }

        // An absent summary hides its line, and the checkbox shows only when booleanEnabled is
        // true; the one-argument constructor skips this, so both stay visible there.
        prefSummary.visibility = if (summary != null) View.VISIBLE else View.GONE
        prefCheckBox.visibility = if (booleanField) View.VISIBLE else View.GONE
    }

    fun setBooleanField(booleanField: Boolean) {
        prefCheckBox.visibility = if (booleanField) View.VISIBLE else View.GONE
    }

    fun setBooleanValue(boolValue: Boolean) {
        prefCheckBox.isChecked = boolValue
    }

    /**
     * Null hides the summary line but leaves its previous text in place.
     */
    fun setSummary(summary: String?) {
        if (summary != null) {
            prefSummary.visibility = View.VISIBLE
            prefSummary.text = summary
        } else {
            prefSummary.visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        prefTitle.text = title
    }
}
