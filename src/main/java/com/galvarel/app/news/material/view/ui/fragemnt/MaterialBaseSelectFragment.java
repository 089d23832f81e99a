package com.galvarel.app.news.material.view.ui.fragemnt;

public class MaterialBaseSelectFragment {
}
