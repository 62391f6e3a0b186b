/*
 * Wraps a ShareManager for LatLng geometries and adds the user's unit settings when sharing as a
 * link. The two exportFile overloads pass a file, or a name with an output stream, straight
 * through and return the same file or name. CreateFile is an activity result contract that asks
 * the system document picker to create a new file and returns its Uri.
 */
package lt.bratero.fieldnavigator.ui.main.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.flow.first
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareMetaModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager

open class GeometryShareManager(val fieldShareManager: ShareManager<LatLng>, val preferencesManager: PreferencesManager) {

    /**
     * Returns the file it was given; a NetworkFailedException from the export propagates to the
     * caller.
     */
    @Throws(NetworkFailedException::class)
    fun exportFile(file: File, sharedMeasures: List<BaseGeometryInterface<LatLng>>, exportType: ExportType): File {
        fieldShareManager.exportToFle(file, sharedMeasures, exportType)
        return file
    }

    fun exportFile(fileName: String, outputStream: OutputStream, sharedMeasures: List<BaseGeometryInterface<LatLng>>, exportType: ExportType): String {
        fieldShareManager.exportToFle(fileName, outputStream, sharedMeasures, exportType)
        return fileName
    }

    /**
     * Suspends until the units flow emits once and uses only that value. The meta carries the
     * distance and area unit lists together with fixed client values, and an empty list is passed
     * as the second argument.
     */
    suspend fun shareLink(sharedMeasures: List<BaseGeometryInterface<LatLng>>): String {
        val preference = preferencesManager.getUnitsData().first()
        val distanceUnits = preference.getDistanceUnits().unitsList
        val areaUnits = preference.getAreaUnits().unitsList
        val meta = ShareMetaModel(185, "Android", "2.9.0", areaUnits, distanceUnits)
        return fieldShareManager.shareAsLink(sharedMeasures, arrayListOf(), meta)
    }

    class CreateFileContract(val mimeType: String, val name: String)

    class CreateFile : ActivityResultContract<CreateFileContract, Uri?>() {
        override fun createIntent(context: Context, input: CreateFileContract): Intent {
            return Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(input.mimeType)
                    .putExtra(Intent.EXTRA_TITLE, input.name)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Null means the picker was cancelled or returned no intent.
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
        }

        /**
         * Returning null means every launch opens the picker.
         */
        override fun getSynchronousResult(context: Context, input: CreateFileContract): ActivityResultContract.SynchronousResult<Uri?>? {
            return null
        }
    }
}
