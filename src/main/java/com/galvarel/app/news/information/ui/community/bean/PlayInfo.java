package com.galvarel.app.news.information.ui.community.bean;

/**
 * How a list's video player reads a list item: its cover, title and video url.
 */
public interface PlayInfo {

    String getThumbUrl(Object param);

    String getTitle(Object param);

    String getVideoUrl(Object param);
}
