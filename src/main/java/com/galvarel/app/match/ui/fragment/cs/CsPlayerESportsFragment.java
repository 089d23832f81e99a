/*
 * Shows a CS player comparison for one match: a horizontal avatar list of host players on top, one
 * of away players below, and between them a list of stat rows comparing the selected player from
 * each side. The match info arrives in the fragment arguments. It supplies the team names and
 * logos for the header and the match id for each request to CsMatchDetailVM. When the view model's
 * player result arrives, bindVM refills topList and bottomList. Each result or avatar click then
 * resets the selection flags from topIndex and bottomIndex and rebuilds the stat rows from those
 * two players. Data is requested again on first load, on resume and on error retry.
 */
package com.galvarel.app.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.OptionPercent;
import com.galvarel.app.match.model.cs.CsPlayer;
import com.galvarel.app.match.model.cs.CsPlayerRes;
import com.galvarel.app.match.ui.adapter.PercentListRcvAdapter;
import com.galvarel.app.match.ui.adapter.cs.CsPlayerAvatarRcvAdapter;
import com.galvarel.app.match.vm.cs.CsMatchDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.ErrorMessageFormatter;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;

@Route(path = "/E_MATCH/CS_PLAYER_FRAGMENT")
public class CsPlayerESportsFragment extends BaseRefreshESportsFragment {

    private LinearLayout llContent;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private RecyclerView topRcv;
    private RecyclerView percentRcv;
    private RecyclerView bottomRcv;

    private ImageView hostLogoIv;
    private TextView hostNameTv;
    private TextView hostRankTv;
    private ImageView awayLogoIv;
    private TextView awayNameTv;
    private TextView awayRankTv;

    private CsMatchDetailVM csMatchDetailVM;

    //获取的数据
    private MatchInfo matchInfo;
    /**
     * Backing list given to PercentListRcvAdapter; its rows are replaced only through the adapter
     * in updatePercentRcv.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    private CsPlayerAvatarRcvAdapter topRcvAdapter;
    private CsPlayerAvatarRcvAdapter bottomRcvAdapter;
    private PercentListRcvAdapter percentListRcvAdapter;

    /**
     * Selected positions in topList and bottomList. They are not reset when new data arrives, so a
     * selection survives a reload while it still fits the new list size. An index past the end
     * gives no highlighted avatar and an empty player in the stats.
     */
    private int topIndex = 0; //头像位置
    private int bottomIndex = 0;

    //数据
    private final List<CsPlayer> topList = new ArrayList<>();
    private final List<CsPlayer> bottomList = new ArrayList<>();

    /**
     * Builds six rows, each pairing the selected host player's value (A) with the selected away
     * player's value (B), in a fixed order from Rating to ADR.
     */
    private List<OptionPercent> getPercentList() {
        List<OptionPercent> list = new ArrayList<>();

        CsPlayer topPlayer = null, bottomPlayer = null;
        if (topIndex < topList.size()) {
            topPlayer = topList.get(topIndex);
        }
        if (bottomIndex < bottomList.size()) {
            bottomPlayer = bottomList.get(bottomIndex);
        }
        // A missing side becomes a blank CsPlayer, so rows can still be built with only one team's
        // figures.
        if (topPlayer == null) {
            topPlayer = new CsPlayer();
        }
        if (bottomPlayer == null) {
            bottomPlayer = new CsPlayer();
        }

        list.add(new OptionPercent("Rating评分", topPlayer.getRating(), bottomPlayer.getRating()));
        list.add(new OptionPercent("KPR每回合击杀", topPlayer.getKpr(), bottomPlayer.getKpr()));
        list.add(new OptionPercent("DPR每回合死亡", topPlayer.getDpr(), bottomPlayer.getDpr()));
        list.add(new OptionPercent("KAST", topPlayer.getKast(), bottomPlayer.getKast()));
        list.add(new OptionPercent("IMPACT伤害", topPlayer.getImpact(), bottomPlayer.getImpact()));
        list.add(new OptionPercent("ADR每回合平均伤害", topPlayer.getAdr(), bottomPlayer.getAdr()));

        // Walks backwards so that removing a row does not shift rows not yet checked. For example,
        // KAST values that both convert to 0 through NumberUtils.toFloat drop that row, while a
        // rating of 1.1 against 0 keeps it.
        for (int i = list.size() - 1; i >= 0; i--) {
            OptionPercent option = list.get(i);
            if (NumberUtils.toFloat(option.getPercentA()) == 0 && NumberUtils.toFloat(option.getPercentB()) == 0) {
                list.remove(i);
            }
        }

        return list;
    }

    private void initAvatarRcv() {
        topRcvAdapter = new CsPlayerAvatarRcvAdapter(topList, getContext());
        topRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRcv.setAdapter(topRcvAdapter);
        topRcv.setNestedScrollingEnabled(false);
        // Ignores positions outside the adapter's data, then stores the choice and redraws the
        // highlights and stats.
        topRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= topRcvAdapter.getData().size()) {
                return;
            }
            topIndex = position;
            updateAvatarRcv();
            updatePercentRcv();
        });
        bottomRcvAdapter = new CsPlayerAvatarRcvAdapter(bottomList, getContext());
        bottomRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bottomRcv.setAdapter(bottomRcvAdapter);
        bottomRcv.setNestedScrollingEnabled(false);
        // Stores the tapped away position and redraws the highlights and the stat rows in the same
        // order as the top list.
        bottomRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            bottomIndex = position;
            updateAvatarRcv();
            updatePercentRcv();
        });
    }

    private void initPercentRcv() {
        percentListRcvAdapter = new PercentListRcvAdapter(percentList);
        percentRcv.setAdapter(percentListRcvAdapter);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Puts the match info under "MATCH_INFO", the key that getIntentData reads back.
     */
    public static CsPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        CsPlayerESportsFragment fragment = new CsPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the select flag on every player of each list, then sets it only at the stored index.
     * This leaves one highlighted avatar per side, or none when the index is out of range. Lists
     * whose adapter is not yet created are skipped.
     */
    private void updateAvatarRcv() {
        if (topRcvAdapter != null && topList != null) {
            for (CsPlayer csPlayer : topList) { //全部取消选中
                csPlayer.setSelect(false);
            }
            if (topIndex < topList.size()) {
                topList.get(topIndex).setSelect(true); //选中
            }
            topRcvAdapter.notifyDataSetChanged();
        }
        if (bottomRcvAdapter != null && bottomList != null) {
            for (CsPlayer csPlayer : bottomList) { //全部取消选中
                csPlayer.setSelect(false);
            }
            if (bottomIndex < bottomList.size()) {
                bottomList.get(bottomIndex).setSelect(true); //选中
            }
            bottomRcvAdapter.notifyDataSetChanged();
        }
    }

    private void updatePercentRcv() {
        if (percentListRcvAdapter == null) return;
        // The old rows are cleared and notified before the new ones are added; otherwise each
        // click would append six more rows under the old ones.
        percentListRcvAdapter.getData().clear();
        percentListRcvAdapter.notifyDataSetChanged();
        percentListRcvAdapter.addData(getPercentList());
    }

    @Override
    protected void bindVM() {
        // Handles the player result requested in onRefreshData. Both outcomes stop the refresh;
        // only success hides the page loading.
        csMatchDetailVM.getPlayerResult.observe(this, new LiveDataObserver<CsPlayerRes>() {
            @Override
            public void onSuccess(@Nullable CsPlayerRes data) {
                hidePageLoading();
                stopRefresh();
                if (data == null) {
                    showPageEmptyMatch();
                    llContent.setVisibility(View.GONE);
                    return;
                }
                // A null side list keeps that side's previous players, while a non-null list, even
                // an empty one, replaces them.
                if (data.getHostPlayers() != null) {
                    topList.clear();
                    topList.addAll(data.getHostPlayers());
                }
                if (data.getAwayPlayers() != null) {
                    bottomList.clear();
                    bottomList.addAll(data.getAwayPlayers());
                }
                // Only when both sides are empty does the page show the empty state and hide the
                // content.
                if (topList.isEmpty() && bottomList.isEmpty()) {
                    showPageEmptyMatch();
                    llContent.setVisibility(View.GONE);
                    return;
                }
                llContent.setVisibility(View.VISIBLE);
                // Selection flags are updated before the stat rows, which read the same two
                // indices.
                updateAvatarRcv();
                updatePercentRcv();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String msg) {
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(msg));
            }
        });
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing parcelable becomes an empty MatchInfo, so initData and onRefreshData can call
        // its getters.
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_cs_player;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Fills the team header from matchInfo and then starts the first request under the page
     * loading state. The error retry listener reuses this method.
     */
    @Override
    protected void initData() {
        hostNameTv.setText(matchInfo.getHostName());
        ImageLoader2.load(getContext(), matchInfo.getHostLogo(), hostLogoIv);
        awayNameTv.setText(matchInfo.getAwayName());
        ImageLoader2.load(getContext(), matchInfo.getAwayLogo(), awayLogoIv);
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        llContent = findView(R.id.ll_content);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);

        topRcv = findView(R.id.rcv_top);
        percentRcv = findView(R.id.rcv_percent);
        bottomRcv = findView(R.id.rcv_bottom);

        hostLogoIv = findView(R.id.iv_host_team_logo);
        hostNameTv = findView(R.id.tv_host_team_name);
        hostRankTv = findView(R.id.tv_host_rank);
        awayLogoIv = findView(R.id.iv_away_team_logo);
        awayNameTv = findView(R.id.tv_away_team_name);
        awayRankTv = findView(R.id.tv_away_rank);

        initRefreshLayout();
        initAvatarRcv();
        initPercentRcv();

        // Pull-to-load-more is turned off because each request returns the whole player set.
        enableLoadMore(false);
        refreshLayout.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void loadOnResume() {
        // Fetches again on each resume, so the stats update without a manual pull.
        onRefreshData();
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void onRefreshData() {
        // Starts the request by match id; the answer comes back through getPlayerResult, which
        // bindVM observes.
        csMatchDetailVM.getPlayer(matchInfo.getMatchId());
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(v -> initData());
    }
}
