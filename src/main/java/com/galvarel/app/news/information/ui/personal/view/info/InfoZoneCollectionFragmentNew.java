/*
 * Shows a user's collected info items in a pull-to-refresh list with sticky titles, loading pages
 * through InfoZoneCollectPresenter and letting rows be deleted, liked and played as video.
 * newInstance packs the arguments that initVM reads back. initView builds the adapter and views,
 * bindEvent wires them to presenter LiveData, adapter callbacks and LiveEventBus keys, and
 * initData starts the first refresh. Each page is regrouped by the presenter before it reaches the
 * adapter, and after each refresh the total count is posted on a key built from the parent page's
 * hash code. Removals, whether from a delete or a bus event, go through loadCollectPosition and
 * removeData, which also drop a group's deleted-marked rows once it has no live rows.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.sticky.StickyHeaderDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfo;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.galvarel.app.news.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.RxConsumer;
import unnamed.SourceEmitter;
import unnamed.FloatingLikeView;
import unnamed.DeleteCallback;
import unnamed.MainThreadScheduler;
import unnamed.StickyHeaderCallback;
import unnamed.ResourceUtils;
import unnamed.CommunityZoneCountEvent;
import unnamed.CompositeDisposable;
import unnamed.NetworkUtils2;
import unnamed.InfoItem;
import unnamed.SubscribeSource;
import unnamed.ObservableStream;
import unnamed.VideoPlayPresenter2;
import unnamed.AppContextHolder;
import unnamed.LikeHelper2;
import unnamed.DefaultLoadingStyle;

public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapterNew quickAdapter;
    private InfoZoneCollectPresenter mPresenter;
    /**
     * Starts empty and is replaced by the "personId" argument in initVM; that argument can be null
     * if the key is absent.
     */
    private String personId = "";
    private FloatingLikeView goodView;
    /**
     * Read from the arguments and passed to the presenter through setIndex before any request is
     * made.
     */
    private boolean isIndex = false;
    private int index; //随计数事件一并发出的序号
    private int parentHashCode; //父页面的hashCode，用于拼接计数事件的key
    /**
     * Holds the position-lookup subscriptions made in bindEvent so that onDestroy can dispose
     * them.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Stays null until initData runs, which is why every use is guarded by a null check.
     */
    private VideoPlayPresenter2 playPresenter;

    /**
     * Both observers use this fragment as lifecycle owner and first call onDataLoadComplete, so a
     * null result still stops the loader and the refresh and load-more animations.
     */
    private void initDataObserver() {

        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (null == result) {
                return;
            }
            if (result.isSuccess()) {
                List<InfoItem> list = result.getData();
                // Each item is unchecked before the presenter regroups the page, and the grouped
                // list replaces the adapter contents wholesale.
                if (null != list && list.size() > 0) {
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        InfoItem item = list.get(i);
                        item.setChecked(false);
                    }
                    List<InfoItem> adapterList = mPresenter.setDataClassification(list);
                    quickAdapter.setNewData(adapterList);
                } else {
                    quickAdapter.setNewData(new ArrayList<>());
                }
                // Load more is enabled only when the refreshed list has rows; for example, 0 rows
                // disables it and shows the empty placeholder.
                boolean enable = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(enable);
                if (!enable) {
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                }

            } else {
                // A code of Integer.MIN_VALUE counts as no data. The error page, which has a retry
                // button, appears only when the device is offline; any other failure while
                // connected falls back to the empty page.
                if (result.getCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                } else if (!NetworkUtils2.isConnected(AppContextHolder.get())) {
                    showPageError(result.getMessage());
                } else {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                }
            }
            // Posted after every non-null refresh result, success or failure, so the parent page
            // keyed by parentHashCode gets the presenter's total count together with this tab's
            // index.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), index));
        });

        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (null == result) {
                return;
            }
            if (result.isSuccess()) {
                List<InfoItem> list = result.getData();
                if (null != list && list.size() > 0) {
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        InfoItem item = list.get(i);
                        item.setChecked(false);
                    }
                    List<InfoItem> adapterList = mPresenter.setDataClassification(list);
                    // A load-more page is grouped on its own and appended after the existing rows;
                    // the whole list is then redrawn because the appended range is not tracked.
                    if (null == quickAdapter.getData()) {
                        quickAdapter.replaceData(adapterList);
                    } else {
                        quickAdapter.getData().addAll(adapterList);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the end of the list and switches the footer to its
                // no-more-data state; any other failure leaves the list as it is.
                if (result.getCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initReLoadEvent() {
        // Retry on the error page shows the loader and requests the first page again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.refresh();
            }
        });

    }

    /**
     * Cold stream that scans the adapter rows on subscription and emits the index of each row
     * whose id equals itemId, then ends with -1; removeData ignores the -1. For example, rows with
     * ids [a, b, c] and itemId b emit 1, then -1. itemId must be non-null because equals is called
     * on it.
     */
    private ObservableStream<Integer> loadCollectPosition(final String itemId) {
        return ObservableStream.create(new SubscribeSource<Integer>() {
            @Override
            public void subscribe(SourceEmitter<Integer> emitter) throws Exception {
                if (null != quickAdapter && null != quickAdapter.getData() && quickAdapter.getData().size() > 0) {
                    List<InfoItem> list = quickAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        InfoItem item = list.get(i);
                        if (itemId.equals(item.getItemId())) {
                            emitter.onNext(i);
                        }
                    }
                    emitter.onNext(-1);
                }
                emitter.onNext(-1);
            }
        });
    }


    /**
     * These argument keys must stay in step with the ones initVM reads.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragmentNew fragment = new InfoZoneCollectionFragmentNew();
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putBoolean("isIndex", isIndex);
        args.putInt("index", index);
        args.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Shared by the refresh and load-more observers so that either result ends both animations.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void bindEvent() {
        // Created before any listener can add a subscription.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // A tap on a playable child passes its adapter position to the player, which exists only
        // after initData.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onChildClick(int position) {
                if (playPresenter != null) {
                    playPresenter.play(position);
                }
            }
        });
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final InfoItem item) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(ResourceUtils.getString(R.string.info_is_deleting));
                }
                // On success the body is parsed as JSON and only code 200 counts as a delete. An
                // empty body, a non-200 code or a parse error goes to onFailed, which hides the
                // dialog and shows msg or the default delete-failed text.
                mPresenter.collectionDelete(item.getItemId(), new DeleteCallback<String>() {

                    @Override
                    public void onFailed(int code, String msg) {
                        try {
                            // Any exception here, including one from a detached fragment whose
                            // getActivity() is null, is caught and printed so that a late callback
                            // does not crash.
                            if (!getActivity().isFinishing()) {
                                if (getActivity() instanceof BaseActivity) {
                                    ((BaseActivity) getActivity()).hideDialogLoading();
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ResourceUtils.getString(R.string.info_delete_fail);
                                    }
                                    showToastMsgShort(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            if (TextUtils.isEmpty(json)) {
                                onFailed(-1, "");
                                return;
                            }
                            JSONObject object = new JSONObject(json);
                            int code = object.optInt("code");
                            if (200 == code) {
                                if (!getActivity().isFinishing()) {
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    // The row is looked up again by item id after the response, so
                                    // the index reflects the list at that moment, and removal is
                                    // observed on the main thread. If the activity is finishing,
                                    // nothing happens.
                                    compositeDisposable.add(loadCollectPosition(item.getItemId()).observeOn(MainThreadScheduler.mainThread())
                                            .subscribe(new RxConsumer<Integer>() {
                                                @Override
                                                public void accept(Integer value) throws Exception {
                                                    removeData(value);
                                                }
                                            }));
                                }
                            } else {
                                onFailed(code, object.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailed(-1, "");
                        }
                    }
                });
            }
        });

        // Connects the adapter's like actions to the floating "+1" view built in initView.
        LikeHelper2.bind(quickAdapter, new DefaultLoadingStyle(), goodView);

        //当帖子取消收藏时，移除指定item
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class)
                .observe(this, s -> {
                    // The id sent on this key is found in the list and that row is removed through
                    // removeData; ids that are not listed produce only -1 and change nothing.
                    compositeDisposable.add(loadCollectPosition(s).observeOn(MainThreadScheduler.mainThread()).subscribe(new RxConsumer<Integer>() {
                        @Override
                        public void accept(Integer value) throws Exception {
                            removeData(value);
                        }
                    }));

                });

        //当帖子收藏时，重新拉取接口
        LiveEventBus.get("KEY_INFO_COLLECT", String.class)
                .observe(this, s -> {
                    // The lookup result is not used for removal: each emitted value, including the
                    // trailing -1, calls refresh, so a newly collected post is fetched whether or
                    // not it is already listed.
                    compositeDisposable.add(loadCollectPosition(s).observeOn(MainThreadScheduler.mainThread()).subscribe(new RxConsumer<Integer>() {
                        @Override
                        public void accept(Integer value) throws Exception {
                            if (mPresenter != null) {
                                mPresenter.refresh();
                            }
                        }
                    }));
                });

        //对应条目的计数加一
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, s -> {
                    // Only the first row with a matching id has its like count raised by one and
                    // is redrawn; for example, 4 becomes 5.
                    if (null == quickAdapter || null == quickAdapter.getData() || quickAdapter.getData().size() <= 0) {
                        return;
                    }
                    List<InfoItem> list = quickAdapter.getData();
                    int listSize = list.size();
                    for (int i = 0; i < listSize; i++) {
                        InfoItem item = list.get(i);
                        String itemId = item.getItemId();
                        int num = item.getLikeCount();
                        if (s.equals(itemId)) {
                            num++;
                            item.setLikeCount(num);
                            quickAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                });

        //帖子被点赞时，标记对应条目为已点赞
        LiveEventBus.get("KEY_INFO_LIKE", String.class)
                .observe(this, s -> {

                    // Uses the same first-match scan, but sets the liked flag instead of changing
                    // a count.
                    if (null == quickAdapter || null == quickAdapter.getData() || quickAdapter.getData().size() <= 0) {
                        return;
                    }
                    List<InfoItem> list = quickAdapter.getData();
                    int listSize = list.size();
                    for (int i = 0; i < listSize; i++) {
                        InfoItem item = list.get(i);
                        if (s.equals(item.getItemId())) {
                            item.setLiked(true);
                            quickAdapter.notifyItemChanged(i);
                            return;
                        }
                    }

                });

    }

    /**
     * Removes the row at index and, if it was the last live row of its group, also removes that
     * group's deleted-marked rows. An index outside the list, such as the -1 from
     * loadCollectPosition, does nothing.
     */
    private void removeData(int index) {
        List<InfoItem> list = quickAdapter.getData();
        if (null == list || index < 0 || index >= list.size()) {
            return;
        }
        InfoItem removeItem = list.get(index);
        // Counts the rows of the same group that are neither marked deleted nor the row being
        // removed. Example: [h(A, deleted), x(A), y(B)] with index 1 gives 0.
        int ableItemCount = 0;
        for (int s = 0; s < list.size(); s++) {
            InfoItem item = list.get(s);
            if (!item.getGroupKey().equals(removeItem.getGroupKey())) {
                continue;
            }
            if (item.isDeleted()) {
                continue;
            }
            if (index == s) {
                continue;
            }
            ableItemCount++;
        }
        if (list.contains(removeItem)) {
            list.remove(removeItem);
        }
        quickAdapter.notifyDataSetChanged();
        // With no live rows left in the group, its deleted-marked rows are removed too. i is
        // stepped back after each removal so that the row shifting into position i is still
        // checked; in the example, h goes and only y remains.
        if (ableItemCount == 0) {
            for (int i = 0; i < list.size(); i++) {
                InfoItem tmpItem = list.get(i);
                if (tmpItem.getGroupKey().equals(removeItem.getGroupKey())) {
                    if (tmpItem.isDeleted()) {
                        quickAdapter.remove(i);
                        quickAdapter.notifyItemChanged(i);
                        i--;
                    }
                }
            }
        }
        // Shows the empty placeholder once the last row is gone.
        if (list.size() == 0) {
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_collection;
    }

    @Override
    protected void initData() {
        // Requests the first page with the loader showing. The player is tied to the recycler view
        // only here, so play and pause calls made earlier are skipped.
        showPageLoading();
        mPresenter.refresh();
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // isIndex keeps its false default when the key is missing, and the presenter is obtained
        // as a view model.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }

        mPresenter = getViewModel(InfoZoneCollectPresenter.class);
        mPresenter.setIndex(isIndex);
    }

    @Override
    protected void initView() {

        // The floating "+1" view with the praise icon is later bound to like actions in bindEvent.
        goodView = new FloatingLikeView(getActivity());
        goodView.setText("+1");
        goodView.setIcon(getResources().getDrawable(R.drawable.icon_priase_info_v1));

        placeholder = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRefreshView();
        // Load more stays off until a refresh returns rows.
        smartRefreshLayout.setEnableLoadMore(false);

        // The adapter starts empty and receives personId as it stands when this runs.
        quickAdapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<InfoItem>(), personId);
        recyclerView.setAdapter(quickAdapter);
        // Both callbacks read the title of the item at the given adapter position, so the sticky
        // header always shows that row's own title.
        StickyHeaderCallback headerCallback = new StickyHeaderCallback() {
            @Override
            public String getHeaderTitle(int position) {
                return quickAdapter.getData().get(position).getTitle();
            }

            @Override
            public View getHeaderView(int position) {
                View headView = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                TextView tvTitle = headView.findViewById(R.id.tvTitle);
                tvTitle.setText(quickAdapter.getData().get(position).getTitle());
                return headView;
            }
        };
        // The header height is 30dp converted to pixels, and the decoration is attached with a new
        // vertical LinearLayoutManager.
        StickyHeaderDecoration.attach(recyclerView, DensityUtil.dip2px(getContext(), 30),
                new LinearLayoutManager(getContext()), headerCallback);

    }

    @Override
    protected void processClick(View v) {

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
    public void onDestroy() {
        super.onDestroy();
        // Disposing the lookups keeps them from touching the adapter after destruction; the player
        // is released as well.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onRefreshData() {
        // Swipe refresh reloads the first page; load more asks the presenter for the next one.
        mPresenter.refresh();

    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming hidden has an effect: playback is paused, and becoming visible does not
        // resume it.
        onVisibility(isVisibleToUser);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment is treated as hidden, so video playback stops.
        onVisibility(false);
    }


    private void onVisibility(final boolean isVisibleToUser) {
        if (playPresenter != null) {
            if (!isVisibleToUser) {
                playPresenter.pause();
            }
        }
    }
}
