/*
 * Shows navigation metrics on two pages inside one frame: the first page holds speed, path and
 * area, and the second holds accuracy and elapsed time. A tap anywhere on the view swaps the
 * pages, moves the page indicator and reports to onStateChangeListener whether the second page is
 * now shown. Renderers assigned from outside push their formatted values into the text views
 * through listeners installed by their setters. setAccuracy decides whether the accuracy slot
 * shows a renderer value or a dilution number. init must run before any view is touched, because
 * every view field is lateinit and is filled only there.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.bratero.farmisfieldnavigator.free.R

class NavigationMetricsView : FrameLayout {
    var onStateChangeListener: ((Boolean) -> Unit)? = null
    var onInfoClicked:(() -> Unit)? = null
    var externalGPS = false
    /**
     * Each assignment re-renders the time text at once; assigning null leaves the text that was
     * last shown.
     */
    var displayedTime: Long? = null
        set(value) {
            field = value
            invalidateTime()
        }

    var timeFormatUpToHour = SimpleDateFormat("mm:ss", Locale.getDefault())
        set(value) {
            field = value
            invalidateTime()
        }

    var timeFormatHourMore = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        set(value) {
            field = value
            invalidateTime()
        }

    var speedRenderer: UnitPerUnitVariableRenderer? = null
        set(value) {
            field = value
            // Each value change of the new renderer writes its rounded value and composite unit
            // into speedValue; this setter does not detach any listener from a previous renderer.
            value?.valueChangedListener = {
                speedValue.text = "${it.roundedValue} ${it.compositeUnitName}"
            }
        }
    var areaRenderer: UnitVariableRenderer? = null
        set(value) {
            field = value
            value?.valueChangedListener = {
                areaValue.text = "${it.roundedValue} ${it.unitString}"
            }
        }
    var pathRenderer: UnitVariableRenderer? = null
        set(value) {
            field = value
            value?.valueChangedListener = {
                pathValue.text = "${it.roundedValue} ${it.unitString}"
            }
        }
    var accuracyRenderer: UnitVariableRenderer? = null
        set(value) {
            field = value
            // While externalGPS is true, renderer updates are dropped, so the dilution text
            // written by setAccuracy is not overwritten.
            value?.valueChangedListener = {
                if (!externalGPS)
                    accuracyValue.text = "${it.roundedValue} ${it.unitString}"
            }
        }

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        init(context)
    }

    fun init(context: Context) {
        // Clearing children first keeps the inflated layout as the only child; it is inflated
        // without attaching and then added explicitly.
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(R.layout.view_navigation_metrics, this, false))

        firstPage = findViewById(R.id.firstPage)
        speedLabel = findViewById(R.id.speedLabel)
        speedValue = findViewById(R.id.speedValue)
        pathLabel = findViewById(R.id.pathLabel)
        pathValue = findViewById(R.id.pathValue)
        areaLabel = findViewById(R.id.areaLabel)
        areaValue = findViewById(R.id.areaValue)

        secondPage = findViewById(R.id.secondPage)
        accuracyLabel = findViewById(R.id.accuracyLabel)
        accuracyValue = findViewById(R.id.accuracyValue)
        accuracyValueAsButton = findViewById(R.id.accuracyValueAsButton)
        accuracyExplanationIcon = findViewById(R.id.accuracyExplanationIcon)
        timeLabel = findViewById(R.id.timeLabel)
        timeValue = findViewById(R.id.timeValue)
        indicator = findViewById(R.id.indicator)

        // externalGPS is still false during construction, so the explanation icon starts hidden.
        accuracyExplanationIcon.isVisible = externalGPS

        indicator.selected = 0
        indicator.count = 2
        firstPage.isVisible = true
        secondPage.isVisible = false

        // indicator.selected is the only record of which page is shown, so each tap reads it to
        // choose the other page.
        setOnClickListener {
            if (indicator.selected == 0) {
                indicator.selected = 1
                firstPage.isVisible = false
                secondPage.isVisible = true
                onStateChangeListener?.invoke(true)
            } else {
                indicator.selected = 0
                firstPage.isVisible = true
                secondPage.isVisible = false
                onStateChangeListener?.invoke(false)
            }
        }
    }

    fun invalidateTime() {
        displayedTime?.let {
            // Example: 3,725,000 ms gives h = 1, m = 2 and s = 5, which renders as "01:02:05",
            // while 125,000 ms gives "02:05".
            val s = it / 1000 % 60
            val m = it / (1000 * 60) % 60
            val h = it / (1000 * 60 * 60)

            // The pattern pads to at least two digits and does not cap the width, so 100 hours
            // prints as "100".
            val format = DecimalFormat("#00")

            // The hour field appears only from one hour (3,600,000 ms) upward.
            if (it >= 3600000) {
                timeValue.text = "${format.format(h)}:${format.format(m)}:${format.format(s)}"
            } else {
                timeValue.text = "${format.format(m)}:${format.format(s)}"
            }
        }
    }

    fun setAccuracy(isExternal: Boolean, accuracy: UnitVariable? = null, dilution: Float? = null) {

        // The icon and the click listener change only when the source switches, so repeat calls
        // with the same flag just update the value.
        if (externalGPS != isExternal) {
            externalGPS = isExternal
            accuracyExplanationIcon.isVisible = isExternal
            if (externalGPS) {
                accuracyValueAsButton.setOnClickListener {
                    onInfoClicked?.invoke()
                }
            } else {
                accuracyValueAsButton.setOnClickListener(null)
            }
        }
        if (!externalGPS) {
            // The value goes through the renderer, whose listener writes the text; with no
            // renderer set, nothing is shown.
            accuracy?.let { accuracyRenderer?.value = accuracy }
        } else {
            // For example, a dilution of 1.256 shows as "1.26" and 2.0 shows as "2".
            dilution?.let { accuracyValue.text = "${DecimalFormat("##0.##").format(dilution)}" }
        }
    }

    /**
     * Every view field below is assigned in init; reading one before init runs throws.
     */
    lateinit var firstPage: LinearLayoutCompat
    lateinit var speedLabel: MaterialTextView
    lateinit var speedValue: MaterialTextView

    lateinit var pathLabel: MaterialTextView
    lateinit var pathValue: MaterialTextView

    lateinit var areaLabel: MaterialTextView
    lateinit var areaValue: MaterialTextView

    lateinit var secondPage: LinearLayoutCompat
    lateinit var accuracyLabel: MaterialTextView
    lateinit var accuracyValue: MaterialTextView
    lateinit var accuracyValueAsButton: LinearLayoutCompat
    lateinit var accuracyExplanationIcon: AppCompatImageView
    lateinit var timeLabel: MaterialTextView
    lateinit var timeValue: MaterialTextView
    lateinit var indicator: PageIndicatorView
}
