/*
 * Exposes the fragment's onViewAction as a function that takes a View and forwards it unchanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda19(val fragment: FieldInfoFragment) : Function1<android.view.View, Unit> {
    override fun invoke(view: android.view.View) {
        fragment.onViewAction(view)
    }
}
