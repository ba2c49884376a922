/*
 * Builds a new ApiService on each call. It sets up an OkHttp client with the configured write and
 * read timeouts, then Retrofit with Gson conversion and RxJava 2 Singles against the configured
 * endpoint. Application interceptors run in the order they are added, so the header interceptor
 * fills in headers before the logging interceptor records the request into MemoryLogTree. The
 * Stetho network interceptor, added only when AdPolicy enables it, sees the request after both.
 */
package com.lanrerex.ad.game.data.api;

import com.lanrerex.ad.game.AdPolicy;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.log.MemoryLogTree;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceKt {
  public static final ApiService createApiService() {
    OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    okHttpBuilder.writeTimeout(AppServices.INSTANCE.getAppConfig().getWriteTimeoutSec(), TimeUnit.SECONDS);
    okHttpBuilder.readTimeout(AppServices.INSTANCE.getAppConfig().getReadTimeoutSec(), TimeUnit.SECONDS);
    if (AdPolicy.instance.isStethoEnabled()) {
      okHttpBuilder.addNetworkInterceptor(new StethoInterceptor());
    }

    // Adds the configured headers to every request
    okHttpBuilder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        // Headers are fetched for each request, so config changes reach later calls without
        // rebuilding the service. Entries with null values are skipped, and addHeader appends
        // rather than replacing a header of the same name.
        Map<String, String> headers = AppServices.INSTANCE.getAppConfig().buildRequestHeaders();

        for (String key : headers.keySet()) {
          String value = headers.get(key);
          if (value != null) {
            builder.addHeader(key, value);
          }
        }

        return chain.proceed(builder.build());
      }
    });
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(MemoryLogTree.INSTANCE);
    // BODY level logs the full headers and bodies of both requests and responses.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    okHttpBuilder.addInterceptor(loggingInterceptor);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(AppServices.INSTANCE.getAppConfig().getApiEndpoint());
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.client(okHttpBuilder.build());
    Retrofit retrofit = builder.build();
    ApiService service = retrofit.create(ApiService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiService::class.java)");
    return service;
  }
}
