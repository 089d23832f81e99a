/*
 * Adapts a community post to the PlayInfo interface. Each getter accepts any object: for a
 * CommunityPost2 it returns that post's cover URL, title or video URL, and for anything else it
 * returns an empty string.
 */
package com.galvarel.app.news.information.ui.community.bean;

import unnamed.CommunityPost2;

public class CommunityPlayInfo implements PlayInfo {
  @Override
  public String getThumbUrl(Object param) {
    // Null or any non-post argument gives an empty string instead of a ClassCastException.
    if (param == null || !(param instanceof CommunityPost2)) {
      return "";
    } else {
      return ((CommunityPost2) param).getCoverUrl();
    }
  }

  @Override
  public String getTitle(Object param) {
    if (param == null || !(param instanceof CommunityPost2)) {
      return "";
    } else {
      return ((CommunityPost2) param).getTitle();
    }
  }

  @Override
  public String getVideoUrl(Object param) {
    if (param == null || !(param instanceof CommunityPost2)) {
      return "";
    } else {
      return ((CommunityPost2) param).getVideoUrl();
    }
  }
}
