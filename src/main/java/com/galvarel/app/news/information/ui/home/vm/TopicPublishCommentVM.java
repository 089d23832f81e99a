package com.galvarel.app.news.information.ui.home.vm;

public class TopicPublishCommentVM {
}
