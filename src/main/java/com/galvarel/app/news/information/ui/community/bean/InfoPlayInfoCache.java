/*
 * Reuses InfoPlayInfo's thumbnail and title lookups but overrides the video URL. It passes the
 * item's video URL to the VideoProxyCache singleton and returns the proxy URL that getProxyUrl
 * gives back.
 */
package com.galvarel.app.news.information.ui.community.bean;

import unnamed.VideoProxyCache;
import unnamed.ResourceUtils;
import unnamed.InfoItem;

public class InfoPlayInfoCache extends InfoPlayInfo {
  @Override
  public String getVideoUrl(Object param) {
    if (param == null || !(param instanceof InfoItem)) {
      return "";
    }
    return VideoProxyCache.getInstance(ResourceUtils.getContext()).getProxyUrl(((InfoItem) param).getVideoUrl());
  }
}
