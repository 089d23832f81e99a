/*
 * Shows, as a full-width bottom window, a league's related matches, which arrive in the intent as
 * JSON and are listed by the score adapter for the sport type. Tapping a row's star follows or
 * unfollows that match through FollowedVM, or opens login when no user is signed in. Each add or
 * cancel result goes through handle, which broadcasts the change, updates the sport's list filter
 * and patches the matching rows. Match event results from MatchDetailVM refresh the visible rows.
 * On destroy the list, with any focus changes made here, is posted back as JSON on the event bus,
 * and pending work and subscriptions are released.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.MatchDetailVM;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompositeDisposable;
import unnamed.DensityUtils;
import unnamed.MatchCollectEvent;
import unnamed.ImageLoader2;
import unnamed.JsonUtils2;
import unnamed.MainThreadScheduler;
import unnamed.MatchEventList;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.RelateCache;
import unnamed.RelateMatchParams;
import unnamed.ResourceUtils;
import unnamed.ActivityNavigator;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ItemClickListener3;

public class MatchRelateActivityDialog extends BaseActivity {

    /**
     * Static, so every instance shares it; it holds the row last touched by a child click, even
     * after this activity is gone.
     */
    static MatchScheduleScoreBean data;
    protected FollowedVM followedVM;
    /**
     * Created in the constructor. Its delayed finish is cancelled in onDestroy, after which the
     * field is null.
     */
    protected LifecycleHandler lifecycleHandler;
    private BaseMultiItemQuickAdapter adapter;
    private ImageView img_match_icon;
    private LinearLayoutManager layoutManager;
    private String leagueId;
    private String leagueLogo;
    private String leagueName;
    private MatchDetailVM matchDetailVM;
    /**
     * Filled once in initView from the intent and set to null in onDestroy. Positions found in it
     * are used as adapter positions in handle, so both must keep the same order.
     */
    private List<MatchItem2> relateMatchList = new ArrayList<>();

    private int seasonId;
    private int sportType;
    private TextView tx_match_data;
    private TextView tx_match_name;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MatchRelateActivityDialog() {
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * When more than one row is visible, only the visible range is refreshed, with the "preload"
     * payload. Example: first=2 and last=6 notifies 5 rows starting at 2.
     */
    private void adapterNotifyDataSetChanged() {
        int firstPos = 0;
        int lastPos = 0;
        if (layoutManager != null) {
            firstPos = layoutManager.findFirstVisibleItemPosition();
            lastPos = layoutManager.findLastVisibleItemPosition();
            // A single visible row, a last position of 0, or no layout manager at all falls back
            // to a full refresh.
            if (firstPos == lastPos || lastPos == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1, "preload");
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A transparent 4dp divider, drawn before the first row and after the last as well, so it acts
     * only as spacing between rows.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(ResourceUtils.getColor(R.color.transparent),
                DensityUtils.dp(4.0F),
                0,
                0,
                0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true);
    }

    /**
     * Posts the change on the app-wide event bus, updates the focus in the sport's list filter,
     * then patches matching rows here. The scan and the patch both run on the main thread.
     */
    private void handle(MatchCollectEvent focusEvent) {
        LiveEventBus.get("KEY_MatchCollectEvent").post(focusEvent);
        MatchListFilter matchListFilter = MatchListFilter.forSport(sportType);
        matchListFilter.updateFocus(focusEvent.getMatchId(), focusEvent.getFocus());
        // A match can sit in more than one row, so every emitted position is patched, not just the
        // first.
        compositeDisposable.add(loadMatchPosition(focusEvent.getMatchId())
                .subscribeOn(MainThreadScheduler.create())
                .observeOn(MainThreadScheduler.create())
                .subscribe(position -> {
                    MatchScheduleScoreBean single = (MatchScheduleScoreBean) adapter.getItem(position);
                    // The null and id check keeps a row from being changed unless it really holds
                    // this match.
                    if (single != null && single.getMatch().getMatchId() == focusEvent.getMatchId()) {
                        single.getMatch().focus = focusEvent.getFocus();
                        adapter.notifyItemChanged(position);
                    }
                }));
    }

    /**
     * Emits every index in relateMatchList whose match id equals matchId, in list order, then
     * emits -1 as a last value. Example: ids [7, 9, 7] with matchId 7 emit 0, 2, -1.
     */
    private ObservableStream<Integer> loadMatchPosition(int matchId) {
        return ObservableStream.create(emitter -> {
            for (int i = 0; i < relateMatchList.size(); i++) {
                if (((MatchScheduleScoreBean) relateMatchList.get(i)).getMatch().matchId == matchId) {
                    //可能有相关赛程的相同比赛，通知全部出来刷新
                    emitter.onNext(i);
                }
            }
            emitter.onNext(-1);
        });
    }

    @Override
    protected void bindEvent() {
        // The tapped row is stored in the static data field before the view id is checked, so any
        // child click replaces it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            data = (MatchScheduleScoreBean) adapter.getItem(position);
            if (view.getId() == R.id.hisfrStarIv) {
                // With no user, login opens for a result, with request code 3003 when the match is
                // not followed and 3004 when it is.
                if (UserManager.getUser() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(MatchRelateActivityDialog.this,
                                    data.getMatch().focus == 0 ? 3003 : 3004);
                } else {
                    // focus 0 means not followed, so a follow is added with the league id as a
                    // string; otherwise the follow is cancelled. The outcomes arrive in the
                    // observers below.
                    if (data.getMatch().focus == 0) {
                        followedVM.addFollowed4User(data.getMatch().matchId, sportType, String.valueOf(data.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(data.getMatch().matchId, sportType);
                    }
                }
            }
        });
        // Sport types above 2 hide the link to the full related-match list and its arrow; types 1
        // and 2 get the click handler.
        if (sportType > 2) {
            tx_match_data.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        } else {
            tx_match_data.setOnClickListener(view -> {
                // Opens the related-match screen for this league and season with type 1, resets
                // the cursor of that sport's list filter to 0, then closes this window.
                RelateMatchParams params = new RelateMatchParams(sportType, leagueId, String.valueOf(seasonId));
                params.setType(1);
                ActivityNavigator.open(this, params);
                MatchListFilter filter = null;
                if (sportType == 1) {
                    filter = MatchListFilter.getInstance(1);
                    filter.setCursor(0L);
                } else if (sportType == 2) {
                    filter = MatchListFilter.getInstance(2);
                    filter.setCursor(0L);
                } else if (sportType == 5) {
                    filter = MatchListFilter.getInstance(5);
                    filter.setCursor(0L);
                } else if (sportType == 3) {
                    filter = MatchListFilter.getInstance(3);
                    filter.setCursor(0L);
                }
                finish();
            });
        }
        //关注输出
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            // A successful add marks the match as followed (focus 1). A failed add sends focus 0,
            // so the rows and the bus listeners go back to not followed.
            @Override
            public void onSuccess(FollowedResultBean data) {
                showToastMsgShort("收藏成功");
                handle(new MatchCollectEvent(data.matchId, 1, sportType));
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorDescription) {
                showToastMsgShort("收藏失败");
                // FollowedVM hands an add failure's matchId in the code slot.
                handle(new MatchCollectEvent(errorCode, 0, sportType));
            }
        });
        // Cancel results also hide the loading dialog, which the add results do not. Only a
        // successful cancel goes to handle, with focus 0.
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                handle(new MatchCollectEvent(data, 0, sportType));
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorDescription) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
        // Event list results refresh only the rows already shown, and only when the adapter holds
        // data; a failure shows its description as a toast.
        matchDetailVM.matchEventListResult.observe(this, new LiveDataObserver<MatchEventList>() {
            @Override
            public void onSuccess(MatchEventList data) {
                if (adapter != null && adapter.getData().size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorDescription) {
                ToastUtils.showMessage(errorDescription);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {
        // followedVM is given this activity as its owner.
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // Bottom gravity and full width make this activity sit like a bottom sheet; the attributes
        // are written back so that they take effect.
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(window.getAttributes());
        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        // Missing seasonId or sportType extras read as 0.
        seasonId = intent.getIntExtra("seasonId", 0);
        sportType = intent.getIntExtra("sportType", 0);
        String listJson = intent.getStringExtra("relateMatchList");
        // Each JSON element is parsed as a MatchScheduleScoreBean; handle and loadMatchPosition
        // cast rows back to that type.
        List list = JsonUtils2.parseList(listJson, MatchScheduleScoreBean.class);
        relateMatchList.addAll(list);

        tx_match_name = (TextView) findViewById(R.id.tx_match_name);
        img_match_icon = (ImageView) findViewById(R.id.img_match_icon);
        tx_match_name.setText(leagueName);
        ImageLoader2.loadIcon(this, leagueLogo, img_match_icon);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tx_match_data = (TextView) findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setLayoutManager(layoutManager);
        // The sport type picks the score adapter by class: 1 football, 2 basketball, 5 tennis, 3
        // baseball. Each is built on relateMatchList and set to show the full time.
        if (sportType == 1) {
            adapter = new ScoreFootballAdapter(0, relateMatchList, getContext());
            ((ScoreFootballAdapter) adapter).setDisplayFullTime(true);
        } else if (sportType == 2) {
            adapter = new ScoreBasketballAdapter(0, relateMatchList);
            ((ScoreBasketballAdapter) adapter).setDisplayFullTime(true);
        } else if (sportType == 5) {
            adapter = new ScoreTennisballAdapter(0, relateMatchList);
            ((ScoreTennisballAdapter) adapter).setDisplayFullTime(true);
        } else if (sportType == 3) {
            adapter = new ScoreBaseballAdapter(0, relateMatchList);
            ((ScoreBaseballAdapter) adapter).setDisplayFullTime(true);
        }
        // Tapping an item closes this window after 500 ms and clears RelateCache. The delay runs
        // on lifecycleHandler, so onDestroy can cancel it.
        adapter.setCustomDialogInterface(new ItemClickListener3() {
            @Override
            public void onItemClick(Object value, int position) {
                lifecycleHandler.postDelayed(() -> {
                    finishActivity();
                }, 500);
            }

            private void finishActivity() {
                finish();
                RelateCache.clear();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The list is posted as JSON before it is cleared, so listeners get the rows with any
        // focus changes made here. After that, pending delayed work and subscriptions are dropped.
        super.onDestroy();
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class)
                .post(JsonUtils2.toJson(relateMatchList));
        relateMatchList.clear();
        relateMatchList = null;
        lifecycleHandler.removeCallbacksAndMessages(null);
        lifecycleHandler = null;
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

}
