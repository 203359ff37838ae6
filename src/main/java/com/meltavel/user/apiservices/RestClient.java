/*
 * Provides the shared Retrofit instance from which ApiService proxies are made. Each getClient
 * call builds an OkHttp client with 30-second connect and read timeouts and a logging interceptor.
 * It also adds a Stetho network interceptor when the Constants flag is set. The first call wraps
 * that client in a Retrofit that uses Constants.BASE_URL and Gson conversion, and later calls
 * return that same instance.
 */
package com.meltavel.user.apiservices;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.meltavel.user.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    static int count = 0;
    static OkHttpClient client;
    public static Retrofit retrofit;

    public static Retrofit getClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // NONE level keeps request and response headers and bodies out of the device log.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);

        // Stetho is added as a network interceptor, so it sees each request as sent over the wire,
        // after OkHttp adds its own headers and follows redirects.
        if (Constants.Is_StethoInterceptor_Enabled)
            client = new OkHttpClient
                    .Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
        else
            client = new OkHttpClient
                    .Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();

        // Once built, the instance keeps the base URL, converter and client it was created with.
        if (retrofit == null) {
            retrofit = new Retrofit
                    .Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;

    }
}
