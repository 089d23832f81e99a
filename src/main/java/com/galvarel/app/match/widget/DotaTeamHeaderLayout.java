/*
 * Fills a match header with four sections: a team row with logos and names, a player row with
 * avatars and names, a centre table of four description rows per side, and a list driven by an
 * adapter supplied from outside. Views are bound once during construction. After that each setter
 * fills one section from its model, and setTeam, setCenter and setPercentAdapter also switch their
 * section's visibility. A section whose setter is never called keeps whatever the inflated layout
 * shows.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchDesc;
import com.galvarel.app.match.model.MatchDescRes;
import com.galvarel.app.match.model.MatchDescTeam;

import unnamed.ImageLoader2;

public class DotaTeamHeaderLayout extends LinearLayout {

    private ConstraintLayout teamContainer;
    private ImageView leftTeamLogoIv;
    private TextView leftTeamNameTv;
    private ImageView rightTeamLogoIv;
    private TextView rightTeamNameTv;
    // player
    private ImageView leftAvatarIv;
    private TextView leftPlayerNameTv;
    private ImageView rightAvatarIv;
    private TextView rightPlayerNameTv;
    // center
    private ConstraintLayout centerContainer;
    private TextView leftDesc0Tv;
    private TextView leftDesc1Tv;
    private TextView leftDesc2Tv;
    private TextView leftDesc3Tv;
    private TextView rightDesc0Tv;
    private TextView rightDesc1Tv;
    private TextView rightDesc2Tv;
    private TextView rightDesc3Tv;
    // percent rc
    private RecyclerView percentRcv;
    /**
     * Holds the adapter last passed to setPercentAdapter; null until then.
     */
    private BaseQuickAdapter percentAdapter;

    public DotaTeamHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four centre labels are not kept in fields because they only receive fixed text here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_team1, this);
        teamContainer = findViewById(R.id.cl_match_team);
        centerContainer = findViewById(R.id.cl_match_center);

        leftTeamLogoIv = findViewById(R.id.iv_left_team_logo);
        leftTeamNameTv = findViewById(R.id.tv_left_team_name);
        rightTeamLogoIv = findViewById(R.id.iv_right_team_logo);
        rightTeamNameTv = findViewById(R.id.tv_right_team_name);

        leftAvatarIv = findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = findViewById(R.id.tv_left_player_name);
        rightAvatarIv = findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = findViewById(R.id.tv_right_player_name);

        TextView center0 = findViewById(R.id.tv_center_0);
        TextView center1 = findViewById(R.id.tv_center_1);
        TextView center2 = findViewById(R.id.tv_center_2);
        TextView center3 = findViewById(R.id.tv_center_3);

        leftDesc0Tv = findViewById(R.id.tv_left_0);
        leftDesc1Tv = findViewById(R.id.tv_left_1);
        leftDesc2Tv = findViewById(R.id.tv_left_2);
        leftDesc3Tv = findViewById(R.id.tv_left_3);

        rightDesc0Tv = findViewById(R.id.tv_right_0);
        rightDesc1Tv = findViewById(R.id.tv_right_1);
        rightDesc2Tv = findViewById(R.id.tv_right_2);
        rightDesc3Tv = findViewById(R.id.tv_right_3);

        percentRcv = findViewById(R.id.rcv_percent);

        // These label texts are fixed; the per-team values from setCenter go into the left and
        // right columns beside them.
        center0.setText("战队简称");
        center1.setText("战队全称");
        center2.setText("所在地区");
        center3.setText("所在赛区");
    }

    public BaseQuickAdapter getPercentRcvAdapter() {
        return percentAdapter;
    }

    /**
     * A null model does nothing. isShowCenter false hides the whole centre section and skips
     * filling it; otherwise the section is shown again, which undoes an earlier hide.
     */
    public void setCenter(MatchDescRes resDesc) {
        if (resDesc == null || centerContainer == null) return;
        if (!resDesc.isShowCenter()) {
            centerContainer.setVisibility(View.GONE);
            return;
        }
        centerContainer.setVisibility(View.VISIBLE);
        MatchDesc left = resDesc.getHost();
        MatchDesc right = resDesc.getAway();
        // A missing host or away description is replaced by a fresh MatchDesc so the eight setText
        // calls below can still run; that side then shows whatever a new MatchDesc returns.
        if (left == null) left = new MatchDesc();
        if (right == null) right = new MatchDesc();
        leftDesc0Tv.setText(left.getDesc0());
        leftDesc1Tv.setText(left.getDesc1());
        leftDesc2Tv.setText(left.getDesc2());
        leftDesc3Tv.setText(left.getDesc3());
        rightDesc0Tv.setText(right.getDesc0());
        rightDesc1Tv.setText(right.getDesc1());
        rightDesc2Tv.setText(right.getDesc2());
        rightDesc3Tv.setText(right.getDesc3());
    }

    /**
     * A null adapter is ignored and the previous one stays attached. Otherwise the list is made
     * visible, the adapter is kept for getPercentRcvAdapter, and a LinearLayoutManager in its
     * default vertical orientation stacks the rows.
     */
    public void setPercentAdapter(BaseQuickAdapter adapter) {
        if (percentRcv == null || adapter == null) return;
        percentRcv.setVisibility(VISIBLE);
        percentAdapter = adapter;
        percentRcv.setAdapter(percentAdapter);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Fills the player row from the model's left and right fields. Unlike setTeam it never changes
     * visibility, and it returns early when the model or the left name view is null.
     */
    public void setPlayer(MatchDescTeam player) {
        if (player == null || leftPlayerNameTv == null) return;
        ImageLoader2.loadImage(getContext(), player.getLeftUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(player.getLeftName());
        ImageLoader2.loadImage(getContext(), player.getRightUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(player.getRightName());
    }

    /**
     * isShowTeam false hides the team row and skips loading logos; true makes the row visible
     * again before filling logos and names.
     */
    public void setTeam(MatchDescTeam team) {
        if (teamContainer == null || team == null) return;
        if (!team.isShowTeam()) {
            teamContainer.setVisibility(GONE);
            return;
        }
        teamContainer.setVisibility(VISIBLE);
        ImageLoader2.loadImage(getContext(), team.getLeftUrl(), leftTeamLogoIv);
        leftTeamNameTv.setText(team.getLeftName());
        ImageLoader2.loadImage(getContext(), team.getRightUrl(), rightTeamLogoIv);
        rightTeamNameTv.setText(team.getRightName());
    }
}
