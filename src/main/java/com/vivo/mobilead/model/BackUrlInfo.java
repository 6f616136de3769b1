package com.vivo.mobilead.model;

import java.io.Serializable;

/** The media's way back from an ad's landing page; the ad views only hand it on. */
public class BackUrlInfo implements Serializable {
}
