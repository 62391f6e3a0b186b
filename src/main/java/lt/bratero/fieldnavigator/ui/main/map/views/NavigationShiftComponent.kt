/*
 * A compound view for shifting a wayline that swaps between two states. Collapsed, only the expand
 * handle shows; expanded, the left, right, center and collapse buttons show. Button taps are
 * passed to nullable callback properties, and the expand and collapse buttons set `expanded`,
 * whose setter fires `onExpand` or `onCollapse` and then refreshes visibility. `init` must run
 * before `expanded` is set, since visibility changes read `binding`.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import lt.bratero.farmisfieldnavigator.free.databinding.ComponentWaylineShiftHandleBinding

class NavigationShiftComponent : FrameLayout {
    lateinit var binding: ComponentWaylineShiftHandleBinding
    var expanded: Boolean = false
        set(value) {
            field = value
            if (value) {
                onExpand?.invoke()
            } else {
                onCollapse?.invoke()
            }
            invalidateVisibilityState()
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    var shiftLeftClick: (() -> Unit)? = null
    var shiftRightClick: (() -> Unit)? = null
    var onShiftCenter: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null
    var onExpand: (() -> Unit)? = null
    var onSettingsClicked: (() -> Unit)? = null

    /**
     * Goes through the setter, so `onCollapse` still fires even when the view is already
     * collapsed.
     */
    fun forceCollapse() {
        expanded = false
    }

    /**
     * The listeners read the callback properties only when clicked, so callbacks assigned after
     * construction still take effect.
     */
    fun init(context: Context) {
        binding = ComponentWaylineShiftHandleBinding.inflate(LayoutInflater.from(context), this, false)
        // Any existing children are removed so the view holds only the inflated layout.
        removeAllViews()
        addView(binding.root)
        binding.waylineShiftLeft.setOnClickListener {
            shiftLeftClick?.invoke()
        }
        binding.waylineShiftRight.setOnClickListener {
            shiftRightClick?.invoke()
        }
        // Returning true consumes the long press, so a normal click does not also fire.
        binding.waylineShiftLeft.setOnLongClickListener {
            onSettingsClicked?.invoke()
            true
        }
        binding.waylineShiftRight.setOnLongClickListener {
            onSettingsClicked?.invoke()
            true
        }
        binding.waylineFocusCenter.setOnClickListener {
            onShiftCenter?.invoke()
        }
        binding.waylineShiftOptionsCollapse.setOnClickListener {
            expanded = false
        }
        binding.waylineShiftOptionsExpand.setOnClickListener {
            expanded = true
        }
        binding.waylineShiftSettings.setOnClickListener {
            onSettingsClicked?.invoke()
        }
        // Called directly because the initial `false` value does not go through the setter.
        invalidateVisibilityState()
    }

    fun invalidateVisibilityState() {
        // Hidden buttons use INVISIBLE, not GONE, so they keep their layout space.
        if (expanded) {
            binding.waylineShiftLeft.visibility = View.VISIBLE
            binding.waylineShiftRight.visibility = View.VISIBLE
            binding.waylineFocusCenter.visibility = View.VISIBLE
            binding.waylineShiftOptionsCollapse.visibility = View.VISIBLE
            binding.waylineShiftOptionsExpand.visibility = View.INVISIBLE
            binding.waylineShiftSettings.visibility = View.INVISIBLE
        } else {
            binding.waylineShiftLeft.visibility = View.INVISIBLE
            binding.waylineShiftRight.visibility = View.INVISIBLE
            binding.waylineFocusCenter.visibility = View.INVISIBLE
            binding.waylineShiftOptionsCollapse.visibility = View.INVISIBLE
            binding.waylineShiftOptionsExpand.visibility = View.VISIBLE
            binding.waylineShiftSettings.visibility = View.INVISIBLE
        }
    }
}
