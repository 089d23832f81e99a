package com.galvarel.app.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

/**
 * The live room's basketball data page: the basketball live match-outs page (scores and statistics of
 * the match passed as "matchItem") under its route name.
 */
@Route(path = "/SCORE/LiveDataBasketballFragment")
public class LiveDataBasketballFragment extends BasketballMatchOutsLiveFragment {
}
