/*
 * Builds Retrofit instances on an OkHttp client with fixed timeouts. The public entry point calls
 * an overload that picks a seven-second default, which calls the overload that sets up the client
 * and the Retrofit builder.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetroUtils {
   public static Retrofit createRetrofit(Context context, Converter.Factory converterFactory, String apiUrl){
        return getRetrofit(converterFactory, apiUrl);
    }
    private static Retrofit getRetrofit(Converter.Factory converterFactory, String apiUrl){
        // 7 * 1000 = 7000 ms, passed as both timeout arguments.
        long socketTimeout = 7 * 1000;
        return getRetrofit(converterFactory, apiUrl, socketTimeout, socketTimeout);
    }


    private static Retrofit getRetrofit(Converter.Factory converterFactory, String apiUrl, long connectTimeout, long readTimeout){
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The connect, write and read timeouts all use readTimeout, so the default gives 7 s for
        // each phase.
        okHttpClientBuilder.connectTimeout(readTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(readTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);

        //Prepare Retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a malformed URL here, and a base URL with path segments must end in a
        // slash.
        retrofitBuilder.baseUrl(apiUrl);
        retrofitBuilder.client(okHttpClientBuilder.build());
        // A null factory leaves only Retrofit's built-in converters, so calls can return only raw
        // bodies such as ResponseBody.
        if(converterFactory != null){
            retrofitBuilder.addConverterFactory(converterFactory);
        }

        return retrofitBuilder.build();
    }
}
