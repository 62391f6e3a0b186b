/*
 * Routes view clicks to onViewClicked, which is separate from the click adapter that calls
 * handleClick.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda7(val fragment: FieldInfoFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) = fragment.onViewClicked(view)
}
