package com.gardatra.android.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AuthHeader {
   public static final AuthHeader instance;
   static final KProperty[] propertyDelegates;
   private static final Lazy tokenLazy;

   private AuthHeader() {
   }

   /**
    * The property delegate is looked up but not used; the value comes from the lazy.
    */
   private final String getTOKEN() {
      Lazy lazy = tokenLazy;
      KProperty property = propertyDelegates[0];
      return (String)lazy.getValue();
   }

   public final String withTokenPrefix(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      return "Token " + value;
   }

   /**
    * Mask 1 falls back to the lazily computed token.
    */
   public static String withTokenPrefix$default(AuthHeader header, String value, int defaultMask, Object marker) {
      if((defaultMask & 1) != 0) {
         value = header.getTOKEN();
      }

      return header.withTokenPrefix(value);
   }

   static {
      AuthHeader header = new AuthHeader();
      instance = header;
      propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthHeader.class), "TOKEN", "getTOKEN()Ljava/lang/String;"))};
      // The supplier runs only on the first read of TOKEN, and the result is kept after that.
      tokenLazy = LazyKt.lazy((Function0)AuthHeader.TokenSupplier.INSTANCE);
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
