/*
 * Reports ad errors and clicks by sending HTTP GET requests to URLs whose placeholders are filled
 * with an encoded integer code. reportAdError and reportClick first dispatch an event. When the
 * server-side bidding setting equals 1, they then skip any position and bidding pair already
 * stored in the static reportedKeys set; otherwise they send the report and record the pair.
 * cacheEncodedValue fills a static map that removeResult takes entries out of.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdReportHelper2 {

  /**
   * Maps an ad id to its encoded value. cacheEncodedValue writes to it and removeResult reads and
   * deletes from it, even though removeResult names its key adNetworkType.
   */
  private static final Map<String, String> resultCache = new HashMap<String, String>();
  /**
   * Holds bidKey strings for pairs already handled. No method in this class removes entries, so
   * the set grows for the life of the process.
   */
  private static final Set<String> reportedKeys = new HashSet<String>();
  private static final String logTag = StringDecoder.decode(new byte[]{}, 23);

  /**
   * Turns the number into its decimal text and then encodes it, so 5 becomes the encoding of "5".
   * Any CodecException from encoding is passed on to the caller.
   */
  public static String encodeId(int id) throws CryptoUtil.CodecException {
    return CodecUtil.base64Encode(String.valueOf(id));
  }

  /**
   * Returns null when nothing is cached for the key.
   */
  public static String removeResult(String adNetworkType) {
    return resultCache.remove(adNetworkType);
  }

  /**
   * Joins the position with the bidding object's hash code, so "p1" and a hash of 42 give "p142".
   * Different pairs can produce the same key, for example "p14" with a hash of 2. A null bidInfo
   * throws NullPointerException.
   */
  private static String bidKey(String posuid, IBidding bidInfo) {
    return posuid + bidInfo.hashCode();
  }

  private static boolean isReported(String posuid, IBidding bidInfo) {
    return reportedKeys.contains(bidKey(posuid, bidInfo));
  }

  public static void reportAdError(int adnConst, int oneShErr, String coreErr, String posUid,
      BaseAdInfo adInfo, EventListener eventListener, IBidding bidInfo) {
    // The event is dispatched before the duplicate check, so it fires even for pairs that are then
    // skipped.
    EventDispatcher.report(1408005, eventListener, oneShErr);

    // With the switch on, each position and bidding pair is reported only once
    if (isBiddingSwitchOn() && isReported(posUid, bidInfo)) {
      Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 83));
      return;
    }

    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 117), new Object[] {
        adnConst,
        oneShErr,
        coreErr,
        posUid
    });

    // Error kinds other than the ones listed send no HTTP request, but the pair is still recorded
    // below.
    switch (oneShErr) {
      case 1:
        if (adInfo != null) {
          // The error text fills the platform parameter placeholder, and adnConst becomes the
          // encoded code.
          sendMacroUrl(adInfo.getMacroUrl(), coreErr, adnConst);
        }
        break;
      case 2:
        // The failure URL is sent only when no ad info is available.
        if (adInfo == null) {
          reportFailure(posUid, 5051);
        }
        break;
      case 3:
      case 4:
      case 10001:
        if (adInfo == null) {
          reportFailure(posUid, 5052);
        }
        break;
    }
    // The pair is recorded even while the setting is off, so turning it on later also suppresses
    // pairs that were reported before.
    reportedKeys.add(bidKey(posUid, bidInfo));
  }

  public static void reportClick(int adnConst, BaseAdInfo adInfo, String posUid,
      EventListener eventListener, IBidding bidInfo) {
    // As with errors, the event is dispatched before the duplicate check.
    EventDispatcher.report(1408004, eventListener);

    // With the switch on, each position and bidding pair is reported only once
    if (isBiddingSwitchOn() && isReported(posUid, bidInfo)) {
      Logger.debug(logTag, StringDecoder2.decode(new byte[]{}, 226));
      return;
    }

    if (adInfo != null) {
      reportUrl(adInfo.getReportUrl(), adnConst);
    }
    // The pair is recorded even when adInfo is null and nothing was sent.
    reportedKeys.add(bidKey(posUid, bidInfo));
  }

  public static void cacheEncodedValue(String adId, int value) {
    // A null or empty id is ignored. An encoding failure is only logged, so nothing is cached. A
    // new value replaces any existing entry.
    if (!TextUtils.isEmpty(adId)) {
        try {
            String encodedValue = encodeId(value);
            Logger.debug(logTag, StringDecoder2.decode(new byte[]{}, 198), new Object[] {
                encodedValue
            });
            resultCache.put(adId, encodedValue);
        } catch (CryptoUtil.CodecException ce) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 183) + ce.getMessage(), ce);
        }
    }

  }

  public static void reportUrl(String url, int value) {
    if (!TextUtils.isEmpty(url)) {
        try {
            String encodeId = AdReportHelper2.encodeId(value);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 151), new Object[] {
                    Integer.valueOf(value),
                    encodeId
            });
            // String.replace substitutes every occurrence of the placeholder, not just the first.
            HttpUtil.get(url.replace(StringDecoder.decode(new byte[]{}, 68), encodeId), true);
        } catch (CryptoUtil.CodecException ce) {
            Logger.debug(logTag, StringDecoder2.decode(new byte[]{}, 192) + ce.getMessage(), ce);
        }
    }
  }

  public static void sendMacroUrl(String url, String platformParams, int value) {
    if (!TextUtils.isEmpty(url)) {
        try {
            String encodeId = AdReportHelper2.encodeId(value);
            Logger.debug(logTag, StringDecoder2.decode(new byte[]{}, 97), new Object[] {
                    Integer.valueOf(value),
                    encodeId,
                    platformParams
            });
            // Three substitutions are applied in order: the encoded code, then platformParams,
            // then a fixed pair. platformParams must not be null, because replace would throw
            // NullPointerException and only CodecException is caught here.
            HttpUtil.get(url.replace(StringDecoder2.decode(new byte[]{}, 229), encodeId).replace(StringDecoder2.decode(new byte[]{}, 27),
                    platformParams).replace(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 250)),
                    true);
        } catch (CryptoUtil.CodecException ce) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 235) + ce.getMessage(), ce);
        }
    }

  }

  private static void reportFailure(String posId, int value) {
    // Starts from a fixed URL template, then substitutes the position id and the numeric failure
    // code, such as 5051.
    String url = StringDecoder2.decode(new byte[]{}, 174);
    url = StringUtil2.replace(url, StringDecoder2.decode(new byte[]{}, 102), posId);
    url = StringUtil2.replace(url, StringDecoder.decode(new byte[]{}, 172), String.valueOf(value));
    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 188), new Object[] {
        url
    });
    HttpUtil.get(url, true);
  }

  private static boolean isBiddingSwitchOn() {
    // When the setting is missing it defaults to 0, which leaves deduplication off.
    return GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 127), 0) == 1;
  }
}
