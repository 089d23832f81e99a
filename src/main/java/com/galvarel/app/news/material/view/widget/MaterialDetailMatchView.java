/*
 * Shows one match on a detail screen: a header line of round, league and kickoff time, the two
 * teams with logos, a score or a vs icon, a status label, and a row of three odds cells. bindMatch
 * fills the header, teams, score and status, and stores the match for the "see match" click. It
 * then hands off to updateOdds, which labels the odds cells by play type and, when the author's
 * prediction applies, highlights the picked cells and places red or black tick icons. Each bind
 * first resets the selection, icons and middle style of the odds cells, so the same view can be
 * bound again to a different match.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialDetailAuthorOdd;
import com.galvarel.app.news.material.model.entity.MaterialDetailMatch;
import com.galvarel.app.news.material.model.entity.MaterialDetailOdd;

import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.LiveRoomNavigator;

public class MaterialDetailMatchView extends LinearLayout {
    private TextView matchHintText;
    private ImageView leftLogo;
    private TextView leftNameText;
    private ImageView rightLogo;
    private TextView rightNameText;
    private ImageView vsIcon;
    private TextView scoreText;
    private TextView statusText;
    private LinearLayout oddsLayout;
    private TextView jcText;
    private TextView odd1Text;
    private ImageView odd1Icon;
    private TextView odd2Text;
    private ImageView odd2Icon;
    private TextView odd3Text;
    private ImageView odd3Icon;
    private RelativeLayout odd02Layout;
    /**
     * Background and text colors of the middle odds cell as inflated. They are captured once so
     * updateOdds can restore them after an earlier bind swapped in the bordered grey style.
     */
    private Drawable odd2DefaultBackground;
    private ColorStateList odd2DefaultTextColors;

    public MaterialDetailMatchView(Context context) {
        this(context, null);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The last non-null match passed to bindMatch. The "see match" click and updateOdds both read
     * it, and the click does nothing while it is null.
     */
    private MaterialDetailMatch match;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_match_view_01, this, true);
        matchHintText = findViewById(R.id.tv_material_match_hint);
        leftLogo = findViewById(R.id.iv_logo_left);
        leftNameText = findViewById(R.id.tv_name_left);
        leftNameText.getPaint().setFakeBoldText(true);
        rightLogo = findViewById(R.id.iv_logo_right);
        rightNameText = findViewById(R.id.tv_name_right);
        rightNameText.getPaint().setFakeBoldText(true);
        vsIcon = findViewById(R.id.iv_vs);
        scoreText = findViewById(R.id.tv_score);
        statusText = findViewById(R.id.tv_status);
        oddsLayout = findViewById(R.id.ll_odds_layout);
        odd02Layout = findViewById(R.id.rl_odd_02);
        jcText = findViewById(R.id.tv_jc);
        odd1Text = findViewById(R.id.tv_odd_1);
        odd1Icon = findViewById(R.id.iv_odd_1);
        odd2Text = findViewById(R.id.tv_odd_2);
        // Must be read right after inflation, before any bind changes the cell; read later, the
        // "default" could be a previous match's bordered style.
        odd2DefaultBackground = odd2Text.getBackground();
        odd2DefaultTextColors = odd2Text.getTextColors();
        odd2Icon = findViewById(R.id.iv_odd_2);
        odd3Text = findViewById(R.id.tv_odd_3);
        odd3Icon = findViewById(R.id.iv_odd_3);
        findViewById(R.id.layout_see_match).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(match!=null){
                    // The ids arrive as strings and are converted with NumberUtils, then passed to
                    // the navigator together with a fixed source label.
                    int sportId = NumberUtils.toInt(match.getSportId());
                    int matchId = NumberUtils.toInt(match.getMatchId());
                    LiveRoomNavigator.openMatchDetail(getContext(), matchId, sportId, "有料");
                }
            }
        });
    }

    /**
     * Binds every part of the view for one match. id is parsed as a number, and a value above zero
     * makes updateOdds also draw result ticks; isPredicted gates all prediction highlighting. A
     * null match returns at once and leaves the previous content on screen.
     */
    public void bindMatch(MaterialDetailMatch match, String id, boolean isPredicted) {
        if (match == null) {
            return;
        }
        this.match = match;
        // Joins the non-empty parts with " | " and adds a separator only after something precedes
        // it. For example, with no round but a league and a time, the header reads "league | time"
        // with no leading bar.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String round = match.getJcRound();
        if (!TextUtils.isEmpty(round)) {
            builder.append(round);
        }
        String league = match.getLeagueName();
        if (!TextUtils.isEmpty(league)) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" | ");
            }
            builder.append(league);
        }
        String time = DateUtils.format(NumberUtils.toLong(match.getMatchTime()), "MM-dd HH:mm");
        if (!TextUtils.isEmpty(time)) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" | ");
            }
            builder.append(time);
        }
        matchHintText.setText(builder);
        ImageLoader2.loadImage(getContext(), match.getHostTeamLogo(), leftLogo);
        ImageLoader2.loadImage(getContext(), match.getGuestTeamLogo(), rightLogo);
        leftNameText.setText(match.getHostTeamName());
        rightNameText.setText(match.getGuestTeamName());
        String status = match.getMatchStatus();
        // Only status codes "2" and "3" (the codes mapped below to the going and finished strings)
        // show a score, and only when at least one side's score is non-empty; otherwise the vs
        // icon stays. The host score comes first, so host "3" and guest "1" show "3-1".
        if ("2".equals(status) || "3".equals(status)) {
            String away = match.getGuestTeamScore();
            String home = match.getHostTeamScore();
            if (!TextUtils.isEmpty(away) || !TextUtils.isEmpty(home)) {
                vsIcon.setVisibility(INVISIBLE);
                scoreText.setVisibility(VISIBLE);
                String score = NumberUtils.toInt(home) + "-" + NumberUtils.toInt(away);
                scoreText.setText(score);
            } else {
                vsIcon.setVisibility(VISIBLE);
                scoreText.setVisibility(INVISIBLE);
            }
        } else {
            vsIcon.setVisibility(VISIBLE);
            scoreText.setVisibility(INVISIBLE);
        }
        // Grey is set first because only the going state switches the label to blue; without this
        // reset a reused view would keep the blue from an earlier bind.
        statusText.setTextColor(0xffcccccc);
        String statusDesc = match.getMatchStatusDesc();
        // A description supplied with the match takes priority over the built-in strings. A code
        // outside "1" to "5" with no description leaves the previous text in place.
        if (TextUtils.isEmpty(statusDesc)) {
            if ("1".equals(status)) {
                statusText.setText(ResourceUtils.getString(R.string.info_match_not_start));
            } else if ("2".equals(status)) {
                statusText.setText(ResourceUtils.getString(R.string.mtl_match_going));
                statusText.setTextColor(0xff67b6ff);
            } else if ("3".equals(status)) {
                statusText.setText(ResourceUtils.getString(R.string.mtl_match_finish));
            } else if ("4".equals(status)) {
                statusText.setText(ResourceUtils.getString(R.string.info_cancel));
            } else if ("5".equals(status)) {
                statusText.setText(ResourceUtils.getString(R.string.info_match_put_off));
            }
        } else {
            statusText.setText(statusDesc);
            // The description is compared with the going string so that a supplied text still gets
            // the blue color.
            if (ResourceUtils.getString(R.string.mtl_match_going).equals(statusDesc)) {
                statusText.setTextColor(0xff67b6ff);
            }
        }
        updateOdds(id, isPredicted, match.getMatchOdds());
    }

    /**
     * odd is the match's odds object. If it or the stored match is null, the odds row becomes
     * INVISIBLE (keeping its space) and nothing else is touched.
     */
    private void updateOdds(String id, boolean isPredicted, MaterialDetailOdd odd) {
        if (match == null || odd == null) {
            oddsLayout.setVisibility(INVISIBLE);
            return;
        }
        oddsLayout.setVisibility(VISIBLE);
        String type = odd.getPlayType();
        String result1 = odd.getWin();
        String result2 = odd.getDraw();
        String result3 = odd.getLose();
        // Play type "5" is handled like "2" for labels and selection, and also shows the handicap
        // text in jcText. Any type other than "1", "2" or "5" falls through to the big/small
        // labels.
        boolean ja = "5".equals(type);
        boolean twoResult = "2".equals(type);
        boolean threeResult = "1".equals(type);
        jcText.setVisibility(ja ? VISIBLE : GONE);
        if (ja && match.getMatchOdds() != null && !TextUtils.isEmpty(match.getMatchOdds().getHandicap())) {
            jcText.setText(match.getMatchOdds().getHandicap());
        } else {
            jcText.setText("");
        }
        String firstLabel;
        String secondLabel;
        String thirdLabel;
        // Each label is a prefix string followed by the raw odds value. For type "1" with win
        // "1.85", the first cell reads the info_main string followed by "1.85", and the middle
        // cell shows the draw value alone.
        if (twoResult || ja) {
            firstLabel = ResourceUtils.getString(R.string.info_win) + result1;
            secondLabel = ResourceUtils.getString(R.string.info_tie) + result2;
            thirdLabel = ResourceUtils.getString(R.string.info_lose) + result3;
        } else if (threeResult) {
            firstLabel = ResourceUtils.getString(R.string.info_main) + result1;
            secondLabel = "" + result2;
            thirdLabel = ResourceUtils.getString(R.string.info_guest) + result3;
        } else {
            firstLabel = ResourceUtils.getString(R.string.info_big) + result1;
            secondLabel = "" + result2;
            thirdLabel = ResourceUtils.getString(R.string.info_small) + result3;
        }
        odd1Text.setText(firstLabel);
        odd2Text.setText(secondLabel);
        odd3Text.setText(thirdLabel);
        // Selection states and tick icons are cleared on every call so marks from a previously
        // bound match do not carry over.
        odd1Text.setSelected(false);
        odd2Text.setSelected(false);
        odd3Text.setSelected(false);
        odd1Icon.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd2Icon.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd3Icon.setBackgroundColor(getResources().getColor(R.color.transparent));
        // For every type except "2" and "5", the middle cell gets the muted bordered style, since
        // it carries no win/tie/lose label. Types "2" and "5" get the layout's original style.
        if(!twoResult&&!ja){
            odd2Text.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
            odd2Text.setTextColor(0xff999999);
        } else {
            odd2Text.setBackground(odd2DefaultBackground);
            odd2Text.setTextColor(odd2DefaultTextColors);
        }
        // Only for sport id "2" is the middle cell's container toggled: hidden for types "2" and
        // "5", shown otherwise. For other sports its visibility is left as it was.
        if (match.getSportId().equals("2")) {
            odd02Layout.setVisibility(twoResult || ja ? GONE : VISIBLE);
        }
        MaterialDetailAuthorOdd authorOdd = match.getAuthorOdds();
        if (authorOdd == null) {
            return;
        }
        // With no author odds, or with isPredicted false, the method ends after the neutral layout
        // set above.
        if (!isPredicted) {
            return;
        }
        String prediction = authorOdd.getPredictionResult();
        String prediction2 = authorOdd.getBothPredictionResult();

        String odd1 = authorOdd.getOdds();
        String odd2 = authorOdd.getBothOdds();
        String result = authorOdd.getResult();
        String authorResult = authorOdd.getProphecyResult();

        // These flags are true when the first and second odds strings are present; on the scored
        // path each one gates highlighting of its matching pick.
        boolean hasTwo = !TextUtils.isEmpty(odd1);
        boolean hasTwo1 = !TextUtils.isEmpty(odd2);

        // An id that parses above zero selects the scored path with tick icons; zero or below only
        // highlights the author's picks.
        boolean isScored = NumberUtils.toInt(id) > 0;
        if (!isScored) {
            // Types "2" and "5" allow up to two picks, so prediction and prediction2 can each
            // select a cell, and two cells may end up selected at once.
            if (twoResult || ja) {
                if (!TextUtils.isEmpty(prediction)) {
                    if (ResourceUtils.getString(R.string.info_win).equals(prediction)) {
                        odd1Text.setSelected(true);
                    } else if (ResourceUtils.getString(R.string.info_tie).equals(prediction)) {
                        odd2Text.setSelected(true);
                    } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction)) {
                        odd3Text.setSelected(true);
                    }
                }
                if (!TextUtils.isEmpty(prediction2)) {
                    if (ResourceUtils.getString(R.string.info_win).equals(prediction2)) {
                        odd1Text.setSelected(true);
                    } else if (ResourceUtils.getString(R.string.info_tie).equals(prediction2)) {
                        odd2Text.setSelected(true);
                    } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction2)) {
                        odd3Text.setSelected(true);
                    }
                }
                return;
            }
            // Other types treat only the outer cells as picks, so the middle cell is forced back
            // to the bordered grey style.
            if (TextUtils.isEmpty(prediction)) {
                return;
            }
            if (ResourceUtils.getString(R.string.info_win).equals(prediction)) {
                odd1Text.setSelected(true);
            } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction)) {
                odd3Text.setSelected(true);
            }
            odd2Text.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
            odd2Text.setTextColor(0xff999999);
            return;
        }
        if (twoResult || ja) {
            if (hasTwo) {
                if (ResourceUtils.getString(R.string.info_win).equals(prediction)) {
                    odd1Text.setSelected(true);
                } else if (ResourceUtils.getString(R.string.info_tie).equals(prediction)) {
                    odd2Text.setSelected(true);
                } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction)) {
                    odd3Text.setSelected(true);
                }
            }
            if (hasTwo1) {
                if (ResourceUtils.getString(R.string.info_win).equals(prediction2)) {
                    odd1Text.setSelected(true);
                } else if (ResourceUtils.getString(R.string.info_tie).equals(prediction2)) {
                    odd2Text.setSelected(true);
                } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction2)) {
                    odd3Text.setSelected(true);
                }
            }
            // The result counts as a hit when it equals either pick; the cell matching the result
            // then gets a red tick, otherwise a black one. For example, picks of win and tie with
            // a result of tie give a red tick on the middle cell.
            boolean isPredictionBothRight = result.equals(prediction) || result.equals(prediction2);
            if (isPredictionBothRight) {
                if (ResourceUtils.getString(R.string.info_win).equals(result)) {
                    odd1Icon.setBackgroundResource(R.drawable.icon_tick_red);
                } else if (ResourceUtils.getString(R.string.info_tie).equals(result)) {
                    odd2Icon.setBackgroundResource(R.drawable.icon_tick_red);
                } else if (ResourceUtils.getString(R.string.info_lose).equals(result)) {
                    odd3Icon.setBackgroundResource(R.drawable.icon_tick_red);
                }
            } else {
                if (ResourceUtils.getString(R.string.info_win).equals(result)) {
                    odd1Icon.setBackgroundResource(R.drawable.icon_tick_black);
                } else if (ResourceUtils.getString(R.string.info_tie).equals(result)) {
                    odd2Icon.setBackgroundResource(R.drawable.icon_tick_black);
                } else if (ResourceUtils.getString(R.string.info_lose).equals(result)) {
                    odd3Icon.setBackgroundResource(R.drawable.icon_tick_black);
                }
            }
            return;
        }

        // For the remaining play types the tick color comes from the author result code rather
        // than from comparing picks: "1" or "2" give red, "3" or "4" give black, and any other
        // value leaves no tick. Only the outer cells can carry a tick here.
        if (ResourceUtils.getString(R.string.info_win).equals(prediction)) {
            odd1Text.setSelected(true);
        } else if (ResourceUtils.getString(R.string.info_lose).equals(prediction)) {
            odd3Text.setSelected(true);
        }
        odd2Text.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
        odd2Text.setTextColor(0xff999999);

        if ("1".equals(authorResult) || "2".equals(authorResult)) {
            if (ResourceUtils.getString(R.string.info_win).equals(result)) {
                odd1Icon.setBackgroundResource(R.drawable.icon_tick_red);
            } else if (ResourceUtils.getString(R.string.info_lose).equals(result)) {
                odd3Icon.setBackgroundResource(R.drawable.icon_tick_red);
            }
        } else if ("3".equals(authorResult) || "4".equals(authorResult)) {
            if (ResourceUtils.getString(R.string.info_win).equals(result)) {
                odd1Icon.setBackgroundResource(R.drawable.icon_tick_black);
            } else if (ResourceUtils.getString(R.string.info_lose).equals(result)) {
                odd3Icon.setBackgroundResource(R.drawable.icon_tick_black);
            }
        }

    }
}
