/*
 * Calls the fragment's onDenied with no arguments whenever this function is invoked.
 */
package lt.bratero.fieldnavigator.ui.main.fields

// Lambda for: requestStartNavigation (onDenied)
private class FieldInfoFragmentStartNavigationLambda1(val fragment: FieldInfoFragment) : Function0<Unit> {
    override fun invoke() {
        // The with block makes the fragment the receiver of onDenied.
        with(fragment) { onDenied() }
    }
}
