package com.galvarel.app.base.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ControlComponentView;

import java.util.Map;

/**
 * The floating (picture-in-picture) window's control layer for a match: it keeps which match and sport it plays
 * and what (1 video, 2 animation at startAnimUrl), and a tap on it says so by its tag for the window's owner.
 */
public class LivePIPViewMatch extends ControlComponentView {
    private final TextView titleView;
    private int matchId;
    private int sportType;
    private int playType;
    private String startAnimUrl;
    private boolean is45;
    private Map<String, String> map;
    private String playUrl;

    public LivePIPViewMatch(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setMatchData(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
        setTag(matchId + ":" + sportType);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
        titleView.setText(playType == 2 ? "动画直播" : "视频直播");
        titleView.setVisibility(View.VISIBLE);
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    public void setIs45(boolean is45) {
        this.is45 = is45;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
