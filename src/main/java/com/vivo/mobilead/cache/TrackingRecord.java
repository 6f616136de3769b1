/*
 * Carries the data of one tracked item: a token and origin fixed at construction, timing and state
 * values, and ad details such as model, title, description, page count, link, flags and position,
 * mostly reached through plain accessors. extractCode pulls a short code out of the token and
 * keeps it in token2. toString prints every field except model, link and position. The static
 * replaceParams substitutes map entries into a link through CrashReporter.replaceParam.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.CrashReporter;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Iterator;
import java.util.Map;

public class TrackingRecord {
    private long expireTime;
    private String token;
    /**
     * Written only by extractCode, and only when the marker is found in token; until then it stays
     * null.
     */
    private String token2;
    private String origin;
    private long createTime;
    private int state;
    private int status;


    private String adId;
    private com.vivo.mobilead.model.ad.AdModel model;
    private String title;
    private String description;

    private int pages;
    private String link;
    private int flags = 0;
    private int position;

    private String subtitle;

    /**
     * A fresh record gets createTime from the current wall-clock milliseconds, state 1, status 0,
     * and expireTime -1 until setExpireTime changes it.
     */
    public TrackingRecord(String token, String origin) {
        this.token = token;
        this.origin = origin;
        createTime = System.currentTimeMillis();
        state = 1;
        status = 0;
        expireTime = -1;
    }

    /**
     * Takes every timing and state value from the caller instead of the defaults used by the
     * shorter constructor; the ad fields stay unset.
     */
    public TrackingRecord(String token, String origin, long createTime, int state, int status, long expireTime) {
        this.token = token;
        this.origin = origin;
        this.createTime = createTime;
        this.state = state;
        this.status = status;
        this.expireTime = expireTime;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getOrigin() {
        return origin;
    }

    public com.vivo.mobilead.model.ad.AdModel getModel() {
        return model;
    }

    public void setModel(com.vivo.mobilead.model.ad.AdModel model) {
        this.model = model;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * String fields are wrapped in single quotes and the text closes with a brace; unset fields
     * print as null, including subtitle, which reads the raw field rather than going through
     * getSubtitle.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 228) + expireTime +
                StringDecoder.decode(new byte[]{}, 173) + token + "'" +
                StringDecoder2.decode(new byte[]{}, 71) + createTime +
                StringDecoder2.decode(new byte[]{}, 192) + state +
                StringDecoder2.decode(new byte[]{}, 190) + status +
                StringDecoder2.decode(new byte[]{}, 227) + origin + "'" +
                StringDecoder.decode(new byte[]{}, 151) + adId + "'" +
                StringDecoder.decode(new byte[]{}, 112) + title + "'" +
                StringDecoder.decode(new byte[]{}, 8) + description + "'" +
                StringDecoder2.decode(new byte[]{}, 112) + pages +
                StringDecoder2.decode(new byte[]{}, 92) + flags +
                StringDecoder2.decode(new byte[]{}, 217) + token2 + "'" +
                StringDecoder.decode(new byte[]{}, 191) + subtitle + "'}";
    }


    /**
     * Returns token2 after trying to refresh it from token; if token is empty or lacks the marker,
     * token2 keeps its previous value, which is null on a record where this has never matched.
     */
    public String extractCode() {
        String marker = StringDecoder2.decode(new byte[]{}, 155);
        // The isEmpty check also covers a null token before contains is called.
        if (!TextUtils.isEmpty(token)) {
            if (token.contains(marker)) {
                // up to three characters, taken six positions past the start of the marker
                int start = token.indexOf(marker) + 6;
                int end = start + 3;
                // When end would pass the last index, the rest of the token is taken instead; e.g.
                // with the marker at index 2 in a 10-character token, start is 8 and end is 11 >
                // 9, so substring(8) yields two characters, while a 12-character token gives 11 ≤
                // 11 and substring(8, 11) yields three.
                if (end > token.length() - 1) {
                    token2 = token.substring(start);
                } else {
                    token2 = token.substring(start, end);
                }
                String s = StringDecoder.decode(new byte[]{}, 32) + token2;
                LogUtil.debug(StringDecoder2.decode(new byte[]{}, 152), s);
            }
        }
        return token2;
    }

    /**
     * Each result of CrashReporter.replaceParam feeds the next call, so every entry applies on top
     * of the earlier ones; a null map, or entries whose value is null or empty, leave link
     * unchanged.
     */
    public static String replaceParams(String link, Map<String, String> map) {
        if (map != null) {
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = map.get(key);
                if (!TextUtils.isEmpty(value)) {
                    link = CrashReporter.replaceParam(link, key, value);
                }
            }
        }
        return link;
    }

    /**
     * Gives callers an empty string in place of a null or empty subtitle.
     */
    public String getSubtitle() {
        if (TextUtils.isEmpty(subtitle)) {
            return "";
        }
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
