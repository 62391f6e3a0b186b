/*
 * Retrofit contract for a conversion service that sends a file part and a projection part together
 * as one multipart POST to /convert.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

public interface GeoEntitiesConversionApi {
    @Multipart
    @POST("/convert")
    @Streaming
    Call<ResponseBody> uploadShapeFile(@Part MultipartBody.Part filePart,
                                       @Part MultipartBody.Part projectionPart);
}
