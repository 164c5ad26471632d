/*
 * Builds one OkHttp client, a Retrofit instance on top of it, and the ApiService proxy from that
 * Retrofit. All three are bound as ready instances, so every injection in the scope shares the
 * same objects. Responses are decoded with Gson, and the call adapter lets endpoints return
 * coroutine types.
 */
package com.gardatra.android.di.module.main;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.experimental.CoroutineCallAdapterFactory;
import com.gardatra.android.data.remote.ApiService;
import com.gardatra.android.data.remote.AuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import toothpick.config.Module;

public final class NetworkModule extends Module {
    public NetworkModule() {
        super();

        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees requests after AuthInterceptor has changed them. At level NONE it logs
        // nothing.
        OkHttpClient okHttp = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();

        // The base URL must end with a slash for relative endpoint paths to resolve under it. The
        // system property gardatra.api.url replaces it, e.g. with the local content API stand-in.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("gardatra.api.url", "https://service.example/api/v2/"))
                .client(okHttp)
                .addCallAdapterFactory(CoroutineCallAdapterFactory.Companion.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        // Created once here and shared, so endpoint proxies are not rebuilt per injection.
        ApiService apiService = retrofit.create(ApiService.class);

        bind(OkHttpClient.class)
                .toInstance(okHttp);

        bind(Retrofit.class)
                .toInstance(retrofit);

        bind(ApiService.class)
                .toInstance(apiService);
    }

}
