/*
 * Shows a person's footprint list, with items under sticky title headers, inline video playback,
 * likes and per-item deletion. initVM reads the arguments and fetches the presenter. initView
 * builds the adapter with personId and attaches the sticky header decoration. bindEvent wires the
 * presenter results and the adapter's play and delete callbacks, and initData starts the first
 * refresh and creates the video player. Each page goes through the presenter's
 * setDataClassification before it reaches the adapter, and each non-null refresh result is
 * reported to the parent on a bus key built from parentHashCode. Playback pauses when the page is
 * hidden or paused and is released in onDestroy.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.sticky.StickyHeaderDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfo;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneFootprintAdapter;
import com.galvarel.app.news.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.FloatingLikeView;
import unnamed.DeleteCallback;
import unnamed.StickyHeaderCallback;
import unnamed.ResourceUtils;
import unnamed.CommunityZoneCountEvent;
import unnamed.DisposableGroup;
import unnamed.ApiResult;
import unnamed.NetworkUtils2;
import unnamed.InfoItem;
import unnamed.VideoPlayPresenter2;
import unnamed.AppContextHolder;
import unnamed.LikeHelper2;
import unnamed.DefaultLoadingStyle;

public class InfoZoneFootprintFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapter quickAdapter;
    /**
     * Created in bindEvent and disposed in onDestroy.
     */
    private DisposableGroup compositeDisposable;
    private FloatingLikeView goodView;
    private InfoZoneFootprintPresenter mPresenter;
    /**
     * Starts empty, but initVM overwrites it with the "personId" argument, which is null if that
     * key is absent.
     */
    private String personId = "";
    private int index, parentHashCode;
    /**
     * Null until initData runs, which is why every use checks it first.
     */
    private VideoPlayPresenter2 playPresenter;

    /**
     * Refresh and load-more results follow the same flow: stop the spinners, return on null, then
     * replace or append rows.
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> listApiResult) {
                onDataLoadComplete();
                if (null == listApiResult) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    List<InfoItem> infoItems = listApiResult.getData();
                    if (infoItems != null && infoItems.size() > 0) {
                        int size = infoItems.size();
                        for (int i = 0; i < size; i++) {
                            InfoItem item = infoItems.get(i);
                            // Each row's selected flag is cleared before grouping, so rows reach
                            // the adapter unselected.
                            item.setSelected(false);
                        }
                        // The adapter gets the list returned by the presenter, not the raw page,
                        // and the sticky header callback reads titles from that same list.
                        List<InfoItem> processedList = mPresenter.setDataClassification(infoItems);
                        quickAdapter.setNewData(processedList);
                    } else {
                        // A successful but empty page clears the previous list, so the empty page
                        // shows.
                        quickAdapter.setNewData(new ArrayList<>());
                    }
                    boolean hasData = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                    // Load more is enabled only when rows remain after grouping; otherwise the
                    // empty page shows.
                    enableLoadMore(hasData);
                    if(!hasData){
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                } else {
                    // Code Integer.MIN_VALUE, or a failure while the network is connected, clears
                    // the list and shows the empty page. Only a failure with no network keeps the
                    // old rows and shows the error page with its retry button.
                    if (listApiResult.getCode() == Integer.MIN_VALUE) {
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    } else if (!NetworkUtils2.isNetworkConnected(AppContextHolder.getContext())) {
                        showPageError(listApiResult.getMessage());
                    } else {
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                }
                // With parentHashCode 123 the event goes to KEY_EVENT_INFO_ZONE_COUNT_123,
                // carrying the presenter's total and this tab's index.
                LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, CommunityZoneCountEvent.class)
                        .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), index));
            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> listApiResult) {
                onDataLoadComplete();
                if (null == listApiResult) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    List<InfoItem> infoItems = listApiResult.getData();
                    if (infoItems != null && infoItems.size() > 0) {
                        int size = infoItems.size();
                        for (int i = 0; i < size; i++) {
                            InfoItem item = infoItems.get(i);
                            item.setSelected(false);
                        }
                        // Each new page is grouped on its own and appended after the rows already
                        // shown, followed by a full redraw.
                        List<InfoItem> processedList = mPresenter.setDataClassification(infoItems);
                        if (quickAdapter.getData() == null) {
                            quickAdapter.replaceData(processedList);
                        } else {
                            quickAdapter.getData().addAll(processedList);
                            quickAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failure code of Integer.MAX_VALUE puts the footer into its no-more-data
                    // state; other load-more failures leave the list unchanged.
                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Retry shows the loading view again before refreshing, as initData does for the first load.
     */
    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }


    /**
     * Packs the arguments that initVM reads back, so the key strings must match there.
     */
    public static InfoZoneFootprintFragment newInstance(String personId, int index, int parentHashCode) {
        InfoZoneFootprintFragment fragment = new InfoZoneFootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Only hiding has an effect. Playback pauses when the page is hidden, and becoming visible
     * does not resume it.
     */
    private void onVisibility(boolean visible) {
        if (playPresenter != null && !visible) {
            playPresenter.pause();
        }
    }

    @Override
    protected void bindEvent() {
        compositeDisposable = new DisposableGroup();
        initDataObserver();
        initReLoadEvent();
        // A play tap plays the video at the position the adapter passes in. Taps before initData
        // has created the player do nothing.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onChildClick(int playPosition) {
                if (playPresenter != null)
                    playPresenter.playAt(playPosition); //播放视频
            }
        });
        // A delete shows a blocking dialog when the host is a BaseActivity, asks the presenter to
        // delete by item id, and on success removes the item from the list.
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoItem bean) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(ResourceUtils.getString(R.string.info_is_deleting));
                }
                mPresenter.footprintDelete(bean.getId(), new DeleteCallback<String>() {
                    @Override
                    public void onFailed(int errNo, String msg) {
                        // getActivity() returns null once the fragment is detached. The exception
                        // that follows is caught and printed, so a late callback cannot crash.
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty failure message falls back to the default delete-failed
                                // text before the toast.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ResourceUtils.getString(R.string.info_delete_fail);
                                }
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                JSONObject jsonObject = new JSONObject(value);
                                // Only a JSON "code" of 200 counts as deleted. optInt gives 0 when
                                // the field is missing, so that case fails too. For example,
                                // {"code":500,"msg":"x"} calls onFailed(500, "x").
                                int code = jsonObject.optInt("code");
                                if (200 == code) {
                                    // If the activity is already finishing, the dialog and the
                                    // list are left alone.
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // remove drops the first element equal to bean from the
                                        // adapter's current list, and the whole list is then
                                        // redrawn.
                                        quickAdapter.getData().remove(bean);
                                        quickAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    onFailed(code, jsonObject.optString("msg"));
                                }
                            } else {
                                // An empty body, or any exception including a JSON parse error,
                                // fails with an empty message. onFailed then replaces that with
                                // the default delete-failed text.
                                onFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception here ends in onFailed, which hides the dialog and
                            // shows the default delete-failed text.
                            onFailed(-1, "");
                        }
                    }
                });

            }
        });
        // Like taps on list items go through LikeHelper2, which receives goodView for the +1
        // animation.
        LikeHelper2.bindCollectionLike(quickAdapter, new DefaultLoadingStyle(), goodView);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_footprint;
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
        // The loading view stays until onDataLoadComplete runs for the first result.
        showPageLoading();
        mPresenter.refresh();
        // The player is created and attached to the list only here, so play taps and visibility
        // changes before this point are ignored.
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfo());
        playPresenter.attach(getActivity(),recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(InfoZoneFootprintPresenter.class);
        // The arguments are read here because initView already needs personId for the adapter,
        // which makes this method a precondition for initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
    }

    @Override
    protected void initView() {
        goodView = new FloatingLikeView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        // Declared as InfoZoneCollectionAdapter but built as InfoZoneFootprintAdapter, so
        // bindEvent's play and delete listeners and the like binding attach to this instance.
        quickAdapter = new InfoZoneFootprintAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);
        initRefreshView();
        // Load more starts off, and the refresh observer enables it only when rows came back.
        smartRefreshLayout.setEnableLoadMore(false);
        // The decoration gets each position's title and a header view built from that title. Both
        // read the adapter's current list, so the positions must be valid for that list.
        StickyHeaderCallback callback = new StickyHeaderCallback() {
            @Override
            public String getGroupTitle(int i) {
                return quickAdapter.getData().get(i).getTitle();
            }

            @Override
            public View createGroupView(int i) {
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(quickAdapter.getData().get(i).getTitle());
                return view;
            }
        };
        // The header height is 30dp converted to pixels, for example 90 pixels at a density of 3.
        StickyHeaderDecoration.attach(recyclerView, DensityUtil.dip2px(getContext(),30.0F), new LinearLayoutManager(getContext()), callback);

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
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
    public void onDestroy() {
        super.onDestroy();
        // Both null checks cover the case where bindEvent or initData never ran, since the
        // disposable group and the player are created only there.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    /**
     * A hidden visibility hint pauses playback; a visible one only updates the base class.
     */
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
}
