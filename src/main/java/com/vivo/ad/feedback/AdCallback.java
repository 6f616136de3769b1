package com.vivo.ad.feedback;

/** The media's callback of the ad a feedback dialog shows; the dialog keeps it for its subclasses. */
public interface AdCallback {
}
