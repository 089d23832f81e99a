package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.MatchOddsBean;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.score.R;

/** Binds the shared parts of a football score row: match info, tags, odds text, cards, score animation. */
public final class MatchScoreHelper {
    private MatchScoreHelper() {
    }

    /** The row reads as "host vs guest" to accessibility. */
    public static void bindMatchInfo(MatchScheduleListItemBean match, BaseViewHolder helper, Context context) {
        View root = helper.getView(R.id.adapterRoot);
        if (root != null) {
            root.setContentDescription(match.hostTeamName + " vs " + match.guestTeamName);
        }
    }

    /** A lottery round (jcRound) goes in front of the match time. */
    public static void bindMatchTags(String jcRound, int hasTips, int hasHot, int hotValue, BaseViewHolder helper) {
        if (!TextUtils.isEmpty(jcRound)) {
            android.widget.TextView time = helper.getView(R.id.hisfrMatchTimeTv);
            if (time != null) time.setText(jcRound + " " + time.getText());
        }
    }

    /** The asian handicap as "home line away" ("" without odds). */
    public static String formatOdds(MatchOddsBean odds) {
        if (odds == null || odds._1 == null) return "";
        MatchOddsItemBean item = odds._1;
        return nonNull(item.valueForType1) + " " + nonNull(item.ovalueSlash) + " " + nonNull(item.valueForType2);
    }

    /** A live minute label (digits, maybe with '+') gets the blinking minute mark. */
    public static boolean isShowFlicker(String statusLabel) {
        if (TextUtils.isEmpty(statusLabel)) return false;
        for (char c : statusLabel.toCharArray()) {
            if (!Character.isDigit(c) && c != '+') return false;
        }
        return true;
    }

    /** Opening a match ends its pushed-score highlight. */
    public static void onMatchClicked(MatchScheduleListItemBean match) {
        match.isScorePush = false;
    }

    /** A short pulse of the team side whose score just changed. */
    public static void playScoreAnimation(View view, MatchScheduleListItemBean match) {
        view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()).start();
    }

    public static void setCardCount(BaseViewHolder helper, int viewId, int count) {
        helper.setText(viewId, String.valueOf(count));
        helper.setGone(viewId, count > 0);
    }

    /** A red card count; a pushed new red card of a live match pulses. */
    public static void setRedCard(BaseViewHolder helper, int viewId, int count, MatchScheduleListItemBean match) {
        setCardCount(helper, viewId, count);
        if (count > 0 && match.isScorePush && match.status == 2) {
            playScoreAnimation(helper.getView(viewId), match);
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
