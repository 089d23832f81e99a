package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.DotaBanPick;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.StringUtil;

/**
 * The heroes each team banned and picked in a battle: one row per team, picks in full, bans dimmed.
 */
public class DotaBanPickLayout extends LinearLayout {
    /** The type of a banned hero; every other type is a pick. */
    private static final int TYPE_BAN = 1;

    private TextView hostNameTv;
    private TextView awayNameTv;
    private LinearLayout hostHeroes;
    private LinearLayout awayHeroes;
    private MatchInfo matchInfo;

    public DotaBanPickLayout(Context context) {
        this(context, null);
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.match_layout_dota_ban_pick, this);
        hostNameTv = findViewById(R.id.tv_ban_pick_host_name);
        awayNameTv = findViewById(R.id.tv_ban_pick_away_name);
        hostHeroes = findViewById(R.id.ll_ban_pick_host);
        awayHeroes = findViewById(R.id.ll_ban_pick_away);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        if (matchInfo == null) {
            return;
        }
        hostNameTv.setText(matchInfo.getHostName());
        awayNameTv.setText(matchInfo.getAwayName());
    }

    /**
     * A hero goes to the host row when its team is the match's host, else to the away row.
     */
    public void setBanPickData(List<DotaBanPick> dataList) {
        hostHeroes.removeAllViews();
        awayHeroes.removeAllViews();
        if (dataList == null) {
            return;
        }
        int size = DensityUtils.dp2px(24);
        for (DotaBanPick item : dataList) {
            ImageView heroView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(2);
            heroView.setAlpha(item.getType() == TYPE_BAN ? 0.4f : 1f);
            Glide.with(getContext()).load(item.getHeroImg()).into(heroView);
            boolean isHost = matchInfo != null && StringUtil.isSameTeam(matchInfo.getHostId(), item.getTeamId());
            (isHost ? hostHeroes : awayHeroes).addView(heroView, params);
        }
    }
}
