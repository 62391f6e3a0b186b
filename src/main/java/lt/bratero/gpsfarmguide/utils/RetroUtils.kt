/*
 * Builds a Retrofit instance for a given base URL, using an OkHttp client with 7000 ms connect,
 * read and write timeouts. A converter factory is added only when one is passed.
 */
package lt.bratero.gpsfarmguide.utils

import android.content.Context
import java.util.concurrent.TimeUnit
import retrofit2.Converter
import retrofit2.Retrofit

object RetroUtils {
    fun createRetrofit(ctx: Context, factory: Converter.Factory?, server: String): Retrofit {
        // Connect and I/O timeouts are both fixed at 7000 ms here.
        return getRetrofit(factory, server, 7000, 7000)
    }

    private fun getRetrofit(factory: Converter.Factory?, server: String, connectTimeout: Long, ioTimeout: Long): Retrofit {

        val clientBuilder: okhttp3.OkHttpClient.Builder
        clientBuilder = okhttp3.OkHttpClient.Builder()
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        // Write and read share ioTimeout, while connecting has its own limit.
        clientBuilder.writeTimeout(ioTimeout, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(ioTimeout, TimeUnit.MILLISECONDS)

        val builder: Retrofit.Builder
        // baseUrl throws IllegalArgumentException for a malformed URL.
        builder = Retrofit.Builder().baseUrl(server)


        builder.client(clientBuilder.build())
        // With a null factory, only Retrofit's built-in converters apply.
        if (factory != null){
            builder.addConverterFactory(factory)
        }
        return builder.build()
    }
}
