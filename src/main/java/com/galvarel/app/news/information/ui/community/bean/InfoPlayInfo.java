/*
 * Adapts an InfoItem to the PlayInfo interface. Each getter returns the item's cover URL, title or
 * video URL, or an empty string when the argument is null or not an InfoItem.
 */
package com.galvarel.app.news.information.ui.community.bean;

import unnamed.InfoItem;

public class InfoPlayInfo implements PlayInfo {
  @Override
  public String getThumbUrl(Object param) {
    // Returning early for a wrong type keeps the cast below from ever failing.
    if (param == null || !(param instanceof InfoItem)) {
      return "";
    }
    return ((InfoItem) param).getCoverUrl();
  }

  @Override
  public String getTitle(Object param) {
    if (param == null || !(param instanceof InfoItem)) {
      return "";
    }
    return ((InfoItem) param).getTitle();
  }

  @Override
  public String getVideoUrl(Object param) {
    if (param == null || !(param instanceof InfoItem)) {
      return "";
    }
    return ((InfoItem) param).getVideoUrl();
  }
}
