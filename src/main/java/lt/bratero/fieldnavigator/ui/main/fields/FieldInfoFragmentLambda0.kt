/*
 * Forwards every view click to the fragment's handleClick, passing the clicked view through
 * unchanged.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda0(val fragment: FieldInfoFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) = fragment.handleClick(view)
}
