/*
 * Runs the export of selected fields: one dialog picks a destination (save to device or send), a
 * second picks a format, and the choices are stored through ViewModelInterface until the export is
 * dispatched. Saving goes through a system create-document launcher whose returned Uri is written
 * on Dispatchers.IO. Sending writes a file into a cache folder and opens a share chooser, or, for
 * WEB_SHARE, shares a link as plain text. The required call order is onCreate, which sets the
 * cache folder and registers the launcher, then attachScope, then requestShareFields. Export work
 * runs on IO; listeners, intents and error mapping run back on Main.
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
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog

/**
 * Dependencies arrive by field injection, so none of them may be touched inside the empty
 * constructor; they are first used in onCreate.
 */
class FieldsShareUi @Inject constructor(
) {

    @Inject
    @ActivityContext
    lateinit var mContext: Context

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var fieldsShareManager: GeometryShareManager

    /**
     * The destination and format dialogs are held in separate fields, so each keeps its own
     * options and onCancelled, and the format dialog can be opened from the destination dialog's
     * click handler.
     */
    @Inject
    lateinit var mSelectShareTypeDialog: MultiOptionalDialog

    @Inject
    lateinit var mSelectShareFormatDialog: MultiOptionalDialog

    /**
     * Notifies when errors occurs
     * responseCode contains HTTP codes or -1 if something else happened
     */
    var errorListener: ((responseCode: Int, ressponse: String) -> Unit)? = null
    /**
     * Called on Main with the display name of the created document, only after a save-to-device
     * export; the send paths open a chooser instead.
     */
    var shareSuccessListener: ((sharedFileName: String) -> Unit)? = null

    enum class ExportOption {
        SAVE_TO_DEVICE,
        SEND_AS_ATTACHMENT
    }

    /**
     * Keeps the chosen destination, format and fields between the two dialogs and the asynchronous
     * launcher callback. Once a format is chosen, getSelectedFormat must return it, because the
     * export paths read it with !!.
     */
    interface ViewModelInterface {
        fun clearShareSelections()

        fun saveSelectedOption(selectedExportOption: ExportOption)
        fun getSelectedOption(): ExportOption?

        fun saveSelectedFormat(exportType: ExportType)
        fun getSelectedFormat(): ExportType?

        fun getSelectedFields(): List<FieldWithGroup>
    }

    lateinit var viewModelInterface: ViewModelInterface
    lateinit var scope: CoroutineScope
    /**
     * Set only by the collector started in attachScope; generateFileNameWithoutExtension reads it,
     * so the language flow must have emitted before any export is named.
     */
    lateinit var locale: GeneralUserData.Language
    lateinit var cacheDir: File

    // constants
    private val TYPE_G_EARTH_KML = "application/vnd.google-earth.kml+xml"
    private val TYPE_G_EARTH_KMZ = "application/vnd.google-earth.kmz"
    private val TYPE_GEO_JSON = "application/vnd.geo+json"
    private val TYPE_ZIP = "application/zip"

    /**
     * WEB_SHARE has no entry, which is safe only because requestToCreateFile calls getExtension,
     * and that throws for WEB_SHARE before this map is read.
     */
    var INTENT_TYPE_MAP = mapOf(
        ExportType.KML to TYPE_G_EARTH_KML,
        ExportType.KMZ to TYPE_G_EARTH_KMZ,
        ExportType.ESRI_SHAPE to TYPE_ZIP,
        ExportType.GEO_JSON to TYPE_GEO_JSON
    )

    lateinit var createFileLauncher: ActivityResultLauncher<GeometryShareManager.CreateFileContract>

    fun onCreate(fragment: Fragment, viewModelInterface: ViewModelInterface) {
        this.viewModelInterface = viewModelInterface

        // Gives all exported share files a dedicated subfolder of the app cache, so attachScope
        // can empty it without touching other cached data.
        cacheDir = File(mContext.cacheDir.path + File.separator + "export_cache")
        cacheDir.mkdirs()

        // Registering here follows the Activity Result API rule that launchers are registered
        // before the fragment is started. A null Uri means the user dismissed the picker, so the
        // stored choices are cleared.
        createFileLauncher = fragment.registerForActivityResult(
            GeometryShareManager.CreateFile()
        ) { uri ->
            uri?.let {
                onFileCreated(it)
            } ?: run {
                // can't process file
                viewModelInterface.clearShareSelections()
            }

        }
    }

    fun attachScope(coroutineScope: CoroutineScope) {
        this.scope = coroutineScope

        // The collector lives as long as the scope and replaces locale on each emission, so later
        // file names follow language changes.
        scope.launch {
            preferencesManager.getUserLanguage().collect {
                locale = it
            }
        }

        // prepare cache
        scope.launch(Dispatchers.IO) {
            // Removes files left by earlier send exports. listFiles returns null if the folder is
            // missing, and the ?. then skips the loop.
            cacheDir.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    /**
     * Both checks fail fast with a message naming the call that was skipped, instead of an
     * uninitialized-property error inside a dialog callback.
     */
    fun requestShareFields() {
        if (!::scope.isInitialized)
            throw IllegalStateException("scope not initialized check if you called attachScope")
        if (!::viewModelInterface.isInitialized)
            throw IllegalStateException("view model interface is not attached check if you called onCreate")

        showShareSelectTypeDialog()
    }

    fun onFileCreated(uri: Uri) {
        // when file uri is received export data to this uri
        val contentResolver = mContext.contentResolver
        // The stream is opened on the calling thread before the coroutine starts; use closes it
        // after exportFile returns or throws.
        val stream = contentResolver.openOutputStream(uri)!!

        scope.launch(Dispatchers.IO) {
            // The name comes from the provider, so it may differ from the suggested name if the
            // user edited it in the picker.
            val fileName = queryName(contentResolver, uri)
            val selectedFields = viewModelInterface.getSelectedFields()
            val selectedFormat = viewModelInterface.getSelectedFormat()!!

            try {
                stream.use {
                    fieldsShareManager.exportFile(fileName, it, selectedFields, selectedFormat)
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

    fun showShareSelectTypeDialog() {
        mSelectShareTypeDialog.dialogTitle = mContext.getString(R.string.g_share_btn)

        val items = ArrayList<MultiOptionalDialog.OptionItem>()
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.field_share_save_to_device_btn),
                R.drawable.ic_import_black_24,
                onClicked = {
                    viewModelInterface.saveSelectedOption(ExportOption.SAVE_TO_DEVICE)
                    showShareSelectFormatDialog(ExportOption.SAVE_TO_DEVICE)
                }
            )
        )

        // This option reuses the dialog title string as its label.
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_share_btn),
                R.drawable.ict_share,
                onClicked = {
                    viewModelInterface.saveSelectedOption(ExportOption.SEND_AS_ATTACHMENT)
                    showShareSelectFormatDialog(ExportOption.SEND_AS_ATTACHMENT)
                }
            )
        )

        // Dismissing either dialog clears the stored choices, so a half-finished selection is not
        // reused by a later request.
        mSelectShareTypeDialog.onCancelled = {
            viewModelInterface.clearShareSelections()
        }
        mSelectShareTypeDialog.optionsList = items
        mSelectShareTypeDialog.show()
    }

    fun showShareSelectFormatDialog(type: ExportOption) {
        mSelectShareFormatDialog.dialogTitle = mContext.getString(R.string.g_choose)

        val items = ArrayList<MultiOptionalDialog.OptionItem>()
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_kml_label),
                null,
                onClicked = {
                    viewModelInterface.saveSelectedFormat(ExportType.KML)
                    onOptionAndFormatSelected()
                }
            )
        )
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_kmz_label),
                null,
                onClicked = {
                    viewModelInterface.saveSelectedFormat(ExportType.KMZ)
                    onOptionAndFormatSelected()
                }
            )
        )
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_geo_json_label),
                null,
                onClicked = {
                    viewModelInterface.saveSelectedFormat(ExportType.GEO_JSON)
                    onOptionAndFormatSelected()
                }
            )
        )
        items.add(
            MultiOptionalDialog.OptionItem(
                mContext.getString(R.string.g_shp_label),
                null,
                onClicked = {
                    viewModelInterface.saveSelectedFormat(ExportType.ESRI_SHAPE)
                    onOptionAndFormatSelected()
                }
            )
        )
        // A link is only offered for sending, since there is no file to save; getExtension returns
        // null for it and requestToCreateFile would throw.
        if (type == ExportOption.SEND_AS_ATTACHMENT) {
            items.add(
                MultiOptionalDialog.OptionItem(
                    mContext.getString(R.string.map_share_create_link_btn),
                    null,
                    onClicked = {
                        viewModelInterface.saveSelectedFormat(ExportType.WEB_SHARE)
                        onOptionAndFormatSelected()
                    }
                )
            )
        }

        mSelectShareFormatDialog.optionsList = items
        mSelectShareFormatDialog.onCancelled = {
            viewModelInterface.clearShareSelections()
        }
        mSelectShareFormatDialog.show()
    }

    fun onOptionAndFormatSelected() {
        // Reads the destination stored by the first dialog; a null value means the dialogs were
        // bypassed and is rejected.
        when (viewModelInterface.getSelectedOption()) {
            ExportOption.SEND_AS_ATTACHMENT -> {
                requestShare()
            }
            ExportOption.SAVE_TO_DEVICE -> {
                requestToCreateFile()
            }
            else -> throw IllegalArgumentException("option ${viewModelInterface.getSelectedOption()?.name ?: "null"} is invalid")
        }
    }

    fun requestToCreateFile() {
        val extension = getExtension()
            ?: throw IllegalArgumentException("Web share is unavailable when exporting to file")
        // For GeoJSON the suggested name becomes the sanitized stamp plus ".geojson", and the MIME
        // type becomes "application/vnd.geo+json".
        val fileName = "${generateFileNameWithoutExtension()}.${extension}"
        val mimeType = INTENT_TYPE_MAP[viewModelInterface.getSelectedFormat()!!]!!
        createFileLauncher.launch(GeometryShareManager.CreateFileContract(mimeType, fileName))
    }

    fun requestShare() {
        // A null extension marks WEB_SHARE, which exports nothing to disk and instead asks the
        // share manager for a URL.
        val extension = getExtension()
        if (extension != null) {
            scope.launch(Dispatchers.IO) {
                val file = generateFile(extension)
                val selectedFields = viewModelInterface.getSelectedFields()
                val selectedFormat = viewModelInterface.getSelectedFormat()!!

                try {
                    fieldsShareManager.exportFile(file, selectedFields, selectedFormat)

                    withContext(Dispatchers.Main) {
                        // FileProvider needs a provider declared with this exact authority, the
                        // package name plus ".provider", and the file must lie in a path that
                        // provider exposes.
                        val uri =
                            FileProvider.getUriForFile(
                                mContext,
                                mContext.packageName + ".provider",
                                file
                            )
                        shareFile(uri)
                    }
                } catch (e: NetworkFailedException) {
                    withContext(Dispatchers.Main) {
                        handleNetworkFailedException(e)
                    }
                }
            }
        } else {
            scope.launch(Dispatchers.IO) {
                try {
                    val selectedFields = viewModelInterface.getSelectedFields()
                    val url = fieldsShareManager.shareLink(selectedFields)

                    withContext(Dispatchers.Main) {
                        shareTextFragment(url)
                    }
                } catch (e: NetworkFailedException) {
                    // Only the link branch prints the stack trace before mapping the error.
                    e.printStackTrace()

                    withContext(Dispatchers.Main) {
                        handleNetworkFailedException(e)
                    }
                }
            }
        }
    }

    /**
     * Turns the exception into an errorListener call: an HTTP code is passed with its message, or
     * "" when the message is null. Without a code, the wrapped cause decides the result: an
     * IOException gives -1 with the network error text, a nested NetworkFailedException is
     * unwrapped recursively, and anything else gives -1 with the unknown-error text plus its
     * message. If there is neither a code nor a cause, nothing is reported.
     */
    fun handleNetworkFailedException(e: NetworkFailedException) {
        val code = e.responseCode
        if (code != null) {
            val message = e.responseMessage
            if (message != null) {
                errorListener?.invoke(code, message)
            } else {
                errorListener?.invoke(code, "")
            }
        } else {
            e.thrownException?.let {
                when (it) {
                    is IOException -> {
                        errorListener?.invoke(-1, mContext.getString(R.string.error_network_io))
                    }
                    is NetworkFailedException -> {
                        handleNetworkFailedException(it)
                    }
                    else -> {
                        errorListener?.invoke(
                            -1,
                            "${mContext.getString(R.string.error_unknown)}: ${it.message}"
                        )
                    }
                }
            }
        }
    }

    fun getExtension(): String? {
        // The extension names the file in both paths, and null is the signal requestShare uses to
        // choose the link branch.
        return when (viewModelInterface.getSelectedFormat()) {
            ExportType.KML -> "kml"
            ExportType.KMZ -> "kmz"
            ExportType.GEO_JSON -> "geojson"
            ExportType.ESRI_SHAPE -> "zip"
            ExportType.WEB_SHARE -> null // not supported by this type
            else -> throw IllegalArgumentException("format ${viewModelInterface.getSelectedFormat()?.name ?: "null"} is not supported")
        }
    }

    fun generateFile(extension: String): File {
        // share files are stored in cache directory
        val cacheDir = File(mContext.cacheDir.path + File.separator + "export_cache")
        cacheDir.mkdirs()

        val fileName = generateFileNameWithoutExtension()
        // Two exports that yield the same stamp and extension map to the same path here.
        return File(cacheDir.path + File.separator + "${fileName}.${extension}")
    }

    fun generateFileNameWithoutExtension(): String {
        // The pattern comes from the user's language setting, so the stamp's shape varies with the
        // language.
        val dateFormat = SimpleDateFormat(
            locale.timeFormat.full,
            locale.toLocale()
        )
        val currentDate = dateFormat.format(Date())
        val fileName = "Export $currentDate"
        // Anything other than ASCII letters, digits, dot or hyphen becomes an underscore; a stamp
        // of "10:15:30" gives "Export 10:15:30", which turns into "Export_10_15_30".
        val replacePattern = "[^a-zA-Z0-9.-]".toRegex()
        return fileName.replace(replacePattern, "_")
    }

    private fun queryName(resolver: ContentResolver, uri: Uri): String {
        // Reads the DISPLAY_NAME column of the first row, which the OpenableColumns contract
        // provides for openable document Uris.
        val returnCursor: Cursor = resolver.query(uri, null, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    /**
     * The chooser is started from the injected activity context, so no new-task flag is set on the
     * intent.
     */
    fun shareTextFragment(url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(lt.aldeto.libraries.map.R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, url)
        mContext.startActivity(
            Intent.createChooser(
                intent,
                mContext.getString(R.string.share_options)
            )
        )
    }

    fun shareFile(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        // The generic type lets any receiver accept the file whatever the chosen format; the
        // format-specific types are used only for the create-document request.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(lt.aldeto.libraries.map.R.string.app_name))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        mContext.startActivity(
            Intent.createChooser(
                intent,
                mContext.getString(R.string.share_options)
            )
        )
    }
}
