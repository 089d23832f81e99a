package com.galvarel.app.news.information.ui.home.bean;

public class PublishCommentResBean {

}
