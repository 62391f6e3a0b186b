/*
 * Builds the starting transition scene by inflating a binding and pairing its root with the given
 * container.
 */
package lt.bratero.fieldnavigator.ui.dialog.rate_app.scene

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.transition.Scene
import lt.bratero.farmisfieldnavigator.free.databinding.RateAppStateRateBinding

@Deprecated("Not used. Decided to go dumb and ugly instead of proper flow.")
class InitialRateScene : RateScene() {

    /**
     * Filled only by initialize, so a read before that call throws.
     */
    lateinit var rateAppStateRateBinding : RateAppStateRateBinding


    override fun initialize(root: ViewGroup): Scene {
        // Inflated without a parent, so the Scene attaches the view to root when it is entered.
        rateAppStateRateBinding = RateAppStateRateBinding.inflate(
            LayoutInflater.from(root.context))

        return Scene(root, rateAppStateRateBinding.root)
    }

}
