/*
 * Click listener that passes each clicked view unchanged to the fragment's lambda6.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.view.View

class FieldTrackInfoFragmentLambda6(val fragment: FieldTrackInfoFragment): View.OnClickListener
{
  override fun onClick(v: View)
  {
    fragment.lambda6(v)
  }

}
