/*
 * Lists live anchors for one match type in a recycler, with a header layout holding hot anchors
 * and a rookie list. loadData asks the view model for the full data; matchData results go through
 * handResult, which merges the general match list with the sport list chosen by matchType, while
 * matchRookieData only refreshes the rookie list. After each result arrives while not paused, a
 * five-minute rookie reload is rescheduled on the handler, and onPause cancels it. Bus events also
 * trigger reloads: a rate event calls reload while resumed, and an anchor message of the same live
 * type schedules one debounced reload two seconds later.
 */
package com.galvarel.app.live.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotGroup;
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter;
import com.galvarel.app.live.vm.AnchorMatchVM;
import com.galvarel.app.live.widget.AnchorHotLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorTitleUtils;
import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.DensityUtils4;
import unnamed.RefreshRateEvent;

/**
 * 赛事主播页面
 */
public class AnchorMatchFrament extends BaseAnchorFragment {

    private AnchorMatchVM mPresenter;
    private AnchorsAdapter mAnchorsAdapter;
    private List<AnchorInfo> mLiveData;

    //数据筛选类别
    private String matchType, gropName;
    private AnchorHotLayout headLayout;

    /**
     * True between onPause and loadOnResume; while true, results do not reschedule the rookie
     * reload.
     */
    private boolean isPause = false;
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final int ROOKIE_REFRESH_DELAYED = 5 * 60 * 1000;



    /**
     * Its result comes back through matchRookieData, whose observer posts this runnable again, so
     * it repeats every five minutes while the page is not paused.
     */
    private final Runnable rookieRefreshRun = new Runnable() {
        @Override
        public void run() {
            mPresenter.loadRookieData();
        }
    };

    public static AnchorMatchFrament newInstance(String matchType, String groupName) {
        AnchorMatchFrament fragment = new AnchorMatchFrament();
        Bundle args = new Bundle();
        args.putString("matchType", matchType);
        args.putString("groupName", groupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setPadding(0, DensityUtils4.dp2px(16), 0, 0);
        // Retry shows the full-page loading state again before reloading.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        mLiveData = new ArrayList<>();
        mAnchorsAdapter = new AnchorsAdapter(mLiveData);
        // Built with matchType; handResult later fills it with the hot group and the rookie list.
        headLayout = new AnchorHotLayout(getActivity(), matchType);
        recyclerView.setAdapter(mAnchorsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(true);
    }

    @Override
    protected void loadOnResume() {
        isPause = false;
        // With enableRefresh set, resume does a full reload without the loading page; otherwise
        // only the rookie list is fetched. The flag is then cleared, so later resumes fetch
        // rookies only.
        if (enableRefresh) {
            loadData(false);
        } else {
            mPresenter.loadRookieData();
        }
        enableRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Cancels the pending rookie reload so it does not run while paused.
        handler.removeCallbacks(rookieRefreshRun);
    }

    /**
     * loadLoading true shows the full-page loading state first; nothing is requested while
     * mPresenter is still null.
     */
    private void loadData(boolean loadLoading) {
        if (loadLoading) {
            showPageLoading();
        }
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    /**
     * True while a debounced reload is pending; cleared when runnable runs.
     */
    private boolean hasAdd;
    private void handResult(Anchor anchor) {
        // Placeholder, refresh and empty view are reset before any branch, including the null
        // case.
        placeholder.setClickable(false);
        placeholder.hide();
        smartRefreshLayout.finishRefresh();
        empty_view.setVisibility(View.GONE);

        if (anchor == null) {
            showPageEmpty("暂无数据");
            return;
        }

        AnchorHotGroup anchorHotGroup = new AnchorHotGroup();


        if (!anchor.getHotAnchorList().isEmpty()) {
            anchorHotGroup.setHots(anchor.getHotAnchorList());
        }

        List<AnchorInfo> allAnchors = new ArrayList<>();
        
        if (!anchor.getMatchLiveList().isEmpty()) {
            allAnchors.addAll(anchor.getMatchLiveList());
        }

        // "1" adds football, "2" basketball, "5" tennis, "3" baseball; any other type uses only
        // matchLiveList. Example: type "2" with 3 match-live and 4 basketball entries gives 7
        // anchors.
        if ("1".equals(matchType)) {
            if (!anchor.getFootballMatch().isEmpty()) {
                List<AnchorInfo> footballMatch = anchor.getFootballMatch();
                allAnchors.addAll(footballMatch);
            }
        } else if ("2".equals(matchType)) {
            if (!anchor.getBasketballMatch().isEmpty()) {
                allAnchors.addAll(anchor.getBasketballMatch());
            }
        } else if ("5".equals(matchType)) {
            if (!anchor.getTennisMatch().isEmpty()) {
                allAnchors.addAll(anchor.getTennisMatch());
            }
        } else if ("3".equals(matchType)) {
            if (!anchor.getBaseballMatch().isEmpty()) {
                allAnchors.addAll(anchor.getBaseballMatch());
            }
        }
        
        anchorHotGroup.setTitleInfo(AnchorTitleUtils.buildTitle(gropName,matchType));

        // fixData runs on the merged list before it is converted for the adapter.
        mPresenter.fixData(allAnchors);

        headLayout.setHotGroup(anchorHotGroup);
        // Type "14" never shows a rookie list, here or in the rookie observer.
        if (!"14".equals(matchType)) {
            List<AnchorInfo> rookieMatch = anchor.getRookieMatch();
            mPresenter.fixData(rookieMatch);
            headLayout.updateRookieList(rookieMatch);
        }

        // The header title appears only when the merged list has anchors.
        headLayout.setTitleLayoutVisible(!allAnchors.isEmpty());

        // mLiveData is the adapter's backing list, so it is cleared and refilled in place before
        // notifying.
        mLiveData.clear();
        mLiveData.addAll(ChannelCodec.convert(allAnchors));
        mAnchorsAdapter.notifyDataSetChanged();

        // The empty page is shown after the header is updated, so hot and rookie data are still
        // set.
        if (allAnchors.isEmpty()) {
            showPageEmpty("暂无数据");
        }
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clears hasAdd after reloading so the next matching message can schedule another
            // reload.
            loadData(false);
            hasAdd = false;
        }
    };

    @Override
    protected void onRefreshData() {
        loadData(false);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.matchData.observe(this, new Observer<ApiResult<Anchor>>() {
            @Override
            public void onChanged(ApiResult<Anchor> anchorApiResult) {
                stopRefresh();
                // Each result restarts the five-minute rookie timer; removing first keeps only one
                // pending run.
                if (!isPause) {
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, ROOKIE_REFRESH_DELAYED);
                }
                if (anchorApiResult != null) {
                    if (anchorApiResult.isSuccess()) {
                        handResult(anchorApiResult.getData());
                    } else {
                        empty_view.setVisibility(View.GONE);
                        placeholder.hide();
                        smartRefreshLayout.finishRefresh();
                        showPageError("网络出了小差，连接失败~");
                        placeholder.setClickable(true);
                    }
                }
            }
        });
        mPresenter.matchRookieData.observe(this, new Observer<ApiResult<Anchor>>() {
            @Override
            public void onChanged(ApiResult<Anchor> anchorApiResult) {
                stopRefresh();

                if (!isPause) {
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, ROOKIE_REFRESH_DELAYED);
                }

                // Null or failed results and type "14" leave the rookie list as it is.
                if (anchorApiResult == null) {
                    return;
                }
                if (!anchorApiResult.isSuccess()) {
                    return;
                }

                if ("14".equals(matchType)) {
                    return;
                }

                List<AnchorInfo> rookieMatch = anchorApiResult.getData().getRookieMatch();
                mPresenter.fixData(rookieMatch);
                headLayout.updateRookieList(rookieMatch);
            }
        });

        LiveEventBus.get("KEY_REFRESH_RATE_30S", RefreshRateEvent.class)
                .observe(this, new Observer<RefreshRateEvent>() {
                    @Override
                    public void onChanged(RefreshRateEvent refreshRateEvent) {
                        // Reloads only while this page is resumed and the view model exists.
                        if (isResumed() && mPresenter != null) {
                            mPresenter.reload();
                        }
                    }
                });

        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class)
                .observe(this, new Observer<AnchorInfo>() {
                    @Override
                    public void onChanged(AnchorInfo anchorInfo) {
                        if (anchorInfo != null && anchorInfo.getLiveType().equals(matchType)) {
                            // Only the first matching message schedules a reload; later ones are
                            // dropped until it runs. Example: messages at 0 s, 0.5 s and 1.5 s
                            // give a single reload at 2 s.
                            if (handler != null && !hasAdd) {
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 2000);
                                hasAdd = true;
                            }
                        }
                    }
                });
        headLayout.setOnItemClickListener((adapter, view, position) -> {
            try {
                // The hot list's items are read as AnchorHot; any exception from the cast or start
                // is printed and the click is ignored.
                AnchorHot anchorInfo = (AnchorHot) adapter.getItem(position);
                if (anchorInfo != null) {
                    startAnchorLive(anchorInfo.getAnchorId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The "more" link only posts an empty string on the rookie tab-switch key.
        headLayout.setMoreOnClickListener(view ->
                LiveEventBus.get("switch_tab_event_rookie", String.class).post(""));
        
        headLayout.setRookieOnItemClickListener((adapter, view, position) -> {
            AnchorInfo anchorInfo = (AnchorInfo) adapter.getItem(position);
            if (anchorInfo != null) {
                String anchorId = anchorInfo.getAnchorId();
                startAnchorLive(anchorId);
            }
        });

        mAnchorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    AnchorInfo anchorInfo = (AnchorInfo) adapter.getItem(position);
                    if (anchorInfo != null) {
                        String anchorId = anchorInfo.getAnchorId();
                        startAnchorLive(anchorId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initVM() {
        // Missing arguments become an empty Bundle, so matchType and gropName default to "".
        Bundle arguments = getArguments();
        if (null == arguments) {
            arguments = new Bundle();
        }
        matchType = arguments.getString("matchType", "");
        gropName = arguments.getString("groupName", "");

        mPresenter = getViewModel(AnchorMatchVM.class);
        mPresenter.setLiveType(matchType);
    }
}
