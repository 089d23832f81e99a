/*
 * Shows one match of a tip being written and keeps the picks made on it. setData fills the league
 * and team header and then the odds, while updateData on its own rebuilds only the three odd items
 * from scratch. getData writes the odd view's current picks into the model before returning it, so
 * callers read the picks through the model rather than from the odd view.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MatchInfoBean;
import com.galvarel.app.news.material.model.entity.MaterialOddViewModel;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatchViewModel;
import com.galvarel.app.news.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A match of a tip being written: the league, the teams with their ranks, and the play's odds
 * (win, draw, lose) to predict on. With one match two odds may be picked, with two matches one each.
 */
public class MaterialPublishMatchView extends LinearLayout {

    private final TextView leagueView;
    private final TextView hostView;
    private final TextView guestView;
    private final MaterialOddView oddView;
    private MaterialPublishMatchViewModel data;

    public MaterialPublishMatchView(Context context) {
        this(context, null);
    }

    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.news_publish_match_view, this, true);
        leagueView = findViewById(R.id.news_publish_league);
        hostView = findViewById(R.id.news_publish_host);
        guestView = findViewById(R.id.news_publish_guest);
        oddView = findViewById(R.id.news_publish_odds);
    }

    public void setData(MaterialPublishMatchViewModel data, boolean twoMatch, String hostRank, String guestRank) {
        this.data = data;
        // With no match the header keeps whatever it showed before, and only the odds are rebuilt.
        MatchInfoBean match = data == null ? null : data.getMatch();
        if (match != null) {
            leagueView.setText(match.getLeagueName());
            hostView.setText(withRank(match.getHostTeamName(), hostRank));
            guestView.setText(withRank(match.getGuestTeamName(), guestRank));
        }
        updateData(data, twoMatch);
    }

    public void updateData(MaterialPublishMatchViewModel data, boolean twoMatch) {
        this.data = data;
        OddInfoBean odd = data == null ? null : data.getPlayOdd();
        List<MaterialOddViewModel> models = new ArrayList<>();
        // The items are indexed 0, 1 and 2 for win, draw and lose; without odds each gets an empty
        // value and its fourth argument is false.
        models.add(new MaterialOddViewModel(0, "胜", odd == null ? "" : odd.getValueForType1(), odd != null, false, true));
        // The draw's last argument is false only when odds exist but their draw value is empty.
        models.add(new MaterialOddViewModel(1, "平", odd == null ? "" : odd.getValueForTypeX(), odd != null, false, odd == null || !TextUtils.isEmpty(odd.getValueForTypeX())));
        models.add(new MaterialOddViewModel(2, "负", odd == null ? "" : odd.getValueForType2(), odd != null, false, true));
        oddView.updateItems(models, twoMatch ? 1 : 2);
    }

    /** The match with the odds picked so far. */
    public MaterialPublishMatchViewModel getData() {
        if (data != null) {
            // Copies the picks into the model on each call, so the returned model matches the odd
            // view at that moment; with no model nothing is read.
            data.setSelectOdd(oddView.getSelectList());
        }
        return data;
    }

    /**
     * Example: rank "3" and team "Lions" give "[3]Lions", while an empty or null rank leaves the
     * team name unchanged.
     */
    private static String withRank(String team, String rank) {
        return TextUtils.isEmpty(rank) ? team : "[" + rank + "]" + team;
    }
}
