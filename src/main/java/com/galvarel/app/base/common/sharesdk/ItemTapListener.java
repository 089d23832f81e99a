package com.galvarel.app.base.common.sharesdk;

import android.view.View;

/** Listeners of the share panel. */
public interface ItemTapListener {

    /** Told the operation picked in the share panel (6 favourite, 7 save video, 8 report, 9 delete). */
    interface OnShareItemClickListener {
        void onClick(int operationID, View view);
    }
}
