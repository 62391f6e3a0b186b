/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleLambda( private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        checkNotNull(bundle) { "Fragment $fragment has null arguments" }
        return bundle
    }
}
