package com.melvanor.agent.doctor.common.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hands out the Retrofit services. Every request carries the stored token in the "x-token" header,
 * as HttpUtils sends it. The Retrofit is built on each create() call, so it always uses the current
 * ApiUrls.getBaseUrl().
 */
public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The token is read on each request, so a token saved after login goes out without
            // rebuilding the client. With none stored, the header is empty. SpUtils.init must have
            // run first.
            String token = (String) SpUtils.getInstance().get("token", "");
            return chain.proceed(chain.request().newBuilder().addHeader("x-token", token).build());
        }
    }).build();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        // The base URL must end in "/". With only the scalars converter, bodies must be String or
        // primitives. The Rx adapter lets methods return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
