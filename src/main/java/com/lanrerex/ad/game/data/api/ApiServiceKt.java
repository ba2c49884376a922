package com.lanrerex.ad.game.data.api;

import com.lanrerex.ad.game.AdPolicy;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.log.MemoryLogTree;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import k.x.d.Intrinsics;

import l.Interceptor;
import l.OkHttpClient;
import l.Request;
import l.Response;
import l.g0.HttpLoggingInterceptor;

import o.Retrofit;
import o.z.a.h_2;

public final class ApiServiceKt {
  /**
   * Builds a new client and service on every call. Timeouts and the base URL are read once, here,
   * so changing them needs a new service.
   */
  public static final ApiService createApiService() {
    OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    okHttpBuilder.c(AppServices.INSTANCE.getUserManager().d(), TimeUnit.SECONDS);
    okHttpBuilder.b(AppServices.INSTANCE.getUserManager().b(), TimeUnit.SECONDS);
    if (AdPolicy.instance.isVideoAllowed()) {
      okHttpBuilder.b(new StethoInterceptor());
    }

    // Adds the configured headers to every request
    okHttpBuilder.a(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.b(chain, "chain");
        Request.Builder builder = chain.z().g();
        // Read on every request, so header changes apply without rebuilding the client. Null
        // values are skipped.
        Map<String, String> headers = AppServices.INSTANCE.getUserManager().a();

        for (String key : headers.keySet()) {
          String value = headers.get(key);
          if (value != null) {
            builder.a(key, value);
          }
        }

        return chain.a(builder.a());
      }
    });
    // Added after the header interceptor, so logged requests include those headers. BODY writes
    // full request and response bodies to MemoryLogTree.
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(MemoryLogTree.INSTANCE);
    loggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
    okHttpBuilder.a(loggingInterceptor);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.a(AppServices.INSTANCE.getUserManager().c());
    builder.a(o.a0.a.a.a());
    builder.a(h_2.a());
    builder.a(okHttpBuilder.a());
    Retrofit retrofit = builder.a();
    Object service = retrofit.a(ApiService.class);
    Intrinsics.a(service, "retrofit.create(ApiService::class.java)");
    return (ApiService) service;
  }
}
