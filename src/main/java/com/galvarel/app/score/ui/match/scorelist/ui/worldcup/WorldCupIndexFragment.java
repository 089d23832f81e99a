/*
 * Hosts five score-list tabs for a single league, with sport type and league id both read from the
 * WorldCupBean given to newInstance. getSportType returns the bean's sport type, and getFragments
 * uses it to pick football, basketball, tennis or baseball fragments, each tied to the bean's
 * league id. Attention counts are scoped to the same sport and league: matching events update the
 * count, and loadLocalAttentionCount queries LocalAttentionStore off the main thread for the
 * stored ids. The bean is set in onCreate, so getFragments, getSportType and both attention
 * methods depend on onCreate having run.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.worldcup;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionCountEvent;
import unnamed.LocalAttentionStore;
import unnamed.HttpApi;
import unnamed.IoScheduler;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.ObservableStream;
import unnamed.RxConsumer;
import unnamed.UserManager;

public class WorldCupIndexFragment extends BaseIndexFragment {

    /**
     * Null until onCreate reads it back from the arguments; any hook that reads it must run after
     * that.
     */
    private WorldCupBean worldCupBean;

    /**
     * The bean is kept in the arguments, so a fragment the system recreates reads it back in
     * onCreate. It must be non-null, since getSportType and getFragments read it directly.
     */
    public static WorldCupIndexFragment newInstance(WorldCupBean bean) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("worldCupBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used in newInstance; a fragment created without those
        // arguments fails here because getArguments returns null.
        worldCupBean = (WorldCupBean) getArguments().getSerializable("worldCupBean");
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        // Sport types 1, 2, 5 and 3 map to football, basketball, tennis and baseball fragments;
        // any other value adds nothing, so the list is empty while getTitles still returns five
        // titles.
        if (getSportType() == 1) {
            // Indices 0 to 4 line up with the five titles in getTitles, and every tab is limited
            // to the bean's league id; indices 2 and 3 are the same fragment class, told apart
            // only by the index.
            fragments.add(AllFootballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingFootballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherFootballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherFootballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionFootballFragment.newInstance(4, worldCupBean.getLeagueId()));
        } else if (getSportType() == 2) {
            fragments.add(AllBasketballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingBasketballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherBasketballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherBasketballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionBasketballFragment.newInstance(4, worldCupBean.getLeagueId()));
        } else if (getSportType() == 5) {
            fragments.add(AllTennisFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingTennisFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherTennisFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherTennisFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionTennisFragment.newInstance(4, worldCupBean.getLeagueId()));
        } else if (getSportType() == 3) {
            fragments.add(AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingBaseballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherBaseballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherBaseballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionBaseballFragment.newInstance(4, worldCupBean.getLeagueId()));
        }

        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab;
    }

    @Override
    protected int getSportType() {
        return worldCupBean.getSportType();
    }

    @Override
    protected List<String> getTitles() {
        ArrayList<String> mTitles = new ArrayList<>();
        // Unlike the tennis host, these five titles are fixed and not gated by any switch,
        // matching the five fragments added per sport.
        mTitles.add("完整");
        mTitles.add("进行中");
        mTitles.add("赛程");
        mTitles.add("赛果");
        mTitles.add("收藏");
        return mTitles;
    }

    @Override
    protected List<ScoreLeagueTabBean> getTitlesLeague() {
        return null;
    }

    @Override
    protected boolean showSettingBtn() {
        return false;
    }

    @Override public void attentionCountEvent(AttentionCountEvent attentionCountEvent) {
        // Counts from other sports or other leagues are ignored; for example an event with
        // sportType 2 does not change the count on a football host with sportType 1, even for the
        // same league id.
        if (attentionCountEvent.sportType == getSportType() && attentionCountEvent.leagueId == worldCupBean.getLeagueId()) {
            updateAttentionCount(attentionCountEvent.count);
        }
    }

    @SuppressLint("CheckResult")
    @Override protected void loadLocalAttentionCount() {
        // The emitted item only starts the chain and is ignored by apply; subscribeOn moves the
        // query onto the IO scheduler and observeOn brings the result back to the main thread
        // before updateAttentionCount runs.
        ObservableStream.just("").subscribeOn(IoScheduler.get())
                .map(new ListMapper<String, List<String>>() {
                    @Override public List<String> apply(String pr) {
                        UserInfo userInfo = UserManager.getUserInfo();
                        String userId = "";
                        String deviceId = "";
                        // A logged-in user is looked up by user id with an empty device id,
                        // otherwise by device id with an empty user id, so this method sets only
                        // one of the two.
                        if (userInfo != null) {
                            userId = HttpApi.loadUserId();
                        } else {
                            deviceId = HttpApi.getDeviceId();
                        }
                        return LocalAttentionStore.queryAttentionIds(userId, deviceId, getSportType(), worldCupBean.getLeagueId());
                    }
                })
                .observeOn(MainThreadScheduler.get())
                .subscribe(new RxConsumer<List<String>>() {
                    @Override public void accept(List<String> data) throws Exception {
                        // A null result counts as zero attention entries.
                        updateAttentionCount(data == null ? 0 : data.size());
                    }
                });
    }
}
