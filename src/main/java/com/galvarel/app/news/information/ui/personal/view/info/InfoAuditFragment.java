/*
 * Lists one user's info items that are under audit. It supports pull-to-refresh, load-more and
 * inline video play, all fed by InfoAuditVM's LiveData. initVM passes the userId argument to the
 * view model. initView builds the list, and bindEvent registers the observers and the play-click
 * handler. initData requests the first page and creates the player on the RecyclerView. Each page
 * has its checked flags cleared and goes through setDataClassification before the adapter sees it.
 * The player is paused when the page is hidden or paused and released on destroy.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfo;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoAuditAdapter;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.galvarel.app.news.information.ui.personal.vm.info.InfoAuditVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.CompositeDisposable;
import unnamed.FloatingLikeView;
import unnamed.InfoItem;
import unnamed.NetworkUtils2;
import unnamed.RefreshFooter;
import unnamed.ResourceUtils;
import unnamed.VideoPlayPresenter2;

public class InfoAuditFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private FloatingLikeView goodView;

    private List<InfoItem> dataList = new ArrayList<>();
    private InfoAuditAdapter quickAdapter;
    private InfoAuditVM infoAuditVM;
    /**
     * Created in bindEvent and disposed in onDestroy, so onDestroy relies on bindEvent having run.
     */
    private CompositeDisposable compositeDisposable;
    // 播放器
    private VideoPlayPresenter2 playPresenter;

    /**
     * 初始化刷新状态
     */
    private void initDataObserver() {
        infoAuditVM.refreshData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> apiResult) {
                onDataLoadComplete();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<InfoItem> list = apiResult.getData();
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Clears checked flags first, so every item enters the list unchecked
                            // whatever the server sent.
                            list.get(i).setChecked(false);
                        }
                        // The returned list can differ from the input, and the adapter gets the
                        // returned one.
                        list = infoAuditVM.setDataClassification(list);
                        quickAdapter.setNewData(list);

                    } else {
                        quickAdapter.setNewData(new ArrayList<>());
                    }
                    // Non-empty adapter data turns load-more on and keeps the list. An empty
                    // result falls through to the empty placeholder.
                    boolean hasMore = quickAdapter.getData() != null && quickAdapter.getData().size() > 0 ? true : false;
                    //标记是否开启加载更多
                    enableLoadMore(hasMore);
                    if (hasMore)
                        return;
                } else {
                    // A MIN_VALUE code clears the list. Other failures show the retry error page
                    // when offline and clear the list when online.
                    if (apiResult.getCode() == Integer.MIN_VALUE) {
                        quickAdapter.setNewData(new ArrayList<>());
                    } else {
                        if (!NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                            showPageError(apiResult.getMessage());
                            return;
                        }
                        quickAdapter.setNewData(new ArrayList<>());
                    }
                    //一般接口失败的时候禁用加载更多
                    enableLoadMore(false);
                }
                // Reached after an empty success and after every failure except the offline one.
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));

            }
        });
        //加载更多
        infoAuditVM.loadMoreData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> apiResult) {
                onDataLoadComplete();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<InfoItem> list = apiResult.getData();
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            list.get(i).setChecked(false);
                        }
                        // Same clearing and classification as a refresh. The classified page is
                        // then appended to the adapter's list, or it becomes the list when the
                        // adapter has none.
                        list = infoAuditVM.setDataClassification(list);
                        if (quickAdapter.getData() == null) {
                            quickAdapter.replaceData(list);
                        } else {
                            quickAdapter.getData().addAll(list);
                            quickAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (apiResult.getCode() == Integer.MAX_VALUE) {
                    // MAX_VALUE marks the end of the data. Other failures only stop the spinner.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 页面状态的点击重新加载
     */
    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before the request, and the refreshData observer hides it.
                showPageLoading();
                infoAuditVM.refresh();
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }


    /**
     * @param userId 用户id
     */
    public static InfoAuditFragment newInstance(String userId) {
        Bundle args = new Bundle();
        InfoAuditFragment fragment = new InfoAuditFragment();
        // initVM reads this "userId" argument; without arguments the view model is never given a
        // user id.
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 关闭转圈圈
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void bindEvent() {
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onChildClick(int position) {
                // Ignored until initData has created the player.
                if (playPresenter != null) {
                    playPresenter.play(position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_audit;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        infoAuditVM.refresh();
        // The player is built after the first refresh request and attaches to recyclerView, so
        // initView must have run.
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoAuditVM = getViewModel(InfoAuditVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String userId = arguments.getString("userId");
            infoAuditVM.setUserid(userId);
        }
    }

    @Override
    protected void initView() {
        goodView = new FloatingLikeView(getActivity());
        goodView.setText("+1");
        goodView.setIcon(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRefreshView();
        quickAdapter = new InfoAuditAdapter(getActivity(), dataList, "");
        recyclerView.setAdapter(quickAdapter);
        // Load-more starts off. The refresh observer turns it on once rows exist.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected RefreshFooter getRefreshFooter() {
        // Footer shown under the list during load-more.
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    protected void onRefreshData() {
        infoAuditVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        infoAuditVM.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibility(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    private void onVisibility(boolean isVisibleToUser) {
        // Only hiding pauses playback; becoming visible again does not resume it.
        if (playPresenter != null && !isVisibleToUser) {
            playPresenter.pause();
        }
    }
}
