/*
 * Shows the same community rows as the hot list, but post rows hide their circle tag and report
 * taps on the player container as item child clicks.
 */
package com.galvarel.app.news.information.ui.community;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.information.widget.CircleTag;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.MatchItem2;

/**
 * 圈子列表适配器
 */
public class CommunityCircleAdapter extends CommunityHotAdapter {

    public CommunityCircleAdapter(List<MatchItem2> data) {
        super(data);
    }

    @Override
    protected void bindPostContent(BaseViewHolder holder, CommunityPost2 item, int position) {
        // The parent binds first, so hiding the tag afterwards overrides the text it just set.
        super.bindPostContent(holder, item, position);
        CircleTag tvTag = holder.getView(R.id.circleTag);
        tvTag.setVisibility(View.GONE);
        holder.addOnClickListener(R.id.player_container);

    }
}
