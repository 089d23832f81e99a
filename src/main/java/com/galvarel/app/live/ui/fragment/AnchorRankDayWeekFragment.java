/*
 * Shows one anchor's contribution ranking for a single period type, given through the arguments,
 * in a pull-to-refresh list. Each load goes through the view model, and its LiveData result is
 * observed in bindEvent. A result either fills the adapter or switches the placeholder to an empty
 * or error page. Tapping a row opens a contribution dialog, from which the user can open that
 * person's homepage or follow or unfollow them. A successful follow change is posted through
 * FollowState, and this fragment's own listener for that event patches the matching rows' focus
 * status and fan count. Login and logout events each trigger a reload.
 */
package com.galvarel.app.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.AnchorRankAdapter;
import com.galvarel.app.live.vm.AnchorRankVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ContributionDialog;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.LoadingDialog;
import unnamed.ToastUtils;
import unnamed.UserEvents;
import unnamed.UserManager;

public class AnchorRankDayWeekFragment extends BaseRefreshFragment {
    private String anchorId;
    /**
     * Period selector passed to loadAnchorContribution; the parent uses 0 for the day list and 1
     * for the week list.
     */
    private int type;
    private RecyclerView rvRanking;
    private PlaceholderView placeholder;
    private AnchorRankVM mPresenter;
    private AnchorRankAdapter rankingAdapter;
    /**
     * Stays null when no context was available in initView, which is why every show and dismiss
     * checks it first.
     */
    private LoadingDialog bfDialogLoading;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_rank_day;
    }

    @Override
    protected void initView() {

        // Arguments are read before anything else so anchorId and type are set for the first
        // request, which getLocalData also starts.
        getLocalData();
        initLoadingDialog();

        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        rvRanking = findView(R.id.rv_anchor_ranking);
        // 初始化刷新布局
        initRefreshView();

        // The adapter starts empty and is filled later by setNewData when the view model reports
        // rows.
        List<AnchorContribution> contributionList = new ArrayList<>();
        rankingAdapter = new AnchorRankAdapter(contributionList);
        rvRanking.setAdapter(rankingAdapter);

        // Only pull-to-refresh is enabled; the ranking comes back as one whole list, with no
        // paging.
        enableRefresh(true);
        enableLoadMore(false);

        initReLoadEvent();
    }

    private void initLoadingDialog() {
        try {
            Context context = getContext();
            if (context != null) {
                bfDialogLoading = new LoadingDialog(context);
                // Window tweaks have their own catch, so a failure here still leaves the created
                // dialog in place.
                try {
                    Window window = bfDialogLoading.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            // Offsets the dialog window vertically by 100dp, converted to pixels
                            // for the current screen density.
                            attributes.y = DensityUtils.dp2px(100.0F);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLocalData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getString("anchorId");
            type = arguments.getInt("type");

            // The first load passes refresh=false, so it shows the full-page placeholder loader
            // rather than the dialog.
            loadData(false);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // These rely on mPresenter from initVM and on rankingAdapter from initView, both of which
        // must already exist.
        busEvent();
        netCallbackEvent();
        adapterEvent();
    }

    @Override
    protected void processClick(View v) {

    }

    private void initReLoadEvent() {
        // Retrying from the error page uses the full-page loader again, like the first load.
        placeholder.setPageErrorRetryListener(v -> {
            loadData(false);
        });
    }

    private void busEvent() {
        // Receives follow changes posted anywhere, including those posted by reqFollowOrCancel
        // below; every row with the changed user's id is checked.
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState != null) {
                if (rankingAdapter != null) {
                    List<AnchorContribution> list = rankingAdapter.getData();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    for (AnchorContribution contribution : list) {
                        if (contribution != null && followState.getUserId().equals(contribution.getUserId())) {
                            // A focus status of 0 means not followed, so this is true only when
                            // the row disagrees with the event. For example, an event with
                            // follow=true and a row at 0 gives true==true, and the row is updated;
                            // a row already at 1 gives true==false and is skipped, so a repeated
                            // event does not add a second fan.
                            if (followState.isFollow() == (contribution.getFocusStatus() == 0)) {
                                updateFollowState(followState.isFollow(), contribution);
                            }
                        }
                    }
                }
            }

        });

        // 登录成功
        UserEvents.registerLoginEvent(this, user -> {
            // Another user may have different follow flags, so the list is fetched again, using
            // the dialog spinner instead of the full-page loader.
            if (user != null) {
                loadData(true);
            }
        });
        // 注销登录
        UserEvents.registerLogoutEvent(this, logoutEvent -> {
            if (logoutEvent != null) {
                loadData(true);
            }
        });
    }

    private void netCallbackEvent() {
        mPresenter.getAnchorContribution().observe(this, new LiveDataObserver<List<AnchorContribution>>() {
            @Override
            public void onSuccess(List<AnchorContribution> result) {
                // Loading is cleared before branching, so whichever indicator started the request
                // is closed.
                hideLoading();
                if (result != null && result.size() > 0) {
                    rankingAdapter.setNewData(result);
                } else {
                    // A null or empty list shows the empty page with its prompt text.
                    showPageEmpty(getResources().getString(R.string.main_go_and_up));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                // A failure that still carries code 200 is treated as having no data and shows the
                // empty page; any other code shows the error page, whose retry calls
                // loadData(false).
                if (code == 200) {
                    showPageEmpty(getResources().getString(R.string.main_go_and_up));
                } else {
                    showPageError("");
                }
            }
        });
    }

    /**
     * Closes the page loader, the dialog and the refresh header together. The request may have
     * come from the first load, a retry, a pull refresh or an event.
     */
    private void hideLoading() {
        hidePageLoading();
        dismissDialogLoading();
        stopRefresh();
    }

    @Nullable
    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }


    @Override
    protected void onRefreshData() {
        // stopRefresh in hideLoading ends the header animation once the observer receives the
        // result.
        loadData(true);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * With refresh=false the placeholder loading page is shown; with refresh=true the dialog is
     * shown. The request is sent only when mPresenter is set, and its result arrives through the
     * observer registered in netCallbackEvent. AnchorRankFragment calls this directly for both of
     * its pages.
     */
    public void loadData(boolean refresh) {
        try {
            if (!refresh) {
                showPageLoading();
            } else {
                showDialogLoading();
            }
            if (mPresenter != null) {
                mPresenter.loadAnchorContribution(anchorId, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    private void adapterEvent() {
        rankingAdapter.setOnClickListener(contribution -> {
            enterShowDialog(contribution);
        });
    }

    private void enterShowDialog(AnchorContribution contribution) {
        try {
            Context context = getContext();
            if (context != null) {
                // True only when a user is logged in and their id, as a string, equals the row's
                // user id; the dialog receives this flag.
                boolean flag = false;
                if (isLogin()) {
                    //如果是本人
                    long myUid = UserManager.getUserId();
                    String contributionUserId = contribution.getUserId();
                    flag = String.valueOf(myUid).equals(contributionUserId);
                }
                ContributionDialog dialog = new ContributionDialog(context, flag);
                dialog.show();
                dialog.setContribution(contribution);
                dialog.setActionListener(new ContributionDialog.ActionListener() {
                    @Override
                    public void onProfileClick() {
                        dialog.dismiss();
                        enterPerson(contribution.getUserId());
                    }

                    @Override
                    public void onFollowClick() {
                        dialog.dismiss();
                        // A logged-out user is sent to the login page instead, and a logged-in
                        // user trying to follow themselves gets a toast and no request.
                        if (isLogin()) {

                            long myUid = UserManager.getUserId();
                            if (String.valueOf(myUid).equals(contribution.getUserId())) {
                                ToastUtils.show("不能关注自己");
                                return;
                            }
                            reqFollowOrCancel(contribution);
                        } else {
                            toLogin();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The direction comes from the row's current focus status: 0 sends follow, and any other value
     * sends cancel. On success the change is posted rather than applied here, so the busEvent
     * listener updates this row along with any other subscribers.
     */
    private void reqFollowOrCancel(AnchorContribution contribution) {
        if (contribution == null) {
            return;
        }
        String userId = contribution.getUserId();
        showDialogLoading();
        boolean isFollow = contribution.getFocusStatus() == 0;
        if (isFollow) {
            mPresenter.follow(userId, new HttpCallback(this) {
                @Override
                public void onFailed(int code, String msg) {
                    dismissDialogLoading();
                    // Shows the server's message when it has one, and otherwise a fixed failure
                    // text.
                    ToastUtils.show(TextUtils.isEmpty(msg) ? "关注失败" : msg);
                }

                @Override
                public void onSuccess(Object result) {
                    dismissDialogLoading();
                    ToastUtils.show("关注成功");
                    FollowState.postFollowChangeEvent(true, userId);
                }
            });
        } else {
            mPresenter.cancelFollow(userId, new HttpCallback(this) {
                @Override
                public void onFailed(int code, String msg) {
                    dismissDialogLoading();
                    ToastUtils.show(TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
                }

                @Override
                public void onSuccess(Object result) {
                    dismissDialogLoading();
                    ToastUtils.show("取消关注成功");
                    FollowState.postFollowChangeEvent(false, userId);
                }
            });
        }
    }

    /**
     * 跳转到个人中心
     *
     * @param userId 用户id
     */
    private void enterPerson(String userId) {
        // Both guards must pass, which keeps rapid taps from opening several homepages.
        if (ClickGuard.canClick() && ClickGuard.canNavigate()) {
            ARouter.getInstance()
                    .build("/USER/PersonalHomepageActivity")
                    .withString("userId", userId)
                    .withInt("type", 0)
                    .navigation(getActivity(), 0);
        }
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        // Request code 3000 lets the host activity recognise the result when login returns.
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }


    /**
     * 获取当前登录用户的状态
     *
     * @return true：已经登录。false；未登录
     */
    private boolean isLogin() {
        // Logged in means a current user object exists.
        return UserManager.getUser() != null;
    }


    private void dismissDialogLoading() {
        try {
            if (bfDialogLoading != null) {
                bfDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showDialogLoading() {
        try {
            if (bfDialogLoading != null) {
                bfDialogLoading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户关注状态
     */
    private void updateFollowState(boolean isFollow, AnchorContribution contribution) {
        // Follow sets the status to 1 and adds one fan, keeping the count at least 1; unfollow
        // sets it to 0 and subtracts one, with a floor of 0. For example, 0 fans then unfollow
        // gives -1, which is raised to 0.
        if (isFollow) {    // 关注
            if (contribution != null) {
                contribution.setFocusStatus(1);
                int num = contribution.getFansCount();
                int total = num + 1;
                // Since the viewer now follows, the count cannot be below 1. A bad count of -3
                // becomes -2 and then 1, and Integer.MAX_VALUE + 1 wraps to a negative number,
                // which also becomes 1.
                if (total < 1) total = 1;
                contribution.setFansCount(total);
            }
        } else {        // 取关
            if (contribution != null) {
                contribution.setFocusStatus(0);
                int num = contribution.getFansCount();
                int total = num - 1;
                if (total < 0) {
                    total = 0;
                }
                contribution.setFansCount(total);
            }
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankVM.class);
    }

    /**
     * Replaces the value read from the arguments; it takes effect on the next loadData.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Passing anchorId and type through the arguments Bundle keeps them after the system recreates
     * the fragment, and getLocalData reads them back.
     */
    public static AnchorRankDayWeekFragment newInstance(String anchorId, int type) {
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putInt("type", type);
        AnchorRankDayWeekFragment fragment = new AnchorRankDayWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
