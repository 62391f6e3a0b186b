package lt.aldeto.libraries.shape_import_android.adapters;

import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi;
import lt.aldeto.libraries.shape_import_android.api.ShareApi;

/**
 * Gives the library the app's configured Retrofit services: the conversion server and the share
 * server.
 */
public interface RetrofitProviderInterface {

    GeoEntitiesConversionApi getGeoConversionApi();

    ShareApi getShareApi();
}
