/*
 * Lists the callbacks a host screen provides to ShareHandler: it supplies the selected measures,
 * launches chooser and send activities, and hears when a background share task starts and ends,
 * with any error, result URI and file name.
 */
package lt.bratero.gpsfarmguide.measurement_import.share

import android.net.Uri

import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportFormat

interface ShareManagerHostInterface {
    fun startFileChooserActivity(typeAndExt : String, format: ExportFormat, measurements: List<ShareableMeasureInterface>, requestCode: Int)
    fun startSendFileActivity(fileUri: Uri)
    fun getSelectedMeasures() : List<ShareableMeasureInterface>
    fun startedShareTask()
    fun endedShareTask(error: Throwable?, resultUri: Uri?, fileName: String?)
    fun launchShareIntentForLink(uriString: String)
}
