package com.galvarel.app.base.common.data.bean;

/** One stream of a live room: its resolution ("hd", "ld"), its format (flv, rtmp, m3u8) and its URL. */
public class ResolutionInfo {

    private String resolutionType;
    private String videoFormat;
    private String url;

    public ResolutionInfo(String resolutionType, String videoFormat, String url) {
        this.resolutionType = resolutionType;
        this.videoFormat = videoFormat;
        this.url = url;
    }

    public String getResolutionType() {
        return resolutionType;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getUrl() {
        return url;
    }
}
