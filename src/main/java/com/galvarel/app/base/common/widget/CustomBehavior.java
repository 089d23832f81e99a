package com.galvarel.app.base.common.widget;

import com.google.android.material.appbar.AppBarLayout;

/** The scrolling behaviour of a match screen's collapsing header (an app bar's own behaviour). */
public class CustomBehavior extends AppBarLayout.Behavior {
}
