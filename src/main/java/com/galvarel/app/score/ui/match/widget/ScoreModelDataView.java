/*
 * Renders a three-by-three grid of odds text for one match row: top, middle and bottom rows, each
 * with left, centre and right cells filled from fields of the match's MatchOddsBean. bindData
 * chooses which items and which value set to show from the global score model setting and from
 * whether the match is playing or waiting. Small helper methods turn one MatchOddsItemBean into a
 * three-string array, with empty strings for anything missing. A static map keyed by match id
 * keeps the odds from the previous bind and is shared by every instance. In model 1 a live match
 * compares those old values with the new ones, and animateValueChange briefly recolours and
 * resizes any cell that moved.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.match.MatchOddsBean;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtils;

public class ScoreModelDataView extends LinearLayout {

    private TextView topText01;
    private TextView topText02;
    private TextView topText03;
    private TextView middleText01;
    private TextView middleText02;
    private TextView middleText03;
    private TextView bottomText01;
    private TextView bottomText02;
    private TextView bottomText03;
    /**
     * Odds from the most recent bindData call; getDX130 and getDX92 read this field instead of
     * taking a parameter, so they only reflect a match after bindData has set it.
     */
    private MatchOddsBean matchOdds;
    /**
     * Formats with at most two decimals and no trailing zeros, e.g. 2.50f gives "2.5" and 3.0f
     * gives "3"; being static, one formatter serves all instances.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");


    /**
     * Previous odds per match id, shared by all instances; bindData reads the entry before
     * overwriting it, so the first bind of a match finds null and no highlight runs.
     */
    static Map<Integer, MatchOddsBean> matchOddsCache = new HashMap<>();

    public ScoreModelDataView(Context context) {
        super(context);
        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The centre is the numeric ovalueNum run through formatNumber, so a null item gives three
     * empty strings while a present item always has a number in the centre, e.g. 0.0f shows "0".
     */
    private String[] getOddsTexts(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.valueForType1);
            oddsText[1] = formatNumber(item.ovalueNum);
            oddsText[2] = emptyIfNull(item.valueForType2);
        }
        return oddsText;
    }

    /**
     * Same left, centre, right shape built from the value0 set, with the string ovalue0 used
     * unformatted in the centre.
     */
    private String[] getValue0OddsTexts(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.value0ForType1);
            oddsText[1] = emptyIfNull(item.ovalue0);
            oddsText[2] = emptyIfNull(item.value0ForType2);
        }
        return oddsText;
    }

    /**
     * Reads item _9 of the given odds in the same shape as getOddsTexts; model 2 uses it when the
     * match is neither playing nor waiting.
     */
    private String[] getOddsTextsFromOdds(MatchOddsBean odds) {
        String[] oddsText = new String[]{"", "", ""};
        if (odds != null) {
            MatchOddsItemBean item = null;
            item = odds._9;
            if (item != null) {
                oddsText[0] = emptyIfNull(item.valueForType1);
                oddsText[1] = formatNumber(item.ovalueNum);
                oddsText[2] = emptyIfNull(item.valueForType2);
            }
        }
        return oddsText;
    }

    public static String emptyIfNull(String needVerify) {
        return needVerify == null ? "" : needVerify;
    }

    /**
     * Returns "" when formatting throws, so callers always get a non-null string.
     */
    public static String formatNumber(float value) {
        try {
            return decimalFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads _130 of the stored matchOdds; model 2 shows this in the middle row while a match is
     * playing or waiting.
     */
    private String[] getDX130() {
        String[] oddsText = new String[]{"", "", ""};
        if (matchOdds != null) {
            MatchOddsItemBean item = null;
            item = matchOdds._130;
            if (item != null) {
                oddsText[0] = emptyIfNull(item.valueForType1);
                oddsText[1] = formatNumber(item.ovalueNum);
                oddsText[2] = emptyIfNull(item.valueForType2);
            }
        }

        return oddsText;
    }

    /**
     * Value0 counterpart for _9, with the numeric ovalue0Num formatted in the centre.
     */
    private String[] getDX92() {
        String[] oddsText = new String[]{"", "", ""};
        if (matchOdds != null) {
            MatchOddsItemBean item = null;
            item = matchOdds._9;
            if (item != null) {
                oddsText[0] = emptyIfNull(item.value0ForType1);
                oddsText[1] = formatNumber(item.ovalue0Num);
                oddsText[2] = emptyIfNull(item.value0ForType2);
            }
        }

        return oddsText;
    }

    /**
     * The centre comes from valueForTypeX instead of a line value, and all three cells are used as
     * plain strings.
     */
    private String[] getOddsTextsWithDraw(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.valueForType1);
            oddsText[1] = emptyIfNull(item.valueForTypeX);
            oddsText[2] = emptyIfNull(item.valueForType2);
        }
        return oddsText;
    }

    private String[] getValue0OddsTextsWithDraw(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.value0ForType1);
            oddsText[1] = emptyIfNull(item.value0ForTypeX);
            oddsText[2] = emptyIfNull(item.value0ForType2);
        }
        return oddsText;
    }

    /**
     * The centre is the preformatted string ovalueSlash rather than a formatted number.
     */
    private String[] getSlashOddsTexts(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.valueForType1);
            oddsText[1] = emptyIfNull(item.ovalueSlash);
            oddsText[2] = emptyIfNull(item.valueForType2);
        }
        return oddsText;
    }

    private String[] getValue0SlashOddsTexts(MatchOddsItemBean item) {
        String[] oddsText = new String[]{"", "", ""};
        if (item != null) {
            oddsText[0] = emptyIfNull(item.value0ForType1);
            oddsText[1] = emptyIfNull(item.ovalue0Slash);
            oddsText[2] = emptyIfNull(item.value0ForType2);
        }
        return oddsText;
    }

    /**
     * Inflates with this view as parent, so the nine TextViews become its children; the layout
     * must define all nine ids, otherwise findViewById returns null and later setText calls throw.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.score_model_data_view, this);
        topText01 = view.findViewById(R.id.tvTop01);
        topText02 = view.findViewById(R.id.tvTop02);
        topText03 = view.findViewById(R.id.tvTop03);
        middleText01 = view.findViewById(R.id.tvMiddle01);
        middleText02 = view.findViewById(R.id.tvMiddle02);
        middleText03 = view.findViewById(R.id.tvMiddle03);
        bottomText01 = view.findViewById(R.id.tvBottom01);
        bottomText02 = view.findViewById(R.id.tvBottom02);
        bottomText03 = view.findViewById(R.id.tvBottom03);
    }

    /**
     * Sets matchOdds and reads the cached odds for the same match before drawing anything. In
     * model 1 for a live match, each row takes a primary item and falls back to a secondary one
     * when the primary is null: _128 then _2, _121 then _1, _122 then _3. It does this for both
     * the current and the cached odds and passes each pair to animateValueChange. Any score model
     * other than 1 or 2 leaves the cells untouched. The cache is updated last in every case.
     */
    public void bindData(MatchScheduleListItemBean bean, int PAGETYPE) {
        matchOdds = bean.odds;
        MatchOddsBean cacheMatchOdds = matchOddsCache.get(bean.getMatchId());

        if (Constants.ScoreSetConstant.Companion.getScore_model() == 1) {

            if (bean.isPlaying() || bean.isWaiting()) {

                MatchOddsItemBean item1 = null;
                if (matchOdds == null) { //没有赔率信息
                    item1 = null;
                } else {
                    item1 = matchOdds._128;
                    // Example: if _128 is null and _2 is present, _2 fills the top row; if both
                    // are null the row becomes three empty strings.
                    item1 = item1 == null ? matchOdds._2 : item1;
                }
                // The old strings come from the cached odds of the previous bind; on a first bind
                // they are all empty, so animateValueChange only sets the text.
                String[] oddString = getOddsTextsWithDraw(item1);

                MatchOddsItemBean item2 = null;
                if (cacheMatchOdds == null) { //没有赔率信息
                    item2 = null;
                } else {
                    item2 = cacheMatchOdds._128;
                    item2 = item2 == null ? cacheMatchOdds._2 : item2;
                }
                String[] oddStringBak = getOddsTextsWithDraw(item2);
                //动态刷新状态
                animateValueChange(topText01, oddStringBak[0], oddString[0]);
                animateValueChange(topText02, oddStringBak[1], oddString[1]);
                animateValueChange(topText03, oddStringBak[2], oddString[2]);


                MatchOddsItemBean item3 = null;
                if (matchOdds == null) { //没有赔率信息
                    item3 = null;
                } else {
                    item3 = matchOdds._121;
                    item3 = item3 == null ? matchOdds._1 : item3;
                }
                // The middle row's centre is a slash string such as "0.5/1", which fails float
                // parsing, so a change there updates the text without highlighting.
                String[] slashOddString = getSlashOddsTexts(item3);
                MatchOddsItemBean item4 = null;
                if (cacheMatchOdds == null) { //没有赔率信息
                    item4 = null;
                } else {
                    item4 = cacheMatchOdds._121;
                    item4 = item4 == null ? cacheMatchOdds._1 : item4;
                }
                String[] slashOddStringBak = getSlashOddsTexts(item4);
                //动态刷新状态
                animateValueChange(middleText01, slashOddStringBak[0], slashOddString[0]);
                animateValueChange(middleText02, slashOddStringBak[1], slashOddString[1]);
                animateValueChange(middleText03, slashOddStringBak[2], slashOddString[2]);

                MatchOddsItemBean item5 = null;
                if (matchOdds == null) { //没有赔率信息
                    item5 = null;
                } else {
                    item5 = matchOdds._122;
                    item5 = item5 == null ? matchOdds._3 : item5;
                }
                // The bottom row's centre is formatted from a number, so a present item always
                // shows a value there, e.g. "0" when ovalueNum is 0.
                String[] value0OddString = getOddsTexts(item5);
                MatchOddsItemBean item6 = null;
                if (cacheMatchOdds == null) { //没有赔率信息
                    item6 = null;
                } else {
                    item6 = cacheMatchOdds._122;
                    item6 = item6 == null ? cacheMatchOdds._3 : item6;
                }
                String[] value0OddStringBak = getOddsTexts(item6);
                //动态刷新状态
                animateValueChange(bottomText01, value0OddStringBak[0], value0OddString[0]);
                animateValueChange(bottomText02, value0OddStringBak[1], value0OddString[1]);
                animateValueChange(bottomText03, value0OddStringBak[2], value0OddString[2]);

            } else {

                // For other match states the value0 fields are set directly with setText, so no
                // highlight is started; any reset already posted still runs after its delay.
                MatchOddsItemBean item1 = null;
                if (matchOdds == null) { //没有赔率信息
                    item1 = null;
                } else {
                    item1 = matchOdds._2;
                }
                String[] oddString = getValue0OddsTextsWithDraw(item1);
                topText01.setText(oddString[0]);
                topText02.setText(oddString[1]);
                topText03.setText(oddString[2]);

                MatchOddsItemBean item2 = null;
                if (matchOdds == null) { //没有赔率信息
                    item2 = null;
                } else {
                    item2 = matchOdds._1;
                }
                String[] slashString = getValue0SlashOddsTexts(item2);
                middleText01.setText(slashString[0]);
                middleText02.setText(slashString[1]);
                middleText03.setText(slashString[2]);

                MatchOddsItemBean item3 = null;
                if (matchOdds == null) { //没有赔率信息
                    item3 = null;
                } else {
                    item3 = matchOdds._3;
                }
                String[] slashString2 = getValue0OddsTexts(item3);
                bottomText01.setText(slashString2[0]);
                bottomText02.setText(slashString2[1]);
                bottomText03.setText(slashString2[2]);
            }

        } else if (Constants.ScoreSetConstant.Companion.getScore_model() == 2) {

            if (bean.isPlaying() || bean.isWaiting()) {
                // Model 2 fills only the middle row; the top and bottom rows are blanked so text
                // from an earlier model 1 bind does not remain.
                topText01.setText("");
                topText02.setText("");
                topText03.setText("");

                String[] oddString = getDX130();
                middleText01.setText(oddString[0]);
                middleText02.setText(oddString[1]);
                middleText03.setText(oddString[2]);


                bottomText01.setText("");
                bottomText02.setText("");
                bottomText03.setText("");
            } else {
                topText01.setText("");
                topText02.setText("");
                topText03.setText("");


                String[] oddString = getOddsTextsFromOdds(matchOdds);
                middleText01.setText(oddString[0]);
                middleText02.setText(oddString[1]);
                middleText03.setText(oddString[2]);

                bottomText01.setText("");
                bottomText02.setText("");
                bottomText03.setText("");
            }
        }
        // Stored after drawing so the next bind of this match compares against these odds; a null
        // is stored too, which makes the next comparison see empty old values.
        matchOddsCache.put(bean.getMatchId(), matchOdds);
    }

    // 数值变化时改变颜色和字号以示涨跌，5秒后恢复原样式
    void animateValueChange(TextView tv, String oldValue, String newValue) {

        if (oldValue == null) {
            oldValue = "";
        }

        if (newValue == null) {
            newValue = "";
        }
        // The new text is set on every call; styling changes only when an earlier non-empty value
        // differs from the new one.
        tv.setText(newValue);

        if (TextUtils.isEmpty(oldValue)) {
            return;
        }

        if (!oldValue.equals(newValue)) {
            try {
                // Both strings must parse as floats; otherwise the exception is caught and logged,
                // and the new text stays without highlighting.
                Float oldValueF = Float.parseFloat(oldValue);
                Float newValueF = Float.parseFloat(newValue);

                // 首次记录原始颜色和字号
                if (tv.getTag() == null) {
                    // The tag keeps the style from before any highlight as "color,sizeInPx", e.g.
                    // "-16777216,42.0". It is written only once, so a second change within the 5 s
                    // window still resets to the original style, not the highlighted one.
                    tv.setTag(tv.getCurrentTextColor() + "," + tv.getTextSize());
                }

                int textColor = Integer.parseInt(tv.getTag().toString().split(",")[0]);
                float textSize = Float.parseFloat(tv.getTag().toString().split(",")[1]);

                // A drop shows green and 2 px smaller, e.g. 1.85 to 1.80; anything else, including
                // "1.8" to "1.80" where the floats are equal, shows red and 2 px larger. Sizes go
                // back through pxToSp because setTextSize(float) takes sp.
                if (oldValueF > newValueF) {
                    tv.setTextColor(Color.GREEN);
                    tv.setTextSize(DensityUtils.pxToSp(textSize - 2));
                } else {
                    tv.setTextColor(Color.RED);
                    tv.setTextSize(DensityUtils.pxToSp(textSize + 2));
                }

                // Each change posts its own reset 5000 ms later on the calling thread's looper,
                // and earlier posts are not cancelled, so several changes schedule several resets
                // to the same recorded style.
                new Handler().postDelayed(() -> {
                    resetTextStyle(tv, textColor, textSize);
                }, 5000);

            } catch (Exception e) {
                Log.d("ScoreModeDataView", e.getMessage());
            }
        }
    }

    /**
     * Restores the colour and size parsed from the tag; the tag is kept, so later highlights reuse
     * the same original values.
     */
    private static void resetTextStyle(TextView tv, int textColor, float textSize) {

        tv.setTextColor(textColor);
        tv.setTextSize(DensityUtils.pxToSp(textSize));
    }
}
