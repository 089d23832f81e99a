/*
 * Shows host-versus-guest team statistics as a column of ComparedView rows, with the host on the
 * left and the guest on the right. initView binds every row from the layout, and setData later
 * fills them from one BasketballTeamStat, so setData only works after initView has run. Each row
 * gets a fresh ComparedData holding a title from a string resource, a display string and a numeric
 * count per side. When the "season" argument is positive, initData switches the placeholder to its
 * empty state instead. getPlaceholderView hands that placeholder to BaseFragment's page-state
 * methods.
 */
package com.galvarel.app.score.ui.detail.fragment.basketball;

import android.os.Bundle;
import android.view.View;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.ComparedView;

import unnamed.BasketballTeamStat;
import unnamed.ResourceUtils;

public class BasketballTechnicalStatisticsFragment extends BaseFragment {
    private PlaceholderView holderView;
    private ComparedView comparedScore;
    private ComparedView comparedShoot;
    private ComparedView comparedThreePoints;
    private ComparedView comparedHitThreePoints;
    private ComparedView comparedPenalty;
    private ComparedView comparedFreeGoal;
    private ComparedView comparedRebound;
    private ComparedView comparedOffensiveRebound;
    private ComparedView comparedDefensiveRebound;
    private ComparedView comparedAssists;
    private ComparedView comparedSteal;
    private ComparedView comparedCap;
    private ComparedView comparedMistake;
    private ComparedView comparedTimePossession;
    /**
     * Filled from hostFieldGoals and guestFieldGoals; initView binds it right after comparedShoot,
     * matching its position in setData, even though it is declared last.
     */
    private ComparedView comparedFieldGoal;

    /**
     * Stores the season under the "season" key, which initData reads back. Any value above 0 sends
     * the page straight to its empty state, while 0 or a negative value leaves the rows for
     * setData to fill.
     */
    public static BasketballTechnicalStatisticsFragment newInstance(int season) {
        BasketballTechnicalStatisticsFragment fragment = new BasketballTechnicalStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("season", season);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_technical_statistics;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // A missing bundle, or a season of 0 or less, skips the empty state; for example,
        // newInstance(2) shows the no-data page and newInstance(0) does not.
        if (args != null && args.getInt("season") > 0) {
            setEmpty();
        }
    }

    @Override
    protected void initView() {
        // BaseFragment's page-state calls such as showPageEmpty act on this view through
        // getPlaceholderView, so it must be bound before setEmpty can run.
        holderView = findView(R.id.placeholder);
        comparedScore = findView(R.id.compared_score);
        comparedShoot = findView(R.id.compared_shoot);
        comparedFieldGoal = findView(R.id.compared_field_goal);
        comparedThreePoints = findView(R.id.compared_three_points);
        comparedHitThreePoints = findView(R.id.compared_hit_three_points);
        comparedPenalty = findView(R.id.compared_penalty);
        comparedFreeGoal = findView(R.id.compared_free_goal);
        comparedRebound = findView(R.id.compared_rebound);
        comparedOffensiveRebound = findView(R.id.compared_rebound_offensive);
        comparedDefensiveRebound = findView(R.id.compared_rebound_defensive);
        comparedAssists = findView(R.id.compared_assists);
        comparedSteal = findView(R.id.compared_steal);
        comparedCap = findView(R.id.compared_cap);
        comparedMistake = findView(R.id.compared_mistake);
        comparedTimePossession = findView(R.id.compared_time_possession);

    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Every row follows the same pattern: a new ComparedData, a title, host values on the left and
     * guest values on the right, then setData on that row's view. The text comes from string
     * concatenation and the count from the raw value; for example, hostScore 102 gives leftText
     * "102" and leftCount 102.
     */
    public void setData(BasketballTeamStat stats) {
        // A new ComparedData is built for each row rather than one object being reused, so no row
        // can see fields that a later row overwrites.
        ComparedView.ComparedData data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_get_score);
        data.leftText = stats.hostScore + "";
        data.leftCount = stats.hostScore;
        data.rightText = stats.guestScore + "";
        data.rightCount = stats.guestScore;
        comparedScore.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_tou_lan);
        data.leftCount = stats.hostShots;
        data.leftText = stats.hostShots + "";
        data.rightCount = stats.guestShots;
        data.rightText = stats.guestShots + "";
        comparedShoot.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_tou_lan_get_score);
        data.leftText = stats.hostFieldGoals + "";
        data.leftCount = stats.hostFieldGoals;
        data.rightText = stats.guestFieldGoals + "";
        data.rightCount = stats.guestFieldGoals;
        comparedFieldGoal.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_san_fen);
        // The three-pointer and free-throw rows read their values through getter methods rather
        // than fields, and take their display text from toString() on the returned value.
        data.leftText = stats.getHostThreePoints().toString();
        data.leftCount = stats.getHostThreePoints();
        data.rightText = stats.getGuestThreePoints().toString();
        data.rightCount = stats.getGuestThreePoints();
        comparedThreePoints.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_san_fen_in);
        data.leftText = stats.hostThreePointsMade + "";
        data.leftCount = stats.hostThreePointsMade;
        data.rightText = stats.guestThreePointsMade + "";
        data.rightCount = stats.guestThreePointsMade;
        comparedHitThreePoints.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_fa_ball);
        data.leftText = stats.getHostFreeThrows().toString();
        data.leftCount = stats.getHostFreeThrows();
        data.rightText = stats.getGuestFreeThrows().toString();
        data.rightCount = stats.getGuestFreeThrows();
        comparedPenalty.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_fa_ball_in);
        data.leftText = stats.hostFreeThrowsMade + "";
        data.leftCount = stats.hostFreeThrowsMade;
        data.rightText = stats.guestFreeThrowsMade + "";
        data.rightCount = stats.guestFreeThrowsMade;
        comparedFreeGoal.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_lan_ban);
        data.leftText = stats.hostRebounds + "";
        data.leftCount = stats.hostRebounds;
        data.rightText = stats.guestRebounds + "";
        data.rightCount = stats.guestRebounds;
        comparedRebound.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_fit_lan_ban);
        data.leftText = stats.hostOffensiveRebounds + "";
        data.leftCount = stats.hostOffensiveRebounds;
        data.rightText = stats.guestOffensiveRebounds + "";
        data.rightCount = stats.guestOffensiveRebounds;
        comparedOffensiveRebound.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_protect_lan_ban);
        data.leftText = stats.hostDefensiveRebounds + "";
        data.leftCount = stats.hostDefensiveRebounds;
        data.rightText = stats.guestDefensiveRebounds + "";
        data.rightCount = stats.guestDefensiveRebounds;
        comparedDefensiveRebound.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_help_fit);
        data.leftText = stats.hostAssists + "";
        data.leftCount = stats.hostAssists;
        data.rightText = stats.guestAssists + "";
        data.rightCount = stats.guestAssists;
        comparedAssists.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_qiang_duan);
        data.leftText = stats.hostSteals + "";
        data.leftCount = stats.hostSteals;
        data.rightText = stats.guestSteals + "";
        data.rightCount = stats.guestSteals;
        comparedSteal.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_gai_mao);
        data.leftText = stats.hostBlocks + "";
        data.leftCount = stats.hostBlocks;
        data.rightText = stats.guestBlocks + "";
        data.rightCount = stats.guestBlocks;
        comparedCap.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_shi_wu);
        data.leftText = stats.hostTurnovers + "";
        data.leftCount = stats.hostTurnovers;
        data.rightText = stats.guestTurnovers + "";
        data.rightCount = stats.guestTurnovers;
        comparedMistake.setData(data);

        data = new ComparedView.ComparedData();
        data.title = ResourceUtils.getString(R.string.score_control_ball_time);
        // Only the display text gets a "%" suffix, so the count stays the raw number; for example,
        // hostPossession 55 becomes text "55%" with count 55.
        data.leftText = stats.hostPossession + "%";
        data.leftCount = stats.hostPossession;
        data.rightText = stats.guestPossession + "%";
        data.rightCount = stats.guestPossession;
        comparedTimePossession.setData(data);

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return holderView;
    }

    /**
     * Shows the placeholder's empty page with the no_data string, through BaseFragment's
     * showPageEmpty.
     */
    private void setEmpty() {
        showPageEmpty(ResourceUtils.getString(R.string.no_data));
    }
}
