/*
 * Returns the fragment's arguments Bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {

    override operator fun invoke(): Bundle = fragment.arguments ?:
    throw IllegalStateException("Fragment $fragment has null arguments")
}
