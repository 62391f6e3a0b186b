/*
 * A collapsible strip of field-editing buttons (cut hole, cut to surroundings, split, merge) that
 * hands each tap to a callback set by the caller. Every constructor calls init, which inflates the
 * layout into this FrameLayout and wires the clicks. The expanded and newField setters then
 * reapply alpha and visibility. While newField is true, split and merge are dimmed to 0.7 alpha
 * and show a toast instead of calling back.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ComponentFieldEditMoreHandleBinding

class FieldEditMoreComponent : FrameLayout {

    lateinit var binding: ComponentFieldEditMoreHandleBinding
    /**
     * The setter touches binding, so it relies on init having run, which every constructor does
     * first; true dims split and merge to 0.7, false restores 1.0.
     */
    var newField: Boolean = true
        set(value) {
            field = value
            binding.splitField2.alpha = if (!newField) 1.0f else 0.7f
            binding.mergeFields.alpha = if (newField) 0.7f else 1.0f
            invalidateVisibilityState()
        }

    /**
     * Every assignment fires onExpand or onCollapse, even when the value is unchanged, so calling
     * forceCollapse while already collapsed still invokes onCollapse.
     */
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

    var cutHoleClicked: (() -> Unit)? = null
    var cutToSurroundingsClicked: (() -> Unit)? = null
    var splitClicked: (() -> Unit)? = null
    var mergeClicked: (() -> Unit)? = null
    var onExpand: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    /**
     * Kept so that a new message cancels the one still showing instead of queueing behind it.
     */
    var toast: Toast? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    fun forceCollapse() {
        expanded = false
    }

    fun init(context: Context) {
        binding = ComponentFieldEditMoreHandleBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // Clears any existing children so the inflated root is the only child.
        removeAllViews()
        addView(binding.root)
        // Sets the alpha directly for the default newField of true, so both start at 0.7.
        binding.splitField2.alpha = if (!newField) 1.0f else 0.7f
        binding.mergeFields.alpha = if (newField) 0.7f else 1.0f
        binding.cutHole.setOnClickListener {
            cutHoleClicked?.invoke()
        }
        binding.cutToSurroundings.setOnClickListener {
            cutToSurroundingsClicked?.invoke()
        }
        binding.splitField2.setOnClickListener {
            // A new field cannot be split or merged yet, so the tap only shows a toast.
            if (!newField) splitClicked?.invoke()
            else showToast(context.getString(R.string.toast_create_field_first))
        }
        binding.mergeFields.setOnClickListener {
            if (!newField) mergeClicked?.invoke()
            else showToast(context.getString(R.string.toast_create_field_first))
        }
        binding.collapseBtn.setOnClickListener {
            expanded = false
        }
        binding.expandBtn.setOnClickListener {
            expanded = true
        }
        // With expanded still false, only the expand button shows at first.
        invalidateVisibilityState()
    }

    /**
     * INVISIBLE rather than GONE keeps each button's layout space, so the strip keeps its size
     * when collapsed.
     */
    fun invalidateVisibilityState() {
        if (expanded) {
            binding.cutHole.visibility = View.VISIBLE
            binding.cutToSurroundings.visibility = View.VISIBLE
            binding.splitField2.visibility = View.VISIBLE
            binding.mergeFields.visibility = View.VISIBLE
            binding.collapseBtn.visibility = View.VISIBLE
            binding.expandBtn.visibility = View.INVISIBLE
        } else {
            binding.cutHole.visibility = View.INVISIBLE
            binding.cutToSurroundings.visibility = View.INVISIBLE
            binding.splitField2.visibility = View.INVISIBLE
            binding.mergeFields.visibility = View.INVISIBLE
            binding.collapseBtn.visibility = View.INVISIBLE
            binding.expandBtn.visibility = View.VISIBLE
        }
    }

    fun showToast(string: String) {
        toast?.cancel()
        toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
