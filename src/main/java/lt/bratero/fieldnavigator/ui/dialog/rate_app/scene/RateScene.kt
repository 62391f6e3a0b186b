package lt.bratero.fieldnavigator.ui.dialog.rate_app.scene

import android.view.ViewGroup
import androidx.transition.Scene

/** A step of the rating dialog's flow: makes the scene that shows the step inside root. */
abstract class RateScene {

    abstract fun initialize(root: ViewGroup): Scene
}
