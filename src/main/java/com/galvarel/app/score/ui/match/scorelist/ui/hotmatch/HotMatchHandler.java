package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LiveRoomNavigator;

/**
 * A sport's row of the hot match list: the item type it draws and its layout, and the binding of a match (league,
 * time, teams, score, state) whose tap opens the match's detail.
 */
public abstract class HotMatchHandler {
    protected final Context context;
    private final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());

    protected HotMatchHandler(Context context) {
        this.context = context;
    }

    /** The item type of this sport's rows (its sport type, 11 for the animated football row). */
    protected abstract int itemType();

    public List<ItemType> getItemTypes() {
        List<ItemType> types = new ArrayList<>();
        types.add(new ItemType(itemType(), R.layout.view_include_score));
        return types;
    }

    public void bind(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.match;
        if (match == null) return;
        helper.setText(R.id.hisfrMatchNameTv, match.leagueName == null ? "" : match.leagueName);
        helper.setText(R.id.hisfrMatchTimeTv, time.format(match.matchTime));
        helper.setText(R.id.hisfrMatchTeamLeftTv, match.hostTeamName == null ? "" : match.hostTeamName);
        helper.setText(R.id.hisfrMatchTeamRightTv, match.guestTeamName == null ? "" : match.guestTeamName);
        boolean started = match.status == 2 || match.status == 3;
        helper.setText(R.id.hisfrMatchScoreLeftTv, started && match.hostTeamScore != null ? String.valueOf(match.hostTeamScore) : "");
        helper.setText(R.id.hisfrMatchScoreRightTv, started && match.guestTeamScore != null ? String.valueOf(match.guestTeamScore) : "");
        helper.setText(R.id.hisfrLvModeTv, ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode,
                match.timePlayed == null ? 0 : match.timePlayed.intValue(), item.sportType));
        View root = helper.getView(R.id.adapterRoot);
        if (root != null) {
            root.setOnClickListener(v -> LiveRoomNavigator.openMatchDetail(context, match.matchId, item.sportType));
        }
    }

    /** An item type and the layout of its rows. */
    public static class ItemType {
        public final int type;
        public final int layoutRes;

        public ItemType(int type, int layoutRes) {
            this.type = type;
            this.layoutRes = layoutRes;
        }
    }
}
