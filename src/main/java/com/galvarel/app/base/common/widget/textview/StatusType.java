package com.galvarel.app.base.common.widget.textview;

/** Whether an {@link ExpandableTextView} shows its whole text or the collapsed lines. */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
