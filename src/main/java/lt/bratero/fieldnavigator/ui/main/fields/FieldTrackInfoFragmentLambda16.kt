/*
 * Dismiss listener that passes the dialog being dismissed to the fragment's lambda16.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.content.DialogInterface

class FieldTrackInfoFragmentLambda16(val fragment: FieldTrackInfoFragment):
    DialogInterface.OnDismissListener
{
  override fun onDismiss(dialog: DialogInterface)
  {
    fragment.lambda16(dialog)
  }

}
