package unnamed;

import android.content.Context;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialRankRule;

/**
 * The conditions of the experts' rankings: how many make each list and the least rate and weekly
 * tips it takes.
 */
public class RankRuleDialog extends MessageDialog {

    public RankRuleDialog(Context context) {
        super(context, context.getString(R.string.news_rank_rule_title), "");
    }

    public void show(MaterialRankRule rule) {
        if (rule != null) {
            Context c = getContext();
            setMessage(c.getString(R.string.news_rank_rule_title), c.getString(R.string.news_rank_rule,
                    rule.getWinrateListLimit(), rule.getWinrateListLowestHitrate(), rule.getWinrateListLowestWeeklyPublish(),
                    rule.getHitrowListLimit(), rule.getHitrowListLowestHitrowTimes(), rule.getHitrowListLowestWeeklyPublish(),
                    rule.getResponseListLimit(), rule.getResponseListLowestResponserate(), rule.getResponseListLowestWeeklyPublish()));
        }
        show();
    }
}
