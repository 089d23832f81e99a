package com.galvarel.app.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchSearch;
import com.galvarel.app.score.R;

import java.util.ArrayList;

/**
 * The leagues a match library search found: one row per league, its name with the searched words marked (as the
 * search model prepared it), else its plain name, and its sport's icon. Starts empty; data is set later.
 */
public class MatchSearchResultAdapter extends BaseQuickAdapter<MatchSearch, BaseViewHolder> {

    public MatchSearchResultAdapter() {
        super(R.layout.item_match_search_result, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSearch item, int position) {
        CharSequence name = item.getTintName() != null ? item.getTintName() : item.getCnName();
        helper.setText(R.id.tv_league_name, name);
        helper.setImageResource(R.id.iv_sport_icon, "2".equals(item.getSportId()) ? R.mipmap.bg_basketball : R.mipmap.ic_score_football);
    }
}
