/*
 * Shows one team's lineup at a time as a flat list of typed rows: a team switcher, then sections
 * for starters, substitutes, pre-match absences and event records, each with a collapsible header.
 * setFootballEventLineupSet stores the data and calls updateData, which sorts the starter and
 * substitute lists and turns the chosen team's lists into rows, then hands them to setNewData.
 * convert binds each row by its type, and the starter, substitute and absence rows go to the
 * handler methods; starters and substitutes then use setEvents for the per-player event icons.
 * Shared state is teamMainData plus two sets of four expand flags, one set per team. Every click
 * changes a flag and calls updateData again, so the whole list is rebuilt rather than patched. The
 * data set must be in place before any row is bound, because both updateData and convert read it
 * directly.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballEventLineupSet;
import com.galvarel.app.base.baselib.api.data.FootballSubstituteLineup2;
import com.galvarel.app.base.baselib.api.data.MatchLineupEventItem;
import com.galvarel.app.base.baselib.api.data.MatchLineupItemBean;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.FootballEventBaseView;
import com.galvarel.app.score.ui.detail.widget.FootballEventLineupRightView2;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DensityUtils;

public class FootballSubstituteLineupAdapter2 extends BaseMultiItemQuickAdapter<FootballSubstituteLineup2, BaseViewHolder> {
    /**
     * Source of every row; set only through setFootballEventLineupSet, which rebuilds the list
     * straight away.
     */
    private FootballEventLineupSet footballEventLineupSet;

    /**
     * Ids compared against an event's reset type in setEvents and imgResId. Those methods test 5,
     * 6, 7, 10 and 11 as literal numbers, so changing the value of ZHU_GONG, YELLOW_CARD_EVENT,
     * RED_CARD_EVENT, TOW_YELLOW_CARD_EVENT or CORNER_GOAL_EVENT would not change the branches
     * they take.
     */
    public static final int GOAL_EVENT = 1;//进球
    public static final int POINT_GOAL_EVENT = 2;//点球
    public static final int LOST_POINT_GOAL_EVENT = 3;//点球未进
    public static final int OWN_GOAL_EVENT = 4;//乌龙球

    public static final int ZHU_GONG = 5;//助攻
    public static final int YELLOW_CARD_EVENT = 6;// 黄牌
    public static final int RED_CARD_EVENT = 7;//红牌
    public static final int TOW_YELLOW_CARD_EVENT = 10;//两黄变红
    public static final int CORNER_GOAL_EVENT = 11;//角球

    /**
     * Substitution in (8) and out (9): setEvents shows these as a minute text plus an up or down
     * arrow on the row itself, not as icon views in the event strip.
     */
    public static final int SUBSTITUTION_EVENT = 8;//换人

    public static final int SUBSTITUTION_EVENT_OUT = 9;//换下

    /**
     * Only imgResId reads these three ids; setEvents ignores them.
     */
    public static final int REN_YI = 26;//任意球
    public static final int YUAN_WEI = 29;//越位
    public static final int IN_JURY = 34;//受伤
    /**
     * Used for every Glide load in this adapter; setEvents builds its views from the inherited
     * mContext instead.
     */
    private Context context;
    /**
     * True shows the host team's lists and uses the first set of flags; false shows the guest
     * lists and the flags ending in 2.
     */
    private boolean teamMainData = true;

    /**
     * Host section expand flags. When one is false its section header still appears but its player
     * or event rows are left out of the list.
     */
    private boolean showMain = true;
    private boolean showBackup = true;
    private boolean showHurt = true;
    private boolean showEvent = true;

    /**
     * Guest copies of the expand flags, kept apart so each team remembers which sections were
     * collapsed when the user switches back and forth.
     */
    private boolean showMain2 = true;
    private boolean showBackup2 = true;
    private boolean showHurt2 = true;
    private boolean showEvent2 = true;

    /**
     * Replaces the data and rebuilds all rows at once, so there is no separate refresh call to
     * make afterwards.
     */
    public void setFootballEventLineupSet(FootballEventLineupSet footballEventLineupSet) {
        this.footballEventLineupSet = footballEventLineupSet;
        updateData();
    }

    /**
     * Reads only the first entry of the up-time list and turns seconds into whole minutes with
     * integer division, e.g. 2730 gives 45 and the text "45'". A null bean, a null list or an
     * empty list all give an empty string.
     */
    private String getUpTimeList(MatchLineupItemBean dataItem) {
        if (dataItem != null) {
            List<Integer> upTimeList = dataItem.getUpTimeList();
            if (upTimeList == null || upTimeList.isEmpty()) {
                return "";
            }
            return upTimeList.get(0) / 60 + "'";
        }
        return "";
    }

    /**
     * No zero check here, so a time of 0 would give "0'"; the event-record binding only calls this
     * after checking the time is above 0.
     */
    private String getTimeList(MatchLineupEventItem dataItem) {
        if (dataItem != null) {
            return dataItem.getTime() / 60 + "'";
        }
        return "";
    }

    /**
     * Variant for a player's own event entries, used by setEvents for substitution times; the same
     * seconds-to-minutes division applies, e.g. 4560 gives "76'".
     */
    private String getTimeList(MatchLineupItemBean.EventItem dataItem) {
        if (dataItem != null) {
            return dataItem.getTime() / 60 + "'";
        }
        return "";
    }

    /**
     * Mirror of getUpTimeList that reads the first entry of the down-time list instead.
     */
    private String getDownTimeList(MatchLineupItemBean dataItem) {
        if (dataItem != null) {
            List<Integer> upTimeList = dataItem.getDownTimeList();
            if (upTimeList == null || upTimeList.isEmpty()) {
                return "";
            }
            return upTimeList.get(0) / 60 + "'";
        }
        return "";
    }

    /**
     * Maps each item type to a layout. The four section headers (0, 2, 4, 6) share one header
     * layout and starters (1) and substitutes (3) share one row layout, so those rows differ only
     * in how convert binds them. The list starts empty until data is set.
     */
    public FootballSubstituteLineupAdapter2(Context context) {
        super(new ArrayList<>());
        this.context = context;
        addItemType(-1, R.layout.football_substitute_lineup_header1);
        addItemType(0, R.layout.football_substitute_lineup_header2);
        addItemType(1, R.layout.football_substitute_lineup_item1);

        addItemType(2, R.layout.football_substitute_lineup_header2);
        addItemType(3, R.layout.football_substitute_lineup_item1);

        addItemType(4, R.layout.football_substitute_lineup_header2);
        addItemType(5, R.layout.football_substitute_lineup_item2);

        addItemType(6, R.layout.football_substitute_lineup_header2);
        addItemType(7, R.layout.football_substitute_lineup_item3);
    }

    /**
     * 按所选球队和展开状态重建列表
     */
    private void updateData() {
        List<FootballSubstituteLineup2> list = new ArrayList<>();
        // The team switcher row of type -1 is always first, for either team.
        list.add(new FootballSubstituteLineup2(-1));

        // 按位置排序，位置相同再按球衣号排序
        Comparator<MatchLineupItemBean> comparator = new Comparator<MatchLineupItemBean>() {
            @Override
            public int compare(MatchLineupItemBean o1, MatchLineupItemBean o2) {
                try {
                    int diff = o1.getPosition() - o2.getPosition();
                    if (diff == 0) {
                        return o1.getShirtNumberInt() - o2.getShirtNumberInt();
                    }
                    return diff;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        };
        // Sorts the set's own lists in place and does so again on every rebuild, including each
        // toggle. The absence and event lists are not sorted and keep the order they arrived in.
        if (footballEventLineupSet.hostMainList != null) {
            Collections.sort(footballEventLineupSet.hostMainList, comparator);
        }
        if (footballEventLineupSet.hostBackupList != null) {
            Collections.sort(footballEventLineupSet.hostBackupList, comparator);
        }
        if (footballEventLineupSet.guestMainList != null) {
            Collections.sort(footballEventLineupSet.guestMainList, comparator);
        }
        if (footballEventLineupSet.guestBackupList != null) {
            Collections.sort(footballEventLineupSet.guestBackupList, comparator);
        }

        // The starters header is added even when the starter list is null. Each of the other three
        // headers is added only when its list has at least one entry. Player or event rows follow
        // a header only while its flag is true; e.g. seven host substitutes with showBackup false
        // give the type 2 header and no type 3 rows.
        if (teamMainData) {
            list.add(new FootballSubstituteLineup2(0));
            if (footballEventLineupSet.hostMainList != null && showMain) {
                for (MatchLineupItemBean bean : footballEventLineupSet.hostMainList) {
                    FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(1);
                    lineup.setDataItem(bean);
                    list.add(lineup);
                }
            }
            if (footballEventLineupSet.hostBackupList != null && footballEventLineupSet.hostBackupList.size() > 0) {
                list.add(new FootballSubstituteLineup2(2));
                if (showBackup) {
                    for (MatchLineupItemBean bean : footballEventLineupSet.hostBackupList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(3);
                        lineup.setDataItem(bean);
                        list.add(lineup);
                    }
                }
            }
            if (footballEventLineupSet.hostHurtList != null && footballEventLineupSet.hostHurtList.size() > 0) {
                list.add(new FootballSubstituteLineup2(4));
                if (showHurt) {
                    for (MatchLineupItemBean bean : footballEventLineupSet.hostHurtList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(5);
                        lineup.setDataItem(bean);
                        list.add(lineup);
                    }
                }
            }
            if (footballEventLineupSet.hostEventList != null && footballEventLineupSet.hostEventList.size() > 0) {
                list.add(new FootballSubstituteLineup2(6));
                if (showEvent) {
                    for (MatchLineupEventItem event : footballEventLineupSet.hostEventList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(7);
                        lineup.setMatchLineupEventItem(event);
                        list.add(lineup);
                    }
                }
            }
        } else {
            // Same layout of sections for the guest team, with the same item types. convert
            // therefore has to read teamMainData to know which team's flag a header belongs to.
            list.add(new FootballSubstituteLineup2(0));
            if (footballEventLineupSet.guestMainList != null && showMain2) {
                for (MatchLineupItemBean bean : footballEventLineupSet.guestMainList) {
                    FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(1);
                    lineup.setDataItem(bean);
                    list.add(lineup);
                }
            }
            if (footballEventLineupSet.guestBackupList != null && footballEventLineupSet.guestBackupList.size() > 0) {
                list.add(new FootballSubstituteLineup2(2));
                if (showBackup2) {
                    for (MatchLineupItemBean bean : footballEventLineupSet.guestBackupList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(3);
                        lineup.setDataItem(bean);
                        list.add(lineup);
                    }
                }
            }
            if (footballEventLineupSet.guestHurtList != null && footballEventLineupSet.guestHurtList.size() > 0) {
                list.add(new FootballSubstituteLineup2(4));
                if (showHurt2) {
                    for (MatchLineupItemBean bean : footballEventLineupSet.guestHurtList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(5);
                        lineup.setDataItem(bean);
                        list.add(lineup);
                    }
                }
            }
            if (footballEventLineupSet.guestEventList != null && footballEventLineupSet.guestEventList.size() > 0) {
                list.add(new FootballSubstituteLineup2(6));
                if (showEvent2) {
                    for (MatchLineupEventItem event : footballEventLineupSet.guestEventList) {
                        FootballSubstituteLineup2 lineup = new FootballSubstituteLineup2(7);
                        lineup.setMatchLineupEventItem(event);
                        list.add(lineup);
                    }
                }
            }
        }
        // Replaces the whole data set in one step, so a toggle redraws every row instead of
        // inserting or removing only the affected ones.
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballSubstituteLineup2 item, int position) {
        int type = item.getItemType();
        // Set only by the section header branches, which attach it to the header's row layout.
        View.OnClickListener listener = null;

        // The selected state marks the team being shown. A click only changes teamMainData and
        // rebuilds, and the new selection appears when this row is bound again.
        if (type == -1) {
            TextView host = helper.getView(R.id.tv_host_name);
            TextView guest = helper.getView(R.id.tv_away_name);
            host.setText(footballEventLineupSet.hostName);
            guest.setText(footballEventLineupSet.guestName);

            if (teamMainData) {
                host.setSelected(true);
                guest.setSelected(false);
            } else {
                host.setSelected(false);
                guest.setSelected(true);
            }

            // The listeners are set again on every bind, replacing the ones left on a recycled
            // view.
            host.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamMainData = true;
                    updateData();
                }
            });
            guest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamMainData = false;
                    updateData();
                }
            });

        } else if (type == 0) {
            TextView mTeamNameTitle = helper.getView(R.id.tv_item_title);
            mTeamNameTitle.setText("首发名单");
            ImageView imageView = helper.getView(R.id.ivExpanded);
            // Picks the flag of the team now shown. The arrow uses the down icon while the section
            // is expanded and the up icon while it is collapsed.
            boolean show = teamMainData ? showMain : showMain2;
            imageView.setImageResource(show ? R.mipmap.icon_item_down : R.mipmap.icon_item_up);

            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the current team's flag is flipped, so collapsing starters on one team
                    // leaves the other team's starters as they were.
                    if (teamMainData) {
                        showMain = !showMain;
                    } else {
                        showMain2 = !showMain2;
                    }

                    updateData();
                }
            };
            // The click target is the whole header row, not just the arrow.
            helper.getView(R.id.rl_item_layout).setOnClickListener(listener);

        } else if (type == 1) {
            //首发数据
            handlerMainData(helper, item);
        } else if (type == 2) {
            TextView mTeamNameTitle = helper.getView(R.id.tv_item_title);
            mTeamNameTitle.setText("替补名单");
            ImageView imageView = helper.getView(R.id.ivExpanded);
            // Same toggle pattern as the starters header, using the substitute flags.
            boolean showBack = teamMainData ? showBackup : showBackup2;
            imageView.setImageResource(showBack ? R.mipmap.icon_item_down : R.mipmap.icon_item_up);

            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamMainData) {
                        showBackup = !showBackup;
                    } else {
                        showBackup2 = !showBackup2;
                    }

                    updateData();
                }
            };
            helper.getView(R.id.rl_item_layout).setOnClickListener(listener);
        } else if (type == 3) {
            //替补数据
            handlerBackupData(helper, item);
        } else if (type == 4) {
            TextView mTeamNameTitle = helper.getView(R.id.tv_item_title);
            mTeamNameTitle.setText("赛前伤停");
            ImageView imageView = helper.getView(R.id.ivExpanded);
            // Same toggle pattern, using the pre-match absence flags.
            boolean show = teamMainData ? showHurt : showHurt2;
            imageView.setImageResource(show ? R.mipmap.icon_item_down : R.mipmap.icon_item_up);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamMainData) {
                        showHurt = !showHurt;
                    } else {
                        showHurt2 = !showHurt2;
                    }

                    updateData();
                }
            };
            helper.getView(R.id.rl_item_layout).setOnClickListener(listener);
        } else if (type == 5) {
            //受伤数据
            handlerStopData(helper, item);
        } else if (type == 6) {
            TextView mTeamNameTitle = helper.getView(R.id.tv_item_title);
            mTeamNameTitle.setText("事件记录");
            ImageView imageView = helper.getView(R.id.ivExpanded);
            // Same toggle pattern, using the event-record flags.
            boolean show = teamMainData ? showEvent : showEvent2;
            imageView.setImageResource(show ? R.mipmap.icon_item_down : R.mipmap.icon_item_up);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamMainData) {
                        showEvent = !showEvent;
                    } else {
                        showEvent2 = !showEvent2;
                    }

                    updateData();
                }
            };
            helper.getView(R.id.rl_item_layout).setOnClickListener(listener);
        } else if (type == 7) {
            //事件记录
            TextView number, playerName, cause, causeTimes;
            STCircleImageView userIcon;
            ImageView ivCause;

            number = helper.getView(R.id.tvNumber);
            userIcon = helper.getView(R.id.civCoachHeadViewHost);
            playerName = helper.getView(R.id.playerName);
            cause = helper.getView(R.id.tv_cause);
            ivCause = helper.getView(R.id.iv_cause);
            causeTimes = helper.getView(R.id.tv_cause2);

            if (item.getMatchLineupEventItem() != null) {
                MatchLineupItemBean dataItem = item.getMatchLineupEventItem().getMatchLineupItemBean();
                if (dataItem != null) {
                    number.setText(String.valueOf(dataItem.getShirtNumber()));
                    playerName.setText(String.valueOf(dataItem.getPlayerName()));
                    cause.setText(dataItem.getReason());
                    Glide.with(context)
                            .load(dataItem.getPicUrl())
                            .placeholder(R.drawable.ic_user_default)
                            .into(userIcon);
                } else {
                    // The fallback path has no reason text, so the field is cleared here to stop a
                    // recycled row from showing an older reason.
                    cause.setText("");
                    number.setText(String.valueOf(item.getMatchLineupEventItem().getShirtNumber()));
                    playerName.setText(String.valueOf(item.getMatchLineupEventItem().getPlayerName()));
                    Glide.with(context)
                            .load(item.getMatchLineupEventItem().getPicUrl())
                            .placeholder(R.drawable.ic_user_default)
                            .into(userIcon);
                }

                // When the event has a type, its type name replaces the reason set above. The
                // minute appears only when the time is above 0 seconds. The icon comes from
                // imgResId, which returns 0 for an id it does not know, the same value the else
                // branch passes to clear the icon.
                if (item.getMatchLineupEventItem().getResetTypeId() != null) {
                    cause.setText(item.getMatchLineupEventItem().getResetTypeName());
                    if (item.getMatchLineupEventItem().getTime() > 0) {
                        causeTimes.setText(getTimeList(item.getMatchLineupEventItem()));
                    } else {
                        causeTimes.setText("");
                    }

                    ivCause.setImageResource(imgResId(item.getMatchLineupEventItem().getResetTypeId()));
                } else {
                    causeTimes.setText("");
                    ivCause.setImageResource(0);
                }
            } else {
                number.setText("");
                playerName.setText("");
                // Starts a load with an empty address and the default avatar as placeholder,
                // replacing any earlier request still tied to this recycled image view.
                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.ic_user_default)
                        .into(userIcon);
            }
        }
    }

    /**
     * 受伤数据
     */
    private void handlerStopData(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        // Binds one pre-match absence row and works out its cause icon from the reason text. Any
        // exception thrown while binding is caught, printed and logged together with the row item,
        // so one bad row does not stop the rest of the list.
        try {
            TextView number, playerName, cause, position, causeTimes;
            STCircleImageView userIcon;
            ImageView ivCause;

            number = helper.getView(R.id.tvNumber);
            userIcon = helper.getView(R.id.civCoachHeadViewHost);
            playerName = helper.getView(R.id.playerName);
            cause = helper.getView(R.id.tv_cause);
            position = helper.getView(R.id.tv_position);
            causeTimes = helper.getView(R.id.tv_cause2);
            ivCause = helper.getView(R.id.iv_cause);

            if (item.getDataItem() != null) {
                number.setText(String.valueOf(item.getDataItem().getShirtNumber()));
                playerName.setText(String.valueOf(item.getDataItem().getPlayerName()));
                // Absence rows show the player's usual position text next to the name.
                position.setText(String.valueOf(item.getDataItem().getPositionOften()));

                cause.setText(item.getDataItem().getReason());
                Glide.with(context)
                        .load(item.getDataItem().getPicUrl())
                        .placeholder(R.drawable.ic_user_default)
                        .into(userIcon);
            } else {
                number.setText("");
                playerName.setText("");
                position.setText("");

                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.ic_user_default)
                        .into(userIcon);
            }

            //原因
            if (item.getDataItem().getInjury() == 1 && item.getDataItem().getReason() != null) {
                int res = 0;
                if (item.getDataItem().getReason() == null) {
                    res = R.mipmap.icon_jijiu_l;
                } else if (item.getDataItem().getReason().contains("疑")) {
                    res = R.mipmap.icon_yi_l;
                } else if (item.getDataItem().getReason().contains("禁") || item.getDataItem().getReason().contains("停")) {
                    res = R.mipmap.icon_ting_l;
                } else {
                    res = R.mipmap.icon_jijiu_l;
                }

                // Targets the same image view held in ivCause, so the event block below can
                // replace this icon.
                helper.setImageResource(R.id.iv_cause, res);

                cause.setText(item.getDataItem().getReason());
                helper.getView(R.id.iv_cause).setVisibility(View.VISIBLE);
            } else {
                cause.setText("");
                // Hidden with GONE so the cause icon takes no space in rows without a flagged
                // absence.
                helper.getView(R.id.iv_cause).setVisibility(View.GONE);
            }

            // Type 8 needs a nested player bean and shows the first up time with an up arrow. Type
            // 9 shows the first down time with a down arrow, where a missing bean just gives empty
            // time text. Any other type shows no time and takes its icon from imgResId.
            if (item.getMatchLineupEventItem() != null && item.getMatchLineupEventItem().getResetTypeId() != null) {
                if (item.getMatchLineupEventItem().getResetTypeId() == 8 && item.getMatchLineupEventItem().getMatchLineupItemBean() != null) {
                    causeTimes.setText(getUpTimeList(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    ivCause.setImageResource(R.drawable.icon_huanren_up);
                } else if (item.getMatchLineupEventItem().getResetTypeId() == 9) {
                    causeTimes.setText(getDownTimeList(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    ivCause.setImageResource(R.drawable.icon_huanren_down);
                } else {
                    causeTimes.setText("");
                    ivCause.setImageResource(imgResId(item.getMatchLineupEventItem().getResetTypeId()));
                }
            } else {
                causeTimes.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.e(item);
        }
    }

    /**
     * 替补数据
     */
    private void handlerBackupData(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        // Binds one substitute row. The substitution time and arrow are hidden first so a recycled
        // row does not keep them, and setEvents shows them again if this player has a type 8 or 9
        // event.
        try {
            TextView number, playerName, cause, cause2, position, teamScore;
            STCircleImageView userIcon;
            ImageView ivCause;
            LinearLayout eventContainer;

            eventContainer = helper.getView(R.id.ll_event_layout);
            number = helper.getView(R.id.tvNumber);
            userIcon = helper.getView(R.id.civCoachHeadViewHost);
            playerName = helper.getView(R.id.playerName);
            cause = helper.getView(R.id.tv_cause);
            cause2 = helper.getView(R.id.tv_cause2);
            ivCause = helper.getView(R.id.iv_cause);
            position = helper.getView(R.id.tv_position);
            teamScore = helper.getView(R.id.tv_team_score);

            cause2.setVisibility(View.GONE);
            ivCause.setVisibility(View.GONE);

            MatchLineupItemBean dataItem = item.getDataItem();
            if (dataItem != null) {
                number.setText(String.valueOf(dataItem.getShirtNumber()));
                playerName.setText(String.valueOf(dataItem.getPlayerName()));
                position.setText(dataItem.getPositionOften());

                // Substitute rows show the reason text, while starter rows hide that field.
                cause.setText(dataItem.getReason());
                String tempScore = dataItem.getRating();
                float score = 0.0f;
                // A null or non-numeric rating throws here and is caught, which leaves score at 0
                // and hides the badge.
                try {
                    score = Float.parseFloat(tempScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (score > 0) {
                    // The text is rebuilt from the parsed float, so a rating of "7" is shown as
                    // "7.0", while starter rows show the raw string.
                    String val = String.valueOf(score);
                    teamScore.setText(val);
                    // Badge colour bands: 9 and above red, 8 to below 9 yellow, 7 to below 8 blue,
                    // and anything between 0 and 7 green. For example, a rating of 7.5 gets the
                    // blue badge.
                    int res = R.drawable.bg_battle_array_green2;
                    if (score >= 9.0f) {
                        res = R.drawable.bg_battle_array_red2;
                    } else if (score >= 8.0f) {
                        res = R.drawable.bg_battle_array_yellow2;
                    } else if (score >= 7.0f) {
                        res = R.drawable.bg_battle_array_blue2;
                    }

                    teamScore.setBackgroundResource(res);
                    teamScore.setVisibility(View.VISIBLE);
                } else {
                    teamScore.setText("");
                    // INVISIBLE rather than GONE keeps the badge's space, so names line up whether
                    // or not a rating exists.
                    teamScore.setVisibility(View.INVISIBLE);
                }

                Glide.with(context)
                        .load(dataItem.getPicUrl())
                        .placeholder(R.drawable.ic_user_default)
                        .into(userIcon);

                setEvents(eventContainer, dataItem, cause2, ivCause);
            } else {
                number.setText("");
                playerName.setText("");
                position.setText("");
                // Clears event icons that a recycled row might still hold when there is no player
                // bean.
                eventContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 首发数据
     */
    private void handlerMainData(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        // Binds one starter row in the same way as a substitute row, with two differences: the raw
        // rating text is shown, and the reason field is hidden.
        try {
            TextView number, playerName, cause, position, teamScore;
            STCircleImageView userIcon;
            ImageView ivCause;
            LinearLayout eventContainer;

            number = helper.getView(R.id.tvNumber);
            position = helper.getView(R.id.tv_position);
            teamScore = helper.getView(R.id.tv_team_score);
            userIcon = helper.getView(R.id.civCoachHeadViewHost);
            playerName = helper.getView(R.id.playerName);
            cause = helper.getView(R.id.tv_cause);
            eventContainer = helper.getView(R.id.ll_event_layout);
            ivCause = helper.getView(R.id.iv_cause);
            TextView cause2 = helper.getView(R.id.tv_cause2);

            cause2.setVisibility(View.GONE);
            ivCause.setVisibility(View.GONE);

            MatchLineupItemBean dataItem = item.getDataItem();
            if (dataItem != null) {
                number.setText(String.valueOf(dataItem.getShirtNumber()));
                playerName.setText(String.valueOf(dataItem.getPlayerName()));
                position.setText(dataItem.getPositionOften());
                String tempScore = dataItem.getRating();
                float score = 0.0f;
                try {
                    score = Float.parseFloat(tempScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (score > 0) {
                    teamScore.setText(tempScore);
                    int res = R.drawable.bg_battle_array_green2;
                    if (score >= 9.0f) {
                        res = R.drawable.bg_battle_array_red2;
                    } else if (score >= 8.0f) {
                        res = R.drawable.bg_battle_array_yellow2;
                    } else if (score >= 7.0f) {
                        res = R.drawable.bg_battle_array_blue2;
                    }

                    teamScore.setBackgroundResource(res);
                    teamScore.setVisibility(View.VISIBLE);
                } else {
                    teamScore.setText("");
                    teamScore.setVisibility(View.INVISIBLE);
                }

                Glide.with(context)
                        .load(dataItem.getPicUrl())
                        .placeholder(R.drawable.ic_user_default)
                        .into(userIcon);

                // INVISIBLE keeps the reason field's space while hiding it on starter rows.
                cause.setVisibility(View.INVISIBLE);
                setEvents(eventContainer, dataItem, cause2, ivCause);
            } else {
                number.setText("");
                playerName.setText("");
                position.setText("");
                eventContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a player's event strip in the container and may also show the substitution time and
     * arrow on the row. The container is emptied first. With a null event list the method returns
     * early, leaving the time and arrow in whatever state the caller set.
     */
    public void setEvents(LinearLayout eventContainer, MatchLineupItemBean dataItem, TextView cause2, ImageView ivCause) {
        Logan.w2(dataItem.getPlayerName() + ", " + dataItem.getEvents());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
        dataItem.getEvents();
        // Views are collected first so the layout pass below knows which one comes first and gets
        // no left margin.
        List<FootballEventBaseView> aa = new ArrayList<>();
        eventContainer.removeAllViews();
        if (dataItem.getEventList() == null) {
            return;
        }

        List<MatchLineupItemBean.EventItem> eventList = dataItem.getEventList();
        for (int i = 0; i < eventList.size(); i++) {
            int sum;
            MatchLineupItemBean.EventItem event = eventList.get(i);

            int resetTypeId = event.getResetTypeId();

            // Types 1 to 7 and 10 each add exactly one icon view. With sum set to 1, the check 1 >
            // 0 passes and leaves sum at 0, so bindEvent receives 0; the next check, 0 > 0, ends
            // the loop. Ids such as 11, 26, 29 or 34 add nothing.
            if (resetTypeId == GOAL_EVENT
                    || resetTypeId == POINT_GOAL_EVENT
                    || resetTypeId == LOST_POINT_GOAL_EVENT
                    || resetTypeId == OWN_GOAL_EVENT
                    || resetTypeId == 5
                    || resetTypeId == 6
                    || resetTypeId == 7
                    || resetTypeId == 10) {
                sum = 1;

                while (sum-- > 0) {
                    FootballEventBaseView football = new FootballEventLineupRightView2(mContext);
                    football.bindEvent(resetTypeId, sum);
                    aa.add(football);
                }
            } else if (resetTypeId == SUBSTITUTION_EVENT) {
                // For a substitution in or out, the minute and arrow go into the row's own views
                // rather than the strip. If a player has both an 8 and a 9 event, whichever comes
                // later in the list is what shows.
                cause2.setVisibility(View.VISIBLE);
                ivCause.setVisibility(View.VISIBLE);
                cause2.setText(getTimeList(event));
                ivCause.setImageResource(R.drawable.icon_huanren_up);
            } else if (resetTypeId == SUBSTITUTION_EVENT_OUT) {
                cause2.setVisibility(View.VISIBLE);
                ivCause.setVisibility(View.VISIBLE);
                cause2.setText(getTimeList(event));
                ivCause.setImageResource(R.drawable.icon_huanren_down);
            }
        }

        int size = aa.size();
        for (int i = 0; i < size; i++) {
            // Each view gets its own 16 dp square parameters, because the first view has no margin
            // and every later view has a 2 dp left gap.
            layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
            }

            // The cast holds because only FootballEventLineupRightView2 instances are ever added
            // to the collected list.
            FootballEventLineupRightView2 eventView = (FootballEventLineupRightView2) aa.get(i);
            eventView.setLayoutParams(layoutParams);
            eventContainer.addView(eventView);
        }
    }


    /**
     * Maps an event type id to its icon drawable. Types 8 and 9 give the same up and down arrows
     * used for substitutions elsewhere, and any id not listed, e.g. 12, gives 0.
     */
    private int imgResId(int id) {
        int res = 0;
        //进球
        if (id == GOAL_EVENT) {
            res = R.drawable.icon_jinqiu_3;
        } else if (id == POINT_GOAL_EVENT) {
            //点球
            res = R.drawable.icon_dianqiu_3;
        } else if (id == LOST_POINT_GOAL_EVENT) {
            //点球未进
            res = R.drawable.icon_dianqiubujin_3;
        } else if (id == OWN_GOAL_EVENT) {
            //乌龙球
            res = R.drawable.icon_wulongqiu_3;
        } else if (id == 5) {
            //助攻
            res = R.drawable.icon_zhugong_3;
        } else if (id == 6) {
            //黄牌
            res = R.drawable.icon_huangpai_3;
        } else if (id == 7) {
            //红牌
            res = R.drawable.icon_hngpai_3;
        } else if (id == 10) {
            //两黄变红
            res = R.drawable.icon_liangpai_3;
        } else if (id == 8) {
            //换上
            res = R.drawable.icon_huanren_up;
        } else if (id == 9) {
            //换下
            res = R.drawable.icon_huanren_down;
        } else if (id == 11) {
            //角球
            res = R.drawable.icon_jiaoqiu_3;
        } else if (id == REN_YI) {
            //任意球
            res = R.drawable.icon_renyiqiu_3;
        } else if (id == YUAN_WEI) {
            //越位
            res = R.drawable.icon_yuewei_3;
        } else if (id == IN_JURY) {
            //受伤
            res = R.drawable.icon_shoushang_3;
        }
        return res;
    }
}
