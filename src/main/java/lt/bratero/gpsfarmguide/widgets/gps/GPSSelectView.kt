/*
 * Offers three image buttons for choosing a GPS source and highlights the chosen one. initialize
 * inflates the layout, replaces any existing children, binds the three images and wires each click
 * to onSelect with notifyListener set to true. onSelect switches one image to its active drawable
 * and the other two to their black drawables, then optionally reports the type constant through
 * onSelecteGPSType. setSelected is the public entry point, so code can set the highlight without
 * firing the callback by passing false.
 */
package lt.bratero.gpsfarmguide.widgets.gps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import lt.bratero.farmisfieldnavigator.free.R

/**
 * A simple view allowing to select GPS type: by bluetooth, by USB or from internal GPS unit.
 */
open class GPSSelectView : FrameLayout {
    lateinit var internal: AppCompatImageView
    lateinit var bluetooth: AppCompatImageView
    lateinit var usb: AppCompatImageView

    /**
     * Event is fired when user selects GPS type.
     */
    var onSelecteGPSType: ((Int)->Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    /**
     * Perform initialization
     */
    fun initialize(context: Context) {
        var view = LayoutInflater.from(context).inflate(R.layout.gps_selection, this, false)

        // Clearing the children first means that calling initialize again leaves a single inflated
        // layout instead of stacking copies.
        removeAllViews()
        addView(view)

        internal = view.findViewById(R.id.internal_gps) as AppCompatImageView
        bluetooth = view.findViewById(R.id.bluetooth_gps) as AppCompatImageView
        usb = view.findViewById(R.id.usb_gps) as AppCompatImageView

        internal.setOnClickListener { onSelect(TYPE_INTERNAL, true) }
        bluetooth.setOnClickListener { onSelect(TYPE_BLUETOOTH, true) }
        usb.setOnClickListener { onSelect(TYPE_USB, true) }
    }

    protected fun onSelect(type: Int, notifyListener: Boolean) {
        // A type other than the three constants changes no images, but it is still passed to the
        // listener when notifyListener is true.
        when (type) {
            TYPE_INTERNAL -> {
                internal.setImageResource(R.drawable.ic_internal_gps_active_24dp)
                bluetooth.setImageResource(R.drawable.ic_bluetooth_gps_black_24dp)
                usb.setImageResource(R.drawable.ic_usb_gps_black_24dp)
            }
            TYPE_BLUETOOTH -> {
                bluetooth.setImageResource(R.drawable.ic_bluetooth_gps_active_24dp)
                internal.setImageResource(R.drawable.ic_internal_gps_black_24dp)
                usb.setImageResource(R.drawable.ic_usb_gps_black_24dp)
            }

            TYPE_USB -> {
                usb.setImageResource(R.drawable.ic_usb_gps_active_24dp)
                internal.setImageResource(R.drawable.ic_internal_gps_black_24dp)
                bluetooth.setImageResource(R.drawable.ic_bluetooth_gps_black_24dp)
            }
        }
        if (notifyListener) {
            onSelecteGPSType?.invoke(type)
        }
    }

    /**
     * Select GPS source by type
     */
    open fun setSelected(type: Int, notifyListener: Boolean) {
        onSelect(type, notifyListener)
    }

    companion object {
        /**
         * These values are what onSelecteGPSType receives and what setSelected expects.
         */
        const val TYPE_INTERNAL = 1
        const val TYPE_BLUETOOTH = 2
        const val TYPE_USB = 3
    }
}
