/*
 * Renders a basketball match's text-live feed as a mixed list of play-by-play entries, a period
 * filter bar, team statistics comparisons and a team header. convert switches on the row's view
 * type and casts the item to the matching concrete class, so every item's type must agree with its
 * class. getPeriodString turns a period code into the label used both for entry timestamps and for
 * filter tabs. Tapping a filter tab passes that tab's period code to the clickMenu callback the
 * host sets through setClickMenu.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.BasketballMatchStatistics;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.widget.MatchCompareView;
import com.galvarel.app.score.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.MatchItem2;
import unnamed.MatchTeamInfo2;
import unnamed.ResourceUtils;

/**
 * 篮球文字直播适配器
 */
public class BasketballMatchPhraseAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    /**
     * The default callback only returns 0; the tab listeners ignore the return value.
     */
    Function1<Integer, Integer> clickMenu = integer -> 0;

    /**
     * Types 0, 1, 2 and 4 map to the entry, filter bar, statistics and team header layouts in that
     * order.
     */
    public BasketballMatchPhraseAdapter(List<MatchItem2> data) {
        super(data);
        addItemType(0, R.layout.basketball_live_msg_item_content_new);
        addItemType(1, R.layout.basketball_live_msg_item_section_new);
        addItemType(2, R.layout.item_basketball_outs_statistics);
        addItemType(4, R.layout.football_live_msg_item_key_section);
    }

    /**
     * Codes 1 to 4 join three strings (prefix, number, suffix), e.g. 3 gives score_di + score_3 +
     * score_jie; 5 to 9 and 101 each map to one string, and any other code, including 0 or a
     * negative value, falls to the score_OT4 label.
     */
    private String getPeriodString(int period) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (period) {
            case 1:
                stringBuilder.append(ResourceUtils.getString(R.string.score_di)).append(ResourceUtils.getString(R.string.score_1)).append(ResourceUtils.getString(R.string.score_jie));
                break;
            case 2:
                stringBuilder.append(ResourceUtils.getString(R.string.score_di)).append(ResourceUtils.getString(R.string.score_2)).append(ResourceUtils.getString(R.string.score_jie));
                break;
            case 3:
                stringBuilder.append(ResourceUtils.getString(R.string.score_di)).append(ResourceUtils.getString(R.string.score_3)).append(ResourceUtils.getString(R.string.score_jie));
                break;
            case 4:
                stringBuilder.append(ResourceUtils.getString(R.string.score_di)).append(ResourceUtils.getString(R.string.score_4)).append(ResourceUtils.getString(R.string.score_jie));
                break;
            case 5:
                stringBuilder.append(ResourceUtils.getString(R.string.score_99));
                break;
            case 6:
                stringBuilder.append(ResourceUtils.getString(R.string.score_100));
                break;
            case 7:
                stringBuilder.append(ResourceUtils.getString(R.string.score_OT1));
                break;
            case 8:
                stringBuilder.append(ResourceUtils.getString(R.string.score_OT2));
                break;
            case 9:
                stringBuilder.append(ResourceUtils.getString(R.string.score_OT3));
                break;
            case 101:
                stringBuilder.append(ResourceUtils.getString(R.string.score_101));
                break;
            default:
                stringBuilder.append(ResourceUtils.getString(R.string.score_OT4));
                break;
        }
        return stringBuilder.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                //文字直播内容栏目
                MatchPhraseBean bean = (MatchPhraseBean) item;
                TextView tvTime = helper.getView(R.id.tv_time);
                // The clock drops everything from its first dot, so "05:32.7" shows as "05:32"
                // after the period label and a space; a null time leaves just the label and a
                // trailing space.
                tvTime.setText(getPeriodString(bean.getPeriod())
                        + " "
                        + (bean.getTime() == null ? "" : (bean.getTime().split("\\.")[0])));
                TextView tvScore =  helper.getView(R.id.tv_score);
                tvScore.setText(bean.getHostScore() + "-" + bean.getGuestScore());
                TextView tvContent =  helper.getView(R.id.tv_content);
                tvContent.setText(bean.getCnText());
                //按球队区分颜色
                if (bean.getTeam() == 1) {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#647aef"));
                } else {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#ff4343"));
                }

                View ivBg = helper.getView(R.id.iv_bg);
                // Only the entry at adapter position 1 shows the dashed background; both branches
                // set visibility because rows are recycled, and INVISIBLE keeps the view's space.
                if (position == 1) {
                    //第一条item显示虚线
                    ivBg.setVisibility(View.VISIBLE);
                } else {
                    ivBg.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                //筛选栏目
                MatchPhraseBean sectionItem = (MatchPhraseBean) item;
                LinearLayout linearLayout = helper.getView(R.id.menu_container);
                //先全部隐藏
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    linearLayout.getChildAt(i).setVisibility(View.GONE);
                }
                //遍历产品定义的menu项
                for (int i = 0; i < sectionItem.getSelectItems().size(); i++) {
                    TextView tv = (TextView) linearLayout.getChildAt(i);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(getPeriodString(sectionItem.getSelectItems().get(i)));
                    // getSelectIndex is compared against the period code, not against i, so it
                    // holds the selected period.
                    if (sectionItem.getSelectItems().get(i) == sectionItem.getSelectIndex()) {
                        tv.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1);
                        tv.setTextColor(Color.WHITE);
                    } else {
                        tv.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        tv.setTextColor(Color.parseColor("#959db0"));
                    }
                    int period = sectionItem.getSelectItems().get(i);
                    // The listener reads the clickMenu field at tap time, so a callback set after
                    // binding still takes effect.
                    tv.setOnClickListener(v -> clickMenu.invoke(period));
                }
                break;
            case 2:
                //统计栏目
                View view = helper.getView(R.id.rl_Root);
                BasketballMatchStatistics statistics = (BasketballMatchStatistics) item;
                ((MatchCompareView) helper.getView(R.id.compared_view)).setData(statistics.getData());

                // Only the statistics row at position getItemCount() - 3 gets the spacer and the
                // bottom-rounded background; with 12 items that is position 9, and every other
                // statistics row gets the 4-radius background.
                helper.getView(R.id.v_space).setVisibility(position == getItemCount() - 3 ? View.VISIBLE : View.GONE);
                view.setBackground(ColorResolver.getDrawable(mContext, position == getItemCount() - 3 ? R.drawable.football_match_live_event_item_solid_bg_bottom_radius : R.drawable.football_match_live_event_item_solid_bg_4_radius));

                break;

            case 4:
                //关键事件栏目
                MatchTeamInfo2 matchTeamInfo2 = (MatchTeamInfo2) item;
                ImageView ivHostTeamLogo = helper.getView(R.id.ivHostTeamLogo);
                TextView tvHostTeamName = helper.getView(R.id.tvHostTeamName);
                ImageView ivGuestTeamLogo = helper.getView(R.id.ivGuestTeamLogo);
                TextView tvGuestTeamName = helper.getView(R.id.tvGuestTeamName);

                String hostTeamName = matchTeamInfo2.getHostTeamName();
                String hostLogo = matchTeamInfo2.getHostTeamLogo();
                String guestTeamName = matchTeamInfo2.getGuestTeamName();
                String guestLogo = matchTeamInfo2.getGuestTeamLogo();

                ImageLoader2.loadTeamLogo(mContext, hostLogo, ivHostTeamLogo);
                ImageLoader2.loadTeamLogo(mContext, guestLogo, ivGuestTeamLogo);

                tvHostTeamName.setText(hostTeamName);
                tvGuestTeamName.setText(guestTeamName);
                break;
        }

    }

    /**
     * Replaces the tab callback; it is invoked with the tapped tab's period code.
     */
    public void setClickMenu(Function1<Integer, Integer> clickMenu) {
        this.clickMenu = clickMenu;
    }
}
