/*
 * Click listener that passes each clicked view unchanged to the fragment's lambda17.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldTrackInfoFragmentLambda17(val fragment: FieldTrackInfoFragment): View.OnClickListener
{
  override fun onClick(v: View)
  {
    fragment.lambda17(v)
  }

}
