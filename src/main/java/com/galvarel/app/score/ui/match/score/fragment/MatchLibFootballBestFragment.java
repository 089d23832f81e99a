/*
 * Switches between two ranking tables, teams with bestType 1 and players with bestType 2, in one
 * container. initData takes the season id from the host activity when it is a
 * MatchLibDetailActivity and the sport type from the arguments, then shows the team table. Each
 * table is created once per tag and is afterwards only hidden or shown. Season events update
 * seasonId here so that a table created later starts with the latest season.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ClickTracker;

/**
 * 榜单:球队/球员切换
 */
public class MatchLibFootballBestFragment extends BaseRefreshIntervalFragment {

  private MatchLibDetailVM matchLibDetailVM;
  private TextView tvTeam;
  private TextView tvPlayer;
  private Fragment currentFragment;

  private int sportType = 0;
  private String seasonId = "";

  public static MatchLibFootballBestFragment newInstance(int sportType) {
    Bundle args = new Bundle();
    args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
    MatchLibFootballBestFragment fragment = new MatchLibFootballBestFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.score_fragment_match_lib_best;
  }

  @Override
  protected void initView() {
    tvTeam = findView(R.id.tvTeam);
    tvPlayer = findView(R.id.tvCountry);
    tvTeam.setSelected(true);
    tvPlayer.setSelected(false);
    tvTeam.setTextColor(getResources().getColor(R.color.white));
    tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
  }

  @Override
  protected void initData() {
    // This must come before changeFragment, because newInstance puts seasonId into the child's
    // arguments.
    if (getActivity() instanceof MatchLibDetailActivity) {
      seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
    }

    if (getArguments() != null) {
      sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
    }
    changeFragment(1, "team");
  }

  @Override
  public void initVM() {
    matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
  }

  /**
   * 更换tab标签子界面
   */
  private void changeFragment(int bestType, String tagName) {
    // Looks the child up by tag and creates it only if the tag is absent, so switching back keeps
    // its loaded data and sort.
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    Fragment fragment;
    fragment = manager.findFragmentByTag(tagName);
    // An existing child keeps the season it was created with; later season changes reach it
    // through its own event observer.
    if (null == fragment) {
      fragment = MatchLibFootballBestChildFragment.newInstance(seasonId, sportType, bestType);
      transaction.add(R.id.fl_best_container, fragment, tagName);
    }
    if (null != currentFragment) {
      transaction.hide(currentFragment);
    } else {
      // With no current child, for example on the first call after the manager restored its
      // fragments, every child except the target is hidden so that only one table shows.
      for (Fragment restored : manager.getFragments()) {
        if (restored != fragment) {
          transaction.hide(restored);
        }
      }
    }
    transaction.show(fragment);
    currentFragment = fragment;
    // commitAllowingStateLoss lets the switch commit even after the state has been saved, but the
    // transaction can then be lost.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void processClick(View view) {
  }

  @Override
  protected void bindEvent() {
    tvTeam.setOnClickListener(v -> {
      ClickTracker.INSTANCE.track();
      changeFragment(1, "team");
      tvTeam.setSelected(true);
      tvPlayer.setSelected(false);
      tvTeam.setTextColor(getResources().getColor(R.color.white));
      tvPlayer.setTextColor(getResources().getColor(R.color.color_959db0));
    });
    tvPlayer.setOnClickListener(v -> {
      ClickTracker.INSTANCE.track();
      changeFragment(2, "player");
      tvTeam.setSelected(false);
      tvPlayer.setSelected(true);
      tvTeam.setTextColor(getResources().getColor(R.color.color_959db0));
      tvPlayer.setTextColor(getResources().getColor(R.color.white));
    });

    // This only affects children created later; children that already exist observe the same event
    // themselves.
    LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, matchLibSeason -> {
      Log.d("打印赛季选择器消息分发", "收到消息2");
      if (matchLibSeason != null) {
        seasonId = matchLibSeason.getSeasonId();
      }
    });
  }
}
