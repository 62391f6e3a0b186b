package lt.bratero.fieldnavigator.core.resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Gives view models the texts of the activity they serve, in its language, without holding views.
 */
class ActivityResourceProvider(private val activity: Context) {

    fun getString(@StringRes id: Int): String = activity.getString(id)
}
