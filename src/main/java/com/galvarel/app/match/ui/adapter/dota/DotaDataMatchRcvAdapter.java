/*
 * Binds a mixed list of team summary headers and match rows into a RecyclerView, starting from an
 * empty list that the base adapter fills later. The constructor maps each item type to a layout,
 * and convert picks the binder from the row's view type. Header rows show the team, win, draw and
 * loss counts, a computed win rate and an optional league filter toggle. Match rows show league,
 * time, best-of, logos, names, scores, odds and win markers. Clicks on the league filter view are
 * registered on every bound row and are reported through the base adapter's child click handling.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaDataMatch;

import java.util.ArrayList;

import unnamed.CsItemType;
import unnamed.ImageLoader2;
import unnamed.NumberUtil;

public class DotaDataMatchRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataMatch, BaseViewHolder>{

    private Context context;

    /**
     * Each item's type must be one of the two registered here so the base adapter can find its
     * layout; the backing list starts empty.
     */
    public DotaDataMatchRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_data_match_title);
        addItemType(CsItemType.CONTENT, R.layout.match_item_dota_data_match);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataMatch item, int position) {
        // A null item is skipped without touching the row, so nothing is set for it.
        if(null == item) {
            return;
        }
        helper.addOnClickListener(R.id.ll_item_current_league);
        // Any view type other than TITLE is bound as a match row.
        if (helper.getItemViewType() == CsItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
    }

    private void setCommonData(BaseViewHolder helper, DotaDataMatch item) {
        // The league block is shown only on rows flagged for it; when hidden it uses GONE, so it
        // takes no space.
        if (item.isShowLeague()) {
            helper.setVisible(R.id.fl_item_league, true);
            helper.setText(R.id.tv_item_league_name, item.getLeagueName());
            ImageLoader2.loadLogo(context, item.getLeagueLogo(), (ImageView) helper.getView(R.id.iv_item_league_logo));
        } else {
            helper.setGone(R.id.fl_item_league, false);
        }
        helper.setText(R.id.tv_item_time, item.getMatchTimeStr());
        // The best-of count is prefixed as text, e.g. 3 becomes "BO3".
        helper.setText(R.id.tv_item_bo, "BO" + item.getBo());
        ImageLoader2.loadLogo(context, item.getHomeTeamLogo(), (ImageView) helper.getView(R.id.iv_item_host_logo));
        ImageLoader2.loadLogo(context, item.getAwayTeamLogo(), (ImageView) helper.getView(R.id.iv_item_away_logo));
        helper.setText(R.id.tv_item_host_name, item.getHomeTeamName());
        helper.setText(R.id.tv_item_away_name, item.getAwayTeamName());
        helper.setText(R.id.tv_item_host_score, item.getHomeTeamScore());
        helper.setText(R.id.tv_item_away_score, item.getAwayTeamScore());
        helper.setText(R.id.tv_item_host_odds, item.getHomeValue());
        helper.setText(R.id.tv_item_away_odds, item.getAwayValue());
        // 1: host won, -1: away won
        helper.setVisible(R.id.iv_item_host_win_flag, item.getHostWinFlag() == 1);
        // setVisible hides with INVISIBLE, so both flag slots keep their space; a flag value other
        // than 1 or -1, such as 0, leaves both flags hidden.
        helper.setVisible(R.id.iv_item_away_win_flag, item.getHostWinFlag() == -1);
    }

    private void setTitleData(BaseViewHolder helper, DotaDataMatch item) {
        // The title frame is VISIBLE only for the host header and GONE otherwise.
        if(item.isHostFlag()) {
            helper.setGone(R.id.fl_item_title, true);
        } else {
            helper.setGone(R.id.fl_item_title, false);
        }
        helper.setText(R.id.tv_item_title, "比赛记录");
        helper.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        ImageLoader2.loadLogo(context, item.getTitleTeamLogo(), helper.getView(R.id.iv_item_team_logo));
        String winCount = item.getWinCount();
        String matchCount = item.getMatchCount();
        String drawCount = item.getDrawCount();
        // A match count of exactly "0" short-circuits to "0%", so divide is never reached with a
        // "0" divisor; otherwise the win/match quotient, kept to 2 decimals, goes through
        // formatDecimal with 100 and 0 before "%" is appended.
        String winRate = "0".equals(matchCount) ? "0%" : NumberUtil.formatDecimal(NumberUtil.divide(winCount, matchCount, 2),
                100, 0) + "%";
        // The draw label and count are removed (GONE) together when the draw count is "0";
        // otherwise both are shown and the count is filled in.
        if ("0".equals(drawCount)) {
            helper.setGone(R.id.tv_item_draw_flag, false);
            helper.setGone(R.id.tv_item_draw_count, false);
        } else {
            helper.setVisible(R.id.tv_item_draw_flag, true);
            helper.setVisible(R.id.tv_item_draw_count, true);
            helper.setText(R.id.tv_item_draw_count, drawCount);
        }
        helper.setText(R.id.tv_item_win_count, winCount);
        helper.setText(R.id.tv_item_lose_count, item.getFailCount());
        helper.setText(R.id.tv_item_win_rate, winRate);
        // The filter toggle appears only when the item asks for it, and its selected state follows
        // isFilterLeague; this is the view whose clicks convert registers.
        if (item.isShowFilterLeague()) {
            LinearLayout filterLl = helper.getView(R.id.ll_item_current_league);
            filterLl.setVisibility(View.VISIBLE);
            filterLl.setSelected(item.isFilterLeague());
        } else {
            helper.setGone(R.id.ll_item_current_league, false);
        }
    }
}
