/*
 * Shows one user's micro videos of a single list type in a three-column grid, with pull-to-refresh
 * and paged load-more. The user and type come from the arguments set by newInstance, and initVM
 * passes them to the presenter. Refresh and load-more go through the presenter, and its
 * refreshData and loadMoreData results come back to observers in bindEvent, which rebuild or
 * extend the adapter's list. After each refresh result, the presenter's total count is posted with
 * the type on a LiveEventBus key that MicroVideoZoneFragment observes to label its tabs.
 */
package com.galvarel.app.news.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.GridLayoutDividerItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.adapter.MicroVideoReleaseAdapter;
import com.galvarel.app.news.micro_video.presenter.MicroVideoReleasePresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CommunityZoneCountEvent;
import unnamed.ConfirmDialog;
import unnamed.HttpCallback;
import unnamed.MicroVideo2;
import unnamed.ParamsUtils;
import unnamed.PersonalInfo;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class MicroVideoReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout mLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MicroVideoReleaseAdapter adapter;
    private MicroVideoReleasePresenter mPresenter;
    private PersonalInfo personalInfo;
    /**
     * Stays TYPE_ZUO_PING until initVM reads the argument. It is also sent with each count event
     * so the receiver can tell which tab the count belongs to.
     */
    private int type = MicroVideoZoneFragment.TYPE_ZUO_PING;

    /**
     * Stores the user and type under the same keys that initVM reads back.
     */
    public static MicroVideoReleaseFragment newInstance(PersonalInfo personalInfo, int type) {
        MicroVideoReleaseFragment fragment = new MicroVideoReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading page and starts the same first-page request that pull-to-refresh
        // uses.
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            initData();
        });

        // Every refresh result, even a null one, first ends the loading page and any refresh or
        // load-more spinner, so the UI does not stay busy.
        mPresenter.refreshData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();

            if (result == null){
                return;
            }

            if (result.isSuccess()){
                // Clears and redraws before setNewData, so a refresh replaces the old list rather
                // than adding to it.
                if (adapter.getData() != null){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setNewData(result.getData());
                // Load-more is enabled only when the first page has items. An empty or null page
                // turns it off and shows the empty placeholder instead.
                boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                getSmartRefreshLayout().setEnableLoadMore(hasData);
                if (!hasData){
                    showPageEmpty(getString(R.string.info_no_content_here));
                }

            }else{
                // A failed refresh empties the grid and shows the same empty state as an empty
                // result.
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                showPageEmpty(getString(R.string.info_no_content_here));
            }

            // Posted after both success and failure, so the tab label takes whatever count the
            // presenter holds for this type.
            LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), type));

        });

        mPresenter.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();

            if (result == null){
                return;
            }

            if (result.isSuccess()){
                // On success the page is appended to the existing list. If the adapter has no list
                // yet, the page becomes the list.
                if (adapter.getData() == null){
                    adapter.setNewData(result.getData());
                }else{
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }

            }else {
                // A failure whose code is Integer.MAX_VALUE ends paging with the no-more-data
                // footer. Any other failure leaves the list and footer as they are.
                if (result.getCode() == Integer.MAX_VALUE){
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the lookup or the launch is caught and printed, so a tap does
                // not crash the fragment.
                try {
                    MicroVideo2 ad = MicroVideoReleaseFragment.this.adapter.getData().get(position);
                    if (ad != null){
                        // A deleted video is not opened. The item and position are kept for
                        // onConfirm, and any open dialog is dismissed before this one is shown.
                        if (ad.isDeleted()){
                            if (deleteDialog != null){
                                dismissDialog();
                                tempMicroVideo = ad;
                                tempPosition = position;
                                deleteDialog.show();
                            }
                            return;
                        }

                        // The current list and the paging state are handed to the player screen.
                        // The numbers and flags go as strings in this fixed order, ending with the
                        // tapped position.
                        ParamsUtils.saveList(adapter.getData());
                        Map<String, String> params = ParamsUtils.buildParams("2",
                                type + "",
                                ad.getVideoId() + "",
                                mPresenter.getPageNum() + "",
                                mPresenter.getPageSize() + "",
                                mPresenter.isEnableLoadMore() + "",
                                mPresenter.isReset() + "",
                                position + ""
                        );
                        // Started for a result, with request code 10000.
                        MicroVideoActivity.lunch(MicroVideoReleaseFragment.this, params, 10000);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
                // tempMicroVideo is set only by tapping a deleted item, so confirming without such
                // a tap sends no request.
                if (tempMicroVideo != null){
                    mPresenter.delete(tempMicroVideo.getId(), new HttpCallback<String>(MicroVideoReleaseFragment.this) {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // On success the server's message is shown, and the stored item is
                                // removed by equality rather than by its saved position.
                                showToastMsgShort(data);
                                adapter.getData().remove(tempMicroVideo);
                                adapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            showToastMsgShort(errorMsg);
                        }
                    });
                }
            }

            @Override
            public void cancel() {
                dismissDialog();
            }
        });
    }

    private void dismissDialog(){
        // Checks for null and for the showing state, and catches errors from dismiss, so onDestroy
        // and both dialog callbacks can call it at any time.
        try {
            if (deleteDialog != null && deleteDialog.isShowing()){
                deleteDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_video_relase_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayout;
    }

    @Override
    protected void initData() {
        // Both the first load and pull-to-refresh call the presenter's refresh, whose result
        // arrives on refreshData.
        mPresenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Missing arguments fall back to an empty bundle, type TYPE_ZUO_PING and a new
        // PersonalInfo, so personalInfo is non-null when its id is read.
        Bundle bundle = getArguments();
        if (bundle == null){
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        type = bundle.getInt("type", MicroVideoZoneFragment.TYPE_ZUO_PING);
        if (personalInfo == null){
            personalInfo = new PersonalInfo();
        }
        mPresenter = getViewModel(MicroVideoReleasePresenter.class);
        mPresenter.setType(type);
        mPresenter.setUserId(personalInfo.getId());

    }

    @Override
    protected void initView() {
        // The dialog's second line uses one string resource for TYPE_XI_HUAN and another for every
        // other type.
        String subTip = ResourceUtils.getString(type == MicroVideoZoneFragment.TYPE_XI_HUAN ?
                R.string.info_is_delete_him_from_you_like_list :
                R.string.info_is_delete_him_from_you_collect_list
        );
        deleteDialog = new ConfirmDialog(getActivity(), getString(R.string.info_video_had_dismiss), subTip);
        recyclerView = findView(R.id.recyclerView);
        mLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Three columns, separated by a divider built with a size of 8.
        recyclerView.addItemDecoration(new GridLayoutDividerItemDecoration(getContext(), 8));
        adapter = new MicroVideoReleaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load-more starts off and is switched on only by a refresh that returns items.
        enableLoadMore(false);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the delete dialog so it is not left open when the fragment goes away.
        dismissDialog();
    }

    @Override
    protected void onLoadMoreData() {
        // Requests the next page from the presenter; the result arrives on loadMoreData.
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        initData();
    }


    private MicroVideo2 tempMicroVideo;
    private int tempPosition;
    ConfirmDialog deleteDialog;

    private boolean isSelf(){
        if (personalInfo != null){
            String userId = personalInfo.getId();
            return String.valueOf(UserManager.getUserId()).equals(userId);
        }
        return false;
    }
}
