package com.galvarel.app.news.information.ui.community.data;

import java.util.List;

/** One page of the users a community admin has blocked. */
public class CommunityBlockData {
    private Page page;

    public Page getPage() {
        return page;
    }

    public static class Page {
        private List<CommunityBlockBean> list;
        private int totalPage;

        public List<CommunityBlockBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
