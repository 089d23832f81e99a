/*
 * Binds a mixed list of KOG entries into a RecyclerView using two row layouts registered by view
 * type. Title rows summarise one team's record, and common rows show one match with both teams,
 * their scores and a league header. convert sends each row to a binder by its view type. Common
 * rows compare their league id with the row before them in the adapter data, so consecutive
 * matches of the same league share one visible header. The adapter starts with an empty list and
 * keeps the Context only for image loading.
 */
package com.galvarel.app.match.ui.adapter.kog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.kog.KogData;

import java.util.ArrayList;

import unnamed.CsItemType;
import unnamed.ImageLoader2;
import unnamed.StringUtil;

public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    private Context context;

    /**
     * Two layouts are registered, one for CsItemType.TITLE and one for CsItemType.COMMON; convert
     * sends every view type other than TITLE to setCommonData.
     */
    public KogDataRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(CsItemType.TITLE, R.layout.match_item_kog_data_title);
        addItemType(CsItemType.COMMON, R.layout.match_item_kog_data_common);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KogData item, int position) {
        // A null entry binds nothing, so the recycled view keeps whatever it showed before.
        if (item == null) {
            return;
        }
        if (helper.getItemViewType() == CsItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
    }

    private void setCommonData(BaseViewHolder helper, KogData item) {
        // The holder's adapter position is used to find the previous row. Example: rows 3 and 4
        // with league ids "12" and "12" hide the header on row 4, while "12" followed by "15"
        // shows it.
        int pos = helper.getAdapterPosition();
        FrameLayout flLeague = helper.getView(R.id.fl_item_league);
        // At position 0 there is no previous item, so the header is always shown there.
        if (pos > 0) {
            // show the league header only when the league differs from the previous item
            if (pos - 1 < getData().size()
                    && !StringUtil.isSame(item.getLeagueId(), getData().get(pos - 1).getLeagueId())) {
                flLeague.setVisibility(View.VISIBLE);
            } else {
                flLeague.setVisibility(View.GONE);
            }
        } else {
            flLeague.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_league_name, item.getLeagueName());
        ImageLoader2.load(context, item.getLeagueLogo(), (ImageView) helper.getView(R.id.iv_league_logo));
        // The best-of count is appended to the "BO" prefix, so a value of "3" reads "BO3".
        helper.setText(R.id.tv_item_bo, "BO".concat(item.getBo()));
        helper.setText(R.id.tv_top_team_name, item.getHomeTeamName());
        helper.setText(R.id.tv_bottom_team_name, item.getAwayTeamName());
        ImageLoader2.load(context, item.getHomeTeamLogo(), (ImageView) helper.getView(R.id.iv_top_team_logo));
        ImageLoader2.load(context, item.getAwayTeamLogo(), (ImageView) helper.getView(R.id.iv_bottom_team_logo));
        // Scores are converted with String.valueOf, while names and the match time are set exactly
        // as returned.
        helper.setText(R.id.tv_top_team_score, String.valueOf(item.getHomeTeamScore()));
        helper.setText(R.id.tv_bottom_team_score, String.valueOf(item.getAwayTeamScore()));
        helper.setText(R.id.tv_item_date, item.getMatchTime());
    }

    private void setTitleData(BaseViewHolder helper, KogData item) {
        String title = item.getTitle();
        // A null or empty title hides both the flag icon and the title text, so the row shows only
        // the team summary.
        if (TextUtils.isEmpty(title)) {
            helper.setGone(R.id.iv_item_flag, false);
            helper.setGone(R.id.tv_item_title, false);
        } else {
            helper.setGone(R.id.iv_item_flag, true);
            helper.setGone(R.id.tv_item_title, true);
            helper.setText(R.id.tv_item_title, title);
        }
        helper.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        helper.setText(R.id.tv_item_win, item.getWinCount());
        helper.setText(R.id.tv_item_lose, item.getLoseCount());
        helper.setText(R.id.tv_item_win_rate, item.getWinRate());
        ImageLoader2.load(context, item.getTitleTeamLogo(), helper.getView(R.id.iv_item_team_logo));
        // The draw count is a string, and only the exact value "0" hides the draw label and value;
        // "00" or null still shows them.
        if (!"0".equals(item.getAvgCount())) {
            helper.setText(R.id.tv_item_draw, item.getAvgCount());
            helper.setVisibleGone(R.id.tv_flag_draw, true);
            helper.setVisibleGone(R.id.tv_item_draw, true);
        } else {
            helper.setVisibleGone(R.id.tv_flag_draw, false);
            helper.setVisibleGone(R.id.tv_item_draw, false);
        }
        // The marker view gets one of two fixed ARGB colours, chosen by isHostFlag.
        helper.getView(R.id.view_item_flag).setBackgroundColor(item.isHostFlag() ? 0xff4980f1 : 0xfff84442);
    }
}
