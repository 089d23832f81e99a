/*
 * Builds a team's member header: an extra-info header block above a row of player cards.
 * setPlayers posts the card building to the header view's message queue, so the cards are added
 * after the current call returns. It then inflates up to six cards, each with avatar, name and a
 * position text that is hidden for CS. Tapping a card opens the player detail screen with the game
 * type, player id and team id. setExtData passes strings to the header block and stores the game
 * type in a field.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.ui.activity.PlayerDetailActivity;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ScreenUtils2;

public class CompetetionTeamDataMemberHeadLayout extends LinearLayout {

    private PlayerExtHeaderLayout playerExtLayout;
    private LinearLayout container;
    private int gameType;

    public CompetetionTeamDataMemberHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_member_head, this, true);
        playerExtLayout =findViewById(R.id.player_ext);
        container =findViewById(R.id.clayout);
    }

    private void onPlayerClick(int gameType, CompetetionDataBean.TeamPlayer player, View v) {
        PlayerDetailActivity.start(getContext(), gameType, String.valueOf(player.id), String.valueOf(player.teamId));
    }

    /**
     * Card children are read by index (0 avatar, 1 name, 2 position), so the item layout must keep
     * that order. Cards are appended to container without clearing it first, so each call adds a
     * new set.
     */
    private void addPlayerItems(List teamPlayers, int gameType) {
        // spacing between five 64dp items across the screen width minus 16dp padding
        int tempSpaceWidth = (ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dp2px(16) - DensityUtils.dp2px(64) * 5) / 4;
        int playerCount = Math.min(teamPlayers.size(), 6);
        // One LayoutParams instance is shared by every card after the first; the first keeps the
        // container's default params so it sits at the start with no gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(64), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = tempSpaceWidth;
        for (int i = 0; i < playerCount; i++) {
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.match_data_member_position, null);
            CompetetionDataBean.TeamPlayer player = (CompetetionDataBean.TeamPlayer) teamPlayers.get(i);
            ImageLoader2.loadImage(getContext(), player.picUrl, (ImageView) itemView.getChildAt(0));
            TextView firstTextView = (TextView) itemView.getChildAt(1);
            firstTextView.setText(player.getPlayerName());
            TextView secondTextView = (TextView) itemView.getChildAt(2);
            secondTextView.setVisibility(gameType == MatchEnum.CS.code ? GONE : VISIBLE);
            // Position text asks for the LOL form when the game type is LOL.
            secondTextView.setText(player.getPostionDes(gameType == MatchEnum.LOL.code));
            if (i != 0) {
                itemView.setLayoutParams(layoutParams);
            }
            // The lambda captures this iteration's player, so each card opens its own player's
            // detail.
            itemView.setOnClickListener((v) -> {
                onPlayerClick(gameType, player, v);
            });
            container.addView(itemView);
        }
    }

    public void setExtData(List<String> dataList, int gameType) {
        this.gameType = gameType;
        playerExtLayout.setDataList(dataList);
    }

    public void setPlayers(int gameType, List<CompetetionDataBean.TeamPlayer> teamPlayers) {
        // A null or empty list adds no cards.
        if (teamPlayers != null && teamPlayers.size() > 0) {
            playerExtLayout.post(() -> {
                addPlayerItems(teamPlayers, gameType);
            });
        }
    }

    public PlayerExtHeaderLayout getPlayerExt() {
        return playerExtLayout;
    }

}
