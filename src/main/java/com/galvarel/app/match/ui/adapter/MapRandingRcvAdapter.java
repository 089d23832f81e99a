/*
 * Binds map statistics rows: a rounded map image, the map name, the number of matches and two win
 * rates, each rate shown with a percent sign. It uses the older adapter base, which supplies
 * mContext and passes the position to convert.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MapRankingBean;

import java.util.List;

import unnamed.ImageLoader2;

public class MapRandingRcvAdapter extends BaseQuickAdapter<MapRankingBean, BaseViewHolder> {

    public MapRandingRcvAdapter(List<MapRankingBean> datas) {
        super(R.layout.item_map_ranking_content, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapRankingBean item, int pos) {
        // The image goes into the iv_mag_bg view; the extra numeric and boolean arguments are
        // passed to the loader as given.
        ImageLoader2.loadRounded(mContext, item.mapLogoUrl, (ImageView)helper.getView(R.id.iv_mag_bg), 0, 12, false);
        helper.setText(R.id.tv_ct_rate, item.winRateCt+"%");
        helper.setText(R.id.tv_map_name, item.mapName);
        // The match count is followed by a fixed suffix character.
        helper.setText(R.id.tv_game_turn, item.matchCount+"场");
        helper.setText(R.id.tv_t_rate, item.winRateT+"%");
    }
}
