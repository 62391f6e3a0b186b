/*
 * Uploads a file to a conversion API as multipart form data and helps store the returned body.
 * convert blocks until the response arrives. The extension of the result is read from
 * Content-Disposition, and the body is copied to a file or to a caller's stream.
 */
package lt.aldeto.libraries.shape_import_android.utils

import android.webkit.MimeTypeMap
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

open class FileConversionUtil {

  open fun convert(
      file: File,
      output: String,
      api: GeoEntitiesConversionApi
  ): Response<ResponseBody> {

    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
    // An extension with no known MIME type yields an empty string, which toMediaTypeOrNull turns
    // into null, so the part is sent without a content type.
    val reqBody = RequestBody.create((mime ?: "").toMediaTypeOrNull(), file)
    val fileMPBody = MultipartBody.Part.createFormData("upload", file.name, reqBody)
    val outputMPBody = MultipartBody.Part.createFormData("format", output)

    return api.convertFile(fileMPBody, outputMPBody).execute()
  }

  fun getFileFormatFromDisposition(response: Response<ResponseBody>): String {
    val disposition = response.headers().get("Content-Disposition")
    val split = disposition?.split(";") ?: mutableListOf()
    // The last segment containing filename= wins, and its text after the final dot is returned.
    // Example: attachment; filename=out.kml gives kml, and no header gives an empty string.
    var fileNameParts: List<String>? = null
    split.forEach {
      if (it.contains("filename=", true))
        fileNameParts = it.split(".")
    }

    val parts = fileNameParts
    return if (parts != null && parts.isNotEmpty()) parts[parts.size - 1] else ""
  }

  open fun streamResponseToFile(
      file: File,
      body: ResponseBody
  ) {
    val oStream = FileOutputStream(file)
    val type = body.contentType()?.subtype
    body.byteStream().use { input ->
      oStream.use { input.copyTo(it) }
    }
  }

  open fun streamResponseToFile(
    fileOutputStream: OutputStream,
    body: ResponseBody
  ) {
    val type = body.contentType()?.subtype
    // Only the input is closed here; the caller owns fileOutputStream and must close it.
    body.byteStream().use { it.copyTo(fileOutputStream) }
  }
}
