/*
 * OkHttp interceptor that swaps in an authorised copy of the request and sends it on through
 * chain.proceed.
 */
package com.gardatra.android.data.remote;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.common.AuthHeader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Adds the Authorization header to every outgoing request.
 */
public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any Authorization value already set rather than adding a second one;
        // the value comes from AuthHeader called with its default arguments.
        builder.header("Authorization", AuthHeader.withTokenPrefix$default(AuthHeader.instance, null, 1, null));
        return chain.proceed(builder.method(request.method(), request.body()).build());
    }
}
