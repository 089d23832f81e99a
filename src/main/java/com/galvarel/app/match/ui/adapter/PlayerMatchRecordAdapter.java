/*
 * Builds an expandable list of a player's matches, where each match record appears either as a
 * date-and-tournament title row or as a score row that expands into per-game stat rows.
 * getItemType sends PlayerDetailMatchRecord nodes by their own itemType and
 * PlayerDetailMatchBattleInfo nodes to type 2, and the three providers registered in the
 * constructor claim view types 0, 1 and 2. Tapping a score row toggles its children through the
 * adapter. A per-game row fills either a CS section or a MOBA section, and tapping that section
 * opens the matching detail screen.
 */
package com.galvarel.app.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.PlayerDetailMatchBattleInfo;
import com.galvarel.app.match.model.PlayerDetailMatchRecord;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.adapter.dota.DotaEquipmentRcvAdapter;
import com.galvarel.app.match.widget.HistoryPercentLayout;
import com.galvarel.app.match.widget.PercentThreeColorLayout;

import java.util.List;

import unnamed.DateUtils;
import unnamed.ExpandableNode;
import unnamed.ImageLoader2;
import unnamed.NodeProvider;
import unnamed.NumberUtils;
import unnamed.ScoreFormatter;
import unnamed.SpanUtils;
import unnamed.LiveRoomNavigator;

/**
 * 球员比赛 数据统计
 */
public class PlayerMatchRecordAdapter extends BaseNodeAdapter {

    /**
     * The providers are added as full-span so each row takes the whole width under a grid layout
     * manager; their view types 0, 1 and 2 must stay in step with what getItemType returns.
     */
    public PlayerMatchRecordAdapter() {
        super();
        addFullSpanNodeProvider(new TitleNodeProvider());
        addFullSpanNodeProvider(new ContentNodeProvider());
        addFullSpanNodeProvider(new PlayerBattleInfoNodeProvider());
    }

    @Override
    protected int getItemType(List<? extends ExpandableNode> data, int position) {
        // One record model serves both the title row (0) and the score row (1) because each record
        // carries its own itemType; any other node type gets -1, which no registered provider
        // claims.
        ExpandableNode entity = data.get(position);
        if (entity instanceof PlayerDetailMatchRecord) {
            PlayerDetailMatchRecord o = (PlayerDetailMatchRecord) entity;
            return o.itemType;
        }
        if (entity instanceof PlayerDetailMatchBattleInfo) {
            return 2;
        }
        return -1;
    }

    static class TitleNodeProvider extends NodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_title;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ExpandableNode expandableNode) {
            PlayerDetailMatchRecord item = (PlayerDetailMatchRecord) expandableNode;
            // Only the month and day of matchTime are shown here, since the score rows beneath
            // carry the time of day.
            String time =
                    DateUtils.formatMillis(
                            DateUtils.parseMillis(item.matchTime), "MM-dd");
            baseViewHolder.setText(R.id.tv_time_title, time);
            baseViewHolder.setText(R.id.tv_match_name, item.tournamentName);
        }
    }

    static class ContentNodeProvider extends NodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_content;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder,
                ExpandableNode expandableNode) {
            PlayerDetailMatchRecord item = (PlayerDetailMatchRecord) expandableNode;
            // The same matchTime as the title row is formatted as "HH:mm", so this row shows the
            // time of day while the title shows the date.
            String time =
                    DateUtils.formatMillis(
                            DateUtils.parseMillis(
                                    item.matchTime), "HH:mm");
            baseViewHolder.setText(R.id.tv_time_title, time);

            //主队客队
            baseViewHolder.setText(R.id.tv_home_team_name, item.homeTeamName);
            // Logos are loaded from the record's host and away logo fields, while the names come
            // from homeTeamName and awayTeamName.
            ImageLoader2.loadTeamLogo(getContext(), item.hostLogo,
                    baseViewHolder.getView(R.id.iv_home_logo));
            ImageLoader2.loadTeamLogo(getContext(), item.awayLogo,
                    baseViewHolder.getView(R.id.iv_away_logo));
            baseViewHolder.setText(R.id.tv_away_team_name, item.awayTeamName);
            //比分
            SpannableStringBuilder builder = buildScoreSpan(ScoreFormatter.formatScore(item.hostScore),ScoreFormatter.formatScore(item.awayScore));
            baseViewHolder.setText(R.id.tv_score, builder);

            // The arrow is chosen from isExpanded, so it reflects the state that the next tap
            // through onClick will reverse.
            baseViewHolder.setVisible(R.id.iv_expand, true);
            baseViewHolder.setImageResource(R.id.iv_expand,
                    item.isExpanded() ? R.drawable.icon_close_drop_down
                            : R.drawable.icon_open_drop_down);
        }

        @Override
        public void onClick(BaseViewHolder helper, View view,
                ExpandableNode data,
                int position) {
            // Expanding or collapsing at this adapter position shows or hides this record's child
            // game rows.
            getAdapter().expandOrCollapse(position);
        }

        /**
         * Both scores are parsed as ints, and the dash is attached to the home side when home
         * lost, otherwise to the away side; for "1" and "2" home becomes "1 - " in the first color
         * and away "2" in the second, and a tie takes the else branch, so home gets the second
         * color and away the first.
         */
        private SpannableStringBuilder buildScoreSpan(String home, String away) {
            boolean homeLose = NumberUtils.parseInt(home) < NumberUtils.parseInt(away);
            if (homeLose) {
                home += " - ";
            } else {
                away = " - " + away;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.colorText(home, homeLose ? 0xFF999999 : 0xFFF24947));
            builder.append(SpanUtils.colorText(away, homeLose ? 0xFFF24947 : 0xFF999999));
            return builder;
        }
    }

    /**
     * 球员 数据
     */
    static class PlayerBattleInfoNodeProvider extends NodeProvider {

        /**
         * Game numbers 1 to 9 map to these characters for the game label, with index 0 holding the
         * numeral for one.
         */
        private final char[] chineseNumerals = {
                '一', '二', '三', '四', '五', '六', '七', '八', '九'
        };

        @Override
        public void onClick(BaseViewHolder helper, View view,
                ExpandableNode data,
                int position) {
            super.onClick(helper, view, data, position);
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_match_record_moba_extend;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder,
                ExpandableNode expandableNode) {
            PlayerDetailMatchBattleInfo info = (PlayerDetailMatchBattleInfo) expandableNode;

            // Both sections are hidden first because holders are reused between CS and MOBA rows;
            // only the branch taken below makes its own section visible again.
            baseViewHolder.setGone(R.id.cl_moba, true);
            baseViewHolder.setGone(R.id.cl_csgo, true);
            if (info.matchType == MatchEnum.CS.code) {
                // The listener is set on the inner CS section and rebound on each bind, so it
                // always captures the info of the row now shown.
                baseViewHolder.getView(R.id.cl_csgo).setOnClickListener(v -> {
                    openEsportsDetail(info, v);
                });
                baseViewHolder.setGone(R.id.cl_csgo, false);
                baseViewHolder.setBackgroundResource(R.id.tv_cs_match_result,
                        info.win ? R.drawable.drawable_color_f6b32d_10
                                : R.drawable.drawable_color_bbbbbb_10);
                baseViewHolder
                        .setText(R.id.tv_cs_match_result, info.win ? "胜利" : "失败");
                // The game label comes from the last character of battleId, which formatGameIndex
                // reads as a game number.
                baseViewHolder.setText(R.id.tv_cs_match_num, formatGameIndex(info.battleId));
                baseViewHolder.setText(R.id.tv_kd, "K/D " + ScoreFormatter.formatValue(info.kd));
                baseViewHolder.setText(R.id.tv_avg, "AVG-" + ScoreFormatter.formatValue(info.avg));
                baseViewHolder
                        .setText(R.id.tv_kd_desc, ScoreFormatter.formatValue(info.kpr) + "/" + ScoreFormatter.formatValue(info.dpr));
                baseViewHolder.setText(R.id.tv_rating, ScoreFormatter.formatValue(info.rating));
                baseViewHolder.setText(R.id.tv_adr, ScoreFormatter.formatValue(info.adr));

                // The bar is given kills per round on the left and deaths per round on the right,
                // both in the formatted form used for the text.
                HistoryPercentLayout kpr = baseViewHolder.getView(R.id.percent_kd);
                kpr.setShowAll(true);
                kpr.setLeftValue(ScoreFormatter.formatValue(info.kpr));
                kpr.setRightValue(ScoreFormatter.formatValue(info.dpr));
                kpr.setColors(0xFFF6B32D, 0xFFF6B32D, 0xFF477ED8, 0xFF477ED8);
                // Returning here keeps the MOBA code below from binding views inside the hidden
                // MOBA section.
                return;
            }

            // MOBA rows open the live room screen through openBattleDetail, again bound freshly on
            // each bind.
            baseViewHolder.getView(R.id.cl_moba).setOnClickListener(v -> {
                openBattleDetail(info, v);
            });
            baseViewHolder.setGone(R.id.cl_moba, false);
            baseViewHolder.setBackgroundResource(R.id.tv_match_result,
                    info.win ? R.drawable.drawable_color_f6b32d_10
                            : R.drawable.drawable_color_bbbbbb_10);
            baseViewHolder
                    .setText(R.id.tv_match_result, info.win ? "胜利" : "失败");
            baseViewHolder.setText(R.id.tv_match_num, formatGameIndex(info.battleId));
            baseViewHolder.setText(R.id.tv_hero_name, info.heroName);
            baseViewHolder.setText(R.id.tv_kda, "KDA " + ScoreFormatter.formatValue(info.kda));
            baseViewHolder
                    .setText(R.id.tv_kda_desc,
                            ScoreFormatter.formatValue(info.statKill) + "/" + ScoreFormatter.formatValue(info.statDeath) + "/" + ScoreFormatter.formatValue(info.statAssists));
            // DOTA rows use a separate hero image and level view and no spell icons; the two
            // groups of setGone calls use opposite conditions so only one group is visible.
            baseViewHolder.setGone(R.id.iv_hero_logo, info.matchType == MatchEnum.DOTA.code);
            baseViewHolder.setGone(R.id.tv_hero_level, info.matchType == MatchEnum.DOTA.code);
            baseViewHolder.setGone(R.id.iv_summoner0, info.matchType == MatchEnum.DOTA.code);
            baseViewHolder.setGone(R.id.iv_summoner1, info.matchType == MatchEnum.DOTA.code);

            baseViewHolder.setGone(R.id.iv_dota_hero_logo, info.matchType != MatchEnum.DOTA.code);
            baseViewHolder.setGone(R.id.tv_dota_level, info.matchType != MatchEnum.DOTA.code);
            // The hero image and level go into whichever view group was left visible above, and
            // spell icons are loaded only for the non-DOTA layout.
            if (info.matchType == MatchEnum.DOTA.code) {
                ImageLoader2.loadHeroImage(getContext(), info.heroImg, baseViewHolder.getView(R.id.iv_dota_hero_logo));
                baseViewHolder.setText(R.id.tv_dota_level, ScoreFormatter.formatValue(info.statLevel));
            } else {
                ImageLoader2.loadHeroImage(getContext(), info.heroImg, baseViewHolder.getView(R.id.iv_hero_logo));
                ImageLoader2.loadSpellImage(getContext(), info.summonerSpellsOneImg, baseViewHolder.getView(R.id.iv_summoner0));
                ImageLoader2.loadSpellImage(getContext(), info.summonerSpellsTwoImg, baseViewHolder.getView(R.id.iv_summoner1));
                baseViewHolder.setText(R.id.tv_hero_level, ScoreFormatter.formatValue(info.statLevel));
            }

            PercentThreeColorLayout kdaLayout = baseViewHolder.getView(R.id.percent_kda);
            // Kill, death and assist counts are passed raw to the three-part bar, while the text
            // above uses their formatted values.
            kdaLayout.setValues(info.statKill, info.statDeath, info.statAssists);

            // With items present, a three-column grid is built and a larger item dimension is
            // passed for DOTA than for other MOBA types.
            if ((info.equipmentImgList != null && !info.equipmentImgList.isEmpty())) {
                RecyclerView recyclerView = baseViewHolder.getView(R.id.rcv_equipment);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(
                        new DotaEquipmentRcvAdapter(getContext(), info.equipmentImgList,
                                info.equipmentImgList.size(),
                                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16),
                                info.matchType == MatchEnum.DOTA.code ?
                                        getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20) :
                                        getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16)
                        ));
            } else {
                RecyclerView recyclerView = baseViewHolder.getView(R.id.rcv_equipment);
                // Clearing the adapter when the list is null or empty stops a reused holder from
                // still showing the previous game's items.
                recyclerView.setAdapter(null);
            }
        }

        /**
         * 点击对局跳转【MOBA游戏】
         */
        private void openBattleDetail(PlayerDetailMatchBattleInfo item, View view) {
            // The live room screen is opened for this game using its match type, match id and
            // battle id.
            LiveRoomNavigator.open(getContext(), item.matchType, item.matchId,item.battleId,false);
        }

        private String formatGameIndex(String battleId) {
            // The last character of battleId is taken as a 1-based game number: an id ending in
            // "3" gives index 3, array position 2, and so the label for game three.
            int index = NumberUtils.parseInt(battleId.substring(battleId.length() - 1));
            return "第" + chineseNumerals[index - 1] + "局";
        }

        /**
         * 电竞详情跳转【CS】
         */
        private void openEsportsDetail(PlayerDetailMatchBattleInfo item, View view) {
            // The CS detail screen needs only the match id and battle id, because this path is
            // reached only from the CS branch.
            CsDetailESportsActivity.start(getContext(), item.matchId,item.battleId);
        }
    }


}
