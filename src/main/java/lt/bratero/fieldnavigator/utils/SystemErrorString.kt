/*
 * Shows an error constant's name as a short Android toast, so the message is the raw enum name.
 */
package lt.bratero.fieldnavigator.utils

import android.content.Context
import android.widget.Toast

enum class SystemErrorString {
    ERROR_EQUIPMENT_WIDTH_UNIT_NULL,
    ERROR_EQUIPMENT_FAILED_TO_LOAD;


    companion object {
        fun toast(context: Context, error: SystemErrorString) {
            Toast.makeText(context, error.name, Toast.LENGTH_SHORT).show()
        }
    }
}
