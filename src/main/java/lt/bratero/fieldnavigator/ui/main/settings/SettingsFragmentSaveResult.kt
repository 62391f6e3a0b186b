/*
 * Reports a settings save result by dismissing the progress dialog and showing a generic success
 * toast or an unknown-error toast.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import com.mcxiaoke.koi.ext.toast
import lt.bratero.farmisfieldnavigator.free.R

internal fun SettingsFragment.showSaveResult(success: Boolean) {
    mProgressDialog.dismissAnimation({
        mProgressDialog.dismiss()
    })

    if (success) {
        toast(getString(R.string.base_ok))
    } else {
        toast(getString(R.string.error_unknown))
    }
}
