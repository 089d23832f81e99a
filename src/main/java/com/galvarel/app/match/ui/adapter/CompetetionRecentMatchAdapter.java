/*
 * Renders a competition's match list as an expandable tree with three row kinds: date/competition
 * headers, one row per match, and per-game rows nested under a match. getItemType maps each node
 * class to 1, 2 or 3, and each inner provider claims one of those numbers and binds its layout.
 * The isRecentMatch flag, fixed at construction, switches match rows between a finished-match mode
 * (coloured score, expand arrow that toggles the game rows) and a schedule mode ("- VS -", follow
 * icon, tap opens detail). sportId picks which detail screen opens and which event icons a game
 * row shows.
 */
package com.galvarel.app.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetetionRecentMatchBean;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ExpandableNode;
import unnamed.ImageLoader2;
import unnamed.NodeProvider;
import unnamed.DensityUtils;
import unnamed.SpanUtils;
import unnamed.NumberUtils;

public class CompetetionRecentMatchAdapter extends BaseNodeAdapter {

    /**
     * Read by MatchInfoProvider on every bind and click; the inner providers share it through the
     * enclosing instance, so it cannot differ between rows of one adapter.
     */
    private boolean isRecentMatch = false;//是否是近期赛事

    /**
     * Compared against the MatchEnum codes for CS, DOTA, KOG and LOL; any other value opens no
     * detail screen and gives game rows no icons.
     */
    private int sportId;

    public CompetetionRecentMatchAdapter(boolean isRecentMatch, int sportId) {
        this.isRecentMatch = isRecentMatch;
        this.sportId = sportId;

        addFullSpanNodeProvider(new HeadTitleProvider());
        addFullSpanNodeProvider(new MatchInfoProvider());
        addFullSpanNodeProvider(new TeamBattleProvider());

        // In the schedule mode the iv_expand view shows the follow icon, and taps on it open the
        // match detail. In recent mode it is the expand arrow, and taps on it toggle the games.
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    protected int getItemType(@NotNull List<? extends ExpandableNode> data, int position) {
        // The numbers returned here must equal the getItemViewType of the matching provider, or
        // the node is bound with the wrong layout; any node of another class gets -1, which no
        // provider claims.
        ExpandableNode node = data.get(position);
        if (node instanceof CompetetionRecentMatchBean.HeadTiltle) {
            return 1;
        } else if (node instanceof CompetetionRecentMatchBean.MatchMainInfo) {
            return 2;
        } else if (node instanceof CompetetionRecentMatchBean.TeamBattle) {
            return 3;
        }
        return -1;
    }

    class HeadTitleProvider extends NodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_compete_team_match_title;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ExpandableNode node) {
            // Only the month and day of matchTime are shown, so matches on the same day in
            // different years would read the same.
            CompetetionRecentMatchBean.HeadTiltle data = (CompetetionRecentMatchBean.HeadTiltle) node;
            holder.setText(R.id.tv_time_title, DateUtils.formatTime(DateUtils.parseTime(data.matchTime), "MM-dd"));
            holder.setText(R.id.tv_match_name, data.matchName);
        }
    }

    class MatchInfoProvider extends NodeProvider {

        /**
         * Both fields are overwritten at the start of every convert and read later in the same
         * call, so they hold no state between rows.
         */
        private String timeText;

        private long matchTimeMillis;

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_compete_team_match_content;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ExpandableNode node) {

            CompetetionRecentMatchBean.MatchMainInfo data = (CompetetionRecentMatchBean.MatchMainInfo) node;

            // The parsed time feeds both the HH:mm label and, in schedule mode, the five-minute
            // follow-icon check further down.
            matchTimeMillis = DateUtils.parseTime(data.matchTime);
            timeText = DateUtils.formatTime(matchTimeMillis, "HH:mm");
            holder.setText(R.id.tv_time_title, timeText);

            holder.setText(R.id.tv_home_team_name, data.homeTeamName);
            ImageLoader2.loadLogo(getContext(), data.homeTeamLogo, (ImageView) holder.getView(R.id.iv_home_logo));

            ImageLoader2.loadLogo(getContext(), data.awayTeamLogo, (ImageView) holder.getView(R.id.iv_away_logo));
            holder.setText(R.id.tv_away_team_name, data.awayTeamName);

            if (isRecentMatch) {//近期赛事
                // Scores are turned into strings here and parsed back to ints inside
                // buildScoreText only to decide which side is highlighted.
                holder.setText(R.id.tv_score, buildScoreText("" + data.homeTeamScore, "" + data.awayTeamScore));

                // The arrow is hidden when the match has no game rows, because expanding it would
                // reveal nothing.
                holder.setVisible(R.id.iv_expand, true);
                if (data.getChildNode() == null || data.getChildNode().size() == 0) {
                    holder.setVisible(R.id.iv_expand, false);
                } else {
                    holder.setVisible(R.id.iv_expand, true);
                }

                // The arrow image follows the node's current expanded state, so after
                // expandOrCollapse rebinds the row it flips between the open and close drawables.
                if (data.isExpanded()) {
                    holder.setImageResource(R.id.iv_expand, R.drawable.icon_close_drop_down);
                } else {
                    holder.setImageResource(R.id.iv_expand, R.drawable.icon_open_drop_down);
                }
            } else {//赛事赛程、近期比赛
                holder.setText(R.id.tv_score, "- VS -");
                // hasFollow == 0 shows the unfollowed icon; any other value shows the followed
                // one.
                holder.setImageResource(R.id.iv_expand, data.hasFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
                // 300000 ms is five minutes: the follow icon is shown only while kick-off is more
                // than five minutes away, and is hidden once the match has started.
                holder.setVisible(R.id.iv_expand, matchTimeMillis - System.currentTimeMillis() > 300000);
            }
        }

        /**
         * 拼接比分 “" - "”，分数高的一方高亮显示，平局时两边同色
         *
         * @param text1 第一个数值
         * @param text2 第二个数值
         */
        private SpannableStringBuilder buildScoreText(String text1, String text2) {
            // The " - " separator is always joined to the side that is not highlighted, so it
            // takes the grey colour. For example 3 and 1 give "3" in the highlight colour plus " -
            // 1" in grey; 1 and 3 give grey "1 - " plus "3" highlighted; 2 and 2 give "2 - " and
            // "2", both grey.
            Boolean text1Big = false;
            Boolean text2Big = false;

            int x1 = NumberUtils.parseInt(text1);
            int x2 = NumberUtils.parseInt(text2);
            if (x1 == x2) {
                text1 = text1 + " - ";
            } else if (NumberUtils.parseInt(text1) < NumberUtils.parseInt(text2)) {
                text2Big = true;
                text1 = text1 + " - ";
            } else {
                text1Big = true;
                text2 = " - " + text2;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The grey colour comes from resources; the winning side uses the fixed opaque ARGB
            // literal 0xFFF24947.
            int grey = getContext().getResources().getColor(R.color.color_b6bccb);
            builder.append(SpanUtils.colorText(text1, (text1Big ? 0xFFF24947 : grey)));
            builder.append(SpanUtils.colorText(text2, (text2Big ? 0xFFF24947 : grey)));
            return builder;
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ExpandableNode data, int position) {
            // The same iv_expand tap does two different things: in recent mode it expands or
            // collapses the game rows at this adapter position, and in schedule mode it opens the
            // detail screen for the match's sport.
            if (isRecentMatch) {
                getUtils().expandOrCollapse(position);
            } else {
                CompetetionRecentMatchBean.MatchMainInfo node = (CompetetionRecentMatchBean.MatchMainInfo) data;
                if (sportId == MatchEnum.CS.code) {
                    CsDetailESportsActivity.start(getContext(), node.matchId);
                } else if (sportId == MatchEnum.DOTA.code) {
                    DotaDetailESportsActivity.start(getContext(), node.matchId);
                } else if (sportId == MatchEnum.KOG.code) {
                    KogDetailESportsActivity.start(getContext(), node.matchId);
                } else if (sportId == MatchEnum.LOL.code) {
                    LolDetailESportsActivity.start(getContext(), node.matchId);
                }
            }
        }
    }

    class TeamBattleProvider extends NodeProvider {
        /**
         * Holds nine numerals, so only a game number from 1 to 9 maps to an entry; formatGameNo
         * indexes it with the number minus one.
         */
        private char[] chineseNumerals = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};

        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_compete_team_match_sub_content;
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ExpandableNode data, int position) {
            // The base handler runs first, then the detail screen for this game's matchId opens,
            // chosen by sportId in the same way as for match rows.
            super.onChildClick(holder, view, data, position);
            CompetetionRecentMatchBean.TeamBattle teamBattle = (CompetetionRecentMatchBean.TeamBattle) data;
            if (sportId == MatchEnum.CS.code) {
                CsDetailESportsActivity.start(getContext(), teamBattle.matchId);
            } else if (sportId == MatchEnum.DOTA.code) {
                DotaDetailESportsActivity.start(getContext(), teamBattle.matchId);
            } else if (sportId == MatchEnum.KOG.code) {
                KogDetailESportsActivity.start(getContext(), teamBattle.matchId);
            } else if (sportId == MatchEnum.LOL.code) {
                LolDetailESportsActivity.start(getContext(), teamBattle.matchId);
            }
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ExpandableNode data) {
            CompetetionRecentMatchBean.TeamBattle node = (CompetetionRecentMatchBean.TeamBattle) data;
            // isWinner == 1 is the only value shown as a win (胜利) with its background; every other
            // value shows 失败 with the grey background.
            holder.setBackgroundResource(R.id.tv_match_result, node.isWinner == 1 ? R.drawable.drawable_color_f6b32d_10 : R.drawable.drawable_color_bbbbbb_10);
            holder.setText(R.id.tv_match_result, node.isWinner == 1 ? "胜利" : "失败");

            holder.setText(R.id.tv_match_num, formatGameNo(node.battleId));
            holder.setText(R.id.tv_score, node.hostScore + "-" + node.awayScore);


            // The icon strip is rebuilt on every bind because the view is recycled and the icon
            // count depends on sportId.
            LinearLayout orginLayout = holder.getView(R.id.middle_layout);
            List<Integer> iconList = buildIconList(node);
            fillIcons(orginLayout, iconList);
        }

        private void fillIcons(ViewGroup viewGroup, List<Integer> iconList) {
            // Removing the old children first stops icons from a previous bind piling up in a
            // recycled row.
            viewGroup.removeAllViews();
            for (int i = 0; i < iconList.size(); i++) {
                viewGroup.addView(createIcon(i, iconList.get(i)));
            }
        }

        private ImageView createIcon(int index, int iconType) {
            // Each icon is a 12dp square; every icon except the first gets an 18dp left margin, so
            // the strip has even gaps and no leading space.
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(12), DensityUtils.dp2px(12));
            if (index != 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(18);
            }
            imageView.setImageResource(iconType);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        /**
         * DOTA（4个）：一血/一塔/五杀/十杀
         * CSGO（4个）：第一轮胜利/第十六轮胜利/先赢5回合/先赢10回合
         * LOL（6个）：一血/一塔/五杀/十杀/大龙/小龙
         * KOG（6个）：一血/一塔/五杀/十杀/一暴君/一主宰
         */
        public List<Integer> buildIconList(CompetetionRecentMatchBean.TeamBattle data) {
            // Each flag equal to 1 picks the highlighted "_h" drawable and any other value picks
            // the "_n" one. DOTA and CS give four entries, LOL and KOG six, and any other sport an
            // empty list, which leaves the strip blank.
            List<Integer> ret = new ArrayList<>();
            if (sportId == MatchEnum.DOTA.code) {
                ret.add((data.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n));
                ret.add((data.isFirstTower == 1 ? R.drawable.icon_game_yita_h : R.drawable.icon_game_yita_n));
                ret.add((data.isFiveKills == 1 ? R.drawable.icon_game_wusha_h : R.drawable.icon_game_wusha_n));
                ret.add((data.isTenKills == 1 ? R.drawable.icon_game_shisha_h : R.drawable.icon_game_shisha_n));
            } else if (sportId == MatchEnum.CS.code) {
                ret.add((data.periodOneFirstWin == 1 ? R.drawable.icon_game_cs_1_h : R.drawable.icon_game_cs_1_n));
                ret.add((data.periodTwoFirstWin == 1 ? R.drawable.icon_game_cs_16_h : R.drawable.icon_game_cs_16_n));
                ret.add((data.fiveRoundFirstWin == 1 ? R.drawable.icon_game_csgo_wu_h : R.drawable.icon_game_csgo_wu_n));
                ret.add((data.tenRoundFirstWin == 1 ? R.drawable.icon_game_csgo_shi_h : R.drawable.icon_game_csgo_shi_n));
            } else if (sportId == MatchEnum.LOL.code) {
                ret.add((data.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n));
                ret.add((data.isFirstTower == 1 ? R.drawable.icon_game_lol_yita_h : R.drawable.icon_game_lol_yita_n));
                ret.add((data.isFiveKills == 1 ? R.drawable.icon_game_lol_wusha_2_h : R.drawable.icon_game_lol_wusha_2_n));
                ret.add((data.isTenKills == 1 ? R.drawable.icon_game_lol_wshiha_2_h : R.drawable.icon_game_lol_wshiha_2_n));
                ret.add((data.isFirstNashor == 1 ? R.drawable.icon_game_dalong_h : R.drawable.icon_game_dalong_n));
                ret.add((data.isFirstDragon == 1 ? R.drawable.icon_game_xiaolong_h : R.drawable.icon_game_xiaolong_n));
            } else if (sportId == MatchEnum.KOG.code) {
                ret.add((data.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n));
                ret.add((data.isFirstTower == 1 ? R.drawable.icon_game_lol_yita_h : R.drawable.icon_game_lol_yita_n));
                ret.add((data.isFiveKills == 1 ? R.drawable.icon_game_lol_wusha_2_h : R.drawable.icon_game_lol_wusha_2_n));
                ret.add((data.isTenKills == 1 ? R.drawable.icon_game_lol_wshiha_2_h : R.drawable.icon_game_lol_wshiha_2_n));
                ret.add((data.isFirstTyrant == 1 ? R.drawable.icon_game_ko_bj_h : R.drawable.icon_game_ko_bj_n));
                ret.add((data.isFirstDominates == 1 ? R.drawable.icon_game_ko_zhuzai_h : R.drawable.icon_game_ko_zhuzai_n));
            }
            return ret;
        }

        private String formatGameNo(String battleId) {
            // Only the last character of battleId is used as the game number, so an id ending in
            // "3" gives "第三局".
            String numberPart = battleId.substring(battleId.length() - 1);
            int num = NumberUtils.parseInt(numberPart) - 1;
            // A last digit of 0 gives -1 here, and that case falls back to the first numeral,
            // "第一局".
            if (num >= 0) {
                return "第" + chineseNumerals[num] + "局";
            }
            return "第" + chineseNumerals[0] + "局";
        }
    }
}
