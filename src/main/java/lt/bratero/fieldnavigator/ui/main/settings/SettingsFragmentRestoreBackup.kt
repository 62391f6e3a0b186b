/*
 * Restores the database from the backup at resultUri on the caller's dispatcher, then closes the
 * progress dialog and shows either a success toast or a file-read error toast.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import android.net.Uri
import com.mcxiaoke.koi.ext.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import lt.bratero.farmisfieldnavigator.free.R

internal suspend fun CoroutineScope.restoreBackup(fragment: SettingsFragment, resultUri: Uri) {
    val result = fragment.databaseBackupManager.restoreFromBackup(fragment.requireContext(), resultUri)
    // The dialog and toast calls touch the UI, so they run on the main dispatcher as a child of
    // the receiver scope, and the function does not wait for them.
    async(Dispatchers.Main) {
        fragment.mProgressDialog.dismissAnimation {
            fragment.mProgressDialog.dismiss()
        }
        if (result) {
            fragment.toast(fragment.getString(R.string.base_ok))
        } else {
            fragment.toast(fragment.getString(R.string.error_reading_file))
        }
    }
}
