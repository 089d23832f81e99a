/*
 * Binds a finished match's team headers and per-player stat rows. The game type read from
 * MatchInfo at construction picks the player layout and decides which fields each row shows.
 * Header rows show team gold and KDA in camp color, plus the host or away logo and name from
 * MatchInfo. Player rows show hero, name, level, KDA, gold and a nested equipment strip, then
 * type-specific extras. They also carry an expandable bottom panel. The adapter only reads each
 * item's isExpandSub flag, so opening or closing a panel means changing that flag and rebinding
 * the row; clicks on the expand text are registered for that purpose.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaOutsPlayer;
import com.galvarel.app.match.model.dota.PlayerRune;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsItemType;
import unnamed.CsResourceHelper;
import unnamed.ImageLoader2;
import unnamed.ShapeHelper;
import unnamed.TimeFormatUtils;

public class DotaOutsRcvAdapter extends BaseMultiItemQuickAdapter<DotaOutsPlayer, BaseViewHolder> {

    /**
     * Corner radii passed to ShapeHelper.createRoundDrawable for the hero level badge background.
     */
    private final float[] radiusArr = new float[]{0, 7, 0, 0};
    private Context context;
    private final MatchInfo matchInfo;
    /**
     * Cached from matchInfo in the constructor, which dereferences matchInfo, so it must be
     * non-null when the adapter is built.
     */
    private final int matchType;

    public DotaOutsRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        this.matchType = matchInfo.getMatchType();
        addItemType(CsItemType.TITLE, R.layout.match_item_dota_outs_player_title);
        // Only DOTA gets the Dota player layout; every other type, LOL and KOG included, uses the
        // LOL layout, so any view id set on a shared path must exist in both layouts.
        if (matchType == MatchEnum.DOTA.code) {
            addItemType(CsItemType.CONTENT, R.layout.match_item_dota_outs_player);
        } else {
            addItemType(CsItemType.CONTENT, R.layout.match_item_lol_outs_player);
        }
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaOutsPlayer item, int position) {
        if(null == item) {
            return;
        }
        if (helper.getItemViewType() == CsItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
        // The expand click is registered after binding, on title rows as well as player rows.
        helper.addOnClickListener(R.id.tv_expand);
    }

    private void setTitleData(BaseViewHolder helper, DotaOutsPlayer item) {
        if(null == this.matchInfo) {
            return;
        }
        TextView kdaView = helper.getView(R.id.tv_team_kda_desc);
        TextView goldView = helper.getView(R.id.tv_team_gold);
        goldView.setText(item.getStatGold());
        kdaView.setText(TimeFormatUtils.formatKda(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        // Gold and KDA text take the color that CsResourceHelper gives for this match type and the
        // item's camp.
        goldView.setTextColor(CsResourceHelper.getCampColor(matchType, item.getCamp()));
        kdaView.setTextColor(CsResourceHelper.getCampColor(matchType, item.getCamp()));
        // The host flag picks which side of MatchInfo supplies the logo and team name.
        if(item.isHostFlag()) {
            ImageLoader2.loadLogo(context, this.matchInfo.getHostLogo(), helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, this.matchInfo.getHostName());
        } else {
            ImageLoader2.loadLogo(context, this.matchInfo.getAwayLogo(), helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, this.matchInfo.getAwayName());
        }
        // setVisible hides with INVISIBLE, so the win badge keeps its space on losing headers.
        helper.setVisible(R.id.iv_item_win, item.isWin());
    }

    private void setCommonData(BaseViewHolder helper, DotaOutsPlayer item) {
        ImageLoader2.loadHeroAvatar(context, item.getHeroImg(), helper.getView(R.id.iv_hero_avatar));
        // The Chinese player name is preferred; when it is null or empty, the English name is
        // shown.
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            helper.setText(R.id.tv_player_name_cn, item.getPlayerCnName());
        } else {
            helper.setText(R.id.tv_player_name_cn, item.getPlayerEnName());
        }
        helper.setText(R.id.tv_hero_level, item.getStatLevel());
        helper.setVisibleGone(R.id.rl_sub_item, item.isExpandSub());
        // The expand text switches between two fixed labels to match the panel state set just
        // above.
        if (item.isExpandSub()) {
            helper.setText(R.id.tv_expand, "收起");
        } else {
            helper.setText(R.id.tv_expand, "展开");
        }
        TextView kdaView = helper.getView(R.id.tv_kda_desc);
        TextView goldView = helper.getView(R.id.tv_gold);
        ImageView kdaIv = helper.getView(R.id.iv_kda);
        ImageView goldIv = helper.getView(R.id.iv_gold);
        TextView heroLevelView = helper.getView(R.id.tv_hero_level);
        kdaView.setText(TimeFormatUtils.formatKda(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        goldView.setText(item.getStatGold());
        // One camp color is computed once and reused for both texts, both icon tints and the
        // rounded level badge.
        int recColor = CsResourceHelper.getCampColor(matchType, item.getCamp());
        GradientDrawable radiusDrawable = ShapeHelper.createRoundDrawable(recColor, radiusArr);
        goldView.setTextColor(recColor);
        kdaView.setTextColor(recColor);
        kdaIv.setColorFilter(recColor);
        goldIv.setColorFilter(recColor);
        heroLevelView.setBackground(radiusDrawable);
        // The equipment strip gets a new layout manager and adapter on every bind, so a recycled
        // row never keeps the previous player's items.
        initEquipmentRcv(helper, item);
        // DOTA shows XPM/GPM and hides both spell icons, LOL shows two summoner spell images, and
        // KOG shows one; any other type leaves these views as the previous bind left them.
        if (matchType == MatchEnum.DOTA.code) {
            helper.setVisible(R.id.ll_xpm, true);
            helper.setVisible(R.id.ll_gpm, true);
            helper.setVisible(R.id.iv_skill_left, false);
            helper.setVisible(R.id.iv_skill_right, false);
            helper.setText(R.id.tv_xpm, item.getStatXpPerMin());
            helper.setText(R.id.tv_gpm, item.getStatGoldPerMin());
        } else if (matchType == MatchEnum.LOL.code) {
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, true);
            ImageLoader2.loadWithPlaceholder(context, item.getSummonerSpellsOneImg(), helper.getView(R.id.iv_skill_left)
                    , R.drawable.common_grey_f8fafd);
            ImageLoader2.loadWithPlaceholder(context, item.getSummonerSpellsTwoImg(), helper.getView(R.id.iv_skill_right)
                    , R.drawable.common_grey_f8fafd);
        } else if (matchType == MatchEnum.KOG.code) {
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, false);
            ImageLoader2.loadWithPlaceholder(context, item.getSummonerSpellsOneImg(), helper.getView(R.id.iv_skill_left)
                    , R.drawable.common_grey_f8fafd);
        }
        // The bottom panel is filled by the Dota binder only for DOTA; every other type uses the
        // LOL binder.
        if (matchType == MatchEnum.DOTA.code) {
            setDotaBottomData(helper, item);
        } else {
            setLolBottomData(helper, item);
        }
    }

    private void setLolBottomData(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        helper.setText(R.id.tv_sub_soldier, item.getStatKillSoldier());
        // The participation rate is shown with a percent sign, e.g. 45 becomes "45%".
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");
        helper.setText(R.id.tv_sub_damage, item.getStatHeroDamage());
        helper.setText(R.id.tv_sub_receive_damage, item.getBear());
    }

    private void setDotaBottomData(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        // Last hits are shown as kills over self-kills, e.g. 120 and 8 become "120/8".
        helper.setText(R.id.tv_sub_soldier, item.getStatKillSoldier() + "/" + item.getStatKillSelfSoldier());
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");
        // The rune strip is rebuilt on each bind with its own horizontal layout manager.
        RecyclerView recyclerView = helper.getView(R.id.rcv_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<PlayerRune> playerRuneList = item.getPlayerRuneList();
        // A null rune list is swapped for an empty one because the sub adapter reads its size; the
        // sub adapter still shows its fixed four labelled slots.
        if (null == playerRuneList) {
            playerRuneList = new ArrayList<>();
        }
        DotaOutsSubRcvAdapter adapter = new DotaOutsSubRcvAdapter(context, playerRuneList);
        recyclerView.setAdapter(adapter);
    }

    private void initEquipmentRcv(BaseViewHolder helper, DotaOutsPlayer item) {
        RecyclerView recyclerView = helper.getView(R.id.rcv_equipment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Nested scrolling is turned off so the horizontal strip takes no part in the parent's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter;
        if (matchType == MatchEnum.DOTA.code) {
            adapter = new DotaEquipmentRcvAdapter(context, item.getEquipmentImgList());
        } else {
            // LOL shows 7 equipment slots, others 6
            int maxSize = matchType == MatchEnum.LOL.code ? 7 : 6;
            // Non-DOTA types use the adapter that takes an explicit slot count and applies no cap.
            adapter = new LolEquipmentRcvAdapter(context, item.getEquipmentImgList(), maxSize);
        }
        recyclerView.setAdapter(adapter);
    }
}
