/*
 * Hosts the team and player ranking pages as two child fragments in one container, switched by two
 * text tabs. Each child is created once, under the tag "team" or "player" with best type 1 or 2;
 * later switches only hide and show it. The season id is taken from the host activity on lazy load
 * and updated from season-change events. It reaches a child only when that child is first created;
 * after that, the children follow the same event themselves.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ClickTracker;

public class MatchLibBasketballBestFragment extends BaseRefreshIntervalFragment {
    /**
     * 球员
     */
    private TextView tvPlayer;

    /**
     * 球队
     */
    private TextView tvTeam;

    /**
     * 当前选中的fragment
     */
    private Fragment currentFragment;

    private int sportType = 0;
    private String seasonId = "";
    private MatchLibDetailVM matchLibDetailVM;

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_best;
    }

    @Override
    protected void bindEvent() {
        tvTeam.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.instance.track();
                        // Selected state and text colours are set on both tabs on every click, so
                        // only the tapped tab looks active.
                        changeFragment(1, "team");
                        tvTeam.setSelected(true);
                        tvPlayer.setSelected(false);
                        tvTeam.setTextColor(getResources().getColor(R.color.white));
                        tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
                    }
                });

        tvPlayer.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.instance.track();
                        changeFragment(2, "player");
                        tvTeam.setSelected(false);
                        tvPlayer.setSelected(true);
                        tvTeam.setTextColor(getResources().getColor(R.color.color_959db0));
                        tvPlayer.setTextColor(getResources().getColor(R.color.white));
                    }
                });

        // 当页面相关数据改变时
        LiveEventBus
                .get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(
                        this,
                        new Observer<MatchLibSeason>() {
                            @Override
                            public void onChanged(MatchLibSeason matchLibSeason) {
                                Log.d("打印赛季选择器消息分发","收到消息11");
                                // The id is only stored here, for use when a child is created
                                // later. Existing children receive the same event directly.
                                if (matchLibSeason != null) {
                                    seasonId = matchLibSeason.getSeasonId();
                                }
                            }
                        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initData() {
        // The activity's season id is used when the host is that activity, since this fragment's
        // arguments carry only the sport type.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // The team page is shown first, which matches the team tab being selected in initView.
        changeFragment(1, "team");
    }

    @Override
    protected void initView() {
        tvTeam = (TextView) findView(R.id.tvTeam);
        tvPlayer = (TextView) findView(R.id.tvCountry);

        tvTeam.setSelected(true);
        tvTeam.setTextColor(getResources().getColor(R.color.white));
        tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    private void changeFragment(int bestType, String tag) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An existing child under the tag is reused, so switching back keeps its loaded data and
        // sort state instead of rebuilding it.
        Fragment newFragment = fragmentManager.findFragmentByTag(tag);

        if (newFragment == null) {
            newFragment = MatchLibBasketballBestChildFragment.newInstance(seasonId, sportType, bestType);
            transaction.add(R.id.fl_best_container, newFragment, tag);
        }

        // When a current child is recorded, only that one is hidden. Without one, every child
        // already in the manager except the target is hidden, which covers children present before
        // any switch was recorded.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != newFragment) {
                    transaction.hide(fragment);
                }
            }
        }

        transaction.show(newFragment);
        currentFragment = newFragment;
        // commitAllowingStateLoss lets the switch commit even after the state has been saved, but
        // the change may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the sport type goes into the arguments; initData resolves the season id later.
     */
    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibBasketballBestFragment matchLibBasketballBestFragment = new MatchLibBasketballBestFragment();
        matchLibBasketballBestFragment.setArguments(bundle);
        return matchLibBasketballBestFragment;
    }

    @Override
    protected void processClick(View view) {
    }
}
