package com.gardatra.android.common;

import c.e.b.i;
import c.e.b.j;
import c.e.b.m;
import c.e.b.n;
import c.f_2;
import c.h.e_2;

public final class AuthHeader {
   public static final AuthHeader instance;
   static final e_2[] propertyDelegates;
   private static final c.e_2 tokenLazy;

   private AuthHeader() {
   }

   /**
    * The property delegate is looked up but not used; the value comes from the lazy.
    */
   private final String getTOKEN() {
      c.e_2 lazy = tokenLazy;
      e_2 property = propertyDelegates[0];
      return (String)lazy.a();
   }

   public final String withTokenPrefix(String value) {
      i.b(value, "value");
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
      propertyDelegates = new e_2[]{(e_2)n.a(new m(n.a(AuthHeader.class), "TOKEN", "getTOKEN()Ljava/lang/String;"))};
      // The supplier runs only on the first read of TOKEN, and the result is kept after that.
      tokenLazy = f_2.a((c.e.a.a_2)AuthHeader.TokenSupplier.INSTANCE);
   }

   static final class TokenSupplier extends j implements c.e.a.a_2 {
      public static final AuthHeader.TokenSupplier INSTANCE = new AuthHeader.TokenSupplier();

      TokenSupplier() {
         super(0);
      }

      public final String a() {
         return "YOUR_API_TOKEN";
      }
   }
}
