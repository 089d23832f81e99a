/*
 * Drives a ranking screen with four row kinds, keyed by each model's getItemType(). Types 1 and 2
 * are header rows whose three column labels are built at bind time as TextOrderView cells. Type 3
 * is a team row that opens team detail, and type 4 is a footer whose text depends on pageIndex.
 * source and funClick decide whether the player header columns show a sort state and forward taps.
 * rankingName, read through getRankingName, is put into the footer's remark text.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibRankDataModel;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class MatchLibRankAdapter extends BaseMultiItemQuickAdapter<MatchLibRankDataModel, BaseViewHolder> {
    /**
     * With this constructor funClick stays null.
     */
    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source) {
        super(data);
        // Maps each item type to its layout. Every model's getItemType() must return one of 1 to 4
        // to match a layout registered here.
        addItemType(1, R.layout.score_fragment_match_lib_rank_header_player);
        addItemType(2, R.layout.score_fragment_match_lib_rank_header_coutry);
        addItemType(3, R.layout.score_fragment_match_lib_rank_body);
        addItemType(4, R.layout.score_fragment_match_lib_rank_footer);
        this.source = source;
    }

    /**
     * Starts empty, so until setRankingName is called the footer uses getRankingName's fallback,
     * which is the suffix alone.
     */
    private String rankingName = "";
    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.score_fragment_match_lib_rank_header_player);
        addItemType(2, R.layout.score_fragment_match_lib_rank_header_coutry);
        addItemType(3, R.layout.score_fragment_match_lib_rank_body);
        addItemType(4, R.layout.score_fragment_match_lib_rank_footer);
        this.source = source;
        this.funClick = funClick;
    }

    /**
     * When this is 1, every header column is drawn with status 0 and gets no order listener.
     */
    int source;
    /**
     * Given to each sortable header column through TextOrderView.setOrderListener; only player
     * headers (type 1) use it, and only when source is not 1.
     */
    Function2<Integer, Integer, Integer> funClick;


    @Override
    protected void convert(BaseViewHolder helper, MatchLibRankDataModel d, int index) {
        if (d.getItemType() == 3) {
            ImageLoader2.loadImage(mContext, d.getLogo(), ((ImageView) helper.itemView.findViewById(R.id.iv_logo)));
            ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(d.getName());
            ((TextView) helper.itemView.findViewById(R.id.tv_index)).setText(d.getIndex() + "");
            ((TextView) helper.itemView.findViewById(R.id.tv_value1)).setText(d.getValue1());
            ((TextView) helper.itemView.findViewById(R.id.tv_value2)).setText(d.getValue2());
            ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setText(d.getValue3());
            // A non-null value3Color is used as a color resource id. Otherwise the grey default is
            // set explicitly, so a recycled row does not keep a color from an earlier item.
            if(d.getValue3Color() != null) {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(d.getValue3Color()));
            } else {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            ( (LinearLayout) helper.itemView.findViewById(R.id.tv_value3).getParent()).setBackgroundColor(ColorResolver.getColor(mContext,index%2 ==1? R.color.skin_ffffff_0affffff: R.color.skin_fcfbfa_14ffffff));
            helper.getView(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", d.getSportId())
                            .withSerializable("teamId", d.getTeamId())
                            .navigation(mContext);
                }
            });
        }

        if (d.getItemType() == 4) {
            // Page 1 shows a fixed remark about value units. It hides the detail link with
            // INVISIBLE, so the link keeps its space in the layout.
            if (d.getPageIndex() == 1) {
                ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText("身价单位为欧元，M=百万欧元、B=十亿欧元");
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.INVISIBLE);
            } else {
                {
                    // The remark is built as HTML. The ranking-name sentence is in one font color
                    // and the trailing link label in another, and Html.fromHtml renders both
                    // colors.
                    String text = "#为球队在" + getRankingName() + "，点击查看";
                    text = "<font color=\"#959db0\">" + text + "</font>" + "<font color=\"#4E42E2\">完整排名</font>";
                    ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText(Html.fromHtml(text));
                    ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.VISIBLE);
                    ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isCountry equal to 1 opens the FIFA ranking; any other value opens
                            // the club ranking.
                            int type = d.getIsCountry() == 1 ? MatchLibDetailRankActivity.RankType.TYPE_FIFA : MatchLibDetailRankActivity.RankType.TYPE_CLUB;
                            ARouter.getInstance()
                                    .build("/SCORE/MatchLibDetailRankActivity")
                                    .withInt("type", type)
                                    .navigation(mContext);
                        }
                    });
                }

            }
        }

        // Type 2 headers get points-related labels and type 1 headers get squad and value labels.
        // For other types header stays null, and the loop below is skipped for them.
        String[] header = null;
        if (d.getItemType() == 2) {
            header = new String[]{"积分", "上期积分", "排名变动"};
        }
        if (d.getItemType() == 1){
            header = new String[]{"球员数","总身价","平均身价"};
        }
        if (d.getItemType() == 1 || d.getItemType() == 2) {
            LinearLayout linearLayout = helper.getView(R.id.ll_contains);
            // Recycled header holders still hold the columns from their last bind. Clearing them
            // first keeps columns from piling up on every rebind.
            linearLayout.removeAllViews();
            int totaWidth = DensityUtils.getScreenWidth(mContext);
            // Each column gets 83/375 of the screen width. For example, on a 1080 px screen,
            // 1080*83/375 gives 239 after integer division.
            int width = totaWidth * 83 / 375;

            for (int i = 0; i < header.length; i++) {
                TextOrderView tv = new TextOrderView(mContext);
                tv.setWidth(width);
                tv.setIndex(i);
                tv.setText(header[i]);
                // Country headers, and every header when source is 1, show status 0 and get no
                // listener.
                if (source == 1 || d.getItemType() == 2) {
                    tv.setStatue(0);
                } else {
                    // Only the column whose index matches getStatausIndex() shows the model's sort
                    // status. Every other sortable column shows 1.
                    if (d.getStatausIndex() == i) {
                        tv.setStatue(d.getStatausValue());
                    } else {
                        tv.setStatue(1);
                    }
                    tv.setOrderListener(funClick);
                }
                tv.render();
                linearLayout.addView(tv);

            }
        }
    }


    /**
     * Adds the ranking suffix when the name is empty or does not already contain it. For example,
     * "FIFA" becomes "FIFA的排名", while a name that already contains "排名" is returned unchanged.
     */
    public String getRankingName() {
        if (TextUtils.isEmpty(rankingName) || !rankingName.contains("排名")) {
            return rankingName + "的排名";
        } else {
            return rankingName;
        }

    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }
}
