/*
 * Exports the selected tracks in a few steps. A type dialog first offers saving to the device or
 * sending as an attachment, and the format is then fixed to GPX. The chosen option leads either to
 * a system create-document request or to a share chooser. Choices are stored in the host's
 * ViewModelInterface, so the dialog callbacks, the file-creation result and the export coroutines
 * all read the same option, format and field list. onCreate must run first to register the result
 * launcher and prepare the cache folder, and attachScope must run before any request because every
 * export coroutine runs in that scope.
 */
package lt.bratero.fieldnavigator.ui.main.share

import dagger.hilt.android.qualifiers.ActivityContext
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.enums.FileType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog

class TracksShareUi @Inject constructor() {

    /**
     * Holds the user's choices across dialog steps and the activity result; clearShareSelections
     * runs whenever the user cancels the type dialog or the create-document screen.
     */
    interface ViewModelInterface {
        fun clearShareSelections()
        fun saveSelectedOption(option: ExportOption)
        fun saveSelectedFormat(format: ExportType)
        val selectedOption : ExportOption?
        val selectedFormat: ExportType?
        val selectedFields: List<TrackWithWayLines>
    }

    /**
     * Destination picked in the first dialog; onOptionAndFormatSelected branches on it.
     */
    enum class ExportOption {
        SAVE_TO_DEVICE,
        SEND_AS_ATTACHMENT
    }

    @Inject
    @ActivityContext
    lateinit var mContext : Context

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var geometryShareManager: GeometryShareManager

    @Inject
    lateinit var mSelectShareTypeDialog: MultiOptionalDialog

    /**
     * Folder under the app cache that holds files written for attachment sharing; each attachScope
     * call empties it.
     */
    lateinit var cacheDir : File

    /**
     * Assigned from the preferences flow launched in attachScope, so file names can only be
     * generated after the first language value has arrived.
     */
    lateinit var locale: GeneralUserData.Language

    /**
     * Receives a code and message for failures, where -1 marks errors without a response code;
     * called on the main thread except in the null-format branch of onFileCreated, which runs on
     * the IO dispatcher.
     */
    var errorListener: ((errorCode : Int, errorMessage : String) -> Unit)? = null
    var shareSuccessListener: ((fileName : String) -> Unit)? = null

    lateinit var createFileLauncher: ActivityResultLauncher<GeometryShareManager.CreateFileContract>
    lateinit var viewModelInterface: ViewModelInterface
    lateinit var scope : CoroutineScope

    /**
     * The launcher is registered here because registerForActivityResult must be called while the
     * fragment is being created, not at the moment the user picks save.
     */
    fun onCreate(fragment: Fragment, viewModelInterface: ViewModelInterface) {
        this.viewModelInterface = viewModelInterface

        cacheDir = File(mContext.cacheDir.path + File.separator + "export_cache")
        cacheDir.mkdirs()

        createFileLauncher = fragment.registerForActivityResult(

            GeometryShareManager.CreateFile()
        ) { uri ->
            if (uri != null) {
                onFileCreated(uri)
            } else {
                // A null uri means the user dismissed the create-document screen, so the stored
                // selections are dropped.
                viewModelInterface.clearShareSelections()
            }
        }
    }

    /**
     * The language collector keeps running for the life of the scope, so later language changes
     * affect file names; the second coroutine removes leftover export files off the main thread.
     */
    fun attachScope(scope: CoroutineScope) {
        this.scope = scope
        scope.launch {
            preferencesManager.getUserLanguage().collect { locale = it }
        }
        scope.launch(Dispatchers.IO) {

            cacheDir.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    fun requestShareFields() {
        // These checks turn a missed onCreate or attachScope into a descriptive error instead of a
        // lateinit failure deeper in the flow.
        if (!::scope.isInitialized)
            throw IllegalStateException("scope not initialized check if you called attachScope")
        if (!::viewModelInterface.isInitialized)
            throw IllegalStateException("view model interface is not attached check if you called onCreate")

        showShareSelectTypeDialog()
    }

    fun onFileCreated(uri: Uri) {
        val resolver: ContentResolver = mContext.contentResolver
        // The output stream is opened on the calling thread before the work moves to the IO
        // dispatcher.
        val stream: OutputStream = resolver.openOutputStream(uri)!!
        scope.launch(Dispatchers.IO) {
            // The display name chosen in the system dialog is passed to the exporter and reported
            // on success.
            val fileName = queryName(resolver, uri)
            val fields = viewModelInterface.selectedFields
            val format = viewModelInterface.selectedFormat
            if (format == null) {
                errorListener?.invoke(-1, mContext.getString(R.string.error_unknown))
                FirebaseCrashlytics.getInstance()
                    .recordException(NullPointerException("Track export selected format is null"))
                return@launch
            }
            try {
                // use closes the stream whether exportFile returns or throws.
                stream.use {
                    geometryShareManager.exportFile(fileName, it, fields, format)
                }
                withContext(Dispatchers.Main) {
                    shareSuccessListener?.invoke(fileName)
                }
            } catch (e: NetworkFailedException) {
                withContext(Dispatchers.Main) {
                    handleNetworkFailedException(e)
                }
            }
        }
    }

    /**
     * Both entries lead to the same format step and differ only in the stored ExportOption.
     */
    fun showShareSelectTypeDialog() {
        mSelectShareTypeDialog.dialogTitle = mContext.getString(R.string.g_share_btn)

        val options = mutableListOf<MultiOptionalDialog.OptionItem>()

        options.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.field_share_save_to_device_btn),
                R.drawable.ic_import_black_24,
            ) {
                viewModelInterface.saveSelectedOption(ExportOption.SAVE_TO_DEVICE)
                showShareSelectFormatDialog()
            }
        )

        options.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_share_btn),
                R.drawable.ict_share,
            ) {
                viewModelInterface.saveSelectedOption(ExportOption.SEND_AS_ATTACHMENT)
                showShareSelectFormatDialog()
            }
        )

        // Dismissing the dialog without a choice clears any earlier selections.
        mSelectShareTypeDialog.onCancelled = { viewModelInterface.clearShareSelections() }

        mSelectShareTypeDialog.optionsList = options
        mSelectShareTypeDialog.show()
    }

    fun showShareSelectFormatDialog() {
        // Only GPX export is offered, so the format is selected directly
        viewModelInterface.saveSelectedFormat(ExportType.GPX)
        onOptionAndFormatSelected()
    }

    fun onOptionAndFormatSelected() {
        // The option is read back from the view model rather than passed in, so either dialog
        // callback can end here; a null option means the type dialog was skipped.
        when (viewModelInterface.selectedOption) {
            ExportOption.SEND_AS_ATTACHMENT -> requestShare()
            ExportOption.SAVE_TO_DEVICE -> requestToCreateFile()
            else -> throw IllegalArgumentException("option ${viewModelInterface.selectedOption?.name ?: "null"} is invalid")
        }
    }

    fun requestToCreateFile() {
        // A null extension stands for link sharing, which has no file to save, so it cannot reach
        // this path; the name is the timestamped base, a dot, then the extension.
        val extension = getExtension() ?: throw IllegalArgumentException("Web share is unavailable when exporting to file")
        val name = generateFileNameWithoutExtension() + "." + extension
        createFileLauncher.launch(GeometryShareManager.CreateFileContract(FileType.GPX.mimeType, name))
    }

    fun requestShare() {
        // With a null extension the exporter returns text that is shared as plain text; otherwise
        // a file is written to the cache folder and shared through FileProvider.
        val extension = getExtension()
        if (extension == null) {
            scope.launch(Dispatchers.IO) {
                try {
                    val fields = viewModelInterface.selectedFields
                    val text = geometryShareManager.shareLink(fields)
                    withContext(Dispatchers.Main) {
                        shareTextFragment(text)
                    }
                } catch (e: NetworkFailedException) {
                    withContext(Dispatchers.Main) {
                        handleNetworkFailedException(e)
                    }
                }
            }
            return
        }

        scope.launch(Dispatchers.IO) {
            val file = generateFile(extension)
            val fields = viewModelInterface.selectedFields
            // The format was stored by showShareSelectFormatDialog before this path was chosen.
            val format = viewModelInterface.selectedFormat!!

            try {
                geometryShareManager.exportFile(file, fields, format)

                withContext(Dispatchers.Main) {
                    // Other apps cannot open a raw cache path, so a content uri is built with the
                    // authority formed from the package name plus .provider; getUriForFile throws
                    // if no provider with that authority covers the file.
                    val fileUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.packageName + ".provider",
                        file
                    )
                    shareFile(fileUri)
                }
            } catch (e: NetworkFailedException) {
                withContext(Dispatchers.Main) {
                    handleNetworkFailedException(e)
                }
            }
        }
    }

    fun handleNetworkFailedException(e: NetworkFailedException) {
        // The response code wins when present, with an empty message if none came back; otherwise
        // the wrapped cause decides. If neither is set, no listener is called.
        when {
            e.responseCode != null -> {
                if (e.responseMessage != null) {
                    errorListener?.invoke(e.responseCode!!, e.responseMessage!!)
                } else {
                    errorListener?.invoke(e.responseCode!!, "")
                }
            }
            e.thrownException != null -> {
                when (val ex = e.thrownException) {
                    is IOException -> {
                        errorListener?.invoke(-1, mContext.getString(R.string.error_network_io))
                    }
                    is NetworkFailedException -> handleNetworkFailedException(ex)
                    else -> {
                        // The generic text is followed by the cause's own message so that
                        // unexpected failures remain distinguishable.
                        errorListener?.invoke(-1, "${mContext.getString(R.string.error_unknown)}: ${ex?.message}")
                    }
                }
            }
        }
    }

    fun getExtension() = FileType.GPX.extention

    fun generateFile(extension: String): File {
        // Rebuilds the same export_cache path as onCreate and creates it again in case it has been
        // removed since.
        val exportsDirectory = File(mContext.cacheDir.path + File.separator + "export_cache")
        exportsDirectory.mkdirs()

        val fileName = generateFileNameWithoutExtension()

        return File(exportsDirectory.path + File.separator + fileName + "." + extension)
    }

    fun generateFileNameWithoutExtension() : String {
        // The pattern comes from the user's language preference, so the timestamp in the name
        // follows that language's full time format.
        val sdf = SimpleDateFormat(locale.timeFormat.full, locale.toLocale())
        return "Export " + sdf.format(Date())
    }

    private fun queryName(resolver: ContentResolver, uri: Uri): String {
        // Reads the DISPLAY_NAME column from the first row of the provider's metadata for the uri.
        val returnCursor: Cursor =
            resolver.query(uri, null, null, null, null)!!
        val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name: String = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    fun shareTextFragment(url: String) {
        // The subject is the app name, and the chooser lets the user pick the receiving app for
        // the link text.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, mContext.getString(lt.aldeto.libraries.map.R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, url)
        }
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_options)))
    }

    fun shareFile(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The wildcard type lets any app that accepts ACTION_SEND with a stream receive the
            // exported file.
            type = "*/*"
            putExtra(Intent.EXTRA_SUBJECT, mContext.getString(lt.aldeto.libraries.map.R.string.app_name))
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_options)))
    }
}
