package com.galvarel.app.news.information.ui.home.bean;

import java.util.List;

public class CommentListBean {
    private String count;
    private List<Object> list;
    private String totalPage;

    public String getCount() {
        return count;
    }

    public List<Object> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }
    public static class CommentItem {
    }
}
