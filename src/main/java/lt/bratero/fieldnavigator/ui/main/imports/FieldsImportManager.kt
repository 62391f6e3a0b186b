/*
 * Lets a fragment open the system document picker for field files (the KML, KMZ, zip and
 * JSON/GeoJSON types listed in import()) and hands the chosen URI to a listener. onCreate must run
 * first. It stores the listener, registers the OpenFile contract with the fragment and keeps the
 * returned launcher, which import() then launches with the MIME list wrapped in OpenFileContract.
 * Calling import() before onCreate throws, because the launcher is a lateinit property. When the
 * picker returns, a null URI from parseResult goes to onFileSelectionCancelled and any other URI
 * goes to onFileSelected.
 */
package lt.bratero.fieldnavigator.ui.main.imports

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import javax.inject.Inject
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog

class FieldsImportManager @Inject constructor() {

    lateinit var mActivityResultLauncher: ActivityResultLauncher<OpenFileContract>

    @Inject
    lateinit var mShapeHelpDialog: MessageDialog

    interface OnFileSelectedListener {
        fun onFileSelected(nullableUri: Uri)
        fun onFileSelectionCancelled()
    }

    lateinit var lstener: OnFileSelectedListener

    fun import() {

        // The picker offers only these MIME types. Several spellings of the same format are listed
        // because providers report KML, KMZ and GeoJSON files under different types.
        mActivityResultLauncher.launch(
            OpenFileContract(
                arrayOf(
                    "application/vnd.google-earth.kml+xml",
                    "application/vnd.google-earth.kmz",
                    "application/kml",
                    "application/kmz",
                    "application/kml+xml",
                    "application/kmz+xml",
                    "application/vnd.google-earth.kml",
                    "application/vnd.google-earth.kmz+xml",
                    "text/kml",
                    "text/kmz",
                    "text/kml+xml",
                    "text/kmz+xml",
                    "text/xml+kml",
                    "text/xml+kmz",
                    "application/zip",
                    "application/json",
                    "application/geojson",
                    "application/geo+json"
                )
            )
        )

    }

    fun onCreate(fragment : Fragment, lstener : OnFileSelectedListener) {
        this.lstener = lstener
        // AndroidX requires this registration before the fragment reaches STARTED, so onCreate
        // must be called early in the fragment's lifecycle, not from a click handler.
        mActivityResultLauncher = fragment.registerForActivityResult(
            OpenFile(),
            ActivityResultCallback { uri ->
                if( uri != null ){
                    lstener.onFileSelected(uri)
                } else {
                    lstener.onFileSelectionCancelled()
                }
            })
    }



    class OpenFile : ActivityResultContract<OpenFileContract, Uri?>() {

        override fun createIntent(context: android.content.Context, input: OpenFileContract): android.content.Intent {
            return android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT)
                .putExtra(android.content.Intent.EXTRA_MIME_TYPES, input.mimeTypes)
                .setType("*/*")
        }

        override fun parseResult(resultCode: Int, intent: android.content.Intent?): Uri? {
            // A back-out (RESULT_CANCELED) or a missing intent both become null, and the launcher
            // callback reports null as a cancellation.
            return if (intent == null || resultCode != android.app.Activity.RESULT_OK) null else intent.data
        }

        override fun getSynchronousResult(
            context: android.content.Context,
            input: OpenFileContract
        ): SynchronousResult<Uri?>? {
            // Returning null means no launch is answered immediately, so every import opens the
            // picker activity.
            return null
        }

    }

    /**
     * Carries the MIME list from import() to createIntent.
     */
    class OpenFileContract(val mimeTypes : Array<String>)

}
