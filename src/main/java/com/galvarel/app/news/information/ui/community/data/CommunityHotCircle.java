/*
 * Wraps the hot circle list as one multi-type list item. Its view type is serialized and returned
 * by getItemType for layout choice and ordering.
 */
package com.galvarel.app.news.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.CircleBean;

public class CommunityHotCircle implements MatchItem2 {

  @SerializedName("itemViewType")
  private int itemViewType = 0;

  @SerializedName("hotCircleList")
  private List<CircleBean> hotCircleList;

  public List<CircleBean> getHotCircleList() {
    return hotCircleList;
  }

  public void setHotCircleList(List<CircleBean> hotCircleList) {
    this.hotCircleList = hotCircleList;
  }

  public void setItemViewType(int itemViewType) {
    this.itemViewType = itemViewType;
  }

  @Override
  public int getItemType() {
    return itemViewType;
  }
}
