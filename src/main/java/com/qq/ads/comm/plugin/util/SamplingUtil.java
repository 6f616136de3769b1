/*
 * Builds report URLs and reads flag characters from strings. buildReportUrl formats host, path,
 * current time and params, then prefixes three parts, each chosen by comparing one random sample
 * with a configured percentage. The Random is seeded once, at class load, with the current time.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Random;

@SuppressLint({"DefaultLocale"})
public class SamplingUtil {
   private static final Random random;

   // The sample is an int from 0 to 99. Example: a sample of 0 is below the default 1 for the
   // first two settings and below 100 for the third, so all three take their first option; a
   // sample of 50 with defaults takes the second, second and first options.
   public static String buildReportUrl(String path, String host, String params) {
      String formatted = String.format(StringDecoder2.decode(new byte[0], 206), new Object[]{host, path, System.currentTimeMillis(), params});
      int sample = (int)(random.nextDouble() * (double)100.0F);
      // One sample value is compared against each configured percentage
      return new StringBuilder()
              .append(sample < getIntConfig(StringDecoder.decode(new byte[0], 70), 1) ? StringDecoder2.decode(new byte[0], 101) : StringDecoder2.decode(new byte[0], 10))
              .append(sample < getIntConfig(StringDecoder2.decode(new byte[0], 46), 1) ? StringDecoder.decode(new byte[0], 252) : StringDecoder.decode(new byte[0], 123))
              .append(sample < getIntConfig(StringDecoder2.decode(new byte[0], 11), 100) ? StringDecoder2.decode(new byte[0], 253) : StringDecoder.decode(new byte[0], 190))
              .append(formatted).toString();
   }

   private static int getIntConfig(String key, int defaultValue) {
      return GDTADManager.getInstance().getSM().getInteger(key, defaultValue);
   }

   public static boolean isSecondFlagSet(String flags) {
      // Needs a length above 3, not just 2, before reading index 1; "01" has length 2 and returns
      // false. isThirdFlagSet below checks index 2 the same way.
      return null != flags && flags.length() > 3 && flags.charAt(1) == '1';
   }

   public static boolean isThirdFlagSet(String flags) {
      return null != flags && flags.length() > 3 && flags.charAt(2) == '1';
   }

   static {
      // Seeded with the current wall-clock milliseconds; runs after the field declaration, at
      // class initialisation.
      random = new Random(System.currentTimeMillis());
   }
}
