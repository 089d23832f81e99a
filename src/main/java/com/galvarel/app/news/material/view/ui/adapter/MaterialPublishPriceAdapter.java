package com.galvarel.app.news.material.view.ui.adapter;

public class MaterialPublishPriceAdapter {
}
