/*
 * Shows an empty-list placeholder made of a Lottie animation or a static image, plus a title and a
 * description. The constructor inflates a layout, binds the four child views and attaches the
 * layout, so every lateinit field is set before any setter runs. setIllustration picks either the
 * animation or the image and hides the other. The companion's setup fills in both the illustration
 * and the texts from an EmptyStateType. Subclasses can override inflateView to supply a different
 * layout, which must still contain the four ids that init looks up.
 */
package lt.bratero.gpsfarmguide.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.lottie.LottieAnimationView

import lt.bratero.farmisfieldnavigator.free.R

open class EmptyStateAnimateView : FrameLayout {
    lateinit var animationView: LottieAnimationView
    lateinit var emptyView: AppCompatImageView
    lateinit var title: TextView
    lateinit var description: TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Runs from the constructor and looks up the ids on the inflated view before it is added, so
     * the ids must exist in whatever inflateView returns.
     */
    fun init(context: Context) {
        val view = inflateView(context)

        animationView = view.findViewById(R.id.animation)
        emptyView = view.findViewById(R.id.emptyView)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)

        addView(view)
    }

    /**
     * Inflated with attachToRoot false, so layout params come from this FrameLayout, but the view
     * is attached only by the addView call in init.
     */
    open fun inflateView(context: Context): View =
            LayoutInflater.from(context).inflate(R.layout.empty_list_anim, this, false)

    /**
     * Set illustration depending on device parameters
     */
    fun setIllustration(drawable: Int?, animation: Int?) {
        // The animation wins when one is given and the API level is at least Lollipop. For
        // example, a drawable with a null animation goes to the else branch and shows the image.
        // If both are null, neither branch runs and both views keep their previous visibility.
        if (animation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animationView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            animationView.setAnimation(animation)
            animationView.loop(true)
        } else if (drawable != null && (animation == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            animationView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            emptyView.setImageResource(drawable)
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setSubtitle(subtitle: String) {
        description.text = subtitle
    }

    /**
     * No type has an animation, so setup always shows the static drawable.
     */
    enum class EmptyStateType(val drawable: Int?, val animation: Int?) {
        FIELDS(R.drawable.ic_empty_state_navigator_saved_fields, null),
        TRACKS(R.drawable.ic_empty_state_navigator_saved_tracks, null),
        GROUPS(R.drawable.ic_empty_state_navigator_saved_fields, null),
        WAYLINES(R.drawable.ic_empty_state_navigator_saved_tracks, null),
        IMPORT_FIELDS(R.drawable.ic_empty_state_navigator_saved_fields, null),
        IMPORT_WAYLINES(R.drawable.ic_empty_state_navigator_saved_tracks, null)
    }

    companion object {
        /**
         * Sets the illustration first, then the title and subtitle; every type uses the same title
         * string and differs only in its subtitle.
         */
        fun setup(animateView: EmptyStateAnimateView, type: EmptyStateType) {
            animateView.setIllustration(type.drawable, type.animation)

            when (type) {
                EmptyStateType.FIELDS -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_saved_measures))
                }

                EmptyStateType.TRACKS -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_saved_tracks))
                }

                EmptyStateType.GROUPS -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_saved_groups))
                }

                EmptyStateType.WAYLINES -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_saved_waylines))
                }

                EmptyStateType.IMPORT_FIELDS -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_fields_to_import))
                }

                EmptyStateType.IMPORT_WAYLINES -> {
                    animateView.setTitle(animateView.context.getString(R.string.base_empty_list))
                    animateView.setSubtitle(animateView.context.getString(R.string.no_waylines_to_import))
                }
            }
        }
    }

}
