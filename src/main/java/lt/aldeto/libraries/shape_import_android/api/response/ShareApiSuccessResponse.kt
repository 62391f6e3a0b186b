/*
 * Gson fills url from the JSON "url" key; callers can only read it.
 */
package lt.aldeto.libraries.shape_import_android.api.response

import com.google.gson.annotations.SerializedName

class ShareApiSuccessResponse {
    @SerializedName("url")
    var url: String? = null
        private set
}
