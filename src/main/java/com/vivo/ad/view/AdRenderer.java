package com.vivo.ad.view;

/** Draws the ad of a feedback dialog; the dialog keeps it for its subclasses. */
public interface AdRenderer {
}
