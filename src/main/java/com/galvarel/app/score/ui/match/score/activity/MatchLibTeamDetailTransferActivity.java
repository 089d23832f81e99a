/*
 * Shows one team's player transfers for a single season, split into an incoming and an outgoing
 * section. initData asks the view model for the seasons that have transfer data. The seasons
 * observer picks the first entry, labels the season view and requests that season's transfers. The
 * transfer observer flattens the result into one adapter list, with a header row before each
 * non-empty group. Tapping the season label or its button opens a picker, and the chosen season
 * replaces year and triggers a new transfer request.
 */
package com.galvarel.app.score.ui.match.score.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.api.data.PlayerTransferIn;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailTransferAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ImageLoader2;

/**
 * <p>
 * 转会记录
 */
@Route(path = "/SCORE/MatchLibTeamDetailTransferActivity")
public class MatchLibTeamDetailTransferActivity extends BaseRefreshActivity {
    /**
     * teamId and sportId come from the intent and go into every request; year holds the season on
     * display and is also passed to the picker as its selection.
     */
    int teamId, year;
    /**
     * The season list from the last seasons result; it stays null until that arrives, so the
     * picker does nothing before then.
     */
    List<Integer> list;
    RecyclerView rc_data;
    MatchLibTeamDetailTransferAdapter adapter;
    String logo;
    MatchLibTeamDetailVM vm;
    int sportId;


    /**
     * Wraps each integer year in a MatchLibTeamSeason holding its text form, so a list of three
     * years gives three picker entries; a null or empty list returns without opening anything.
     */
    private void showDateSelectDialog(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MatchLibTeamSeason> seasonList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MatchLibTeamSeason matchLibTeamSeason = new MatchLibTeamSeason();
            matchLibTeamSeason.setYear(String.valueOf(list.get(i)));
            seasonList.add(matchLibTeamSeason);
        }
        // A separate object carrying the current year is handed to the dialog as its selection.
        MatchLibTeamSeason matchLibTeamSeason = new MatchLibTeamSeason();
        matchLibTeamSeason.setYear(String.valueOf(year));

        new TeamSeasonSelectDialog().setSeasonList(seasonList).setSelectSeason(matchLibTeamSeason).setOnSeasonSelectListener(selectItem -> {
            if (selectItem == null) {
                return;
            }
            // 赛季
            ((TextView) findView(R.id.tv_session)).setText(selectItem.getYear());
            // The year is stored before the request, so reopening the picker starts from this
            // season; parsing is safe because every entry was built with String.valueOf of an int.
            year = Integer.parseInt(selectItem.getYear());
            vm.getPlayerTransfer(teamId, Integer.parseInt(selectItem.getYear()), sportId);
        }).showDialog(getSupportFragmentManager());
    }

    @Override
    protected void bindEvent() {
        findView(R.id.im_back).setOnClickListener(v -> finish());
        ImageLoader2.loadLogo(mContext, logo, (ImageView) findView(R.id.im_logo));

        // 观察赛季列表
        vm.playerTransferYears.observe(this, result -> {
            // The list is kept even when empty; in that case no transfer request is made and the
            // empty placeholder set in initView stays visible.
            list = result.getData();
            if (result.getData().size() > 0) {
                ((TextView) findView(R.id.tv_session)).setText(String.valueOf(result.getData().get(0)));
                // The first entry becomes the default season, so the order of the returned list
                // decides which season opens.
                year = result.getData().get(0);
                vm.getPlayerTransfer(teamId, year, sportId);
            }
        });
        // 观察数据
        vm.playerTransfer.observe(this, result -> {
            // Runs only when at least one of the two lists has rows, so the loading state is
            // cleared only then; a failure (which keeps the last season's data in the result), null
            // data or two empty lists clear the rows and show the placeholder.
            if (result.isSuccess() && result.getData() != null && (result.getData().getInList().size() > 0 || result.getData().getOutList().size() > 0)) {
                hidePageLoading();
                // For example, three incoming and two outgoing transfers give seven rows:
                // in-header, three rows, out-header, two rows; UIType 1 marks a header, and
                // TransferType 1 or 2 tells the header which group and fee total it shows.
                List<PlayerTransferIn> tmpList = new LinkedList<>();
                if (result.getData().getInList().size() > 0) {
                    PlayerTransferIn playerTransferIn = new PlayerTransferIn();
                    playerTransferIn.setUIType(1);
                    playerTransferIn.setTransferType(1);
                    playerTransferIn.setTransferFeeUnit(result.getData().getInTransferFeeUnit());
                    playerTransferIn.setTransferFee(result.getData().getInTransferFee());
                    tmpList.add(playerTransferIn);
                    tmpList.addAll(result.getData().getInList());
                }
                if (result.getData().getOutList().size() > 0) {
                    PlayerTransferIn playerTransferIn = new PlayerTransferIn();
                    playerTransferIn.setUIType(1);
                    playerTransferIn.setTransferType(2);
                    playerTransferIn.setTransferFee(result.getData().getOutTransferFee());
                    playerTransferIn.setTransferFeeUnit(result.getData().getOutTransferFeeUnit());
                    tmpList.add(playerTransferIn);
                    tmpList.addAll(result.getData().getOutList());
                }
                adapter.setNewData(tmpList);
            } else {
                // Clearing first removes the previous season's rows so they don't show behind the
                // placeholder.
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("");
            }
        });

        // The label and the button open the same picker with whatever season list has arrived so
        // far.
        findView(R.id.tv_session).setOnClickListener(v -> showDateSelectDialog(list));
        findView(R.id.tv_sesion_button).setOnClickListener(v -> showDateSelectDialog(list));
    }


    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // Missing extras fall back to 1 for both ids; logo stays null.
            teamId = getIntent().getIntExtra("teamId", 1);
            logo = getIntent().getStringExtra("logo");
            sportId = getIntent().getIntExtra("sportId", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_team_detail_transfer;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.pv_match_lib_placeholder);
    }

    /**
     * 获取顶部栏目设置页面内边距的高度
     */
    public int getStatusBarHeight() {
        // Looks the system status bar height up by resource name; it returns 0 when the resource
        // isn't found, and initView then skips the top margin.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void initData() {
        vm.getPlayerSelectList(teamId, sportId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status and navigation bars are made transparent, which is why initView pushes the
        // container down by the status bar height.
        ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent).init();
    }

    @Override
    public void initVM() {
        vm = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {

        rc_data = findView(R.id.rc_data);
        rc_data.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; all data arrives through setNewData in the transfer observer.
        adapter = new MatchLibTeamDetailTransferAdapter(null);
        rc_data.setAdapter(adapter);

        // 缺省页面
        showPageEmpty("");
        //根据虚拟导航，设置状态高度。
        int top = getStatusBarHeight();
        if (top > 0) {
            // The cast requires the container's layout params to be LinearLayout params, i.e. its
            // parent must be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LinearLayout) findView(R.id.container)).getLayoutParams();
            params.setMargins(0, top, 0, 0);
            findView(R.id.container).setLayoutParams(params);
        }
    }


}
