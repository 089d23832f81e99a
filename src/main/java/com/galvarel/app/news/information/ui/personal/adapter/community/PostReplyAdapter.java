package com.galvarel.app.news.information.ui.personal.adapter.community;

public class PostReplyAdapter {
}
