/*
 * Exports waylines from a fragment, either to a file the user picks or as an attachment through
 * the system share sheet. A type dialog stores the chosen export option through
 * ViewModelInterface. Then either a create-file contract returns a destination Uri, or a JSON file
 * is written into a cache folder and offered through a chooser. onCreate must run before
 * attachScope, because attachScope's cleanup reads cacheDir and the name builder needs the
 * language that attachScope starts collecting. Entities are turned into a versioned WaylinesFormat
 * and written on Dispatchers.IO, and listeners and intents run back on Dispatchers.Main.
 */
package lt.bratero.fieldnavigator.ui.main.share

import com.google.android.gms.maps.model.LatLng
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
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.format.waylines.WaylineSingle
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesFormat
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesWriter
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.toLocale
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog

/**
 * Most state here is lateinit and is filled by onCreate and attachScope, so reaching a member
 * before those calls throws UninitializedPropertyAccessException; requestShareFields checks both
 * up front.
 */
class WayLinesShareUi @Inject constructor() {
    /**
     * MIME type given to the create-file contract, matching the .json extension of the generated
     * names.
     */
    private val TYPE_GEO_JSON = "application/json"
    lateinit var viewModelInterface: ViewModelInterface
    lateinit var scope: CoroutineScope

    @Inject @ActivityContext lateinit var mContext: Context
    @Inject lateinit var mSelectShareFormatDialog: MultiOptionalDialog
    @Inject lateinit var mSelectShareTypeDialog: MultiOptionalDialog
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var waylinesWriter: WaylinesWriter
    lateinit var cacheDir : File
    /**
     * Set asynchronously by the collector in attachScope, so generating a file name before the
     * first emission throws.
     */
    lateinit var locale: GeneralUserData.Language
    lateinit var createFileLauncher : ActivityResultLauncher<GeometryShareManager.CreateFileContract>
    /**
     * Called only from onFileCreated, with the display name returned by queryName.
     */
    var shareSuccessListener: ((shareFilePath: String) -> Unit)? = null
    /**
     * The code is the response code from a NetworkFailedException, or -1 for failures without one.
     */
    var errorListener: ((errorCode: Int, message: String) -> Unit)? = null

    /**
     * Registration goes through the fragment, which per AndroidX rules must happen before the
     * fragment is started, so this belongs in early lifecycle setup.
     */
    fun onCreate(fragment: Fragment, viewModelInterface: ViewModelInterface) {
        this.viewModelInterface = viewModelInterface
        // Same folder that generateFile builds, so startup cleanup removes earlier share exports.
        cacheDir = File(mContext.cacheDir.path+ File.separator+ "export_cache")
        cacheDir.mkdirs()
        createFileLauncher = fragment.registerForActivityResult(GeometryShareManager.CreateFile()) { uri ->
            if (uri != null)
                onFileCreated(uri)
            else viewModelInterface.clearShareSelections()
        }
    }

    fun attachScope(scope: CoroutineScope) {
        this.scope = scope

        // This collect never finishes while the scope lives, so it gets its own coroutine; locale
        // follows every later language change, and the cleanup below does not wait on it.
        scope.launch {
            preferencesManager.getUserLanguage().collect {
                locale = it
            }
        }
        scope.launch (Dispatchers.IO) {
            // listFiles returns null if the folder is missing, which makes this a no-op.
            cacheDir.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    /**
     * Public entry point that fails fast with a clear message when setup calls were skipped.
     */
    fun requestShareFields() {
        if (!::scope.isInitialized) {
            throw IllegalStateException("scope not initialized check if you called attachScope")
        }
        if (!::viewModelInterface.isInitialized) {
            throw IllegalStateException("view model interface is not attached check if you called onCreate")
        }

        showShareSelectTypeDialog()
    }

    fun onFileCreated(uri: Uri) {
        val resolver = mContext.contentResolver
        // The stream is opened on the calling thread before switching to IO; !! throws
        // NullPointerException if the resolver returns no stream.
        val stream = resolver.openOutputStream(uri)!!

        scope.launch (Dispatchers.IO) {
            // The name query runs outside the try, so a failure here is not routed to the error
            // listener.
            val fileName = resolver.queryName(uri)
            val wayLines = viewModelInterface.getToBeSharedWaylines()
            try {
                // use closes the stream whether or not the write throws.
                stream.use {
                    waylinesWriter.write(waylinesListToExchangeFormat(wayLines), it)
                }

                withContext(Dispatchers.Main) {
                    shareSuccessListener?.invoke(fileName)
                }
            } catch (ex: NetworkFailedException) {
                withContext(Dispatchers.Main) {
                    // Handle specific network error
                    handleNetworkFailedException(ex)
                }
            }
        }
    }

    /**
     * Each option saves its choice before calling onOptionAndFormatSelected, which reads it back;
     * cancelling clears the choice.
     */
    fun showShareSelectTypeDialog() {
        mSelectShareTypeDialog.dialogTitle = mContext.getString(R.string.g_share_btn)
        val optionsList = mutableListOf<MultiOptionalDialog.OptionItem>()

        optionsList.add(MultiOptionalDialog.OptionItem(
            mContext.getString(R.string.field_share_save_to_device_btn),
            R.drawable.ic_import_black_24
        ) {
            viewModelInterface.saveSelectedOption(ExportOption.SAVE_TO_DEVICE)
            onOptionAndFormatSelected()
        })
        optionsList.add(MultiOptionalDialog.OptionItem(
            mContext.getString(R.string.g_share_btn),
            R.drawable.ict_share
        ) {
            viewModelInterface.saveSelectedOption(ExportOption.SEND_AS_ATTACHMENT)
            onOptionAndFormatSelected()
        })

        mSelectShareTypeDialog.onCancelled = {
            viewModelInterface.clearShareSelections()
        }
        mSelectShareTypeDialog.optionsList = optionsList
        mSelectShareTypeDialog.show()
    }

    fun onOptionAndFormatSelected() {

        when (viewModelInterface.getSelectedOption()){
            ExportOption.SEND_AS_ATTACHMENT -> {
                requestShare()

            }
            ExportOption.SAVE_TO_DEVICE -> {
                requestToCreateFile()
            }
            else -> {
                // Reached only when getSelectedOption returns null, since the enum has just two
                // values.
                throw IllegalArgumentException("option ${viewModelInterface.getSelectedOption()?.name?:"null"} is invalid")
            }
        }
    }

    fun requestToCreateFile() {

        // A formatted time of 10:15 yields a name like "ExportWayline 10_15.json", which the user
        // can still edit in the picker.
        val fileName = "${generateFileNameWithoutExtension()}.json"
        createFileLauncher.launch(GeometryShareManager.CreateFileContract(TYPE_GEO_JSON, fileName))

    }

    fun requestShare() {
        // The file is written on IO, then handed to the share sheet as a content Uri on Main.
        scope.launch (Dispatchers.IO) {
            val file = generateFile()

            val wayLines = viewModelInterface.getToBeSharedWaylines()

            try {
                FileOutputStream(file).use {
                    waylinesWriter.write(waylinesListToExchangeFormat(wayLines), it)
                }

                withContext(Dispatchers.Main) {
                    // Handle the successful sharing here
                    val uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".provider", file)
                    shareFile(uri)
                }
            } catch (ex: NetworkFailedException) {
                withContext(Dispatchers.Main) {
                    // Handle specific network error
                    handleNetworkFailedException(ex)
                }
            } catch (ex: FileNotFoundException) {
                // As in the network branch, this listener call is switched to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    handleFileNotFoundException(ex)
                }
            }
        }
    }

    /**
     * With a response code, it forwards that code and the message, or an empty string if there is
     * none. Without one, it inspects the wrapped cause: IOException maps to -1 with the network
     * I/O text, a nested NetworkFailedException is handled recursively, and anything else maps to
     * -1 with the unknown-error text plus the cause's message.
     */
    fun handleNetworkFailedException(e: NetworkFailedException) {
        val responseCode = e.responseCode

        if (responseCode != null) {
            val errorMessage = e.responseMessage
            if (errorMessage != null) {
                errorListener?.invoke(responseCode, errorMessage)
            } else {
                errorListener?.invoke(responseCode, "")
            }
        } else {
            val thrownException = e.thrownException

            when (thrownException) {
                // With neither a response code nor a cause, no listener is notified.
                null -> {}
                is IOException -> {
                    // Handle network I/O failure
                    errorListener?.invoke(-1, mContext.getString(R.string.error_network_io))
                }
                is NetworkFailedException -> {
                    // Handle specific network error
                    handleNetworkFailedException(thrownException)
                }
                else -> {
                    // Handle other exceptions

                    errorListener?.invoke(-1,
                        mContext.getString(R.string.error_unknown) + ": " + thrownException?.message)
                }
            }
        }
    }

    /**
     * Reports local file failures as -1 with the unknown-error text, and e.message may read as
     * "null".
     */
    fun handleFileNotFoundException(e: FileNotFoundException) {
        errorListener?.invoke(-1,
            mContext.getString(R.string.error_unknown) + ": " + e.message)
    }


    /**
     * Recreates the folder in case cleanup or the system removed it. Two calls that format to the
     * same time return the same path, so the later FileOutputStream overwrites the earlier file.
     */
    fun generateFile(): File {


        val cacheDir = File(mContext.cacheDir.path + File.separator + "export_cache")

        cacheDir.mkdirs()

        val fileName = generateFileNameWithoutExtension()
        return File(
                cacheDir.path + File.separator + "${fileName}.json"
        )
    }

    fun generateFileNameWithoutExtension(): String {
        // The pattern comes from the user's language setting, so names differ by language.
        val sdf = SimpleDateFormat(locale.timeFormat.full, locale.toLocale())
        val currentDateAndTime = sdf.format(Date())
        // Slashes and colons are replaced because they separate or are invalid in file names, for
        // example 10:15 becomes 10_15.
        return "ExportWayline $currentDateAndTime".replace("/", "_").replace(":", "_")
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's result; !! throws if the query
     * returns no cursor.
     */
    private fun ContentResolver.queryName(uri: Uri): String {
        val returnCursor: Cursor = this.query(uri, null, null, null, null)!!
        val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name: String = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    /**
     * Shares the given text, with the app name as subject, through a system chooser.
     */
    fun shareTextFragment(url: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            mContext.getString(lt.aldeto.libraries.map.R.string.app_name) )
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
        mContext.startActivity(
            Intent.createChooser(
                sharingIntent,
                mContext.getString(R.string.share_options)
            )
        )
    }

    /**
     * The wildcard MIME type lets any receiving app appear in the chooser; the file travels as the
     * EXTRA_STREAM content Uri.
     */
    fun shareFile(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type =
            "*/*"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            mContext.getString(lt.aldeto.libraries.map.R.string.app_name)
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        mContext.startActivity(
            Intent.createChooser(
                shareIntent,
                mContext.getString(R.string.share_options)
            )
        )
    }

    /**
     * toMutableList builds a new outer list, so the exchange object does not share that list with
     * the entity.
     */
    fun waylineToExchangeFormat (wayline: WayLineEntity): WaylineSingle {
        return WaylineSingle(
            name = wayline.name,
            type = wayline.type,
            points = wayline.wayLine.points.toMutableList<List<LatLng>>(),
        )
    }

    fun waylinesListToSinglesList (waylines: List<WayLineEntity>): List<WaylineSingle> {

        val singles = mutableListOf<WaylineSingle>()
        waylines.forEach {
            singles.add(waylineToExchangeFormat(it))
        }
        return singles
    }

    /**
     * Every export is stamped with the fixed format version "1.0.0", and an empty input gives a
     * format with no lines.
     */
    fun waylinesListToExchangeFormat (waylines: List<WayLineEntity>): WaylinesFormat {
        return WaylinesFormat( "1.0.0", waylinesListToSinglesList(waylines))
    }


    enum class ExportOption {
        SAVE_TO_DEVICE,
        SEND_AS_ATTACHMENT,
    }

    /**
     * Kept by the host view model so the chosen option survives between the dialog, the
     * create-file result and the write.
     */
    interface ViewModelInterface {
        fun getToBeSharedWaylines(): List<WayLineEntity>
        fun saveSelectedOption(option: ExportOption)
        fun getSelectedOption(): ExportOption?
        fun clearShareSelections()
    }

}
