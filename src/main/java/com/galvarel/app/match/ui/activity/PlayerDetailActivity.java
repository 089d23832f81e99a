/*
 * Shows one player's profile page: a collapsing header with photo, team, country and position,
 * then stats, common heroes and match history. The caller passes game type, player id and team id;
 * these feed two view-model requests made when the page loads, one for the player's details and
 * one for the team's tournaments. Picking a season or tournament in the header dropdown
 * re-requests the details with new filters. The follow icon toggles a follow request, and if the
 * user is logged out it waits for a login-success event first.
 */
package com.galvarel.app.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.match.constant.PositionEnum;
import com.galvarel.app.match.model.PlayerDetailInfoData;
import com.galvarel.app.match.model.TeamtournamentBean;
import com.galvarel.app.match.vm.CompetitionTeamVM;
import com.galvarel.app.match.widget.PlayerBasicsDataLayout;
import com.galvarel.app.match.widget.PlayerCommonHeroLayout;
import com.galvarel.app.match.widget.PlayerExtHeaderLayout;
import com.galvarel.app.match.widget.PlayerMatchHistoryLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.customimageviewlib.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.DisplayUtils;
import unnamed.LiveRoomNavigator;
import unnamed.NumberUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Routing path under which this page can also be opened through ARouter, besides the static start
 * helper.
 */
@Route(path = "/E_MATCH/TEAM_DATA_PLAYER_DETAIL_ACTIVITY")
public class PlayerDetailActivity extends BaseESportsActivity {
    private CustomImageView iv_title_player_logo;
    private ImageView iv_player_team;
    private ImageView iv_player_country;
    private CustomImageView iv_player_logo;
    private PlaceholderView placeholderView;

    /**
     * Game type code compared against MatchEnum codes; it picks the position labels and decides
     * whether the position is shown.
     */
    private int matchType;
    private String playerId;
    private String teamId;

    private TextView tv_title;
    private TextView tv_title2;
    private TextView tv_player_site;
    private TextView tv_team_name;

    private ImageView iv_match_back;
    private ImageView iv_match_collection;
    private View view_title_line;

    private AppBarLayout app_bar_layout;
    private Toolbar toolbar;

    private PlayerExtHeaderLayout extHeaderLayout;
    private PlayerBasicsDataLayout player_basics_data_view;
    private PlayerCommonHeroLayout player_common_hero_view;
    private PlayerMatchHistoryLayout player_match_history_view;

    private CompetitionTeamVM matchPlayerVM;
    private CommonMatchVM commonMatchVM;

    private LinearLayout ll_player_header;

    private PlayerDetailInfoData detailInfoData;

    /**
     * Tournament names kept in the same order as teamtournamentBeanList, so a dropdown position
     * picks the same entry in both lists.
     */
    private List<String> matchNameList = new ArrayList<>();
    private List<TeamtournamentBean> teamtournamentBeanList;

    /**
     * Stays null for the first detail request, is set to a tournament id when a tournament is
     * picked, and is cleared to an empty string when a season is picked.
     */
    private String tournamentId;
    /**
     * Season filter sent with each detail request; a dropdown position p maps to p + 1, so the
     * first entry is 1.
     */
    private int type = 1;//赛季INT

    /**
     * Set when the follow icon is tapped while logged out, so the follow request can run once the
     * login-success event arrives.
     */
    private boolean isCollection = false;//是否登录完成后收藏

    /**
     * Does nothing for a null context and only shows a toast when either id parses to 0 through
     * NumberUtils.parseInt, so the page never opens without both ids.
     */
    public static void start(Context context, int matchType, String playerId, String teamId) {
        if (context == null) {
            return;
        }
        if (NumberUtils.parseInt(playerId) == 0 || NumberUtils.parseInt(teamId) == 0) {
            ToastUtils.showToast(context, "暂无数据");
            return;
        }
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("playerId", playerId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing matchType extra falls back to the DOTA code.
        matchType = intent.getIntExtra("matchType", MatchEnum.DOTA.code);
        playerId = intent.getStringExtra("playerId");
        teamId = intent.getStringExtra("teamId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_player_detail;
    }

    @Override
    protected void initView() {
        iv_match_back = findView(R.id.iv_match_back);
        view_title_line = findView(R.id.view_title_line);
        iv_match_collection = findView(R.id.iv_match_collection);
        iv_player_team = findView(R.id.iv_player_team);
        iv_player_country = findView(R.id.iv_player_country);
        tv_title = findView(R.id.tv_title);
        tv_title2 = findView(R.id.tv_title2);
        iv_title_player_logo = findView(R.id.iv_title_player_logo);
        ll_player_header = findView(R.id.ll_player_header);
        tv_player_site = findView(R.id.tv_player_site);
        tv_team_name = findView(R.id.tv_team_name);
        iv_player_logo = findView(R.id.iv_player_logo);
        app_bar_layout = findView(R.id.app_bar_layout);
        toolbar = findView(R.id.toolbar);
        placeholderView = findView(R.id.pv_placeholder);
        extHeaderLayout = findView(R.id.extHeaderLayout);
        player_basics_data_view = findView(R.id.player_basics_data_view);
        player_common_hero_view = findView(R.id.player_common_hero_view);
        player_match_history_view = findView(R.id.player_match_history_view);

        // Makes the status bar transparent and lets content draw behind it, so the toolbar and
        // header are moved down by hand below.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        int statusbarHeight = ImmersionBar.getStatusBarHeight(this);
        int screenWidth = DisplayUtils.getScreenWidth(getBaseActivity());
        // Header image area uses an 8:15 height-to-width ratio with integer division, e.g. width
        // 1080 gives 1080 / 15 * 8 = 576.
        int height = screenWidth / 15 * 8;
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the transparent status bar.
        params.setMargins(0, statusbarHeight, 0, 0);
        toolbar.setLayoutParams(params);

        CollapsingToolbarLayout.LayoutParams llHeaderHeightParams = (CollapsingToolbarLayout.LayoutParams) ll_player_header.getLayoutParams();
        llHeaderHeightParams.width = screenWidth;
        // Header height adds the status bar height so the 8:15 area starts below the bar, e.g. 576
        // plus a 63-pixel bar gives 639.
        llHeaderHeightParams.height = statusbarHeight + height;
        ll_player_header.setLayoutParams(llHeaderHeightParams);
    }

    @Override
    protected void setListener() {
        iv_match_back.setOnClickListener(view -> finish());

        // Logged-out taps go to login and raise the pending flag; logged-in taps need loaded
        // details, and send true when isFollow is 0 (not yet followed).
        iv_match_collection.setOnClickListener(view -> {
            boolean isLogin = UserManager.isLogin();

            if (!isLogin) {
                LiveRoomNavigator.toLogin(getBaseActivity());
                isCollection = true;
                return;
            }
            if (detailInfoData == null) {
                return;
            }
            commonMatchVM.playerCollectionReq(playerId, matchType, detailInfoData.isFollow == 0);
        });

        // Fades the large title out and the compact toolbar title in as the header collapses.
        app_bar_layout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // Fraction runs from 0 (expanded) to 1 (collapsed); an offset of -300 with a scroll
            // range of 600 gives 0.5, so tv_title gets alpha 0.5 and the toolbar items get 0.25.
            float fraction = Math.abs(verticalOffset) / (float) layout.getTotalScrollRange();
            tv_title.setAlpha(1 - fraction);
            if (fraction != 1.0f) {
                tv_title2.setAlpha(fraction / 2);
                iv_title_player_logo.setAlpha(fraction / 2);
                view_title_line.setAlpha(fraction / 2);
            } else {
                tv_title2.setAlpha(1f);
                iv_title_player_logo.setAlpha(1f);
                view_title_line.setAlpha(1f);

            }
        });

        // Returning false tells the header to reject the pick and send no request; returning true
        // means a new detail request was started with a loading dialog.
        extHeaderLayout.setOnSelectListener((isSeason, position, selectName) -> {
            if (!isSeason) {
                // Tournament mode needs the names from the team tournament request; if that list
                // is empty a no-data toast is shown instead.
                if (matchNameList == null || matchNameList.isEmpty()) {
                    showToastMsgShort("暂无数据");
                    return false;
                }
                extHeaderLayout.setDataList(matchNameList);
                if (teamtournamentBeanList == null || teamtournamentBeanList.isEmpty() || teamtournamentBeanList.size() <= position) {
                    showToastMsgShort("暂无数据");
                    return false;
                }
                // Position -1 stands for no explicit pick and maps to the first tournament; the
                // size check above rejects positions past the end.
                int index = position == -1 ? 0 : position;
                TeamtournamentBean teamtournamentBean = teamtournamentBeanList.get(index);
                if (teamtournamentBean == null) {
                    return false;
                }
                int tournamentIdInt = teamtournamentBean.tournamentId;
                // A tournament id of 0 is treated as unusable and no request is sent.
                if (tournamentIdInt == 0) {
                    return false;
                }
                tournamentId = String.valueOf(tournamentIdInt);
            } else {
                tournamentId = "";
                // Position -1 maps to season 1; for example, position 2 gives season 3.
                type = position == -1 ? 1 : position + 1;
            }

            showDialogLoading();
            matchPlayerVM.getPlayerDetailInfo(matchType, playerId, teamId, tournamentId, type);
            return true;
        });
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observe(this, aBoolean -> {
            // The pending follow runs 800 ms after the login event, and only if the details have
            // loaded; otherwise the flag stays raised.
            ll_player_header.postDelayed(() -> {
                if (isCollection) {
                    if (detailInfoData != null) {
                        commonMatchVM.playerCollectionReq(playerId, matchType, detailInfoData.isFollow == 0);
                        isCollection = false;
                    }
                }
            }, 800);
        });
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state; both detail callbacks hide it.
        placeholderView.showLoading();
        // First detail request goes out with a null tournamentId and season 1.
        matchPlayerVM.getPlayerDetailInfo(matchType, playerId, teamId, tournamentId, type);
        // Team tournament list fills the dropdown data used by tournament picks.
        matchPlayerVM.getCompetetionTeamtournamentData(matchType, teamId);
    }

    @Override
    protected void initVM() {
        matchPlayerVM = getViewModel(CompetitionTeamVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void bindVM() {
        matchPlayerVM.getPlayerInfoListResult.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {
            @Override
            public void onSuccess(@Nullable PlayerDetailInfoData data) {
                hideDialogLoading();
                placeholderView.hide();
                if (data == null) {
                    // An empty object replaces null data so the header and the three sections
                    // below always get a non-null model.
                    data = new PlayerDetailInfoData();
                }
                detailInfoData = data;
                setHeaderData();

                player_basics_data_view.bindData(data, matchType);
                player_common_hero_view.setHeroData(data, matchType);
                player_match_history_view.setData(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                hideDialogLoading();
                placeholderView.hide();
                // Appending an empty string makes a null message show as the text "null" rather
                // than being passed as null.
                showToastMsgShort(message + "");
            }
        });


        matchPlayerVM.getTeamTournamentDataResult.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(@Nullable List<TeamtournamentBean> data) {
                // Names are appended to matchNameList in the same order as the bean list, keeping
                // dropdown positions aligned with beans.
                teamtournamentBeanList = data;
                if (data != null && data.size() > 0) {
                    for (TeamtournamentBean bean : data) {
                        matchNameList.add(bean.tournamentName);
                    }
                }
            }
        });

        commonMatchVM.getPlayerCollectResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                // Flips isFollow between 0 and 1: 1 - 0 gives 1, and |1 - 1| gives 0.
                detailInfoData.isFollow = Math.abs(1 - detailInfoData.isFollow);
                ToastUtils.show(detailInfoData.isFollow == 1 ? "关注成功" : "取消关注成功");
                iv_match_collection.setSelected(detailInfoData.isFollow == 1);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                ToastUtils.show(message);
            }

        });
    }

    /*
    设置头数据
     */
    private void setHeaderData() {
        tv_title.setText(detailInfoData.playerName);
        ImageLoader2.loadImage(PlayerDetailActivity.this, detailInfoData.playerPicUrl, iv_player_logo);
        ImageLoader2.loadImage(PlayerDetailActivity.this, detailInfoData.playerPicUrl, iv_title_player_logo);
        ImageLoader2.loadTeamLogo(PlayerDetailActivity.this, detailInfoData.teamLogo, iv_player_team);
        ImageLoader2.loadImage(PlayerDetailActivity.this, detailInfoData.countryLogo, iv_player_country);
        tv_team_name.setText(TextUtils.isEmpty(detailInfoData.aliasTeam) ? detailInfoData.fullNameTeam : detailInfoData.aliasTeam);

        // CS players show no position: the site label is hidden and the toolbar title is only the
        // name.
        if (matchType == MatchEnum.CS.code) {
            tv_player_site.setVisibility(View.GONE);
            tv_title2.setText(detailInfoData.playerName);
        } else {
            // Position is parsed to an int and turned into a label, with LOL given its own labels;
            // the toolbar title becomes name/position.
            tv_title2.setText(detailInfoData.playerName + "/" + PositionEnum.typeOfValue(NumberUtils.parseInt(detailInfoData.position), matchType == MatchEnum.LOL.code));
            tv_player_site.setText(PositionEnum.typeOfValue(NumberUtils.parseInt(detailInfoData.position), matchType == MatchEnum.LOL.code));
        }
        // Icon selection reflects whether isFollow is 1.
        iv_match_collection.setSelected(detailInfoData.isFollow == 1);
    }
}
