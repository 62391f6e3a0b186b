/*
 * Returns the fragment's arguments bundle, or throws IllegalStateException when it is null.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Bundle

import androidx.fragment.app.Fragment

inline val Fragment.requireNavArguments: Bundle
    get() {
        return arguments
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }
