package com.galvarel.app.news.information.ui.personal.adapter.anchor;

public class AnchorRecordNewAdapter {
}
