/*
 * For each CsOutsHalf, it counts the rounds the host team won and counts every other round for the
 * away team. It then hands the rounds, a slot count and both win counts as text to a horizontal
 * CsOutsRoundRcvAdapter nested in the row. The host id comes from the MatchInfo given at
 * construction.
 */
package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsOutsHalf;
import com.galvarel.app.match.model.cs.CsOutsRound;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

/**
 * One row per half of a CS map: its rounds in a strip (15 slots for the two regular halves, 6 rounds with the
 * marker and score slots for overtime) and the rounds each team won in it.
 */
public class CsOutsHalfRcvAdapter extends BaseQuickAdapter<CsOutsHalf, BaseViewHolder> {
    private final MatchInfo matchInfo;
    private final Context context;

    public CsOutsHalfRcvAdapter(MatchInfo matchInfo, Context context) {
        super(R.layout.match_item_cs_outs_half, new ArrayList<>());
        this.matchInfo = matchInfo;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CsOutsHalf item, int position) {
        // A null rounds list is treated as empty, which gives 0 wins for each side.
        List<CsOutsRound> rounds = item.getRounds() == null ? new ArrayList<>() : item.getRounds();
        // Without a MatchInfo, the host id is null and is passed on as such to the comparison and
        // the nested adapter.
        String hostId = matchInfo == null ? null : matchInfo.getHostId();
        int hostWins = 0;
        for (CsOutsRound round : rounds) {
            if (StringUtil.isSameTeam(hostId, round.getWinTeamId())) {
                hostWins++;
            }
        }
        // Every round the host did not win counts for the away team; for example, 12 rounds with 7
        // host wins give 5 away wins.
        int awayWins = rounds.size() - hostWins;
        // Halves 1 and 2 get 15 slots; any other half number gets 9.
        int itemCount = item.getHalf() == 1 || item.getHalf() == 2 ? 15 : 9;
        RecyclerView roundRcv = holder.getView(R.id.rcv_item_rounds);
        // A new layout manager and a new nested adapter are built on every bind, so a recycled row
        // never shows the previous half's rounds.
        roundRcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        roundRcv.setAdapter(new CsOutsRoundRcvAdapter(context, rounds, itemCount, hostId,
                String.valueOf(hostWins), String.valueOf(awayWins)));
    }
}
