package com.galvarel.app.news.information.ui.personal.adapter;

public class TipOffReasonClickListener {
}
