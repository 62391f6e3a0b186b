package lt.aldeto.libraries.apps_promo

import android.graphics.drawable.Drawable

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the single-app promo once its main image has loaded: the image becomes the dialog's
 * picture and the dialog is added. When the image fails to load, nothing is shown.
 */
class ShowSingleAppTarget(
    private val dialog: AppPromoDialog,
    private val fragmentManager: FragmentManager
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        dialog.draw = resource
        fragmentManager.beginTransaction().add(dialog, "AppsPromoDialog").commitAllowingStateLoss()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
