/*
 * Provides a floating navigation menu that switches between a collapsed state, showing one
 * navigate button, and an expanded state, showing a dimmed background, a close control and three
 * action buttons. Each constructor inflates the binding and wires all clicks through initialize.
 * The mode lives in the expanded flag: expand and collapse flip it with 200 ms fades, while
 * invalidateState applies it without animation. Host code sets the two enabled flags and the three
 * callbacks, and a disabled action shows a toast instead of calling back.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ComponentNavigationStartBinding
import lt.bratero.fieldnavigator.utils.view.AnimationEndListener

class NavigationContextMenu : FrameLayout {
    /**
     * Assigned in initialize. The default values of the enabled flags below write their backing
     * fields directly and skip the custom setters, so this binding is not read before it exists.
     */
    lateinit var componentNavigationStart: ComponentNavigationStartBinding

    /**
     * Setting this restyles the wayline button at once. Its click handler also reads the flag on
     * every tap to choose between the callback and a toast.
     */
    var chooseWaylineEnabled: Boolean = false
        set(value) {
            field = value
            componentNavigationStart.chooseWayline.setCustomEnabled(field)
        }

    var continueTrackEnabled: Boolean = false
        set(value) {
            field = value
            componentNavigationStart.continueLastTrackButton.setCustomEnabled(field)
        }

    /**
     * There is no setter, so assigning this directly changes no views until invalidateState runs.
     */
    var expanded: Boolean = false

    var activetoast: Toast? = null

    var onContinueTrackClickedListener: (() -> Unit)? = null

    var onChooseWaylineClickedListener: (() -> Unit)? = null

    var onStartNewTrackClickedListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(context)
    }

    fun collapse() {
        if (expanded) {
            expanded = false
            // The close control stays visible while it fades and is set to GONE only when the fade
            // ends.
            componentNavigationStart.closeNavigationExpandable.animate().alpha(0f).setDuration(200).setListener(
                AnimationEndListener {
                    componentNavigationStart.closeNavigationExpandable.visibility = View.GONE
                }
            ).start()
            componentNavigationStart.navigateBtn.visibility = VISIBLE
            // The alpha starts at 0 because the fade-in must begin from transparent. After expand,
            // the button is INVISIBLE with alpha already at 0.
            componentNavigationStart.navigateBtn.alpha = 0f
            // The empty listener replaces the one expand left on this view's reused animator, so
            // the fade-in does not hide the button again when it ends.
            componentNavigationStart.navigateBtn.animate().alpha(1f).setDuration(200).setListener(
                AnimationEndListener {
                }
            ).start()
            componentNavigationStart.menuBackground.alpha = 1f
            componentNavigationStart.menuBackground.animate().alpha(0f).setDuration(200).setListener(
                AnimationEndListener {
                    componentNavigationStart.menuBackground.visibility = GONE
                }
            ).start()

        } else {
            // The menu is already collapsed, so the final visibilities are set without fading.
            componentNavigationStart.closeNavigationExpandable.visibility = View.GONE
            componentNavigationStart.navigateBtn.visibility = VISIBLE
            componentNavigationStart.menuBackground.visibility = GONE
        }
        // The action buttons are hidden at once in both branches and are never faded.
        componentNavigationStart.continueLastTrackButton.visibility = View.GONE
        componentNavigationStart.chooseWayline.visibility = View.GONE
        componentNavigationStart.createNewWayline.visibility = View.GONE
    }

    fun expand() {
        if (!expanded) {
            expanded = true
            componentNavigationStart.navigateBtn.animate().alpha(0f).setDuration(200).setListener(
                AnimationEndListener {
                    // INVISIBLE keeps the button's layout space while it is hidden.
                    componentNavigationStart.navigateBtn.visibility = INVISIBLE
                }
            ).start()
            componentNavigationStart.closeNavigationExpandable.visibility = View.VISIBLE
            componentNavigationStart.closeNavigationExpandable.alpha = 0f
            componentNavigationStart.closeNavigationExpandable.animate().alpha(1f).setDuration(200).setListener(
                AnimationEndListener {
                }
            ).start()
            componentNavigationStart.menuBackground.visibility = VISIBLE
            componentNavigationStart.menuBackground.alpha = 0f
            componentNavigationStart.menuBackground.animate().alpha(1f).setDuration(200).setListener(
                AnimationEndListener {
                }
            ).start()

        } else {
            // The menu is already expanded, so the end state is applied without animation.
            componentNavigationStart.navigateBtn.visibility = INVISIBLE
            componentNavigationStart.closeNavigationExpandable.visibility = View.VISIBLE
            componentNavigationStart.menuBackground.visibility = VISIBLE
        }
        componentNavigationStart.continueLastTrackButton.visibility = View.VISIBLE
        componentNavigationStart.chooseWayline.visibility = View.VISIBLE
        componentNavigationStart.createNewWayline.visibility = View.VISIBLE
    }

    fun initialize(context: Context) {
        componentNavigationStart =
            ComponentNavigationStartBinding.inflate(LayoutInflater.from(context), this, false)
        // The binding is inflated unattached, and any existing children are removed before its
        // root becomes the only child.
        removeAllViews()
        addView(componentNavigationStart.root)

        // Because expanded starts false, this shows the collapsed layout.
        invalidateState()

        // Applies the initial enabled styling that the property defaults did not trigger.
        componentNavigationStart.continueLastTrackButton.setCustomEnabled(continueTrackEnabled)
        componentNavigationStart.chooseWayline.setCustomEnabled(chooseWaylineEnabled)
        componentNavigationStart.navigateBtn.setOnClickListener {
            expand()
        }
        componentNavigationStart.closeNavigationExpandable.setOnClickListener {
            collapse()
        }
        componentNavigationStart.menuBackground.setOnClickListener {
            collapse()
        }
        componentNavigationStart.continueLastTrackButton.setOnClickListener {
            // The button stays clickable while disabled, and this flag decides whether to call the
            // host or explain with a toast.
            if (continueTrackEnabled) {
                onContinueTrackClickedListener?.invoke()
            } else {
                showToast(context.getString(R.string.no_saved_tracks))
            }
        }
        componentNavigationStart.chooseWayline.setOnClickListener {
            if (chooseWaylineEnabled) {
                onChooseWaylineClickedListener?.invoke()
            } else {
                // The same no_saved_tracks message is shown as for the continue button.
                showToast(context.getString(R.string.no_saved_tracks))
            }
        }
        componentNavigationStart.createNewWayline.setOnClickListener {
            // This action has no enabled flag and always forwards the click.
            onStartNewTrackClickedListener?.invoke()
        }
    }

    /**
     * Sets all six views to match expanded with no animation and no alpha reset. Unlike expand, it
     * hides the navigate button with GONE.
     */
    fun invalidateState() {
        if (expanded) {
            componentNavigationStart.navigateBtn.visibility = GONE
            componentNavigationStart.closeNavigationExpandable.visibility = View.VISIBLE
            componentNavigationStart.continueLastTrackButton.visibility = View.VISIBLE
            componentNavigationStart.chooseWayline.visibility = View.VISIBLE
            componentNavigationStart.createNewWayline.visibility = View.VISIBLE
            componentNavigationStart.menuBackground.visibility = VISIBLE
        } else {
            componentNavigationStart.navigateBtn.visibility = VISIBLE
            componentNavigationStart.closeNavigationExpandable.visibility = View.GONE
            componentNavigationStart.continueLastTrackButton.visibility = View.GONE
            componentNavigationStart.chooseWayline.visibility = View.GONE
            componentNavigationStart.createNewWayline.visibility = View.GONE
            componentNavigationStart.menuBackground.visibility = GONE
        }
    }

    // Replaces any toast still on screen instead of queueing another one
    fun showToast(string: String) {
        // Cancelling first makes a quick second tap replace the message instead of waiting behind
        // it.
        activetoast?.cancel()
        activetoast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        activetoast?.show()
    }
}
