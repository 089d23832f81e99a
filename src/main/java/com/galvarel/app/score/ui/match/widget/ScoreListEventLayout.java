/*
 * Row of home and away team logos around a ScoreListEventView that shows match events. bind passes
 * the events on first and then loads each logo from a team name. When the caller supplies neither
 * name, the names are looked up by match id.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.galvarel.app.base.baselib.data.match.MatchEventBean;
import com.galvarel.app.score.R;

import unnamed.ImageLoader2;
import unnamed.MatchInfoProvider;
import unnamed.MatchTeamInfo;

public class ScoreListEventLayout extends SkinCompatLinearLayout {
    private ScoreListEventView eventView;

    private ImageView hostLogo;
    private ImageView awayLogo;
    /**
     * Names last used for the logos; bind overwrites both on every call, and uses looked-up names
     * when both arguments are empty.
     */
    private String hostName;
    private String awayName;

    public ScoreListEventLayout(Context context) {
        super(context);
        initViews();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as the root, so the layout's children attach directly to it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.score_list_event_layout, this);
        hostLogo = root.findViewById(R.id.hostLogo);
        awayLogo = root.findViewById(R.id.awayLogo);

        eventView = root.findViewById(R.id.scoreListEventView);
    }

    public void bind(final String hostName, final String awayName, long matchId, long matchTime, MatchEventBean match) {
        this.hostName = hostName;
        this.awayName = awayName;
        // Events are set before the name check, so they update even when bind returns early.
        eventView.setMatchEvents(matchTime, match);

        // The lookup runs only when both names are empty. If just one is empty, it goes to the
        // loader unchanged: for example, host "" with away "X" skips the lookup.
        if (TextUtils.isEmpty(hostName) && TextUtils.isEmpty(awayName)) {
            MatchTeamInfo info = MatchInfoProvider.getMatchInfo(matchId);
            // With no lookup result the logos are not loaded. The image views keep whatever they
            // showed before, and the name fields stay empty.
            if (info == null) return;
            this.hostName = info.homeName;
            this.awayName = info.awayName;
        }
        ImageLoader2.load(getContext(), this.hostName, hostLogo);
        ImageLoader2.load(getContext(), this.awayName, awayLogo);
    }
}
