package com.vivo.ad.model;

/** A failed ad load as the media's listener receives it: code, message, and the request and ad ids when known. */
public class AdError {
    private final int errorCode;
    private final String errorMsg;
    private final String requestId;
    private final String adId;

    public AdError(int errorCode, String errorMsg, String requestId, String adId) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.adId = adId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", msg=" + errorMsg + ", requestId=" + requestId + ", adId=" + adId + '}';
    }
}
