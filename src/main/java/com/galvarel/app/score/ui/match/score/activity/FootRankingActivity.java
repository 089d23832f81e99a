package com.galvarel.app.score.ui.match.score.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The ranking screen opened by sport: sport_type "2" (basketball) shows the FIBA ranking, any other the
 * FIFA one, unless the caller gives the rank type itself.
 */
@Route(path = "/SCORE/FootRankingActivity")
public class FootRankingActivity extends MatchLibDetailRankActivity {

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("type")) {
            intent.putExtra("type", "2".equals(intent.getStringExtra("sport_type")) ? RankType.TYPE_FIBA : RankType.TYPE_FIFA);
        }
        super.getIntentData();
    }
}
