package lt.bratero.fieldnavigator.ui.main.map.models

import android.content.Intent

/**
 * An activity result handed to the map states: the request it answers, the result code and the
 * returned data.
 */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
