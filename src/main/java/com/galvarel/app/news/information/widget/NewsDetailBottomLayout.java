package com.galvarel.app.news.information.widget;

public class NewsDetailBottomLayout {
}
