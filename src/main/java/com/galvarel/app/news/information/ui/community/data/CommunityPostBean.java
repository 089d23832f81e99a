/*
 * Paged response whose list items are CommunityPost2. All of its behavior is inherited from
 * ResponseListBean.
 */
package com.galvarel.app.news.information.ui.community.data;

import com.galvarel.app.base.common.data.bean.ResponseListBean;

import unnamed.CommunityPost2;

public class CommunityPostBean extends ResponseListBean<CommunityPost2> {


}
