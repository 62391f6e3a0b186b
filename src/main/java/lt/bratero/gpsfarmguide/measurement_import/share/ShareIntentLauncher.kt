package lt.bratero.gpsfarmguide.measurement_import.share

import android.content.Context
import android.content.Intent
import android.net.Uri

import lt.bratero.farmisfieldnavigator.free.R

/**
 * Opens the system share chooser for an exported file or for a share link.
 */
class ShareIntentLauncher {

    /**
     * The type is a wildcard because the file may be KML, KMZ, a zipped shapefile or GeoJSON.
     */
    fun shareFile(context: Context, fileUri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // The Uri comes from the FileProvider, so the receiving app needs the read grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_share)))
    }

    fun shareTextFragment(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_share)))
    }
}
