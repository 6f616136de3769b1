/*
 * Parses a download description (url, md5, timestamp, name and size) from a JSONObject in the
 * constructor, then gives read access and a debug string. Both the JSON keys and the text labels
 * in toString come from StringDecoder or StringDecoder2 lookups by index.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDownloadInfo implements Serializable {
    private String url;
    private String md5;
    private long timestamp;
    private String name;
    private int size;

    public AdDownloadInfo(JSONObject jsonObject) {
        // timestamp is read with getLong so that it keeps the full 64-bit range, while size below
        // uses getInt.
        this.timestamp = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 0), jsonObject);
        this.name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 221), jsonObject);
        this.url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 15), jsonObject);
        this.md5 = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 72), jsonObject);
        this.size = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 31), jsonObject);
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Builds a description that ends with a brace, with a decoded label before each field. The
        // string fields are each followed by a single quote, while timestamp and size are appended
        // unquoted.
        return StringDecoder.decode(new byte[]{}, 222) + timestamp +
                StringDecoder.decode(new byte[]{}, 190) + name + '\'' +
                StringDecoder2.decode(new byte[]{}, 180) + url + '\'' +
                StringDecoder2.decode(new byte[]{}, 157) + md5 + '\'' +
                StringDecoder.decode(new byte[]{}, 220) + size +
                '}';
    }
}
