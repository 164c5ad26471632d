package com.gardatra.android.data.remote;

import c.e.b.i;

import com.gardatra.android.common.AuthHeader;

import d.aa;
import d.ac;
import d.u;

import java.io.IOException;

/**
 * Adds the Authorization header to every outgoing request.
 */
public final class AuthInterceptor implements u {

    @Override
    public ac a(u.a_2 chain) throws IOException {
        i.b(chain, "chain");
        aa request = chain.a();
        aa.a_2 builder = request.e();
        // The header is set on the builder, so it is present on every request passed through this
        // interceptor.
        builder.a("Authorization", AuthHeader.withTokenPrefix$default(AuthHeader.instance, null, 1, null));
        // Rebuilds with the original method and body so only the headers change before proceeding.
        ac proceed = chain.a(builder.a(request.b(), request.d()).a());
        i.a(proceed, "chain.proceed(builder.build())");
        return proceed;
    }
}
