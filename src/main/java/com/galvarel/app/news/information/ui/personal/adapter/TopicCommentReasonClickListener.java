package com.galvarel.app.news.information.ui.personal.adapter;

public class TopicCommentReasonClickListener {
    public String adapter;
    public String position;
    public String reasonView;
}
