package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/** The report part of an ad: the monitor URLs called on show and on click. */
public class ReportInfo implements Serializable {
    private final List<String> showUrls;
    private final List<String> clickUrls;

    public ReportInfo(JSONObject json) {
        showUrls = JsonParserUtil.getStringArray("showUrls", json);
        clickUrls = JsonParserUtil.getStringArray("clickUrls", json);
    }

    @Override
    public String toString() {
        return "ReportInfo{show=" + showUrls + ", click=" + clickUrls + '}';
    }
}
