package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.ReportParams;

import org.json.JSONObject;

/**
 * Reports a stat event whose content is a JSON object, with the request's report parameters and extra info.
 */
public class StatReporter {

    public static void report(int id, JSONObject content, ReportParams reportParams, String extraInfo) {
        ParamBuilder params = new ParamBuilder(content);
        if (reportParams != null) {
            params.put("report_params", reportParams.toString());
        }
        if (extraInfo != null) {
            params.put("extra", extraInfo);
        }
        EventDispatcher.dispatch(new ReportEvent(id).setParams(params));
    }
}
