/*
 * Adapts two injected API objects to the library's RetrofitProviderInterface by returning them
 * unchanged from its two getters.
 */
package lt.bratero.fieldnavigator.api

import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi

class AppShareApiRetrofitProvider(val geoConversionsApi: GeoEntitiesConversionApi, val fieldsShareApi: ShareApi): RetrofitProviderInterface {
    fun share(){

    }

    override fun getGeoConversionApi() = geoConversionsApi

    override fun getShareApi() = fieldsShareApi

}
