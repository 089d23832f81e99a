package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.base.common.data.bean.ResponseListBean;

import java.io.Serializable;

/**
 * A page of the experts the user subscribes to (or found by a search).
 */
public class FocusListBean extends ResponseListBean<FocusListBean.FocusBean> {

    /**
     * An expert: name, head, labels, red streak, this week's tips and wins, new tips since the
     * last look, and whether the user follows them.
     */
    public static class FocusBean implements Serializable {
        public int userId;
        public String nickname;
        public String headImgUrl;
        public int platformLabel;
        public int levelLabel;
        public int continuousRed;
        public int weekNum;
        public int weekWin;
        public int newCount;
        public boolean isAttention;
    }
}
