/*
 * Shows the experts the user follows in a pull-to-refresh list backed by SmartRefreshLayout.
 * MySubscribeVM delivers pages through two LiveData streams: refreshData replaces the adapter's
 * rows and loadMoreData appends to them. Tapping a row's follow button calls the view model's
 * attentionAction. On success the row is flipped and a FollowState event is broadcast. The
 * FollowState observer then syncs any matching row, whether the change came from this screen or
 * another. When a refresh returns no rows, frame_empty is shown, and its button either closes the
 * screen or opens the expert list, depending on the typeNullData extra.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.FocusListBean;
import com.galvarel.app.news.material.model.vm.MySubscribeVM;
import com.galvarel.app.news.material.view.ui.adapter.SubscribeAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ClickListener;
import unnamed.ClickTracker;
import unnamed.MatchNavigator;
import unnamed.NumberUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class MySubscribeActivity extends BaseRefreshActivity {
    /**
     * With TYPE_NULL_DATA the empty view's button finishes the screen. Any other value, including
     * the default 104, opens the expert list.
     */
    public static final int TYPE_NULL_DATA = 103;
    public static final int TYPE_NULL_DEFAULT = 104;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private MySubscribeVM mPresenter;
    private RecyclerView rvSubscribe;
    private SubscribeAdapter adapter;
    private FrameLayout frame_empty;
    /**
     * This comes from the typeNullData extra and is 104 when the extra is missing. It stays 0 when
     * there is no intent, which also leads to the expert-list branch.
     */
    private int nullType;
    private TextView tvAttention;
    /**
     * This is reset to the adapter's row count after every load. Each successful follow adds one
     * and each unfollow subtracts one.
     */
    private int size;
    private CommonTitleBar commonTitleBar;

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null)
            return;
        nullType = intent.getIntExtra("typeNullData", TYPE_NULL_DEFAULT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_subscribe_list;
    }

    @Override
    protected void initData() {
        // This also runs whenever KEY_REFRESH_SUBSCRIBE_ACTIVITY fires, so every such event
        // reloads the list from the first page behind the full-page loading view.
        showPageLoading();
        mPresenter.refresh();

    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MySubscribeVM.class);
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvSubscribe = findViewById(R.id.rvSubscribe);
        // Load more starts disabled. The refresh observer enables it only after a refresh returns
        // rows.
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        initReLoadEvent();
        frame_empty = findViewById(R.id.frame_empty);
        tvAttention = findViewById(R.id.tv_attention_return_expert);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // The adapter starts with an empty list that the first refresh fills.
        List<FocusListBean.FocusBean> mNewDataList = new ArrayList<>();

        adapter = new SubscribeAdapter(mNewDataList);
        rvSubscribe.setAdapter(adapter);

        boolean isDarkSkin = SkinManager.getInstance().isDarkSkin();
        if (isDarkSkin) {
            commonTitleBar.setStatusBarMode(1);
        } else {
            commonTitleBar.setStatusBarMode(0);
        }
    }

    @Override
    protected void bindEvent() {
        // The String payload is ignored. Any post on this key triggers a full reload.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initData();
            }
        });

        tvAttention.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The empty view's button is tv_attention_return_expert.
                if (nullType == TYPE_NULL_DATA) {
                    finish();
                } else {
                    MaterialExpertListActivity.toMaterialExpertListActivity(MySubscribeActivity.this, 0);
                }
            }
        });

        // Only action 2 closes the screen. Other title bar actions are ignored here.
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                MySubscribeActivity.this.finish();
            }
        });

        // The follow button needs a logged-in user and otherwise opens login. The avatar opens the
        // expert's home with the value 3. Null rows are skipped.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (focusBean == null)
                return;

            int id = view.getId();
            if (id == R.id.flow_expert_attention) { // 关注
                ClickTracker.INSTANCE.trackAttentionClick();
                if (UserManager.isLogin()) {
                    onAttentionClick(focusBean, position);
                } else {
                    MatchNavigator.toLogin(this);
                }
            } else if (id == R.id.iv_expert_icon) {
                MatchNavigator.toUserHome(MySubscribeActivity.this, focusBean.userId + "", 3);
            }
        });


        //跳转到专家页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (focusBean == null)
                    return;
                MatchNavigator.toUserHome(MySubscribeActivity.this, focusBean.userId + "", 3);
            }
        });


        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(ApiResult<List<FocusListBean.FocusBean>> listApiResult) {

                // The loading view and both refresh indicators are stopped before the null check,
                // so a null result does not leave a spinner running.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (listApiResult == null)
                    return;
                // On success the old rows are cleared, then replaced with the new page. Load more
                // is enabled only when at least one row exists, and an empty result shows the
                // empty view. On failure the list is emptied, load more is disabled and the
                // no-network error page is shown.
                if (listApiResult.isSuccess()) {
                    //清空历史数据
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    adapter.setNewData(listApiResult.getData());

                    boolean isHaveMoreData = adapter.getData() != null && adapter.getData().size() > 0;

                    getSmartRefreshLayout().setEnableLoadMore(isHaveMoreData);

                    if (!isHaveMoreData) {
                        showEmptyData();
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError(getString(R.string.info_place_holder_no_net));
                }
                // For example, a refresh that returns 5 rows sets size to 5.
                size = adapter.getData().size();
            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(ApiResult<List<FocusListBean.FocusBean>> listApiResult) {

                // The indicators are stopped for the same reason as in the refresh observer.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (listApiResult == null)
                    return;
                // A successful page is appended to the current rows, or becomes the list when the
                // adapter has none.
                if (listApiResult.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listApiResult.getData());
                    } else {
                        adapter.getData().addAll(listApiResult.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Only code Integer.MAX_VALUE gets a response: its message is toasted and the
                    // footer is put in the no-more-data state. Other failure codes leave the list
                    // and footer as they are.
                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                        showToastMsgShort(listApiResult.getMsg());
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
                size = adapter.getData().size();
            }
        });

        // Rows with userId 0 and rows for other users are skipped. The user id arrives as a String
        // and is compared through NumberUtils.toInt. At most one row is changed: the first
        // matching row whose follow state differs is updated and the loop stops. A matching row
        // that already agrees is passed over. Any exception is printed and dropped.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    //当前数据为空,或者没有关注
                    if (null == followState || null == adapter) {
                        return;
                    }
                    List<FocusListBean.FocusBean> data = adapter.getData();
                    if (null == data || data.size() <= 0) {
                        return;
                    }
                    for (FocusListBean.FocusBean focusBean : data) {
                        if (null == focusBean || focusBean.userId == 0) {
                            continue;
                        }
                        //不是当前ID
                        if (focusBean.userId != NumberUtils.toInt(followState.getUserId())) {
                            continue;
                        }

                        //与当前界面操作一致,(防止重复操作)
                        if (followState.isFollow() != focusBean.isAttention) {
                            focusBean.isAttention = followState.isFollow();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        // Load more is re-enabled before each pull-to-refresh. The refresh observer may turn it
        // off again if the result is empty.
        smartRefreshLayout.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    private void initReLoadEvent() {
        // Retrying from the error page repeats the first load, with the full-page loading view
        // shown.
        placeholder.setPageErrorRetryListener( view ->{
            showPageLoading();
            mPresenter.refresh();
        });
    }

    private void onAttentionClick(FocusListBean.FocusBean focusBean, int selectPosition) {
        boolean isAttention = focusBean.isAttention;
        // The row's current state is passed on unchanged. attentionAction and the view model use
        // it to decide between follow and unfollow.
        attentionAction(isAttention, focusBean, selectPosition);

    }

    private void attentionAction(boolean isAttention, FocusListBean.FocusBean focusBean, int selectPosition) {
        showDialogLoading();
        // A blocking loading dialog covers the request, and both callbacks close it. On failure
        // the server message is toasted, or the no-network text when the message is empty.
        mPresenter.attentionAction(focusBean.userId, isAttention, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                hideDialogLoading();
                ToastUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.info_place_holder_no_net) : message);
            }

            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> data = adapter.getData();
                // The row is looked up again, since a refresh may have replaced the list. Rows of
                // the same user in new data are updated by the follow event below.
                int index = data.indexOf(focusBean);
                if (index >= 0) {
                    // For example, a followed row with isAttention true becomes false, and size
                    // drops from 5 to 4.
                    focusBean.isAttention = !isAttention;
                    adapter.notifyItemChanged(index);
                }

                if (isAttention) { //取关
                    ToastUtils.showToast(getString(R.string.info_had_cancel_attention));
                    size--;
                } else { //关注
                    size++;
                    ToastUtils.showToast(getString(R.string.info_had_attention_success));
                }

                // The new state is broadcast to every FollowState observer, including this
                // screen's own. That observer finds this row already updated and leaves it alone.
                FollowState.postFollowChangeEvent(!isAttention, focusBean.userId + "");
            }
        });

    }

    /**
     * Hiding the loading view also hides the empty view. Each load result therefore starts with it
     * hidden, and the refresh observer shows it again only when there are no rows.
     */
    @Override
    public void hidePageLoading() {
        super.hidePageLoading();
        if (frame_empty != null && frame_empty.getVisibility() == View.VISIBLE)
            frame_empty.setVisibility(View.GONE);

    }

    private void showEmptyData() {
        // hidePageLoading hides frame_empty, so it must run before the view is made visible, or
        // the empty view would be hidden again.
        hidePageLoading();
        frame_empty.setVisibility(View.VISIBLE);
    }

    /**
     * The type is stored as the typeNullData extra that getIntentData reads into nullType.
     */
    public static void goMySubscribeActivity(Context context, int type) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        intent.putExtra("typeNullData", type);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View v) {

    }
}
