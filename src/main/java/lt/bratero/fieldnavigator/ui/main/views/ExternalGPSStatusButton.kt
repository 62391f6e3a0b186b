/*
 * Shows an external GPS receiver's connection state as an icon, a visibility and an optional
 * blink. Each constructor runs initialize, which loads the fade animation and then applies a first
 * state. After that, setState does all the work: it picks a drawable through getIcon, shows or
 * hides the view, records the type and error flag in currentState, and starts or stops blinking. A
 * tap passes currentState to onClicked.
 */
package lt.bratero.fieldnavigator.ui.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import lt.aldeto.libraries.externalgps.transport.Status
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Image button showing the connection state of an external GPS receiver (Bluetooth or USB).
 */
class ExternalGPSStatusButton : AppCompatImageView {

    /**
     * Type codes shared by setState, getIcon and onClicked.
     */
    companion object {
        const val TYPE_BLUETOOTH = 0
        const val TYPE_USB = 1
    }

    lateinit var blinkingAnimation : Animation

    /**
     * hasError is true after CONNECTING_FAILED, DISCONNECTED or IO_EXCEPTION and false otherwise.
     */
    var onClicked: ((type: Int, hasError: Boolean) -> Unit)? = null

    val btResource = R.drawable.ict_bluetooth_status
    val usbResource = R.drawable.ict_usb_status
    val btResourceError = R.drawable.ict_bluetooth_status_disconnected
    val usbResourceError = R.drawable.ict_usb_status_disconnected

    /**
     * first is the type and second is the error flag; every setState call overwrites it.
     */
    var currentState: Pair<Int, Boolean> = Pair(TYPE_BLUETOOTH, false)

    fun getIcon(type : Int, error: Boolean): Int =
        when(type) {
            TYPE_BLUETOOTH -> if(error) btResourceError else btResource
            TYPE_USB -> if(error) usbResourceError else usbResource
            else -> btResourceError
        }
    constructor(context: Context) : super(context) {
        initialize()
        }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    fun initialize() {
        // This must load before any setState call, because the CONNECTING branch starts this
        // animation.
        blinkingAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_infinite)

        // The layout editor preview shows a connected Bluetooth icon, while at runtime the view
        // starts hidden.
        if (isInEditMode) {
            setState(TYPE_BLUETOOTH, Status.CONNECTED)
        }else {
            setState(TYPE_BLUETOOTH, Status.INDETERMINE)
        }

        setOnClickListener {
            // currentState is read at click time, so the callback gets the last state that was
            // set.
            onClicked?.invoke(currentState.first, currentState.second)
        }
    }

    fun resetBlinkingAnimation() {
        clearAnimation()
        // Sets alpha back to fully opaque once the fade is cleared.
        alpha = 1.0f
    }

    fun setState( type : Int, status: Status) {
        currentState = Pair(type, false)
        when (status) {
            Status.CONNECTING_FAILED -> {
                this.visibility = View.VISIBLE
                this.setImageResource(getIcon(type, true))
                currentState = Pair(type, true)
                resetBlinkingAnimation()
            }

            Status.DISCONNECTED,
            Status.IO_EXCEPTION -> {
                this.visibility = View.VISIBLE
                this.setImageResource(getIcon(type, true))
                currentState = Pair(type, true)
                resetBlinkingAnimation()
            }

            // CONNECTING is the only status that blinks.
            Status.CONNECTING -> {
                this.visibility = View.VISIBLE
                this.setImageResource(getIcon(type, false))
                currentState = Pair(type, false)
                startBlinkingAnimation()
            }

            Status.CONNECTED -> {
                this.visibility = View.VISIBLE
                this.setImageResource(getIcon(type, false))
                currentState = Pair(type, false)
                resetBlinkingAnimation()
            }

            Status.INDETERMINE -> {
                // The view is hidden, but the icon and type are still set for the next time it is
                // shown.
                this.visibility = View.GONE
                resetBlinkingAnimation()
                this.setImageResource(getIcon(type, false))
                currentState = Pair(type, false)
            }
        }
    }

    fun startBlinkingAnimation() {
        startAnimation(blinkingAnimation)
    }
}
