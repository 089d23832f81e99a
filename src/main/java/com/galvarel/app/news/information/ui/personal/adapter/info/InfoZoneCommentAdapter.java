package com.galvarel.app.news.information.ui.personal.adapter.info;

public class InfoZoneCommentAdapter {
}
