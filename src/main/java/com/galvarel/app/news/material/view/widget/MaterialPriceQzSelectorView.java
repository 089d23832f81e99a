package com.galvarel.app.news.material.view.widget;

public class MaterialPriceQzSelectorView {
}
