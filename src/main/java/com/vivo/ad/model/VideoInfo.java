package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/** The video part of an ad: its URL, duration and the count flag (1 = the video may be skipped). */
public class VideoInfo implements Serializable {
    private final String videoUrl;
    private final int duration;
    private final int count;

    public VideoInfo(JSONObject json) {
        videoUrl = JsonParserUtil.getString("videoUrl", json);
        duration = JsonParserUtil.getInt("duration", json);
        count = JsonParserUtil.getInt("count", json);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "VideoInfo{url=" + videoUrl + ", duration=" + duration + ", count=" + count + '}';
    }
}
