/*
 * Keeps the FieldWithGroup given at construction and passes it to the fragment's onStart on every
 * call.
 */
package lt.bratero.fieldnavigator.ui.main.fields

// Lambda for: requestStartNavigation (onStart)
private class FieldInfoFragmentStartNavigationLambda2(val fragment: FieldInfoFragment, val group: lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup) : Function0<Unit> {
    override fun invoke() {
        // This is the onStart overload that takes the group; no call here is made without an
        // argument.
        with(fragment) { onStart(group) }
    }
}
