/*
 * Registers the SCORE group's fifteen routes into the caller's map: eight point at fragment
 * classes and seven at activity classes. Each key is distinct, so no entry overwrites another
 * within one call. A second call writes the same keys again and replaces the values instead of
 * adding entries. Keys keep the uppercase group, while every RouteMeta holds the lowercased path
 * and the group name score. Only one entry declares parameter types; all the others pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveDataBasketballFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveDataFootballFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveScoreBaseballFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveScoreBasketballFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveScoreFootballFragment;
import com.galvarel.app.score.ui.detail.fragment.live.LiveScoreTennisBallFragment;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.score.ui.match.score.activity.FootRankingActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailTransferActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$SCORE implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route gives back an instance of the class on navigation, unlike the ACTIVITY
    // routes further down, which start the registered activity.
    atlas.put("/SCORE/AnchorThisFragment", RouteMeta.build(RouteType.FRAGMENT, AnchorThisFragment.class, "/score/anchorthisfragment", "score", null, -1, -2147483648));
    // This is the only route here with a parameter-type map. It declares sport_type with type code
    // 8 for FootRankingActivity. The double-brace initializer creates an anonymous HashMap
    // subclass each time loadInto runs.
    atlas.put("/SCORE/FootRankingActivity", RouteMeta.build(RouteType.ACTIVITY, FootRankingActivity.class, "/score/footrankingactivity", "score", new HashMap<String, Integer>() {{put("sport_type", 8); }}, -1, -2147483648));
    atlas.put("/SCORE/LiveDataBasketballFragment", RouteMeta.build(RouteType.FRAGMENT, LiveDataBasketballFragment.class, "/score/livedatabasketballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/LiveDataFootballFragment", RouteMeta.build(RouteType.FRAGMENT, LiveDataFootballFragment.class, "/score/livedatafootballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/LiveScoreBaseballFragment", RouteMeta.build(RouteType.FRAGMENT, LiveScoreBaseballFragment.class, "/score/livescorebaseballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/LiveScoreBasketballFragment", RouteMeta.build(RouteType.FRAGMENT, LiveScoreBasketballFragment.class, "/score/livescorebasketballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/LiveScoreFootballFragment", RouteMeta.build(RouteType.FRAGMENT, LiveScoreFootballFragment.class, "/score/livescorefootballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/LiveScoreTennisBallFragment", RouteMeta.build(RouteType.FRAGMENT, LiveScoreTennisBallFragment.class, "/score/livescoretennisballfragment", "score", null, -1, -2147483648));
    atlas.put("/SCORE/MatchHomeFragment", RouteMeta.build(RouteType.FRAGMENT, MatchHomeFragment.class, "/score/matchhomefragment", "score", null, -1, -2147483648));
    // From here on, the entries are ACTIVITY routes, so navigating to these paths starts the
    // registered activity class rather than returning an object.
    atlas.put("/SCORE/MatchLibActivity", RouteMeta.build(RouteType.ACTIVITY, MatchLibActivity.class, "/score/matchlibactivity", "score", null, -1, -2147483648));
    atlas.put("/SCORE/MatchLibDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MatchLibDetailActivity.class, "/score/matchlibdetailactivity", "score", null, -1, -2147483648));
    atlas.put("/SCORE/MatchLibDetailRankActivity", RouteMeta.build(RouteType.ACTIVITY, MatchLibDetailRankActivity.class, "/score/matchlibdetailrankactivity", "score", null, -1, -2147483648));
    // The key reads MatchLibDetailTeamActivity but the class is MatchLibTeamDetailActivity. The
    // stored path follows the key, so renaming the class does not change how callers reach it.
    atlas.put("/SCORE/MatchLibDetailTeamActivity", RouteMeta.build(RouteType.ACTIVITY, MatchLibTeamDetailActivity.class, "/score/matchlibdetailteamactivity", "score", null, -1, -2147483648));
    atlas.put("/SCORE/MatchLibTeamDetailTransferActivity", RouteMeta.build(RouteType.ACTIVITY, MatchLibTeamDetailTransferActivity.class, "/score/matchlibteamdetailtransferactivity", "score", null, -1, -2147483648));
    atlas.put("/SCORE/MatchSearchActivity", RouteMeta.build(RouteType.ACTIVITY, MatchSearchActivity.class, "/score/matchsearchactivity", "score", null, -1, -2147483648));
  }
}
