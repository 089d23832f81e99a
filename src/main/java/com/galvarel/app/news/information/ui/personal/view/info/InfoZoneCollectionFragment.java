/*
 * Shows a person's collection list as a refreshable, pageable list grouped under sticky section
 * headers, and keeps that list in step with actions taken elsewhere. Arguments packed by
 * newInstance are read back in initVM, initView builds the adapter and headers, bindEvent wires
 * the listeners and bus observers, and initData starts the first refresh and the video player.
 * Refresh and load-more results arrive through the presenter's two observed streams, and each
 * non-null refresh result posts a total-count event to the parent. Deletions, whether confirmed by
 * the server or announced on the event bus, go through loadCollectPosition to find the row and
 * removeData to drop it along with its group's placeholder rows.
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
import com.galvarel.app.news.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.CommunityZoneCountEvent;
import unnamed.CompositeDisposable;
import unnamed.DefaultLoadingStyle;
import unnamed.DeleteCallback;
import unnamed.FloatingLikeView;
import unnamed.InfoItem;
import unnamed.LikeHelper2;
import unnamed.MainThreadScheduler;
import unnamed.NetworkUtils2;
import unnamed.ObservableStream;
import unnamed.ResourceUtils;
import unnamed.RxConsumer;
import unnamed.SourceEmitter;
import unnamed.StickyHeaderCallback;
import unnamed.SubscribeSource;
import unnamed.VideoPlayPresenter2;

/**
 * The base class drives refresh and load-more; this class supplies the placeholder, the refresh
 * layout and the layout id through the getters at the end, and answers onRefreshData and
 * onLoadMoreData by asking the presenter for data.
 */
public class InfoZoneCollectionFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private InfoZoneCollectPresenter mPresenter;
    private RecyclerView recyclerView;
    /**
     * Set from the arguments in initVM and handed to the adapter in initView.
     */
    private String personId = "";

    private InfoZoneCollectionAdapter quickAdapter;
    private VideoPlayPresenter2 playPresenter;
    /**
     * Created in bindEvent and disposed in onDestroy; it holds every position-lookup subscription
     * so none outlives the fragment.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The floating "+1" view built in initView and passed to LikeHelper2 together with the
     * adapter.
     */
    private FloatingLikeView goodView;
    /**
     * Forwarded to the presenter in initVM through setIndex.
     */
    private boolean isIndex = false;
    /**
     * Sent with every count event so the receiver knows which child the total belongs to.
     */
    private int index;
    /**
     * Part of the count event's bus key, so only observers of the key built with this same value
     * receive the count.
     */
    private int parentHashCode;

    private void initDataObserver() {
        // Refresh results replace the whole list. The spinners are stopped first, so a null result
        // still ends the loading state.
        mPresenter.refreshData.observe(this, apiResult -> {
            onDataLoadComplete();
            if (apiResult == null) {
                return;
            }
            if (apiResult.isSuccess()) {
                List<InfoItem> data = apiResult.getData();
                if (data != null && data.size() > 0) {
                    int dataSize = data.size();
                    for (int i = 0; i < dataSize; i++) {
                        InfoItem item = data.get(i);
                        // Selection flags are cleared on every incoming item, so a new page never
                        // arrives already selected.
                        item.setSelected(false);
                    }
                    // The list returned by the presenter replaces the raw page before it reaches
                    // the adapter, and the sticky header callback reads its titles from that list.
                    data = mPresenter.setDataClassification(data);
                    quickAdapter.setNewData(data);
                } else {
                    quickAdapter.setNewData(new ArrayList<>());
                }
                // Load more is enabled only while the adapter holds items. An empty successful
                // refresh clears the old list and shows the empty page.
                boolean hasData = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE is handled like an empty result: the list is cleared, load
                // more is turned off and the empty page is shown.
                if (apiResult.getErrorCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    // Other errors show the retry page only when there is no network connection;
                    // with a connection they fall back to the empty page as well.
                    if (!NetworkUtils2.isConnected(AppContextHolder.get())) {
                        showPageError(apiResult.getMessage());
                    } else {
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                }
            }
            // Posted after every non-null refresh result, success or failure, with the presenter's
            // total count and this fragment's index.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), index));
        });
        // Load-more results are appended to the list. An empty successful page changes nothing
        // beyond stopping the spinner.
        mPresenter.loadMoreData.observe(this, apiResult -> {
            onDataLoadComplete();
            if (apiResult == null) {
                return;
            }
            if (apiResult.isSuccess()) {
                List<InfoItem> data = apiResult.getData();
                if (data != null && data.size() > 0) {
                    int dataSize = data.size();
                    for (int i = 0; i < dataSize; i++) {
                        InfoItem item = data.get(i);
                        item.setSelected(false);
                    }
                    data = mPresenter.setDataClassification(data);
                    // With no backing list, replaceData installs the page; otherwise the items are
                    // appended in place and the whole adapter is redrawn.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(data);
                    } else {
                        quickAdapter.getData().addAll(data);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the end of paging and switches the footer to its
                // no-more-data state; any other failure only stops the spinner.
                if (apiResult.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initReLoadEvent() {
        // Retry on the error page shows the loading page and refreshes again, so the result goes
        // back through the refresh observer.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }

    /**
     * Emits the index of every row whose id equals collectId, in list order, followed by -1. With
     * an empty or missing list, only -1 is emitted. Subscribers that pass values to removeData get
     * no removal from -1, since negative positions are ignored. The stream never calls onComplete.
     */
    private ObservableStream<Integer> loadCollectPosition(final String collectId) {
        return ObservableStream.create(new SubscribeSource<Integer>() {

            @Override
            public void subscribe(SourceEmitter<Integer> emitter) throws Exception {
                if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    List<InfoItem> data = quickAdapter.getData();
                    int dataSize = data.size();
                    for (int i = 0; i < dataSize; i++) {
                        InfoItem item = data.get(i);
                        // collectId is the receiver here, so a null collectId throws, while a null
                        // item id simply does not match.
                        if (collectId.equals(item.getId())) {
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
     * The keys written here must match the ones read back in initVM.
     */
    public static InfoZoneCollectionFragment newInstance(String personId,
                                                          boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops both the header and the footer spinners, so either observer can call it whichever kind
     * of load has finished.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Only hiding has an effect: the player is paused, and becoming visible does not resume it.
     * The null check covers calls made before initData creates the player.
     */
    private void onVisibility(boolean isVisit) {
        if (!isVisit) {
            if (playPresenter != null) {
                playPresenter.pause();
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Removes the row at position and, when it was the last real item of its group, also removes
     * the group's placeholder rows. Example: with rows [placeholder G, item G1, item G2], deleting
     * G1 finds G2, count is 1 and the placeholder stays; deleting G2 afterwards gives count 0, so
     * the placeholder goes too.
     */
    private void removeData(int position) {
        List<InfoItem> data = quickAdapter.getData();
        // Positions out of range are ignored, including the -1 values from loadCollectPosition.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        InfoItem item = data.get(position);
        // Counts the other non-placeholder items that share this item's group key, skipping the
        // row being removed.
        int count = 0;
        int dataSize = data.size();
        for (int i = 0; i < dataSize; i++) {
            InfoItem tempItem = data.get(i);
            if (tempItem.getGroupKey().equals(item.getGroupKey()) && !tempItem.isPlaceholder() && i != position) {
                count++;
            }
        }
        if (data.contains(item)) {
            // Removal is by object, so the first element equal to item is the one taken out.
            data.remove(item);
        }
        quickAdapter.notifyDataSetChanged();
        if (count == 0) {
            for (int i = 0; i < data.size(); i++) {
                InfoItem tempItem = data.get(i);
                if (tempItem.getGroupKey().equals(item.getGroupKey()) && tempItem.isPlaceholder()) {
                    // i is stepped back after each removal so that the row which then sits at
                    // index i is checked too.
                    quickAdapter.remove(i);
                    quickAdapter.notifyItemChanged(i);
                    i--;
                }
            }
        }
        // When the list is emptied, the empty page is shown; load more is left as it was.
        if (data.size() == 0) {
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        }
    }

    @Override
    protected void bindEvent() {
        // Created before any of the observers below can add subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // Taps on a play item go to the player by adapter position.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {

            @Override
            public void onChildClick(int position) {
                if (playPresenter != null) {
                    playPresenter.playAt(position);
                }
            }
        });
        // Shows a blocking dialog and asks the presenter to delete by id. On a 200 response, the
        // row is found and removed locally without reloading.
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {

            @Override
            public void onItemDelete(InfoItem item) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(ResourceUtils.getString(R.string.info_is_deleting));
                }
                mPresenter.collectionDelete(item.getId(), new DeleteCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // An empty body is treated as a failure with code -1 and no message,
                            // so the default failure text is shown.
                            if (TextUtils.isEmpty(response)) {
                                onFailed(-1, "");
                                return;
                            } else {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                // Only a JSON code of 200 counts as a deleted item. Any other code
                                // goes to onFailed with the server message.
                                if (200 == status) {
                                    // If the activity is finishing, the method returns before any
                                    // UI change.
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    // Looking the row up by id at this point uses the list as it
                                    // is now, not as it was when delete was tapped.
                                    compositeDisposable.add(loadCollectPosition(item.getId())
                                            .subscribeOn(MainThreadScheduler.mainThread())
                                            .subscribe(new RxConsumer<Integer>() {

                                                @Override
                                                public void accept(Integer position) throws Exception {
                                                    removeData(position);
                                                }
                                            }));
                                } else {
                                    onFailed(status, msg);
                                }
                            }
                        } catch (Exception e) {
                            // Parsing and runtime errors end in onFailed with -1 and an empty
                            // message, which shows the default failure text.
                            e.printStackTrace();
                            onFailed(-1, "");
                        }
                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        try {
                            // Returns without hiding the dialog or showing a toast when the
                            // activity is finishing or is not a BaseActivity.
                            if (getActivity().isFinishing() || !(getActivity() instanceof BaseActivity)) {
                                return;
                            }
                            ((BaseActivity) getActivity()).hideDialogLoading();
                            // An empty server message is replaced by the generic delete-failed
                            // string.
                            if (TextUtils.isEmpty(msg)) {
                                msg = ResourceUtils.getString(R.string.info_delete_fail);
                            }
                            showToastMsgShort(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Like handling for the adapter's rows is handed to LikeHelper2, together with the
        // floating "+1" view.
        LikeHelper2.bind(quickAdapter, new DefaultLoadingStyle(), goodView);

        // A collection removed elsewhere is dropped from this list by id, with the same group
        // cleanup as a local delete.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, likeCollectId -> {
            compositeDisposable.add(loadCollectPosition(likeCollectId)
                    .subscribeOn(MainThreadScheduler.mainThread())
                    .subscribe(new RxConsumer<Integer>() {

                        @Override
                        public void accept(Integer position) throws Exception {
                            removeData(position);
                        }
                    }));
        });
        // A new collection elsewhere reloads the list. The refresh runs for every value the lookup
        // emits, -1 included, so it fires even when the id is not yet in the list.
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, likeCollectId -> {
            compositeDisposable.add(loadCollectPosition(likeCollectId)
                    .subscribeOn(MainThreadScheduler.mainThread())
                    .subscribe(new RxConsumer<Integer>() {

                        @Override
                        public void accept(Integer position) throws Exception {
                            if (mPresenter != null) {
                                mPresenter.refresh();
                            }
                        }
                    }));
        });
        // Raises the like count of the first row with this id by one, so 4 becomes 5, and redraws
        // only that row; return ends the search.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, collectId -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoItem> data = quickAdapter.getData();
                int dataSize = data.size();
                for (int i = 0; i < dataSize; i++) {
                    InfoItem item = data.get(i);
                    String id = item.getId();
                    int count = item.getLikeCount();
                    if (collectId.equals(id)) {
                        count = count+1;
                        item.setLikeCount(count);
                        quickAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
        // Marks the first row with this id as liked and redraws only that row.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, likeId -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoItem> data = quickAdapter.getData();
                int dataSize = data.size();
                for (int i = 0; i < dataSize; i++) {
                    InfoItem item = data.get(i);
                    if (likeId.equals(item.getId())) {
                        item.setLiked(true);
                        quickAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The loading page stays up until the refresh observer calls onDataLoadComplete.
        showPageLoading();
        mPresenter.refresh();
        // The player is created here and attached to the recycler view; until then, onVisibility
        // and the play listener skip it through their null checks.
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfo());
        this.playPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Without arguments, the fields keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            // When isIndex is missing, the field's current value is used as the default.
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        mPresenter = getViewModel(InfoZoneCollectPresenter.class);
        mPresenter.setIndex(isIndex);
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
        // Load more starts off; the refresh observer turns it on only when a refresh leaves the
        // list non-empty.
        smartRefreshLayout.setEnableLoadMore(false);
        List<InfoItem> data = new ArrayList<>();
        // The adapter starts with an empty list; the refresh observer later puts data in through
        // setNewData.
        quickAdapter = new InfoZoneCollectionAdapter(getActivity(), data, personId);
        recyclerView.setAdapter(quickAdapter);
        // Both the header title and the header view for a position are read from the adapter's
        // current list, so the position must lie inside it.
        StickyHeaderCallback callback = new StickyHeaderCallback() {
            @Override
            public String getHeaderTitle(int pos) {
                return quickAdapter.getData().get(pos).getTitle();
            }

            @Override
            public View getHeaderView(int pos) {
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(quickAdapter.getData().get(pos).getTitle());
                return view;
            }
        };
        // The header height is 30 dp converted to pixels for this screen, and the decoration gets
        // a new LinearLayoutManager, which lays out vertically by default.
        StickyHeaderDecoration.attach(recyclerView, DensityUtil.dip2px(getContext(), 30.0F), new LinearLayoutManager(getContext()), callback);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending position lookups so no callback touches the list after destruction, then
        // releases the player.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback through the same path as being hidden.
        onVisibility(false);
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisit) {
        super.setUserVisibleHint(isVisit);
        // Only the hidden case acts; becoming visible leaves the player as it is.
        onVisibility(isVisit);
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
    protected int getLayoutId() {
        return R.layout.activity_infor_collection;
    }
}
