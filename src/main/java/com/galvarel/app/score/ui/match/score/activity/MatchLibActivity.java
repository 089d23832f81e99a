/*
 * Lets the user browse competitions by sport and region in an expandable list and keep an ordered,
 * draggable grid of up to 30 followed competitions. initData asks the MatchLibVM for the followed
 * list and for the groups of the selected tabs, and the observers in bindEvent fill the grid and
 * the list, with compareData keeping the list's follow marks in step with the grid. Edit mode is
 * entered by the edit button or a long press; leaving it with unsaved changes asks whether to
 * save, and the save result arrives through saveLibData. mPresenter must be set by initVM before
 * bindEvent registers its observers.
 */
package com.galvarel.app.score.ui.match.score.activity;

import unnamed.StringTabAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.HotScheduleManager;
import com.galvarel.app.base.baselib.api.MatchLibSubTabAdapter;
import com.galvarel.app.base.baselib.api.MatchLibVM;
import com.galvarel.app.base.baselib.api.data.LeagueAttentionEvent;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.StickyExpandListview;
import com.galvarel.app.base.baselib.widget.drag.ItemDragHelperCallback;
import com.galvarel.app.base.baselib.widget.drag.MatchDragAdapter;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.baselib.widget.drag.MatchLibExpandAdapter;
import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.baselib.widget.drag.OnDragAdapterListener;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.BaseListAdapter;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ConfirmDialog2;
import unnamed.LogoutEvent;
import unnamed.MatchDetailParams;
import unnamed.MatchNavigator;
import com.galdanex.sports1.base.ScreenUtils;

/**
 * 赛事库 30 个
 */
@Route(path = "/SCORE/MatchLibActivity")
public class MatchLibActivity extends BaseRefreshActivity {
    private CommonTitleBar commonTitleBar;
    private View headView;
    /**
     * Its selected state doubles as the edit-mode flag: the click handler reads it to choose
     * between entering edit mode and trying to leave it.
     */
    private TextView tvEdit;
    private StickyExpandListview expandListview;
    private MatchLibExpandAdapter expandAdapter;
    private PlaceholderView placeholderView;
    private PlaceholderView subPlaceholderView;
    private RecyclerView dragRecyclerView;
    /**
     * The selected index of this selector is sent as the region argument of getLibGroup, so its
     * meaning follows the order built in createCountryTab.
     */
    private TabSelector<String> tabCountrySelector;
    private BaseListAdapter<String> tabGameTypeAdapter;
    private ItemTouchHelper itemTouchHelper;
    private MatchDragAdapter dragAdapter;
    private MatchLibVM mPresenter;
    /**
     * Created on first use in showDialog and reused afterwards; only its listener is replaced each
     * time.
     */
    private ConfirmDialog2 choiceDialog;
    private TabSelector<String> tabGameTypeSelector;
    private ViewGroup layoutFiFa;
    private ViewGroup layoutClube;
    private ViewGroup layoutFiba;
    private MatchLibSubTabAdapter MatchLibSubTabAdapter;
    /**
     * Chooses the default tabs in initHead: 2 selects the second game-type tab and the fourth
     * region tab, any other value selects the first game-type tab and the second region tab.
     */
    private int sportType = 1;
    /**
     * A null context is ignored; the sportType extra written here is read back in getIntentData.
     */
    public static void startActivity(Context context, int sportType) {
        if (context != null) {
            Intent intent = new Intent(context, MatchLibActivity.class);
            intent.putExtra("sportType", sportType);
            context.startActivity(intent);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 1 when the extra is missing, matching the field's initial value.
            sportType = intent.getIntExtra("sportType", 1);
        }
    }

    /**
     * Order matters: the position of a tab is what reaches getLibGroup, and initHead and the
     * game-type listener select positions 1 and 3 by number.
     */
    private List<String> createCountryTab() {
        List<String> tab = new ArrayList<>();
        tab.add("洲际");
        tab.add("欧洲");
        tab.add("亚洲");
        tab.add("南美");
        tab.add("北美");
        tab.add("非洲");
        tab.add("大洋");
        return tab;
    }

    /**
     * Position 0 is football and 1 is basketball; the selected position is passed to getLibGroup
     * as the game type.
     */
    private List<String> createGameTypeTab() {
        List<String> tab = new ArrayList<>();
        tab.add("足球");
        tab.add("篮球");
        return tab;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        expandListview = findViewById(R.id.list_view);
        // Inflated against the list for layout params but not attached, so it can be added later
        // with addHeaderView.
        headView = LayoutInflater.from(this).inflate(R.layout.head_score_match_data_layout, expandListview, false);
        placeholderView = findViewById(R.id.placeholder);
        final int iconPadding = (int) getResources().getDimension(R.dimen.dp_14);
        // The right padding is 80% of the others, e.g. 14 px at density 1 gives (int) 11.2 = 11 px
        // on the right.
        commonTitleBar.getRightImageButton().setPadding(iconPadding, iconPadding, (int) (iconPadding * 0.8f), iconPadding);
        initHead();
        expandListview.addHeaderView(headView);
        // Sticky header uses the same layout as a group row, so it mirrors the group pinned at the
        // top while scrolling.
        expandListview.setHeaderView(LayoutInflater.from(this).inflate(R.layout.item_match_lib_group, expandListview, false));
        expandAdapter = new MatchLibExpandAdapter(expandListview);
        expandListview.setAdapter(expandAdapter);
    }

    private void initHead() {
        tvEdit = headView.findViewById(R.id.tv_edit);
        subPlaceholderView = headView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams layoutParams = subPlaceholderView.getLayoutParams();
        // Height is two thirds of the screen, e.g. 1920 px gives 1920 * 2 / 3 = 1280 px, so the
        // empty or error message has room below the grid.
        layoutParams.height = ScreenUtils.getScreenHeight(this) * 2 / 3;
        subPlaceholderView.setLayoutParams(layoutParams);
        // Starts outside edit mode; the grid adapter copies this state just below.
        tvEdit.setSelected(false);
        dragRecyclerView = headView.findViewById(R.id.recyclerView_head);
        tabCountrySelector = headView.findViewById(R.id.tab_selector);
        tabGameTypeSelector = headView.findViewById(R.id.tab_match);
        StringTabAdapter countryAdapter = new StringTabAdapter();
        countryAdapter.setData(createCountryTab());
        tabCountrySelector.setAdapter(countryAdapter);
        StringTabAdapter gameTypeAdapter = new StringTabAdapter();
        gameTypeAdapter.setData(createGameTypeTab());
        tabGameTypeSelector.setAdapter(gameTypeAdapter);

        //下面三个入口
        layoutFiFa = headView.findViewById(R.id.layout_fifa);
        layoutClube = headView.findViewById(R.id.rl_club);
        layoutFiba = headView.findViewById(R.id.rl_fiba);

        // Followed competitions are laid out five per row.
        dragRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        // ItemDragHelperCallback drives the reordering; the helper must be attached before drags
        // can be started from the listener below.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(dragRecyclerView);

        dragAdapter = new MatchDragAdapter(getBaseContext());
        dragAdapter.setEditMode(tvEdit.isSelected());
        // A long press enters edit mode and then starts a drag; a plain press only starts a drag,
        // leaving it to the adapter whether it fires outside edit mode.
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int pos) {
                updateEditMode(true);
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int pos) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        dragRecyclerView.setAdapter(dragAdapter);

        // Selects the default game type from the launch extra before any data is requested.
        if (sportType == 2) {
            tabGameTypeSelector.setSelectItem(1);
        } else {
            tabGameTypeSelector.setSelectItem(0);
        }

        // Default region follows the same rule as the game-type listener: position 1 for football,
        // position 3 for basketball.
        if (sportType == 2) {
            tabCountrySelector.setSelectItem(3);
        } else {
            tabCountrySelector.setSelectItem(1);
        }
    }

    /**
     * With no difference from the saved list, edit mode ends at once. Otherwise confirm saves and
     * keeps edit mode until saveLibData reports success, while cancel ends edit mode and asks the
     * view model to restore the saved list.
     */
    private void showDialog() {
        boolean changeStatus = mPresenter.isChanged(dragAdapter.getData());
        if (!changeStatus) {
            updateEditMode(false);
            return;
        }
        if (choiceDialog == null) {
            choiceDialog = new ConfirmDialog2(getContext(), "是否保存此次编辑效果？");
        }
        // Prevents registering a listener and showing again while the dialog is already visible.
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setListener(new ConfirmDialog2.ChoiceListener() {
            @Override
            public void confirm() {
                choiceDialog.dismiss();
                showDialogLoading();
                mPresenter.saveFollow(dragAdapter.getData());
            }

            @Override
            public void cancel() {
                choiceDialog.dismiss();
                updateEditMode(false);
                mPresenter.getOriginFollow();
            }
        });
        choiceDialog.show();
    }

    /**
     * The edit button, the grid and the group list must always agree, so every change of edit mode
     * goes through here.
     */
    private void updateEditMode(final boolean enable) {
        tvEdit.setSelected(enable);
        dragAdapter.setEditMode(enable);
        expandAdapter.setEditMode(enable);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Retrying reloads both the followed list and the groups through initData.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String title) {
                // Title bar position 2 closes the screen and position 4 opens the search screen;
                // other positions do nothing.
                if (position == 2) {
                    finish();
                } else if (position == 4) {
                    Intent intent = new Intent(MatchLibActivity.this, MatchSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means edit mode is on, so a tap tries to leave it and may prompt to
                // save.
                if (v.isSelected()) {
                    showDialog();
                } else {
                    updateEditMode(true);
                }
            }
        });

        // The three entries open the same ranking screen, differing only in the type extra.
        layoutFiFa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_FIFA)
                        .navigation(mContext);
            }
        });
        layoutClube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_CLUB)
                        .navigation(mContext);

            }
        });
        layoutFiba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_FIBA)
                        .navigation(mContext);
            }
        });

        // The page loading started in initData is hidden here. On failure the page error is shown
        // but the sync still runs against whatever the grid already holds; when compareData
        // returns true the group list is redrawn so its follow marks match.
        mPresenter.myHotMatchData.observe(this, new Observer<ApiResult<List<MatchLib>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchLib>> listApiResult) {
                hidePageLoading();
                if (listApiResult.isSuccess()) {
                    dragAdapter.setNewData(listApiResult.getData());
                } else {
                    showPageError(listApiResult.getMessage());
                }
                boolean sync = mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData());
                if (sync) {
                    expandAdapter.notifyDataSetChanged();
                }
            }
        });

        // Edit mode ends only on success; on failure it stays on so the user can try again. On
        // success the saved list becomes the new baseline for isChanged and is cached for
        // HotScheduleManager.
        mPresenter.saveLibData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> listApiResult) {
                hideDialogLoading();
                if (listApiResult.isSuccess()) {
                    updateEditMode(false);
                    showToastMsgLong("操作成功");
                    mPresenter.updateOriginFollow(dragAdapter.getData());
                    HotScheduleManager.saveSelectCache(dragAdapter.getData());
                } else {
                    showToastMsgLong("操作失败");
                }
            }
        });

        // Switching sport only moves the region selection to that sport's default; no request is
        // made in this listener.
        tabGameTypeSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                if (position == 0) {
                    tabCountrySelector.setSelectItem(1);
                } else if (position == 1) {
                    tabCountrySelector.setSelectItem(3);
                }
            }
        });
        // Expanded groups are collapsed before new data arrives so no stale expansion state
        // carries over; groups are then requested for the current sport and the tapped region.
        tabCountrySelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                showDialogLoading();
                for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                    if (expandListview.isGroupExpanded(i)) {
                        expandListview.collapseGroup(i);
                    }
                }
                mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), position);
            }

            // Tapping the selected region again reloads it the same way.
            @Override
            public void onItemReselected(String item, int position) {
                onItemClick(item, position);
            }
        });
        // The inline placeholder is hidden first and then shown again only for an empty list or an
        // error, each with its own image. On success compareData runs before the adapter receives
        // the list, so follow marks are set when rows are first drawn.
        mPresenter.libGroupData.observe(this, new Observer<ApiResult<List<MatchLibGroup>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchLibGroup>> listApiResult) {
                hideDialogLoading();
                subPlaceholderView.hide();
                if (listApiResult.isSuccess()) {
                    if (listApiResult.getData() == null || listApiResult.getData().isEmpty()) {
                        expandAdapter.setNewData(new ArrayList<>());
                        subPlaceholderView.setVisibility(View.VISIBLE);
                        subPlaceholderView.setEmptyImage(R.drawable.wushuju_01);
                        subPlaceholderView.showEmpty("暂无数据");
                    } else {
                        subPlaceholderView.setVisibility(View.GONE);
                        mPresenter.compareData(listApiResult.getData(), dragAdapter.getData());
                        expandAdapter.setNewData(listApiResult.getData());
                    }

                } else {
                    expandAdapter.setNewData(new ArrayList<>());
                    subPlaceholderView.setVisibility(View.VISIBLE);
                    subPlaceholderView.setEmptyImage(R.drawable.wuwangluo01);
                    subPlaceholderView.showEmpty(listApiResult.getMessage());
                }

            }
        });

        // Opens match details using the item's sport type and its tournament and season ids as
        // strings; a null item is ignored.
        dragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchLib data = dragAdapter.getItem(position);
                if (data != null) {
                    MatchNavigator.navigateToMatch(MatchLibActivity.this,
                            new MatchDetailParams(data.getSportType(), String.valueOf(data.getTournamentId()), String.valueOf(data.getSeasonId())));
                }
            }
        });
        // The follow flag is cleared while the item is still in the grid's data, the group list is
        // synced and redrawn if needed, and only then is the item removed.
        dragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    MatchLib data = dragAdapter.getItem(position);
                    if (data != null) {
                        data.setFollow(false);
                        boolean sync = mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData());
                        if (sync) {
                            expandAdapter.notifyDataSetChanged();
                        }
                        dragAdapter.remove(position);
                    }
                }
            }
        });

        // Returning true consumes the click so the list does not toggle the group a second time;
        // the arrow turns 180 degrees when open and the opened group is scrolled to the top.
        expandListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                View arrowImage = null;
                if (v != null) {
                    arrowImage = v.findViewById(R.id.arrow_image);
                }
                if (parent.isGroupExpanded(groupPosition)) {
                    // 关闭
                    parent.collapseGroup(groupPosition);
                    if (arrowImage != null) {
                        arrowImage.setRotation(0);
                    }
                } else {
                    // 展开
                    parent.expandGroup(groupPosition);
                    if (arrowImage != null) {
                        arrowImage.setRotation(180);
                    }
                    parent.setSelectedGroup(groupPosition);
                }
                return true;
            }
        });
        // Adds or removes a competition from the group list. Adding needs the child unfollowed and
        // absent from the grid (findById below 0); removing needs the child followed and present
        // (pos at least 0).
        expandAdapter.setOnChildSelectClickListener(new MatchLibExpandAdapter.OnChildSelectClickListener() {
            @Override
            public void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MatchLib child = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (child == null) {
                    return;
                }
                int pos = mPresenter.findById(dragAdapter.getData(), child.getTournamentId());
                if (!child.isFollow()) {
                    if (pos < 0) {
                        // The check passes with 29 or fewer items, so the grid can reach 30; at 30
                        // items the limit toast is shown instead.
                        if (dragAdapter.getItemCount() <= 29) {
                            child.setFollow(!child.isFollow());
                            if (v != null) {
                                View iv = v.findViewById(R.id.iv_selector);
                                iv.setSelected(child.isFollow());
                            }
                            // The grid gets its own copy of the child, so later changes to one
                            // object do not alter the other.
                            MatchLib lib = new MatchLib();
                            lib.setTournamentId(child.getTournamentId());
                            lib.setCnAlias(child.getCnAlias());
                            lib.setCnName(child.getCnName());
                            lib.setLogo(child.getLogo());
                            lib.setFollow(child.isFollow());
                            lib.setSeasonId(child.getSeasonId());
                            lib.setSportType(child.getSportType());
                            lib.setLogoUrl(child.getLogoUrl());
                            lib.setType(child.getType());
                            // Football competitions that isDefaultMatch recognises get isEdit 0,
                            // other football and all other sports get 1.
                            if (1 == child.getSportType()) {
                                lib.setIsEdit(mPresenter.isDefaultMatch(child.getCnAlias()) ? 0 : 1);
                            } else {
                                lib.setIsEdit(1);
                            }
                            dragAdapter.addData(lib);
                        } else {
                            showToastMsgLong("已达可添加上限（30）");
                        }
                    } else {
                        showToastMsgLong("该赛事已关注");
                    }
                } else {
                    // Default football competitions cannot be unfollowed from here; the tap is
                    // ignored without a message.
                    if (1 == child.getSportType() && mPresenter.isDefaultMatch(child.getCnAlias())) {
                        return;
                    }
                    if (pos >= 0) {
                        child.setFollow(!child.isFollow());
                        if (v != null) {
                            View iv = v.findViewById(R.id.iv_selector);
                            iv.setSelected(child.isFollow());
                        }
                        // Removal uses the index found in the grid, not the child's position in
                        // the group list.
                        dragAdapter.remove(pos);
                    }
                }
            }
        });
        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MatchLib child = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (child != null) {
                    MatchNavigator.navigateToMatch(MatchLibActivity.this,
                            new MatchDetailParams(child.getSportType(), String.valueOf(child.getTournamentId()), String.valueOf(child.getSeasonId())));
                }
                // Returning false leaves the click unconsumed after opening match details.
                return false;
            }
        });

        //自动登录或登录成功
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Login resets edit mode without the save prompt, dropping unsaved grid edits,
                // then reloads both lists.
                updateEditMode(false);
                initData();
            }
        });

        //退出登录成功
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Logout drops unsaved edits and reloads in the same way as login.
                updateEditMode(false);
                initData();
            }
        });

        //关注/取消关注赛事操作后刷新赛事库列表
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).observe(this, new Observer<LeagueAttentionEvent>() {
            @Override
            public void onChanged(LeagueAttentionEvent event) {
                // A follow change made elsewhere reloads both lists, again leaving edit mode
                // without asking to save.
                updateEditMode(false);
                initData();
            }
        });
    }

    /**
     * The page loading shown here is cleared only by the followed-list observer; the group request
     * uses its own dialog and inline placeholder.
     */
    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getMyHotMatch();
        // Uses the current selector positions, so the tabs chosen in initHead decide the first
        // request.
        mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), tabCountrySelector.getCurrentSelected());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_data_layout;
    }

    @Override
    public void initVM() {
        // Must run before bindEvent, which registers observers on mPresenter's live data.
        this.mPresenter = getViewModel(MatchLibVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Gives the base class the full-page placeholder found in initView, separate from the
        // inline one in the header.
        return placeholderView;
    }
}
