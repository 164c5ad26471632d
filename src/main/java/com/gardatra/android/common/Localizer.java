/*
 * Declares the formatting callers need: time text, up to three lines of text for a model with an
 * identifier, a Russian-language flag and a base URL. The nested helpers give isOngoing a default
 * and then forward to the interface method.
 */
package com.gardatra.android.common;

import com.gardatra.android.data.model.WithIdentifier;

public interface Localizer {
   String formatTime(long time);

   String firstLine(WithIdentifier model);

   String secondLine(WithIdentifier model, boolean isOngoing);

   boolean isRussian();

   String getBaseUrl();

   String thirdLine(WithIdentifier model, boolean isOngoing);

   static final class LocalizerExtensionsKt {
      /**
       * Throws for any non-null marker before the mask is read; otherwise a call with mask 2 and
       * isOngoing true still passes false to secondLine.
       */
      public static String secondLine$default(Localizer formatter, WithIdentifier model, boolean isOngoing, int defaultMask, Object marker) {
         if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: secondLine");
         } else {
            // Bit 2 marks isOngoing as omitted, so it defaults to false.
            if((defaultMask & 2) != 0) {
               isOngoing = false;
            }

            return formatter.secondLine(model, isOngoing);
         }
      }

      /**
       * Mirrors secondLine$default, including the non-null marker check, but forwards to
       * thirdLine.
       */
      public static String thirdLine$default(Localizer formatter, WithIdentifier model, boolean isOngoing, int defaultMask, Object marker) {
         if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdLine");
         } else {
            // Bit 2 marks isOngoing as omitted, so it defaults to false.
            if((defaultMask & 2) != 0) {
               isOngoing = false;
            }

            return formatter.thirdLine(model, isOngoing);
         }
      }
   }
}
