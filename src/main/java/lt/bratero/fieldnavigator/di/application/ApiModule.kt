/*
 * Builds the app's network layer as application-wide Hilt bindings: OkHttp clients with
 * per-service timeouts, Retrofit instances pointed at base URLs read from Configs, and the
 * Retrofit service interfaces created from them. The geo-conversion and field-share Retrofit
 * instances share the type Retrofit, so @Named qualifiers tell them apart, and the
 * GeoEntitiesConversionApi and ShareApi providers pick theirs by the same names. Those two
 * services are then bundled into AppShareApiRetrofitProvider. The search and feedback services are
 * built directly inside their own providers, with no Retrofit binding of their own.
 */
package lt.bratero.fieldnavigator.di.application

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider
import lt.bratero.fieldnavigator.api.FeedbackApi
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchApiInterface
import lt.bratero.fieldnavigator.core.search.locationiq.LQApiInterface
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object ApiModule {

    const val RETROFIT_GEO_CONVERSIONS = "retrofit_geo_conversions"
    const val RETROFIT_SHARE_FIELDS = "retrofit_share_fields"

    /**
     * Scoped to the singleton component, so every injection point shares one ConnectionManager
     * built on the application context.
     */
    @Provides
    @Singleton
    fun providesConnectionManager(@ApplicationContext context: Context): ConnectionManager {
        return ConnectionManager(context)
    }


    /**
     * Unscoped, so a new wrapper is built per injection, though the Retrofit instances behind both
     * services are singletons.
     */
    @Provides
    fun provideAppShareApiRetrofitProvider(
        geoConversionsApi: GeoEntitiesConversionApi,
        fieldsShareApi: ShareApi
    ): AppShareApiRetrofitProvider = AppShareApiRetrofitProvider(
        geoConversionsApi,
        fieldsShareApi
    )

    @Named(RETROFIT_GEO_CONVERSIONS)
    @Provides
    @Singleton
    fun providesGeoConversionsRetrofit(configs: Configs): Retrofit {
        // 30_000 ms is 30 s, applied to connect, write and read alike, instead of the OkHttp 10 s
        // defaults.
        val timeout = 30_000L
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS)

        // Retrofit's baseUrl throws IllegalArgumentException if the configured link is not a valid
        // HTTP URL or its path does not end in "/".
        val builder = Retrofit.Builder()
            .baseUrl(configs.geoConversionsHostLink)
            .client(httpClientBuilder.build())

        // Without a converter factory Retrofit can only hand back raw ResponseBody, so typed
        // return values could not be converted.
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build()
    }

    @Named(RETROFIT_SHARE_FIELDS)
    @Provides
    @Singleton
    fun providesSharFieldsRetrofit(configs: Configs, coordinatesAdapter: CoordinatesAdapter<LatLng> ): Retrofit {
        val timeout = 30_000L
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS)

        val builder = Retrofit.Builder()
            .baseUrl(configs.fieldsShareHostLink)
            .client(httpClientBuilder.build())

        // A GsonBuilder with no options set creates a Gson with default behaviour, the same as the
        // geo-conversion converter uses.
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder.build()
    }

    @Provides
    fun provideGeoConversionApi(@Named(RETROFIT_GEO_CONVERSIONS) retrofit: Retrofit): GeoEntitiesConversionApi {
        // Unscoped, so Retrofit.create runs on each injection; the Retrofit and OkHttp client
        // underneath are shared singletons.
        return retrofit.create(GeoEntitiesConversionApi::class.java)
    }

    @Provides
    fun provideShareApi(@Named(RETROFIT_SHARE_FIELDS) retrofit: Retrofit): ShareApi {
        return retrofit.create(ShareApi::class.java)
    }


    @Provides
    @Singleton
    fun providesLQApiInterface(@ApplicationContext context: Context, configs: Configs): LQApiInterface {
        // Search gets only a 7000 ms connect timeout; read and write keep the OkHttp defaults.
        val timeout = 7000L
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
        // The Retrofit instance is not kept as a binding; only the created service is, and the
        // @Singleton scope keeps that service to one instance.
        return Retrofit.Builder()
            .baseUrl(configs.locationIQServer)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build().create(LQApiInterface::class.java)
    }

    @Provides
    @Singleton
    fun providesInHouseSearchApiInterface(@ApplicationContext context: Context, configs: Configs): InHouseSearchApiInterface {
        // Same 7000 ms connect-only limit as the LocationIQ client, but a separate OkHttpClient,
        // so the two search backends share no connection pool.
        val timeout = 7000L
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(configs.inHouseSearchServer)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build().create(InHouseSearchApiInterface::class.java)
    }


    @Provides
    @Singleton
    fun providesFeedbackApi(configs: Configs): FeedbackApi {
        // Feedback uses the same 30 s connect, write and read limits as the conversion and share
        // clients.
        val timeout = 30_000L
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
        httpClientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS)

        val builder = Retrofit.Builder()
            .baseUrl(configs.feedbackHostLink)
            .client(httpClientBuilder.build())
        val gson : Gson = GsonBuilder().create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return  builder.build().create(FeedbackApi::class.java)
    }
}
