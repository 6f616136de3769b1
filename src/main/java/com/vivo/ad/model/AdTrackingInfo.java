/*
 * Holds an app's name, package and version, a landing URL and two URL lists, all read from JSON.
 * The constructor fills the four strings with getString and replaces both lists with the results
 * of getStringArray. The empty ArrayLists from the field initializers are therefore only what the
 * fields hold before that assignment. The getters hand out the stored list objects themselves
 * rather than copies.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdTrackingInfo implements Serializable {
    private String appName;
    private String packageName;
    private String version;
    private String landingUrl;
    private List<String> clickUrls = new ArrayList<String>();
    private List<String> impressionUrls = new ArrayList<String>();

    public AdTrackingInfo(JSONObject jsonObject) {
        this.appName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 249), jsonObject);
        this.packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 72), jsonObject);
        this.version = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 132), jsonObject);
        this.landingUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 235), jsonObject);

        this.clickUrls = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 26), jsonObject);
        this.impressionUrls = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 118), jsonObject);
    }

    public String getLandingUrl() {return landingUrl;}

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String toString() {
        // Covers only the four string fields, each followed by a single quote. Neither URL list is
        // included in the text.
        return StringDecoder.decode(new byte[]{}, 43) + appName + '\'' +
                StringDecoder2.decode(new byte[]{}, 117) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, 82) + version + '\'' +
                StringDecoder2.decode(new byte[]{}, 252) + landingUrl + '\'' +
                '}';
    }
}
