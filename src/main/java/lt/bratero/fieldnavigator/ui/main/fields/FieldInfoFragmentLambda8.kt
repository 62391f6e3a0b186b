package lt.bratero.fieldnavigator.ui.main.fields

/**
 * Sends toolbar menu item clicks to onMenuItemClicked and returns its Boolean, which tells the
 * toolbar whether the click was handled.
 */
private class FieldInfoFragmentLambda8(val fragment: FieldInfoFragment) : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: android.view.MenuItem): Boolean = fragment.onMenuItemClicked(item)
}
