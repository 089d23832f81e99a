/*
 * Shows one user's comments in a pull-to-refresh list backed by InfoZoneCommentPresenter. initView
 * reads the arguments written by newInstance and builds the adapter and the like animation. initVM
 * fetches the presenter. bindEvent subscribes to the presenter's refreshData and loadMoreData
 * results and to the KEY_COMMIT_LIKE bus, and initData starts the first refresh. bindEvent and
 * initData use fields set in initView and initVM, so those two must run first. Every non-null
 * refresh result, success or failure, is reported to the parent as a count event on a key built
 * from parentHashCode and tagged with index.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.galvarel.app.news.information.ui.personal.bean.info.InfoCommentBean;
import com.galvarel.app.news.information.ui.personal.vm.info.InfoZoneCommentPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnElementClickListener;
import unnamed.FloatingLikeView;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.CommunityZoneCountEvent;
import unnamed.ApiResult;
import unnamed.NetworkUtils2;
import unnamed.AppContextHolder;
import unnamed.DensityUtils4;
import unnamed.LikeHelper2;
import unnamed.DefaultLoadingStyle;

/**
 * ARouter registers the fragment under this path, so it can be created by path as well as through
 * newInstance.
 */
@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends BaseRefreshFragment implements OnElementClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;

    private InfoZoneCommentAdapter commentAdapter;
    private InfoZoneCommentPresenter mPresenter;
    private String userId;
    /**
     * Read from the "isHomePageCommen" argument and handed to the presenter before the first
     * refresh. newInstance does not write that key, and Bundle.getBoolean then yields false.
     */
    private boolean isHomePageCommen;
    private FloatingLikeView goodView;
    private String userName;
    private String headUrl;
    /**
     * index and parentHashCode come from the arguments and are only echoed back in the count event
     * after each refresh; parentHashCode selects the bus key and index tags the event.
     */
    private int index, parentHashCode;
    private static final String PERSONAL_ID = "personal_user_id";
    private static final String PERSONAL_NAME = "personal_user_name";
    private static final String PERSONAL_HEAD_URL = "personal_head_url";

    /**
     * Both observers first stop the loading view and both spinners, so even a null result ends the
     * spinner; a null refresh result does skip the count event.
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<InfoCommentBean>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoCommentBean>> listApiResult) {
                onDataLoadComplete();
                if (null == listApiResult) {
                    return;
                }
                // A success replaces the whole list. Load more is enabled only when the new list
                // is non-empty; otherwise the empty page shows.
                if (listApiResult.isSuccess()) {
                    commentAdapter.setNewData(listApiResult.getData());

                    boolean hasData = commentAdapter.getData() != null && commentAdapter.getData().size() > 0;
                    enableLoadMore(hasData);
                    if(!hasData){
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                } else {
                    // Failures split three ways. Code Integer.MIN_VALUE, or a failure while the
                    // network is connected, clears the list and shows the empty page. A failure
                    // with no network keeps the old rows and shows the error page, whose retry
                    // button calls refresh.
                    if (listApiResult.getCode() == Integer.MIN_VALUE) {
                        commentAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    } else if (!NetworkUtils2.isNetworkConnected(AppContextHolder.getContext())) {
                        showPageError(listApiResult.getMessage());
                    } else {
                        commentAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                }
                // With parentHashCode 123 the key is KEY_EVENT_INFO_ZONE_COUNT_123, so only
                // observers of that key receive the presenter's total and this tab's index.
                LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, CommunityZoneCountEvent.class)
                        .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), index));
            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<InfoCommentBean>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoCommentBean>> listApiResult) {
                onDataLoadComplete();
                if (null == listApiResult) {
                    return;
                }
                // A non-empty page is appended to the adapter's list in place and the whole list
                // is redrawn; an empty or null page changes nothing.
                if (listApiResult.isSuccess()) {
                    List<InfoCommentBean> listItems = listApiResult.getData();
                    if (listItems != null && listItems.size() > 0) {
                        if (commentAdapter.getData() == null) {
                            commentAdapter.replaceData(listItems);
                        } else {
                            commentAdapter.getData().addAll(listItems);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failure code of Integer.MAX_VALUE puts the footer into its no-more-data
                    // state; other load-more failures keep the rows already shown.
                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refresh();
            }
        });
    }


    /**
     * Packs the arguments that initView reads back, so the key strings on both sides must match.
     */
    public static InfoZoneCommentFragment newInstance(String userId, String userName, String headUrl, int index, int parentHashCode) {
        InfoZoneCommentFragment fragment = new InfoZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PERSONAL_ID, userId);
        bundle.putString(PERSONAL_NAME, userName);
        bundle.putString(PERSONAL_HEAD_URL, headUrl);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs first in every result handler, so no spinner or loading view stays open whatever the
     * outcome.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();
        // Load more starts off. The refresh observer turns it on only when rows came back, so an
        // empty list cannot page.
        smartRefreshLayout.setEnableLoadMore(false);
        LikeHelper2.bindLike(commentAdapter, new DefaultLoadingStyle(), goodView);
        // A comment id posted on KEY_COMMIT_LIKE marks the first row with that id as liked and
        // redraws just that row, then the loop stops. An id that matches no row is ignored.
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (null != commentAdapter && null != commentAdapter.getData() && commentAdapter.getData().size() > 0) {
                    List<InfoCommentBean> beans = commentAdapter.getData();
                    int size = beans.size();
                    for (int i = 0; i < size; i++) {
                        InfoCommentBean bean = beans.get(i);
                        if (s.equals(bean.getId())) {
                            bean.setLiked(true);
                            try {
                                // Any exception from the row redraw is printed rather than thrown
                                // out of the observer.
                                commentAdapter.notifyItemChanged(i);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_comment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        // With no user id, no request is made and the empty page shows at once.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            return;
        }
        // The presenter needs the user id and the flag before refresh, so both are set first.
        mPresenter.setCurrentUserId(userId);
        mPresenter.setHomePageCommen(isHomePageCommen);
        mPresenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(InfoZoneCommentPresenter.class);
    }

    @Override
    protected void initView() {
        // If there are no arguments, userId stays null and initData shows the empty page.
        Bundle data = getArguments();
        if (null != data) {
            userId = data.getString(PERSONAL_ID);
            isHomePageCommen = data.getBoolean("isHomePageCommen");
            userName = data.getString(PERSONAL_NAME);
            headUrl = data.getString(PERSONAL_HEAD_URL);
            index = data.getInt("index");
            parentHashCode = data.getInt("parentHashCode");
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the user's name and avatar URL from the arguments, plus an empty list
        // that refresh results later replace.
        commentAdapter = new InfoZoneCommentAdapter(new ArrayList<>(), getContext(), userName, headUrl);
        commentAdapter.setOnElementClickListener(this);
        recyclerView.setAdapter(commentAdapter);
        // bindEvent passes this floating +1 view to LikeHelper2, so it must exist before bindEvent
        // runs.
        goodView = new FloatingLikeView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onElementClick(String elementId, int action, int position, List<String> images) {
        // Action 1 with an image list that DensityUtils4.isEmpty reports as non-empty opens the
        // images starting at the clicked position; every other action is ignored.
        if (action == 1) {
            if (!DensityUtils4.isEmpty(images)) {
                MatchNavigator.navigate(mContext, images, position);
            }
        }
    }
}
