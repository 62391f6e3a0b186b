/*
 * Runs the export and share flow for the host's selected measures as a chain of dialogs. An action
 * dialog leads to a format dialog, then a file name dialog, and then to one of two endings. In the
 * first, the host opens a file chooser and the document is written once the result comes back
 * through onActivityResult. In the second, a cache file is written and its FileProvider URI is
 * handed to a send activity. The three nullable fields carry the choices between dialog callbacks;
 * they must be set before the write steps read them with !!, and onSharingEnded clears them after
 * each write.
 */
package lt.bratero.gpsfarmguide.measurement_import.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

import androidx.core.content.FileProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.Cons
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportFileTask
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportFormat
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportType
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.WriteToCacheFileTask
import lt.bratero.gpsfarmguide.utils.dialog.ListSelectDialog
import lt.bratero.gpsfarmguide.utils.dialog.TextInputDialog

class ShareHandler(val context: Context, val hostInterface: ShareManagerHostInterface){
    /**
     * Set in exportFormatChosen or variateByFileAction, read with !! by onNameChosen, the cache
     * write and executeFileFilling, and nulled on name-dialog cancel or onSharingEnded.
     */
    private var savedExportFormat: ExportFormat? = null
    private var savedExportType: ExportType? = null
    /**
     * Only onNameChosen sets this; the cache export ignores it for the file itself and only
     * reports it to the host.
     */
    private var extensionlessName: String? = null

    /**
     * Only the code passed to startFileChooserActivity with RESULT_OK continues. Cancels leave the
     * saved fields as they were, and the intent and its data are asserted non-null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == SHARE_FILE_CHOOSING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            executeFileFilling(intent!!.data!!)
        }
    }

    fun showShareDialog() {
        // Failures while building or showing the dialog are printed, not rethrown.
        try {
            ListSelectDialog(context).apply {
                val list = ArrayList<ListSelectDialog.ListSelectionItem>()
                // The save item passes false, so the next dialog uses SAVE_TO_DEVICE; the share
                // item passes true for SEND_AS_ATTACHMENT.
                list.add(ListSelectDialog.ListSelectionItem(R.drawable.ic_save_grey_24dp, context.getString(R.string.field_share_save_to_device_btn),
                        {showFormatChooserDialog(false)
                            false
                        })
                )
                list.add(ListSelectDialog.ListSelectionItem(R.drawable.ic_share_grey_24dp, context.getString(R.string.g_share_btn),
                        {showFormatChooserDialog(true)
                            false
                        })
                )
                prepareAndShow(context.getString(R.string.g_choose_action_label), list)
            }
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun showFormatChooserDialog(isShare: Boolean) {
        ListSelectDialog(context).apply {
            val list = ArrayList<ListSelectDialog.ListSelectionItem>()
            // The same four formats appear for both actions; only the type bound into each
            // callback differs.
            val exportType = if (isShare) ExportType.SEND_AS_ATTACHMENT else ExportType.SAVE_TO_DEVICE
            list.add(ListSelectDialog.ListSelectionItem(null, context.getString(R.string.g_kml_label), {exportFormatChosen(ExportFormat.EXPORT_TYPE_KML, exportType)
                false
            })
            )
            list.add(ListSelectDialog.ListSelectionItem(null, context.getString(R.string.g_kmz_label), {exportFormatChosen(ExportFormat.EXPORT_TYPE_KMZ, exportType)
                false
            })
            )
            list.add(ListSelectDialog.ListSelectionItem(null, context.getString(R.string.g_shp_label), {exportFormatChosen(ExportFormat.EXPORT_TYPE_ESRI_SHAPE_FILE, exportType)
                false
            })
            )
            list.add(ListSelectDialog.ListSelectionItem(null, context.getString(R.string.g_geo_json_label), {exportFormatChosen(ExportFormat.EXPORT_TYPE_GEO_JSON, exportType)
                false
            })
            )
            // The link option goes straight to shareLinkClicked and never sets the saved format,
            // type or name.
            if (isShare) {
                list.add(ListSelectDialog.ListSelectionItem(null, context.getString(R.string.map_share_create_link_btn), {shareLinkClicked()
                    false
                })
                )
            }
            val title = context.getString(if (isShare) R.string.g_share_btn else R.string.g_export_label)
            prepareAndShow(title, list)
        }
    }

    fun shareLinkClicked() {
        // The upload runs on the io scheduler with callbacks on the main thread. Each emitted
        // string goes to launchShareIntentForLink, and completion or error ends the host task with
        // a null URI and name.
        val observable = FieldsShareUploadTask(context, hostInterface.getSelectedMeasures())
        hostInterface.startedShareTask()
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onComplete() {
                hostInterface.endedShareTask(null, null, null)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: String) {
                hostInterface.launchShareIntentForLink(t)
            }

            override fun onError(e: Throwable) {
                hostInterface.endedShareTask(e, null, null)
            }
        })
    }

    /**
     * The choice is stored here because the name dialog only returns text; onNameChosen reads both
     * values back.
     */
    fun exportFormatChosen(exportFormat: ExportFormat, exportType: ExportType) {
        savedExportFormat = exportFormat
        savedExportType = exportType
        showFileNameSelectionDialog(exportFormat, exportType)
    }

    fun variateByFileAction(exportFormat: ExportFormat, exportType: ExportType){
        savedExportFormat = exportFormat
        savedExportType = exportType

        when(exportType) {
            ExportType.SAVE_TO_DEVICE -> {
                // The chooser gets the name, a dot and the format's extension from Cons, so
                // "field1" becomes "field1." plus that extension. The fields are not cleared here,
                // since executeFileFilling needs them after the chooser returns.
                val typeAndExt = Cons.getExtensionFromExportFormat(exportFormat)
                hostInterface.startFileChooserActivity(extensionlessName + "." + typeAndExt, exportFormat, hostInterface.getSelectedMeasures(), SHARE_FILE_CHOOSING_REQUEST_CODE)
            }
            ExportType.SEND_AS_ATTACHMENT -> {
                hostInterface.startedShareTask()
                // The timestamp has minute precision, so two attachment exports in the same minute
                // get the same cache file name.
                val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault())
                WriteToCacheFileTask(context, hostInterface.getSelectedMeasures(), context.cacheDir,"SoilSamplerExport_${dateFormat.format(Date(System.currentTimeMillis()))}", savedExportFormat!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ path: String
                    ->
                    val fileUri: Uri = FileProvider.getUriForFile(
                            context,
                            "lt.bratero.farmisfieldnavigator.free.provider",
                            File(path))
                    // The host is told the task ended before the send activity starts, and then
                    // the saved fields are cleared.
                    hostInterface.endedShareTask(null, fileUri, extensionlessName)
                    hostInterface.startSendFileActivity(fileUri)
                    onSharingEnded()
                }, { e: Throwable? ->
                    hostInterface.endedShareTask(e, null, extensionlessName)
                    onSharingEnded()
                })
            }
            else -> {}
        }
    }

    fun showFileNameSelectionDialog(exportFormat: ExportFormat, exportType: ExportType) {
        TextInputDialog(context).apply {
            // Cancel clears format and type but leaves extensionlessName, which onNameChosen
            // overwrites next time.
            cancelListener = {  savedExportFormat = null
                savedExportType  = null }
            onTextSelected = {onNameChosen(it) }
            prepareAndShow(context.getString(R.string.g_file_name_input_label))
        }
    }

    fun onNameChosen(name: String) {
        extensionlessName = name
        // Throws if exportFormatChosen has not stored both values first.
        variateByFileAction(savedExportFormat!!, savedExportType!!)
    }

    fun executeFileFilling(uri: Uri) {
        hostInterface.startedShareTask()
        // The write targets the document URI returned by the chooser.
        ExportFileTask(context, hostInterface.getSelectedMeasures(), uri, extensionlessName!!, savedExportFormat!!).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe({ uri: Uri ->
                    hostInterface.endedShareTask(null, uri, extensionlessName!!)
                    // endedShareTask must run before this, because it reads extensionlessName with
                    // !! and this call nulls it.
                    onSharingEnded()
                }, { tr: Throwable? ->
                    hostInterface.endedShareTask(tr, uri, extensionlessName!!)
                    // The fields are cleared before the delete below, which is fine because the
                    // delete uses only the captured uri.
                    onSharingEnded()
                    // Remove the partially written document after a failed export
                    try {
                        // Errors from the delete are printed and swallowed, so the host has
                        // already been given the original export error.
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    }
                    catch (e: Throwable) {
                        e.printStackTrace()
                    }
                })

    }

    fun onSharingEnded() {
        // Resets all three fields so the !! reads of a later flow only see values chosen in that
        // flow.
        savedExportFormat = null
        savedExportType = null
        extensionlessName = null
    }

    companion object {
        /**
         * Must differ from other request codes the host routes into onActivityResult, or foreign
         * results would trigger a write.
         */
        private const val SHARE_FILE_CHOOSING_REQUEST_CODE = 21
    }
}
