package com.gardatra.android.common;

import com.gardatra.android.data.model.WithIdentifier;

public interface EpisodeTitleFormatter {
   String formatId(long episodeNumber);

   String firstLine(WithIdentifier episode);

   String secondLine(WithIdentifier episode, boolean forThirdLine);

   boolean isEnabled();

   String getHeader();

   String thirdLine(WithIdentifier episode, boolean withPrefix);

   static final class LocalizerExtensionsKt {
      public static String secondLine$default(EpisodeTitleFormatter formatter, WithIdentifier episode, boolean forThirdLine, int defaultMask, Object marker) {
         // A non-null marker means a super call, which cannot use default arguments here.
         if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: secondLine");
         } else {
            // Bit 2 marks forThirdLine as omitted, so it defaults to false.
            if((defaultMask & 2) != 0) {
               forThirdLine = false;
            }

            return formatter.secondLine(episode, forThirdLine);
         }
      }

      public static String thirdLine$default(EpisodeTitleFormatter formatter, WithIdentifier episode, boolean withPrefix, int defaultMask, Object marker) {
         if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdLine");
         } else {
            // Bit 2 marks withPrefix as omitted, so it defaults to false.
            if((defaultMask & 2) != 0) {
               withPrefix = false;
            }

            return formatter.thirdLine(episode, withPrefix);
         }
      }
   }
}
