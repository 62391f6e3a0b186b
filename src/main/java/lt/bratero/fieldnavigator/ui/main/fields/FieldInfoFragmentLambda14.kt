/*
 * Keeps the FieldWithGroup given at construction and hands it, with the dialog being dismissed, to
 * the fragment's onDismissed on every dismissal.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda14(val fragment: FieldInfoFragment, val group: lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup) : android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: android.content.DialogInterface) {
        fragment.onDismissed(group, dialogInterface)
    }
}
