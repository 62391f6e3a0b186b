/*
 * A bottom bar with two buttons, start and manual point, whose icons, labels and click meaning
 * depend on one three-value state. Every constructor calls initialize, which inflates the layout,
 * binds the child views, draws the current state and attaches the click handlers. Clicks are only
 * reported to the optional listener. The bar never changes its own state on click, so the caller
 * must push each new state through setNewState.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import lt.bratero.farmisfieldnavigator.free.R

class FieldGPSBottomBarView : FrameLayout {
    /**
     * Nullable, so clicks made before a listener is set are silently dropped.
     */
    var bottomBarListener: OnGPSBottomBarClickListener? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(context)
    }

    /**
     * Each of these is assigned in initialize, which every constructor runs. Touching them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var mButtonStart: LinearLayout
    lateinit var mButtonManualPoint: LinearLayout
    lateinit var mButtonStartText: TextView
    lateinit var mButtonManualPointText: TextView
    lateinit var mButtonStartIcon: AppCompatImageView
    lateinit var mButtonManualPointIcon: AppCompatImageView
    /**
     * This initializer runs before the constructor bodies call initialize, so the first
     * invalidateState draws STATE_NOT_STARTED. Assigning this property directly does not redraw
     * the bar; setNewState does.
     */
    var state : FieldGPSBottomState = FieldGPSBottomState.STATE_NOT_STARTED

    fun initialize(context: Context)
    {
        // Inflated without attaching and then added by hand. removeAllViews keeps exactly one
        // child if initialize is called again.
        val inflatedView : View = LayoutInflater.from(context).inflate(R.layout.component_field_gps_bottom_bar, this, false)
        removeAllViews()
        addView(inflatedView)
        mButtonStart = inflatedView.findViewById<View>(R.id.buttonStart)as LinearLayout
        mButtonManualPoint = inflatedView.findViewById<View>(R.id.buttonManualPoint) as LinearLayout
        mButtonStartText = inflatedView.findViewById(R.id.buttonStartText)
        mButtonManualPointText = inflatedView.findViewById(R.id.buttonManualPointText)
        mButtonStartIcon = inflatedView.findViewById(R.id.buttonStartIcon)
        mButtonManualPointIcon = inflatedView.findViewById(R.id.buttonManualPointIcon)

        // Draws the views for the current state before any click can arrive.
        invalidateState()

        // The meaning of a start click depends on the state: NOT_STARTED reports start, RUNNING
        // reports pause and PAUSED reports resume.
        mButtonStart.setOnClickListener {
            when(state) {
                FieldGPSBottomState.STATE_NOT_STARTED -> {
                    bottomBarListener?.onStartClicked()
                }
                FieldGPSBottomState.STATE_RUNNING -> {
                    bottomBarListener?.onPauseClicked()
                }
                FieldGPSBottomState.STATE_PAUSED -> {
                    bottomBarListener?.onResumeClicked()
                }
            }

        }
        // In RUNNING the click is still delivered, as onDisabledAddClicked, because only the label
        // is disabled. Both other states report onEnabledAddCicked.
        mButtonManualPoint.setOnClickListener {
            when(state) {
                FieldGPSBottomState.STATE_NOT_STARTED -> {
                    bottomBarListener?.onEnabledAddCicked()
                }
                FieldGPSBottomState.STATE_RUNNING -> {
                    bottomBarListener?.onDisabledAddClicked()
                }
                FieldGPSBottomState.STATE_PAUSED -> {
                    bottomBarListener?.onEnabledAddCicked()
                }
            }
        }
    }

    /**
     * Stores the state and then redraws. This is the path callers should use for every transition.
     */
    fun setNewState(state : FieldGPSBottomState)
    {
        this.state = state
        invalidateState()
    }

    /**
     * Sets the icons, label text and label enabled flag for each state. PAUSED is drawn exactly
     * like NOT_STARTED, with the play icon and the start label.
     */
    fun invalidateState() {
        when(state)
        {
            FieldGPSBottomState.STATE_NOT_STARTED -> {
                mButtonStartIcon.setImageResource(R.drawable.ic_play_white_24dp)
                mButtonManualPointText.isEnabled = true
                mButtonManualPointIcon.setImageResource(R.drawable.ic_add_point_24dp)
                mButtonStartText.text = context.getString(R.string.map_start_measuring_btn)
            }
            FieldGPSBottomState.STATE_RUNNING -> {
                mButtonStartIcon.setImageResource(R.drawable.ic_pause_white_24dp)
                // Only the text view is disabled. The clickable container stays active, so clicks
                // still reach the handler above.
                mButtonManualPointText.isEnabled = false
                mButtonManualPointIcon.setImageResource(R.drawable.ic_add_point_disabled_24dp)
                mButtonStartText.text = context.getString(R.string.g_pause_btn)
            }
            FieldGPSBottomState.STATE_PAUSED -> {
                mButtonStartIcon.setImageResource(R.drawable.ic_play_white_24dp)
                mButtonManualPointText.isEnabled = true
                mButtonManualPointIcon.setImageResource(R.drawable.ic_add_point_24dp)
                mButtonStartText.text = context.getString(R.string.map_start_measuring_btn)
            }
        }
    }

    /**
     * Implemented by the screen hosting the bar. Each callback matches one state and button pair
     * from the click handlers.
     */
    interface OnGPSBottomBarClickListener
    {
        fun onStartClicked()
        fun onPauseClicked()

        fun onResumeClicked()

        fun onEnabledAddCicked()

        fun onDisabledAddClicked()


    }

    enum class FieldGPSBottomState
    {
        STATE_NOT_STARTED, STATE_RUNNING, STATE_PAUSED
    }
}
