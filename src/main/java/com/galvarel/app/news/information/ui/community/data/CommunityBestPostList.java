/*
 * Wraps the recommended best posts as one multi-type list item. getItemType returns the stored
 * view type, which the hot screen uses to choose a layout and a sort position.
 */
package com.galvarel.app.news.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.BannerItemData;

public class CommunityBestPostList implements MatchItem2 {

  @SerializedName("itemViewType")
  private int itemViewType = 1;

  @SerializedName("bestPosts")
  List<BannerItemData> bestPosts;

  public List<BannerItemData> getBestPosts() {
    return bestPosts;
  }

  public void setBestPosts(List<BannerItemData> bestPosts) {
    this.bestPosts = bestPosts;
  }

  public void setItemViewType(int itemViewType) {
    this.itemViewType = itemViewType;
  }

  @Override
  public int getItemType() {
    return itemViewType;
  }
}
