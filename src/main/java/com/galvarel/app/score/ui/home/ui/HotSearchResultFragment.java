/*
 * Shows the match results for a search keyword as a list with sticky date headers, and lets the
 * user follow or unfollow a match from its star icon. A sticky "KEY_MATCH_SEARCH_EVENT" bus event
 * carries the keyword. bindEvent shows the loading page and calls MatchHotVM.startSearch, and the
 * rows come back through getMatchSearchListResult into dataList. Star clicks go to FollowedVM. Its
 * add and cancel results post a MatchCollectEvent on "KEY_MatchCollectEvent", and this fragment
 * also listens on that key to find the row by match id off the main thread and redraw its star.
 * bindEvent relies on the view models from initVM and the adapter from initView.
 */
package com.galvarel.app.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.hotmatch.ScoreHotMatchAdapter;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundSchedulers;
import unnamed.CompositeDisposable;
import unnamed.DensityUtils;
import unnamed.MainThreadScheduler;
import unnamed.MatchCollectEvent;
import unnamed.MatchItem2;
import unnamed.ObservableStream;
import unnamed.ResourceUtils;
import unnamed.StickyHeaderCallback;
import unnamed.UserManager;

public class HotSearchResultFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Static, so it is shared by every instance; onItemChildClick sets it to the row last clicked
     * and reads the match ids from it for the follow calls.
     */
    static HotMatchScoreBean scoreBean;
    private MatchHotVM mPresenter;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter's constructor; onSuccess clears and refills this same list rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    private List<MatchItem2> dataList = new ArrayList<>();
    private ScoreHotMatchAdapter rcvAdapter;
    private HomePlaceholderView placeholderView;
    protected FollowedVM followedVM;
    /**
     * Holds the match-position lookups started by matchCollectEventObserver; onDestroy clears it
     * so pending lookups stop.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static HotSearchResultFragment newInstance() {
        return new HotSearchResultFragment();
    }

    /**
     * Both callbacks read the adapter row at pos. If the row is not a HotMatchScoreBean, or the
     * lookup throws, the header text is "" and the header view is left unfilled; the exception is
     * printed, not rethrown. The group height is 20dp converted to pixels.
     */
    private PowerfulStickyDecoration buildStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public String getHeaderText(int pos) {
                // Stays "" when the row is not a HotMatchScoreBean or the lookup fails.
                String value = "";
                try {
                    if (rcvAdapter.getData().get(pos) instanceof HotMatchScoreBean) {
                        value = ((HotMatchScoreBean) rcvAdapter.getData().get(pos)).getMatchDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }

            //实现接口，传入headerView的pos，使用上面已有方法得到数据并返回布局文件
            @Override
            public View getHeaderView(int pos) {
                // Inflated with a null parent, and its root is cast to TextView below, so the
                // item_hot_match_time layout's root must be a TextView.
                View view = getLayoutInflater().inflate(R.layout.item_hot_match_time, null, false);
                try {
                    if (rcvAdapter.getData().get(pos) instanceof HotMatchScoreBean) {
                        String date = ((HotMatchScoreBean) rcvAdapter.getData().get(pos)).getMatchDate();
                        ((TextView) view).setText(date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        })
                .setGroupHeight(DensityUtil.dip2px(getContext(), 20.0F))
                .setDivideColor(0)
                .setCacheEnable(false)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_search_list;
    }

    @Override
    protected void initVM() {
        mPresenter = getViewModel(MatchHotVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);

        initRecyclerView();

    }

    /**
     * A 4dp transparent gap between rows, also drawn before the first row and after the last.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(ResourceUtils.getColor(R.color.transparent), DensityUtils.dp2px(4.0F), 0, 0, 0)
                .setDrawFirstDivider(true).setDrawLatDivider(true)
                .setDrawLastItem(true);

    }

    private void initRecyclerView() {
        rcvAdapter = new ScoreHotMatchAdapter(getContext(), dataList);
        rcvAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(rcvAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The sticky header decoration is added before the divider, so RecyclerView runs it first
        // when drawing decorations.
        recyclerView.addItemDecoration(buildStickyDecoration());
        recyclerView.setLayoutManager(manager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(rcvAdapter);
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectEventObserver);
        mPresenter.getMatchSearchListResult.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> hotSchedules) {
                hidePageLoading();
                // A null or empty result shows the empty page and returns before dataList is
                // cleared, so the earlier rows stay in dataList.
                if (hotSchedules == null || hotSchedules.size() == 0) {
                    showPageEmpty("未搜索到相关内容");
                    return;
                }

                dataList.clear();
                dataList.addAll(hotSchedules);
                updateRcv();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                showPageEmpty(errMsg);
            }

        });

        // observeSticky also delivers the last keyword posted before this fragment subscribed. A
        // null event or a blank name starts no search.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observeSticky(this, hotSearch -> {
            if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName()))
                return;
            showPageLoading();
            mPresenter.startSearch(hotSearch.getName());
        });

        // After a follow succeeds, a focus-1 event is posted with the result's match id and sport
        // type; matchCollectEventObserver in this fragment receives it too and flips the star.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean result) {
                hideDialogLoading();
                showToastMsgShort("收藏成功");
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(result.matchId, 1, result.sportType));
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });

        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                // The sport type for the cancel event is taken from this fragment's getTag(), not
                // from the result.
                Integer sportType = (Integer) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(matchId, 0, sportType));
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });


    }

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each collect event, the row lookup runs on the background scheduler and the focus update
     * runs on the main thread. With rows [A id 5, B id 7, C id 5] and event id 5, the positions 0,
     * 2 and -1 arrive in turn: rows 0 and 2 get the new focus and -1 is skipped.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent matchCollectEvent) {
            compositeDisposable.add(loadMatchPosition(matchCollectEvent.getMatchId())
                    .subscribeOn(BackgroundSchedulers.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(pos -> {
                        updateItemFocus(matchCollectEvent, pos);
                    }));
        }

        // The list may change between the copied scan and this call, so the live adapter row at
        // pos is checked again for the same match id before its focus is changed.
        private void updateItemFocus(MatchCollectEvent event, Integer pos) throws Exception {
            if (pos >= 0) {
                MatchItem2 matchItem = rcvAdapter.getItem(pos);
                if (matchItem != null && matchItem instanceof HotMatchScoreBean) {
                    HotMatchScoreBean entity = (HotMatchScoreBean) matchItem;
                    if (entity.getMatch().getMatchId() == event.getMatchId()) {
                        entity.getMatch().focus = event.getFocus();
                        try {
                            rcvAdapter.notifyItemChanged(pos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Emits the index of every row whose match id equals matchId, then always emits -1. The list
     * is copied on the calling thread and the copy is scanned on the background scheduler.
     */
    private ObservableStream<Integer> loadMatchPosition(long matchId) {
        final List<MatchItem2> items = new ArrayList<>(rcvAdapter.getData());
        return ObservableStream.create(emitter -> {
            for (int i = 0; i < items.size(); i++) {
                MatchItem2 item = items.get(i);
                if (item instanceof HotMatchScoreBean) {
                    if (((HotMatchScoreBean) item).getMatch().matchId == matchId) {
                        emitter.onNext(i);
                    }
                }
            }
            emitter.onNext(-1);
            emitter.onComplete();
        });
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // A click on the star of a HotMatchScoreBean row follows the match when its focus is 0 and
        // cancels the follow otherwise. With no user logged in, the login screen opens instead.
        MatchItem2 matchItem = (MatchItem2) adapter.getItem(pos);
        if (matchItem instanceof HotMatchScoreBean) {
            HotMatchScoreBean entity = (HotMatchScoreBean) matchItem;
            scoreBean = entity;
            if (view.getId() == R.id.hisfrStarIv) {
                if (UserManager.getUser() == null) {
                    int focus = entity.getMatch().focus;
                    // The request code is 3003 when the match is not followed and 3004 when it is.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), focus == 0 ? 3003 : 3004);
                    return;
                }
                // The loading dialog is hidden by the matching addFollowedResult or
                // cancelFollowedResult observer, on either success or failure.
                showDialogLoading();
                if (entity.getMatch().focus == 0) {
                    // leagueId is sent as a string; the cancel call takes no league.
                    followedVM.addFollowed4User(scoreBean.getMatch().getMatchId(), scoreBean.getMatch().sportType, String.valueOf(scoreBean.getMatch().leagueId));
                } else {
                    followedVM.cancelFollowed4User(scoreBean.getMatch().getMatchId(), scoreBean.getMatch().sportType);
                }
            }
        }
    }
}
