/*
 * Builds an ACTION_SEND intent that shares a file through FileProvider, with the app's label as
 * the subject.
 */
package lt.aldeto.libraries.shape_import_android.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import lt.aldeto.libraries.shape_import_android.enums.FileType
import java.io.File

class FileShareIntentUtil {
  private val PROVIDER_EXT = ".provider"

  fun createSendFileIntent(context: Context, file: File, fileType: FileType): Intent {
    val packageName = context.packageName
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    // The authority is packageName plus .provider. The app must declare a matching provider whose
    // paths cover this file, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(
        context,
        packageName + PROVIDER_EXT,
        file
    )
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = fileType.mimeType
    // Assigning flags replaces any existing ones before NEW_TASK is added, which lets the intent
    // be started from a non-Activity context.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(Intent.EXTRA_SUBJECT, appName)
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    return intent
  }

}
