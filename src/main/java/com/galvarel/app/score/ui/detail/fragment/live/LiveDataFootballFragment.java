package com.galvarel.app.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;

/**
 * The live room's football data page: the football match-outs page (events and statistics of the
 * match passed as "matchItem") under its route name.
 */
@Route(path = "/SCORE/LiveDataFootballFragment")
public class LiveDataFootballFragment extends FootballMatchOutsFragment {
}
