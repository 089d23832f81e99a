package com.galvarel.app.news.information.ui.detail;

public class CommentImgQuickAdapter {
}
