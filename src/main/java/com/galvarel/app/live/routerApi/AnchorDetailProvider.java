/*
 * Answers every createAnchorAdapter call with a new AnchorsAdapter. init needs no setup.
 */
package com.galvarel.app.live.routerApi;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter;

import java.util.ArrayList;

/** "/LIVE/anchor_detail": the live module's anchor cards, for the anchors of a match. */
public class AnchorDetailProvider implements unnamed.AnchorDetailProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> createAnchorAdapter() {
        // Each call builds its own empty list for the adapter to start from.
        return new AnchorsAdapter(new ArrayList<>());
    }
}
