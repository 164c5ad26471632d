/*
 * Builds an authorization header value by putting "Token " before a token string. A single shared
 * instance is created in the static block. The default token comes from a lazily computed value
 * whose supplier returns a fixed string.
 */
package com.gardatra.android.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthHeader {
   public static final AuthHeader instance;
   private static final Lazy tokenLazy;

   private AuthHeader() {
   }

   private final String getToken() {
      return (String)tokenLazy.getValue();
   }

   public final String withTokenPrefix(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      return "Token " + value;
   }

   /**
    * When bit 1 of defaultMask is set, the lazily loaded token replaces value before the prefix is
    * added; the marker argument is not read.
    */
   public static String withTokenPrefix$default(AuthHeader header, String value, int defaultMask, Object marker) {
      if((defaultMask & 1) != 0) {
         value = header.getToken();
      }

      return header.withTokenPrefix(value);
   }

   static {
      instance = new AuthHeader();
      // The supplier runs only on the first read of the token, and the result is kept after that.
      tokenLazy = LazyKt.lazy(AuthHeader.TokenSupplier.INSTANCE);
   }

   static final class TokenSupplier extends Lambda implements Function0 {
      public static final AuthHeader.TokenSupplier INSTANCE = new AuthHeader.TokenSupplier();

      TokenSupplier() {
         super(0);
      }

      public final String invoke() {
         return "YOUR_API_TOKEN";
      }
   }
}
