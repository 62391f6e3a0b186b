/*
 * Writes the database backup to resultUri, then launches a coroutine on the main dispatcher in the
 * receiver scope that reports the result through showSaveResult.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.writeBackup(fragment: SettingsFragment, resultUri: Uri) {
    val result = fragment.databaseBackupManager.writeBackup(fragment.requireContext(), resultUri)
    launch(Dispatchers.Main) {
        fragment.showSaveResult(result)
    }
}
