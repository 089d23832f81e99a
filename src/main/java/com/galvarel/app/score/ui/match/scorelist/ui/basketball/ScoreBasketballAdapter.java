/*
 * Binds a mixed list of basketball match rows and section headers for a RecyclerView, on top of
 * BaseMultiItemQuickAdapter. convert is the entry point for each row. Header beans only get their
 * title text. Score beans go through league, time, rank, team name, tag, live icon, anchor and
 * odds binding, then a block chosen by the bean's type: type 1 fills period scores and totals,
 * type 2 restyles the grade label and the star. fixMatchData and the overtime step patch period
 * data in place on the beans, so binding changes the data. One OddsManager is shared by all rows,
 * and each row's old total text is read before the new total is written, so a pushed score can be
 * highlighted.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.MatchOddsBean;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchScoreRootBean;
import com.galvarel.app.base.score.data.MatchTimeBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ChannelCodec;
import unnamed.ClickUtils;
import unnamed.ColorResolver;
import unnamed.AnchorSwitchUtils;
import unnamed.DrawableBuilder;
import unnamed.DateUtil;
import unnamed.DensityUtils;
import unnamed.FeatureSwitch2;
import unnamed.LeagueNameUtils;
import unnamed.LiveRoomNavigator;
import unnamed.MatchItem2;
import unnamed.OddsManager;
import unnamed.OddsHelper;
import unnamed.PermissionConfig;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.SportTypeChecker;
import unnamed.ViewUtils;

public class ScoreBasketballAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    private static final String TAG = "ScoreBasketballAdapter";
    /**
     * Radius in pixels for the right corners of the league flag, computed once in the constructor
     * from 8.5 dp.
     */
    private float rightConers = 0;
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
        Locale.getDefault());// 时间显示格式

    /**
     * Used by convert to show only the hours and minutes of matchTime.
     */
    private SimpleDateFormat fullTimeFormatter2 = new SimpleDateFormat("HH:mm", Locale.getDefault());// 时间显示格式

    private HashMap<String, Boolean> goalScoreMap = new HashMap<>();

    private HashMap<String, Integer> pankouMap = new HashMap<>();

    /**
     * Shared by every row. setOdds computes and records colors per match id here, and each row's
     * detach listener releases that row's two odds views from it.
     */
    private OddsManager oddsManager = new OddsManager();

    /**
     * When true, convert hides the league name instead of filling it; only setDisplayFullTime
     * changes it.
     */
    private boolean isDisplayFullTime;

    /**
     * Fixed at construction. The value 3 hides the follow star and gives team names a 12 dp left
     * margin; the value is also passed to every LeagueNameUtils name lookup.
     */
    private int sportStatus;

    /**
     * Shows one total-score view as white text on the goal background, then resets it after 3000
     * ms. The Handler has no explicit Looper, so the reset runs on the calling thread's looper,
     * which for convert is the UI thread. The reset draws red text 0xFFF26161 with no background.
     */
    private void alterScoreColor(final TextView textView, final MatchScheduleListItemBean bean) {
        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_basketball_goalcolor));
        textView.setTextColor(Color.parseColor("#FFFFFF"));

        // 3秒后恢复比分颜色
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // Clearing the flag means later binds of this bean skip the highlight, since
                // convert only calls showColorScore while isScorePush is set.
                bean.isScorePush = false;
                textView.setTextColor(0xFFF26161);
                textView.setBackground(null);
            }
        }, 3000);
    }

    /**
     * Registers a layout for each item type key: 1 and 2 are the two match-row layouts, and 0 and
     * 3 are the include layouts used for headers. BaseMultiItemQuickAdapter picks the layout from
     * each item's type.
     */
    public ScoreBasketballAdapter(int sportStatus, List<MatchItem2> matchScheduleItemBeans) {
        super(matchScheduleItemBeans);
        this.sportStatus = sportStatus;
        addItemType(1, R.layout.holder_item_score_basketball_rome_new_1);
        addItemType(2, R.layout.holder_item_score_basketball_dns_1);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_match_time);

        rightConers = ViewUtils.densityHelper.toPx(8.5f);
    }

    /**
     * Runs only for live items (status 2). It makes sure the item has a period bean and that every
     * period reached by statusCode has an entry. Codes 11 to 14 fill Period1 up to (code minus
     * 10), and code 20 fills all four periods plus Overtime. A missing entry gets a placeholder
     * bean; an existing one gets corrector(). Example: statusCode 13 with only Period1 set
     * corrects Period1 and adds placeholders for Period2 and Period3, so convert then counts three
     * legs.
     */
    private void fixMatchData(MatchScheduleListItemBean matchScheduleListItemBean) {
        // 进行中的比赛补齐缺失的节比分
        if (matchScheduleListItemBean.status != 2) {
            // Items that are not live keep their data as delivered, including a null period.
            return;
        }

        int statusCode = matchScheduleListItemBean.statusCode;
        MatchScheduleTodayPeriodBean period =
            matchScheduleListItemBean.period != null ? matchScheduleListItemBean.period
                : new MatchScheduleTodayPeriodBean();
        // Written back so that an empty period created here is the one convert reads next.
        matchScheduleListItemBean.period = period;
        switch (statusCode) {
        case 11:
            if (period.Period1 == null) {
                period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period1.corrector();
            }
            break;
        case 12:
            if (period.Period1 == null) {
                period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period1.corrector();
            }

            if (period.Period2 == null) {
                period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period2.corrector();
            }
            break;
        case 13:
            if (period.Period1 == null) {
                period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period1.corrector();
            }

            if (period.Period2 == null) {
                period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period2.corrector();
            }

            if (period.Period3 == null) {
                period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period3.corrector();
            }
            break;
        case 14:
            if (period.Period1 == null) {
                period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period1.corrector();
            }

            if (period.Period2 == null) {
                period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period2.corrector();
            }

            if (period.Period3 == null) {
                period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period3.corrector();
            }

            if (period.Period4 == null) {
                period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period4.corrector();
            }
            break;
        // Code 20 also ensures Overtime exists. That lets convert show the overtime cell and skip
        // deriving overtime, because overtime is no longer null.
        case 20:
            if (period.Period1 == null) {
                period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period1.corrector();
            }

            if (period.Period2 == null) {
                period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period2.corrector();
            }

            if (period.Period3 == null) {
                period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period3.corrector();
            }

            if (period.Period4 == null) {
                period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
            } else {
                period.Period4.corrector();
            }

            if (period.Overtime == null) {
                period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
            } else {
                period.Overtime.corrector();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Picks one market's odds entry: type 1 reads _121, type 2 reads _128, type 3 reads _122. For
     * a live match (status 2) only that entry counts, so null there means no odds. For any other
     * status a null entry falls back to _1, _2 or _3. Null odds, or any other type, returns null.
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean odds, int type, int status) {
        if (odds == null) return null;
        if (type == 1) {
            if (status == 2) {
                return odds.get_121();
            } else {
                return odds.get_121() != null ? odds.get_121() : odds.get_1();
            }
        } else if (type == 2) {
            if (status == 2) {
                return odds.get_128();
            } else {
                return odds.get_128() != null ? odds.get_128() : odds.get_2();
            }
        } else if (type == 3) {
            if (status == 2) {
                return odds.get_122();
            } else {
                return odds.get_122() != null ? odds.get_122() : odds.get_3();
            }
        }
        return null;
    }

    /**
     * A team total is the larger of the current-period score and the item's stored total. isGuest
     * true pairs current.team1 with hostTeamScore; false pairs team2 with guestTeamScore. Example:
     * current team1 = 50 and hostTeamScore = 52 gives 52. With no current score the stored total
     * is used, and a negative stored total leaves 0. A null bean gives 0.
     */
    private int getScore(boolean isGuest, MatchScheduleListItemBean bean) {
        int score = 0;
        if (bean != null) {
            MatchScheduleTodayPeriodBean period = bean.getPeriod();
            if (period != null && period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean scoreBean = period.getCurrent();
                score = isGuest ? scoreBean.getTeam1() : scoreBean.getTeam2();
            }
            int nodeScore = isGuest ? bean.hostTeamScore : bean.guestTeamScore;
            // 取当前比分与节点比分中较大者
            if (score < nodeScore) {
                score = nodeScore;
            }
        }
        return score;
    }

    /**
     * Null and -1 both display as "0", so missing or placeholder period values show as zero.
     */
    private String intToStr(Integer score) {
        return (score == null || score == -1) ? "0" : String.valueOf(score);
    }

    /**
     * Fills the two odds cells (tvOddUp/tvOddDown) for type 1 rows of matches in status 2, 3 or 4,
     * or the handicap and total grid for type 2 rows of status 1 matches. Every odds text is
     * blanked first, so a recycled holder never keeps another match's odds. A suspended market
     * (active "0") shows 封 in both cells for either row type. Nothing runs when the feature switch
     * or the odds display setting is off.
     */
    private void setOdds(BaseViewHolder helper, MatchScheduleScoreBean item, int position) {
        if (!FeatureSwitch2.isOn(PermissionConfig.getPermissions())) {
            return;
        }
        if (helper == null || item == null || !OddsHelper.isShowOdds()) {
            return;
        }
        int type = item.getType();

        if (type == 1 || type == 2) {
            final TextView t1 = helper.getView(R.id.tvOddUp);
            final TextView t2 = helper.getView(R.id.tvOddDown);
            // 视图移出窗口时释放赔率视图
            Object oldListener = helper.itemView.getTag(R.id.tvOddUp);
            if (oldListener instanceof View.OnAttachStateChangeListener) {
                helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
            }
            View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    Logan.i("0xmatchhPush", "onViewAttachedToWindow");
                }

                // When the row leaves the window, both odds views are handed back to oddsManager
                // through release.
                @Override public void onViewDetachedFromWindow(View v) {
                    Logan.i("0xmatchhPush", "onViewDetachedFromWindow");
                    if (oddsManager != null) {
                        oddsManager.release(t1);
                        oddsManager.release(t2);
                    }
                }
            };
            helper.itemView.setTag(R.id.tvOddUp, attachListener);
            helper.itemView.addOnAttachStateChangeListener(attachListener);

            // 重置赔率
            helper.setText(R.id.oddsType3Up, "");
            helper.setText(R.id.oddsType3Down, "");
            helper.setText(R.id.oddsType3ValueUp, "");
            helper.setText(R.id.oddsType3ValueDown, "");
            helper.setText(R.id.oddsType1Up, "");
            helper.setText(R.id.oddsType1Down, "");
            helper.setText(R.id.oddsType1VauleUp, "");
            helper.setText(R.id.oddsType1VauleDown, "");
            if (t1 != null && t2 != null) {
                t1.setText("");
                t2.setText("");
            }
            MatchScheduleListItemBean itemBean = item.getMatch();
            String value1 = "", value2 = "";
            if (itemBean != null) {
                int status = itemBean.getStatus();
                MatchOddsItemBean oddsItem = getOddsItemByType(itemBean.getOdds(), 1, status);
                if (oddsItem != null) {
                    String ovalue = oddsItem.getActive();
                    if ("0".equals(ovalue)) {
                        value1 = "封";
                        value2 = "封";
                    } else {
                        // In type 1 rows the handicap line goes to one side only.
                        // getBasdketBallBoolValue on the raw ovalue picks the top cell (value1)
                        // when true and the bottom cell otherwise. A live match shows the raw
                        // ovalue; statuses 3 and 4 show ovalue0Slash.
                        if ((status == 2 || status == 3 || status == 4) && type == 1) {
                            boolean isGuest = YaPanTransformation.getBasdketBallBoolValue(oddsItem.getOvalue());
                            if (isGuest) {
                                value1 = status == 2 ? oddsItem.getOvalue() : oddsItem.ovalue0Slash;
                                value2 = "";
                            } else {
                                value1 = "";
                                value2 = status == 2 ? oddsItem.getOvalue() : oddsItem.ovalue0Slash;
                            }
                        } else {
                            // Type 2 rows of status 1 matches use the grid instead of t1/t2. The
                            // handicap text goes to one side as above, both prices go below it,
                            // and the type 3 market fills the 大/小 rows with its line and prices.
                            if (status == 1 && type == 2) {
                                boolean isGuest = YaPanTransformation.getBasdketBallBoolValue(oddsItem.getOvalue());
                                if (isGuest) {
                                    helper.setText(R.id.oddsType1Up,
                                        YaPanTransformation.getBasdketBallValue(oddsItem.getOvalue()));
                                    helper.setText(R.id.oddsType1Down, "");

                                } else {
                                    helper.setText(R.id.oddsType1Up, "");
                                    helper.setText(R.id.oddsType1Down,
                                        YaPanTransformation.getBasdketBallValue(oddsItem.getOvalue()));
                                }
                                helper.setText(R.id.oddsType1VauleUp, oddsItem.getValueForType1());
                                helper.setText(R.id.oddsType1VauleDown, oddsItem.getValueForType2());
                                MatchOddsItemBean odds3Item = getOddsItemByType(itemBean.getOdds(), 3, status);

                                if (odds3Item != null) {
                                    helper.setText(R.id.oddsType3Up, "大" + odds3Item.getOvalue());
                                    helper.setText(R.id.oddsType3Down, "小" + odds3Item.getOvalue());
                                    helper.setText(R.id.oddsType3ValueUp, odds3Item.getValueForType1());
                                    helper.setText(R.id.oddsType3ValueDown, odds3Item.getValueForType2());
                                }
                            }
                            // Returning here skips coloring and recording, so in these cases t1
                            // and t2 stay as cleared above.
                            return;
                        }
                    }
                }
            }
            // Reached for a suspended market, for type 1 rows of status 2 to 4, and when the item
            // or its type 1 odds entry is missing. 封 is drawn black and any other value orange,
            // before oddsManager's colors are applied.
            if (t1 != null && t2 != null) {
                t1.setTextColor(
                    "封".equals(value1) ? ResourceUtils.getColor(R.color.black) : ResourceUtils.getColor(R.color.color_fe9100));
                t2.setTextColor(
                    "封".equals(value2) ? ResourceUtils.getColor(R.color.black) : ResourceUtils.getColor(R.color.color_fe9100));
                t1.setText(YaPanTransformation.getBasdketBallValue(value1));
                t2.setText(YaPanTransformation.getBasdketBallValue(value2));
                if (itemBean != null) {
                    // The returned array is read at indices 0 to 2: index 0 colors t1, index 2
                    // colors t2, and index 1 is only logged. record then stores the same arguments
                    // for this match id, always after computeColors.
                    int[] colors = oddsManager.computeColors(itemBean.getMatchId(), 1, value1, "0", value2);
                    oddsManager.applyColor(t1, colors[0]);
                    oddsManager.applyColor(t2, colors[2]);
                    Logan.i("0xmatchhPush",
                        "/gName=" + ChannelCodec.clean(itemBean.getGuestTeamName()) + "/hName=" + ChannelCodec.clean(
                            itemBean.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
                    oddsManager.record(itemBean.getMatchId(), 1, value1, "0", value2);
                }
            }
        }
    }

    /**
     * Header beans (MatchScoreRootBean, MatchTimeBean) only set vicTitleTv and return. A score
     * bean is bound in a fixed order: shared row fields, odds, status label, then the type 1 block
     * (period patching, score highlight, period cells, derived overtime, totals) or the type 2
     * block. The row click listener is set last.
     */
    @Override protected void convert(final BaseViewHolder helper, final MatchItem2 itemList2, final int position) {
        MatchScheduleScoreBean item = null;
        if (itemList2 instanceof MatchScheduleScoreBean) {
            item = (MatchScheduleScoreBean) itemList2;
        } else {
            if (itemList2 instanceof MatchScoreRootBean) {
                helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) itemList2).getValue());
                return;
            } else if (itemList2 instanceof MatchTimeBean) {
                helper.setText(R.id.vicTitleTv, ((MatchTimeBean) itemList2).getValue());
                return;
            }
        }
        // Shows the star for any row whose layout has it and forwards its clicks to the adapter's
        // child-click listener. Later steps may hide it again when sportStatus is 3.
        if (helper.getView(R.id.hisfrStarIv) != null) {
            helper.setVisible(R.id.hisfrStarIv, true);
            helper.addOnClickListener(R.id.hisfrStarIv);
        }

        if (item == null) return;

        final MatchScheduleListItemBean itemBean = item.getMatch();
        final int type = item.getType();
        final int dataType = item.getDataType();

        // 该状态下隐藏关注按钮并调整队名边距
        if (sportStatus == 3) {
            helper.setVisibleGone(R.id.hisfrStarIv, false);
            LinearLayout layout = helper.getView(R.id.llTeamNameLayout);
            if (layout != null && layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                lp.leftMargin = DensityUtils.dp(12);
            }
        }
        if (itemBean != null) {
            // A missing fontColor is filled from leagueColor on the bean itself, so the value
            // stays for later binds.
            if (TextUtils.isEmpty(itemBean.fontColor)) {
                itemBean.fontColor = itemBean.leagueColor;
            }

            // setGone with false removes the league name view; the text and color are only set
            // when it is shown.
            if (isDisplayFullTime) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                helper.setText(R.id.hisfrMatchNameTv,
                    LeagueNameUtils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getMatch_language(),
                        itemBean.leagueName, itemBean.tcLeagueName, itemBean.enLeagueName, 0, sportStatus));

                // bg_fd5b5b is passed as the fallback color for the league name.
                int leagueColor = LeagueNameUtils.parseColor(itemBean.getLeagueColor(),
                    ContextCompat.getColor(mContext, R.color.bg_fd5b5b));
                helper.setTextColor(R.id.hisfrMatchNameTv, leagueColor);
            }

            // 设置标头
            new DrawableBuilder().setShape(0)
                .setTopLeftRadius(0)
                .setBottomLeftRadius(0)
                .setTopRightRadius(rightConers)
                .setBottomRightRadius(rightConers)
                .setSolidColor(LeagueNameUtils.parseColor(itemBean.getLeagueColor(),
                    ContextCompat.getColor(mContext, R.color.grey_99)))
                .into(helper.getView(R.id.hisfrMatchLeagueFlag));

            // Only hours and minutes of matchTime are shown, through fullTimeFormatter2.
            helper.setText(R.id.hisfrMatchTimeTv, DateUtil.instance.formatTime(itemBean.matchTime, fullTimeFormatter2));

            //展示排名
            TextView tvHomeRank = helper.getView(R.id.tvAwayRank);
            // The view with id tvHomeRank receives guestTeamRank and the view with id tvAwayRank
            // receives hostTeamRank, each in brackets: rank "3" shows "[3]". Both views hide when
            // the b_matchRankShow_basket preference is off, which is also its default.
            TextView tvAwayRank = helper.getView(R.id.tvHomeRank);
            boolean isShowHomeRank = false;
            boolean isShowAwayRank = false;
            if (SpUtil.getBoolean("b_matchRankShow_basket", false)) {
                helper.setVisibleGone(R.id.tvHomeRank, true);
                helper.setVisibleGone(R.id.tvAwayRank, true);
                if (!TextUtils.isEmpty(itemBean.guestTeamRank)) {
                    tvAwayRank.setText("[" + itemBean.guestTeamRank + "]");
                    isShowHomeRank = true;
                } else {
                    tvAwayRank.setText("");
                }
                if (!TextUtils.isEmpty(itemBean.hostTeamRank)) {
                    tvHomeRank.setText("[" + itemBean.hostTeamRank + "]");
                    isShowAwayRank = true;
                } else {
                    tvHomeRank.setText("");
                }
            } else {
                helper.setVisibleGone(R.id.tvHomeRank, false);
                helper.setVisibleGone(R.id.tvAwayRank, false);
            }
            // The full team name is preferred and the short name used when it is empty.
            // LeagueNameUtils then chooses among that name and its tc and en variants by the match
            // language setting.
            String hostTeamName = itemBean.hostTeamFullName;
            if (TextUtils.isEmpty(hostTeamName)) {
                hostTeamName = itemBean.hostTeamName;
            }
            // 主队(左)
            showTeamName(LeagueNameUtils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getMatch_language(),
                hostTeamName, itemBean.tcHostTeamName, itemBean.enHostTeamName, 1, sportStatus),
                ((TextView) helper.getView(R.id.hisfrMatchTeamLeftTv)),
                (ImageView) helper.getView(R.id.ivBtbAwayGradient), isShowHomeRank);
            // 客队(右)
            String guestTeamName = itemBean.guestTeamFullName;
            if (TextUtils.isEmpty(guestTeamName)) {
                guestTeamName = itemBean.guestTeamName;
            }

            showTeamName(LeagueNameUtils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getMatch_language(),
                guestTeamName, itemBean.tcGuestTeamName, itemBean.enGuestTeamName, 1, sportStatus),
                ((TextView) helper.getView(R.id.hisfrMatchTeamRightTv)),
                (ImageView) helper.getView(R.id.ivBtbHomeGradient), isShowAwayRank);

            ShineButton starIv = helper.getView(R.id.hisfrStarIv);
            // focus equal to 1 checks the star; any other value leaves it unchecked.
            starIv.setChecked(itemBean.focus == 1);

            //比赛标签
            showTags(itemBean.getJcRound(), itemBean.getHasTips(), itemBean.getHasHot(), itemBean.getHotValue(),
                helper);
            // The video icon shows only before status 3. Otherwise the animation icon shows if the
            // match has animation and SportTypeChecker allows it; otherwise the placeholder shows.
            if (itemBean.isHasVideoLive() && itemBean.getStatus() < 3) {
                helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_shiping);
            } else if (itemBean.isHasAnimLive() && SportTypeChecker.isAnimSupported()) {
                helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_item_icon_basketball);
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            }

            final ScoreAnchorView mAnchorView = helper.getView(R.id.anchor_view);
            if (AnchorSwitchUtils.isAnchorEnabled()) {
                String anchorImg = itemBean.getAnchorImg();
                // The anchor shows only with hasAnchor > 0 and a non-empty image. Otherwise it is
                // INVISIBLE, so it keeps its space. When it is shown, the live-mode icon is made
                // invisible instead.
                boolean showAnchor = (itemBean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg));
                mAnchorView.setVisibility(showAnchor ? View.VISIBLE : View.INVISIBLE);
                if (showAnchor) {
                    mAnchorView.setAnchor(anchorImg);
                }
                // Live matches stop the anchor animation.
                if (2 == itemBean.getStatus()) {
                    mAnchorView.hideAnimation(true);
                }
                View view = helper.getView(R.id.hisfrLvModeIv);
                if (showAnchor) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                mAnchorView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Opens the live room for this match with the title 直播.
                        LiveRoomNavigator.openRoomWithTitle(mContext, itemBean.matchId, 2, "直播");
                    }
                });
            }
            // A match that has not started shows "-" in the first period cells. Type 1 binding
            // replaces that only when Period1 has a score, or with empty text when the period bean
            // is null.
            if (itemBean.isWaiting()) { // 未开赛显示占位符
                helper.setText(R.id.hisfrMatchSocre1Value1Tv, "-");
                helper.setText(R.id.hisfrMatchSocre2Value1Tv, "-");
            }
            setOdds(helper, item, position);
            // A null timePlayed counts as 0. If the label splits on spaces into exactly two parts,
            // the second part goes to hisfrMatchGradeTv2 with a leading space: "A B" gives "A" and
            // " B". Any other label goes whole to the first view, and the second view is cleared.
            String matchTitle =
                ConstantStatusCode.getSCString(itemBean.matchTime, itemBean.status, itemBean.statusCode,
                    itemBean.timePlayed == null ? 0 : itemBean.timePlayed.intValue(), 2);
            String[] split = matchTitle.split(" ");
            if (split != null && split.length == 2) {
                helper.setText(R.id.hisfrMatchGradeTv, split[0]);
                helper.setText(R.id.hisfrMatchGradeTv2, " " + split[1]);
            } else {
                helper.setText(R.id.hisfrMatchGradeTv, matchTitle);
                helper.setText(R.id.hisfrMatchGradeTv2, "");
            }
            if (type == 1) {
                // Patching comes first so live items have entries up to the current period before
                // legs are counted and cells bound.
                fixMatchData(itemBean);
                MatchScheduleTodayPeriodBean period = itemBean.period;
                if (period != null) {
                    MatchScheduleTodayPeriodItemBean period1 = period.Period1;
                    MatchScheduleTodayPeriodItemBean period2 = period.Period2;
                    MatchScheduleTodayPeriodItemBean period3 = period.Period3;
                    MatchScheduleTodayPeriodItemBean period4 = period.Period4;
                    MatchScheduleTodayPeriodItemBean period5 = period.Period5;
                    MatchScheduleTodayPeriodItemScoreBean normaltime = period.Normaltime;
                    MatchScheduleTodayPeriodItemScoreBean overtime = period.Overtime;

                    // 比赛节
                    int leg = 0;
                    // leg counts how many of Periods 1 to 4 exist after patching; Period5 is not
                    // counted. Example: only Period1 and Period2 gives 2.
                    if (period1 != null) {
                        leg++;
                    }

                    if (period2 != null) {
                        leg++;
                    }

                    if (period3 != null) {
                        leg++;
                    }

                    if (period4 != null) {
                        leg++;
                    }

                    // 比分推送时高亮变化的比分
                    try {
                        // Has to run before the totals are rewritten. showColorScore compares the
                        // totals still shown from the previous bind with the new getScore values.
                        // Any exception is swallowed, so a failed highlight does not stop the
                        // bind.
                        if (itemBean.isScorePush && itemBean.getStatus() == 2) {
                            showColorScore(((TextView) helper.getView(R.id.hisfrMatchSocre1Tv)),
                                (TextView) helper.getView(R.id.hisfrMatchSocre2Tv), getScore(true, itemBean),
                                getScore(false, itemBean), itemBean);
                        }
                    } catch (Exception e) {

                    }

                    // 对各节分数的显示
                    boolean canShow5 = false;
                    boolean canShow = false;
                    // A period's pair of cells shows only when the period exists and at least one
                    // team value is non-null; intToStr turns a null side into "0". Hidden cells
                    // are INVISIBLE, so the columns keep their width.
                    if (period1 != null && (period1.team1 != null || period1.team2 != null)) {
                        canShow = true;
                    }

                    if (period1 != null && canShow) {
                        helper.setText(R.id.hisfrMatchSocre1Value1Tv, intToStr(period1.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value1Tv, intToStr(period1.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value1Tv, canShow);
                    helper.setVisible(R.id.hisfrMatchSocre2Value1Tv, canShow);

                    canShow = false;
                    if (period2 != null && (period2.team1 != null || period2.team2 != null)) {
                        canShow = true;
                    }

                    if (period2 != null && canShow) {
                        helper.setText(R.id.hisfrMatchSocre1Value2Tv, intToStr(period2.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value2Tv, intToStr(period2.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value2Tv, canShow);
                    helper.setVisible(R.id.hisfrMatchSocre2Value2Tv, canShow);

                    canShow = false;
                    if (period3 != null && (period3.team1 != null || period3.team2 != null)) {
                        canShow = true;
                    }
                    if (period3 != null && canShow) {
                        helper.setText(R.id.hisfrMatchSocre1Value3Tv, intToStr(period3.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value3Tv, intToStr(period3.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value3Tv, canShow);
                    helper.setVisible(R.id.hisfrMatchSocre2Value3Tv, canShow);

                    canShow = false;
                    if (period4 != null && (period4.team1 != null || period4.team2 != null)) {
                        canShow = true;
                    }

                    if (period4 != null && canShow) {
                        helper.setText(R.id.hisfrMatchSocre1Value4Tv, intToStr(period4.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value4Tv, intToStr(period4.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value4Tv, canShow);
                    helper.setVisible(R.id.hisfrMatchSocre2Value4Tv, canShow);
                    canShow = false;

                    // Period5 has its own flag, so the overtime step below can still claim the
                    // same column when Period5 is absent.
                    if (period5 != null && (period5.team1 != null || period5.team2 != null)) {
                        canShow5 = true;
                    }

                    if (period5 != null && canShow5) {
                        helper.setText(R.id.hisfrMatchSocre1Value5Tv, intToStr(period5.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value5Tv, intToStr(period5.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, canShow5);
                    helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, canShow5);

                    // 相关加时赛(加时赛/延时赛)在一些场景下计算
                    if (normaltime != null && overtime == null && isCanComputeOvertime(itemBean.status,
                        itemBean.statusCode)) {
                        if (leg == 2 || leg == 4) {
                            int guestScore = getScore(true, itemBean);
                            int hostScore = getScore(false, itemBean);

                            boolean flag = ((guestScore > normaltime.team1 && hostScore >= normaltime.team1)
                                || (hostScore > normaltime.team2 && guestScore >= normaltime.team1))
                                && normaltime.team1.equals(normaltime.team2) && normaltime.team1 > 0;
                            if (flag && (normaltime.team1 > 0 || normaltime.team2 > 0)) {
                                // 更新延时赛数据
                                period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(guestScore - normaltime.team1,
                                    hostScore - normaltime.team2);
                                overtime = period.Overtime;
                            }
                        }
                    }
                    canShow = false;
                    if (overtime != null && (overtime.team1 != null || overtime.team2 != null)) {
                        canShow = true;
                    }

                    // Overtime uses the fifth column only when Period5 is absent. When Period5
                    // exists, the column keeps Period5's values.
                    if (overtime != null && canShow) {
                        if (period5 == null) {
                            helper.setText(R.id.hisfrMatchSocre1Value5Tv, intToStr(overtime.team1));
                            helper.setText(R.id.hisfrMatchSocre2Value5Tv, intToStr(overtime.team2));
                            helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, canShow);
                            helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, canShow);
                        }
                    } else {
                        if (period5 == null) {
                            helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, false);
                            helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, false);
                        }
                    }

                } else {
                    // With no period data the ten period cells are emptied; their visibility is
                    // not changed here.
                    helper.setText(R.id.hisfrMatchSocre1Value1Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value1Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value2Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value2Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value3Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value3Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value4Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value4Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value5Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value5Tv, "");
                }

                // Totals are written only after the highlight check above has read the old ones.
                helper.setText(R.id.hisfrMatchSocre1Tv, intToStr(getScore(true, itemBean)));
                helper.setText(R.id.hisfrMatchSocre2Tv, intToStr(getScore(false, itemBean)));

                int status = itemBean.status;
                int subStatus = itemBean.statusCode;
                // Status 4, or sub-status 41 or 42, hides both the period and total layouts as
                // INVISIBLE; any other status shows them.
                boolean isStop = (4 == status) || (41 == subStatus) || (42 == subStatus);
                helper.setVisible(R.id.layout_period_score, !isStop);
                helper.setVisible(R.id.layout_total_score, !isStop);
            } else if (type == 2) {
                TextView matchGradeTv = helper.getView(R.id.hisfrMatchGradeTv);
                // setTextAppearance(int) exists only from API 23. Older devices get just the skin
                // color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   matchGradeTv.setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
                } else {
                    int afafaf66White =
                        ResourceUtils.getColor(R.color.skin_afafaf_66ffffff);
                    helper.setTextColor(R.id.hisfrMatchGradeTv, afafaf66White);
                }

                pankouMap.clear();
                // When sportStatus is 3 the star is hidden and its click listener removed;
                // otherwise the star is shown and its clicks are forwarded.
                if (sportStatus != 3) {
                    helper.setVisible(R.id.hisfrStarIv, true);
                    helper.addOnClickListener(R.id.hisfrStarIv);
                } else {
                    helper.setVisible(R.id.hisfrStarIv, false);
                    helper.setOnClickListener(R.id.hisfrStarIv, null);
                }
            }
        }
        // Set again on every bind, replacing the earlier listener and capturing this bind's item
        // and position. Rapid repeat clicks are dropped by ClickUtils.isFastClick. Otherwise
        // customDialogInterface, when set, is told first, then the match's live room opens.
        helper.getView(R.id.adapterRoot).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (customDialogInterface != null) {
                customDialogInterface.onItemClick(itemList2, position);
            }
            if (itemBean != null) {
                LiveRoomNavigator.openRoom(mContext, itemBean.matchId, 2);
            }
        });
    }

    public boolean isCanComputeOvertime(int matchStatus, int matchStatusCode) {
        // True for status 3, or for status 2 with statusCode 20; any other pair is false.
        return (3 == matchStatus) || ((2 == matchStatus) && (20 == matchStatusCode));
    }

    /**
     * jCRound shows as text, or the view is GONE when it is empty. The tip and hot tags show only
     * when their switch is on and their count is above 0. The hot count comes from getHasHot.
     */
    private void showTags(String jCRound, int hasTips, int hotNum, int hotValue, BaseViewHolder helper) {
        TextView tvJc = helper.getView(R.id.tv_jc);
        if (!TextUtils.isEmpty(jCRound)) {
            tvJc.setText(jCRound);
            tvJc.setVisibility(View.VISIBLE);
        } else {
            tvJc.setText("");
            tvJc.setVisibility(View.GONE);
        }

        if (AnchorSwitchUtils.isTipEnabled()) {
            helper.setVisibleGone(R.id.tv_tip, hasTips > 0);
        } else {
            helper.setVisibleGone(R.id.tv_tip, false);
        }

        if (AnchorSwitchUtils.isHotEnabled()) {
            helper.setVisibleGone(R.id.tv_material, hotNum > 0);
        } else {
            helper.setVisibleGone(R.id.tv_material, false);
        }

        TextView tvPeopleNum = helper.getView(R.id.tv_online_people_num);
        ImageView imgNum = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView avHotAnimation = helper.getView(R.id.lav_hot_animation);
        // Above 9999 the count is capped: 12000 shows "9999+" in red, with the Lottie animation
        // playing in place of the icon. 9999 shows "9999" with the skin color, the icon visible
        // and the animation GONE.
        if (hotValue > 9999) {
            tvPeopleNum.setText("9999+");
            tvPeopleNum.setTextColor(Color.parseColor("#f26161"));
            imgNum.setVisibility(View.GONE);
            avHotAnimation.setVisibility(View.VISIBLE);
            avHotAnimation.playAnimation();
        } else {
            tvPeopleNum.setText(hotValue + "");
            tvPeopleNum.setVisibility(View.VISIBLE);
            ColorResolver.applySkinTextColor(tvPeopleNum, R.style.skin_text_color_9ba7bd_66ffffff,
                R.color.skin_9ba7bd_66ffffff);

            imgNum.setVisibility(View.VISIBLE);
            avHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * 比分变色
     */
    private void showColorScore(TextView textView, TextView textView2, int host, int guest, final MatchScheduleListItemBean bean) {

        // Parses the numbers currently shown; text that is not a number, such as "-" or empty
        // text, counts as 0. At most one view is highlighted per call: the first if its shown
        // value is below host, otherwise the second if it is below guest. Example: shown 50 and 48
        // with new 52 and 48 highlights only the first.
        int showText = 0, showText2 = 0;
        try {
            showText = Integer.parseInt(textView.getText().toString());
        } catch (Exception e) {
            showText = 0;
            e.printStackTrace();
        }
        try {
            showText2 = Integer.parseInt(textView2.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showText2 = 0;
        }

        if (showText < host) {
            alterScoreColor(textView, bean);
        } else if (showText2 < guest) {
            alterScoreColor(textView2, bean);
        }
    }

    /**
     * 处理主客队名称 解决名字过长 界面错乱
     *
     * @param isShowLongRank 是否显示了排名
     */
    private void showTeamName(String name, TextView textView, ImageView gradientImageView,
                              boolean isShowLongRank) {
        // A name longer than 6 characters makes the gradient overlay visible; a shorter or empty
        // name makes it INVISIBLE. If anything throws, for example with a null gradient view, the
        // catch sets the text again, so the name is still shown.
        try {
            textView.setText(name);
            if (!TextUtils.isEmpty(name) && name.length() > 6) {
                gradientImageView.setVisibility(View.VISIBLE);
            } else {
                gradientImageView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            textView.setText(name);
        }
    }

    public void setDisplayFullTime(boolean displayFullTime) {
        // Applies on the next bind of each row; this method does not refresh rows itself.
        isDisplayFullTime = displayFullTime;
    }
}
