/*
 * Gson target for the recommendation response, holding recommended post authors and recommended
 * posts. CommunityHotVM reads only postRecommends.
 */
package com.galvarel.app.news.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BannerItemData;

public class CommunityRecommendBean {

  @SerializedName("postAuthorRecommends")
  public List<CommunityPostAuthor> postAuthorRecommends;

  @SerializedName("postRecommends")
  public List<BannerItemData> postRecommends;


}
