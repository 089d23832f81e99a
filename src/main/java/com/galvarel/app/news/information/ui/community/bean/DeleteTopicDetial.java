package com.galvarel.app.news.information.ui.community.bean;

/**
 * A post was deleted; the community lists reload.
 */
public class DeleteTopicDetial {
}
