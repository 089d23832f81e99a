/*
 * Lets the user pick one of six goal sounds for the home or away team, chosen by the "type" intent
 * extra, which is also the stored preference key. initView marks the saved choice, stored as 0 to
 * 5, by showing its indicator view and keeps that view in voice. A tap on one of six rows calls
 * setSelect, which swaps the visible indicator, saves the index, posts a football settings event
 * and plays the sound as a preview. The back button closes the screen.
 */
package com.galvarel.app.score.ui.match.score.football;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.OddsSettingEvent;
import unnamed.SpUtil;

public class ScoreFootballSetVoiceActivity extends SystemBarActivity {
    /**
     * Read from the intent before the views are set up. It selects the host or guest wording and
     * default sound, and it is the key for the saved index.
     */
    private String type;
    /**
     * The indicator view currently shown. setSelect hides it when another row is picked.
     */
    private View voice = null;

    private void setSelect(int pos, View vCancel, View vSure) {
        // Tapping the row that is already selected changes nothing and plays no sound.
        if (vSure != vCancel) {
            vCancel.setVisibility(View.GONE);
            vSure.setVisibility(View.VISIBLE);
            SpUtil.putInt(this.type, pos);
            LiveEventBus.get("key_setting_event_football").post(new OddsSettingEvent(this.type, 1));
            this.voice = vSure;
            playRaw(pos);
        }
    }

    /**
     * Indexes 1 to 5 play the same five option sounds for either team. Only index 0 differs: it
     * plays the host sound when type is the host key and the guest sound for any other type.
     */
    private void playRaw(int pos) {
        int i;
        if ("f_hostTeamVoice".equals(this.type)) {
            if (pos == 1) {
                i = R.raw.f_goal_opt1;
            } else if (pos == 2) {
                i = R.raw.f_goal_opt2;
            } else if (pos == 3) {
                i = R.raw.f_goal_opt3;
            } else if (pos == 4) {
                i = R.raw.f_goal_opt4;
            } else if (pos == 5) {
                i = R.raw.f_goal_opt5;
            } else {
                i = R.raw.f_goal_host;
            }
        } else if (pos == 1) {
            i = R.raw.f_goal_opt1;
        } else if (pos == 2) {
            i = R.raw.f_goal_opt2;
        } else if (pos == 3) {
            i = R.raw.f_goal_opt3;
        } else if (pos == 4) {
            i = R.raw.f_goal_opt4;
        } else if (pos == 5) {
            i = R.raw.f_goal_opt5;
        } else {
            i = R.raw.f_goal_guest;
        }
        // Each preview creates a new player and releases it when playback completes. A previous
        // preview is not stopped first.
        MediaPlayer player = MediaPlayer.create(this, i);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        Intent intent = getIntent();
        if (intent != null) {
            this.type = intent.getStringExtra("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_voice;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) F(R.id.titlebar_title)).setText(getString("f_hostTeamVoice".equals(this.type) ? R.string.score_host_team_voice : R.string.score_guest_team_voice));
        View F = F(R.id.voice1);
        // Stored index k shows indicator voice(k+1). A value of 0, a missing value, or any index
        // outside 1 to 5 leaves voice1. Example: a saved 3 shows voice4.
        switch (SpUtil.getInt(this.type, 0)) {
            case 1:
                F = F(R.id.voice2);
                break;
            case 2:
                F = F(R.id.voice3);
                break;
            case 3:
                F = F(R.id.voice4);
                break;
            case 4:
                F = F(R.id.voice5);
                break;
            case 5:
                F = F(R.id.voice6);
                break;
        }
        this.voice = F;
        F.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        bindClick(F(R.id.voice1Layout));
        bindClick(F(R.id.voice2Layout));
        bindClick(F(R.id.voice3Layout));
        bindClick(F(R.id.voice4Layout));
        bindClick(F(R.id.voice5Layout));
        bindClick(F(R.id.voice6Layout));
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.voice1Layout) {
            // Rows pass indexes 0 to 5, one less than their view numbers, matching the mapping in
            // initView and the sounds in playRaw.
            setSelect(0, this.voice, F(R.id.voice1));
        } else if (id == R.id.voice2Layout) {
            setSelect(1, this.voice, F(R.id.voice2));
        } else if (id == R.id.voice3Layout) {
            setSelect(2, this.voice, F(R.id.voice3));
        } else if (id == R.id.voice4Layout) {
            setSelect(3, this.voice, F(R.id.voice4));
        } else if (id == R.id.voice5Layout) {
            setSelect(4, this.voice, F(R.id.voice5));
        } else if (id == R.id.voice6Layout) {
            setSelect(5, this.voice, F(R.id.voice6));
        } else if (view.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
