package com.galvarel.app.news.information.ui.personal.view.community;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.galvarel.app.news.information.ui.personal.vm.community.PersonalPostReleasePresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.CommunityZoneCountEvent;
import unnamed.ResourceUtils;

/**
 * The posts a user published, in their community zone; a tap opens a post. Each refresh tells the
 * zone page how many there are.
 */
public class PersonalPostReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private PostReleaseAdapter adapter;
    private PersonalPostReleasePresenter mPresenter;
    private CommunityZoneParams params;

    public static PersonalPostReleaseFragment newInstance(CommunityZoneParams communityZoneParams) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", communityZoneParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_footprint_post;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle args = getArguments();
        Serializable serializable = args == null ? null : args.getSerializable("params");
        params = serializable instanceof CommunityZoneParams ? (CommunityZoneParams) serializable : new CommunityZoneParams();
        mPresenter = getViewModel(PersonalPostReleasePresenter.class);
        mPresenter.setZoneParams(params);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PostReleaseAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((a, view, position) -> {
            CommunityPost2 post = adapter.getItem(position);
            if (post != null) {
                TopicDetailActivity.start(mContext, post.getPostId());
            }
        });
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
        mPresenter.refreshData.observe(this, result -> {
            hidePageLoading();
            smartRefreshLayout.finishRefresh();
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(), CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));
            if (result == null) {
                return;
            }
            List<CommunityPost2> list = result.isSuccess() ? result.getData() : null;
            if (list != null && !list.isEmpty()) {
                adapter.setNewData(list);
                enableLoadMore(true);
            } else if (result.isSuccess()) {
                adapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            } else {
                showPageError(result.getMessage());
            }
        });
        mPresenter.loadMoreData.observe(this, result -> {
            smartRefreshLayout.finishLoadMore();
            if (result == null) {
                return;
            }
            if (result.isSuccess() && result.getData() != null) {
                adapter.addData(result.getData());
            } else if (result.getCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public boolean enableLazyData() {
        return true;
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
}
