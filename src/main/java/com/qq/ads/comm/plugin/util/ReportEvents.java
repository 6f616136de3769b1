/*
 * Maps ad lifecycle outcomes to numeric event ids and hands them to EventDispatcher. It uses
 * report for plain events and reportWithCode when an integer code travels with the event.
 * Interstitial methods pick separate ids for the fullscreen and non-fullscreen formats and send
 * nothing for any other AdType. Error details are packed by buildErrorParams, timing methods
 * forward to TimeReporter, and ad-based methods derive their listener with
 * EventListener.from(adInfo).
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.error.CodedException;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;
import com.qq.e.comm.plugin.stat.ParamBuilder;
import com.qq.e.comm.plugin.view.AdView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvents {
    /**
     * Each parameter is added only when its source is non-null: the exception message and the
     * detail text. Calling with (null, null) yields an empty builder, not null.
     */
    private static ParamBuilder buildErrorParams(Exception ex, String detail) {
        ParamBuilder paramBuilder = new ParamBuilder();
        if (ex != null) {
            paramBuilder.put(StringDecoder2.decode(new byte[]{}, 147), ex.getMessage());
        }
        if (detail != null) {
            paramBuilder.put(StringDecoder2.decode(new byte[]{}, 138), detail);
        }
        return paramBuilder;
    }

    /**
     * Shares event id 1401007 with reportLoadSuccess. Only the code tells them apart: 1001 here,
     * 1002 there.
     */
    public static void reportLoadFailure(EventListener eventListener) {
        EventDispatcher.reportWithCode(1401007, eventListener, 1001);
    }

    @Deprecated
    public static void reportIntervalEvent(EventListener eventListener, int interval) {
        EventDispatcher.reportWithCode(1030015, eventListener, interval);
    }

    /**
     * This method and the other start/end time methods only forward to TimeReporter and add no
     * logic here.
     */
    public static void reportDuration(EventListener eventListener, long startTime) {
        TimeReporter.reportDuration(eventListener, startTime);
    }

    public static void reportDurationRange(EventListener eventListener, long startTime, long endTime) {
        TimeReporter.reportDurationRange(eventListener, startTime, endTime);
    }

    @Deprecated
    public static void reportInterstitialEvent(AdType format, EventListener eventListener) {
        // Any format other than these two interstitial types sends nothing.
        if (format == AdType.UNIFIED_INTERSTITIAL) {
            EventDispatcher.report(1031001, eventListener);
        } else if (format == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            EventDispatcher.report(1030003, eventListener);
        }
    }

    /**
     * Fullscreen reports 1030027 and the plain interstitial 1031006. Both attach the exception
     * message and errorDesc when present.
     */
    public static void reportInterstitialError(AdType format, EventListener eventListener, String errorDesc, int errorCode, Exception ex) {
        if (format == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            EventDispatcher.reportWithCode(1030027, eventListener, errorCode, buildErrorParams(ex, errorDesc));
        } else if (format == AdType.UNIFIED_INTERSTITIAL) {
            EventDispatcher.reportWithCode(1031006, eventListener, errorCode, buildErrorParams(ex, errorDesc));
        }
    }

    @Deprecated
    public static void reportInterstitialStatus(AdType format, boolean isSuccess, int status, EventListener eventListener) {
        // The status is always sent first as a generic int event (1401001), even when the format
        // matches neither branch. One call can therefore emit two events.
        reportIntEvent(eventListener, status);
        if (format == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            EventDispatcher.reportWithCode(1030024, eventListener, status);
        } else if (format == AdType.UNIFIED_INTERSTITIAL) {
            // Only the non-fullscreen format separates success (1031005) from failure (1031010).
            // Fullscreen sends 1030024 either way.
            EventDispatcher.reportWithCode(isSuccess ? 1031005 : 1031010, eventListener, status);
        }
    }

    @Deprecated
    public static void reportInterstitialResult(AdType format, boolean isSuccess, EventListener eventListener) {
        if (format == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // Fullscreen ignores isSuccess and always sends 1030004.
            EventDispatcher.report(1030004, eventListener);
        } else if (format == AdType.UNIFIED_INTERSTITIAL) {
            EventDispatcher.report(isSuccess ? 1031004 : 1031009, eventListener);
        }
    }

    public static void reportInterstitialFailure(AdType format, boolean isNotFoundAd, EventListener eventListener, int errorCode, Exception ex) {
        if (format == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // When the ad was not found, the event carries only the code and no parameters;
            // otherwise the exception message is attached. For example, fullscreen with
            // isNotFoundAd=true sends 1030009, and with false sends 1030007 plus parameters.
            EventDispatcher.reportWithCode(isNotFoundAd ? 1030009 : 1030007, eventListener, errorCode, isNotFoundAd ? null : buildErrorParams(ex, null));
        } else if (format == AdType.UNIFIED_INTERSTITIAL) {
            EventDispatcher.reportWithCode(isNotFoundAd ? 1031007 : 1031008, eventListener, errorCode, isNotFoundAd ? null : buildErrorParams(ex, null));
        }
    }

    public static void reportAdExposure(BaseAdInfo adInfo) {
        EventDispatcher.report(1130103, EventListener.from(adInfo));
    }

    public static void reportAdTiming(BaseAdInfo adInfo, int duration, long startTime, long endTime) {
        // Puts the integer duration and the two caller-supplied timestamps into one parameter set,
        // unchanged. Nothing is computed here.
        EventDispatcher.report(1130105, EventListener.from(adInfo), null, null,
                new ParamBuilder()
                        .put(StringDecoder2.decode(new byte[]{}, 231), duration)
                        .put(StringDecoder.decode(new byte[]{}, 46), startTime)
                        .put(StringDecoder.decode(new byte[]{}, 82), endTime));
    }

    public static void reportRequestException(CodedException exception, EventListener eventListener) {
        int code = exception.getCode();
        // Codes 5018, 5019 and 5013 go straight to event 1030025 with their code, and no
        // parameters are built.
        if (code == 5018 || code == 5019 || code == 5013) {
            EventDispatcher.reportWithCode(1030025, eventListener, code);
            return;
        }

        Exception exceptionObj = exception;
        // For 5001 the exception message itself is parsed as JSON. If that throws JSONException,
        // the stack trace is printed and the event still goes out with null params and code 0.
        if (code == 5001) {
            // the message carries the report parameters as JSON
            ParamBuilder params = null;
            try {
                params = new ParamBuilder(new JSONObject(exception.getMessage()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventDispatcher.reportWithCode(1030015, eventListener, 0, params);
        } else {
            // Every other code reports 1030016 with the code, plus the exception's message as a
            // parameter.
            EventDispatcher.reportWithCode(1030016, eventListener, code, buildErrorParams(exceptionObj, (String) null));
        }
    }

    /**
     * Three-way mapping: null gives 1030028, false gives 1030011 with errorCode and ex's message,
     * and true gives 1030010. errorCode and ex are used only in the false case.
     */
    public static void reportBooleanFailure(Boolean result, EventListener eventListener, int errorCode, Exception ex) {
        if (result == null) {
            EventDispatcher.report(1030028, eventListener);
        } else if (!result) {
            EventDispatcher.reportWithCode(1030011, eventListener, errorCode, buildErrorParams(ex, null));
        } else {
            EventDispatcher.report(1030010, eventListener);
        }
    }

    public static void reportBooleanResult(Boolean result, EventListener eventListener, AdView.Result interstitialAD) {
        ParamBuilder paramBuilder = null;
        int eventId;
        // null, true and false map to 1031013, 1031002 and 1031003. Only false can carry a
        // parameter, and only when interstitialAD is non-null, holding its toString() text.
        if (result == null) {
            eventId = 1031013;
        } else if (result) {
            eventId = 1031002;
        } else {
            eventId = 1031003;
            if (interstitialAD != null) {
                paramBuilder = new ParamBuilder();
                paramBuilder.put(StringDecoder2.decode(new byte[]{}, 122), interstitialAD.toString());
            }
        }
        EventDispatcher.report(eventId, eventListener, null, null, paramBuilder);
    }

    public static void reportBoolEvent(boolean result, EventListener eventListener) {
        // true selects 1030023 and false selects 1030022.
        EventDispatcher.report(result ? 1030023 : 1030022, eventListener);
    }

    public static void reportBoolEventWithParams(boolean result, EventListener eventListener, ParamBuilder paramBuilder) {
        // true selects 1030020 and false selects 1030017. paramBuilder is passed through as given.
        EventDispatcher.report(result ? 1030020 : 1030017, eventListener, null, null, paramBuilder);
    }

    public static void reportLoadSuccess(EventListener eventListener) {
        EventDispatcher.reportWithCode(1401007, eventListener, 1002);
    }

    public static void reportIntEvent(EventListener eventListener, int data) {
        // The value goes in the fourth argument slot of report, not as a code the way
        // reportWithCode methods send it.
        EventDispatcher.report(1401001, eventListener, null, data, null);
    }

    public static void reportElapsedTime(EventListener eventListener, long startTime) {
        TimeReporter.reportElapsedTime(eventListener, startTime);
    }

    public static void reportAdShow(BaseAdInfo adInfo) {
        // Always sends id 1030033 with code 1.
        EventDispatcher.reportWithCode(1030033, EventListener.from(adInfo), 1);
    }

    public static void reportAdDelay(BaseAdInfo adInfo, int duration, long startTime, long endTime) {
        // Same shape as reportAdTiming, but under id 1130104 and with its own parameter keys.
        EventDispatcher.report(1130104, EventListener.from(adInfo), null, null,
                new ParamBuilder()
                        .put(StringDecoder.decode(new byte[]{}, 12), duration)
                        .put(StringDecoder2.decode(new byte[]{}, 143), startTime)
                        .put(StringDecoder.decode(new byte[]{}, 162), endTime));
    }

    public static void reportAdClose(BaseAdInfo adInfo) {
        EventDispatcher.report(1030032, EventListener.from(adInfo));
    }

    public static void reportSimpleEvent(EventListener eventListener) {
        EventDispatcher.report(1401005, eventListener);
    }

    public static void reportElapsedSince(EventListener eventListener, long startTime) {
        TimeReporter.reportElapsedSince(eventListener, startTime);
    }

    /**
     * This method and each later reportEventNNN method send exactly the id in their name, with no
     * code or parameters.
     */
    public static void reportEvent1030031(EventListener eventListener) {
        EventDispatcher.report(1030031, eventListener);
    }

    public static void reportEndTime(EventListener eventListener, long endTime) {
        TimeReporter.reportEndTime(eventListener, endTime);
    }

    public static void reportEvent1401000(EventListener eventListener) {
        EventDispatcher.report(1401000, eventListener);
    }

    public static void reportEvent1030001(EventListener eventListener) {
        EventDispatcher.report(1030001, eventListener);
    }

    public static void reportEvent1031011(EventListener eventListener) {
        EventDispatcher.report(1031011, eventListener);
    }

    public static void reportEvent1030002(EventListener eventListener) {
        EventDispatcher.report(1030002, eventListener);
    }

    public static void reportEvent1401002(EventListener eventListener) {
        EventDispatcher.report(1401002, eventListener);
    }

    public static void reportEvent1030013(EventListener eventListener) {
        EventDispatcher.report(1030013, eventListener);
    }
}
