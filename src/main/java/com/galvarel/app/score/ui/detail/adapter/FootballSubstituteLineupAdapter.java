/*
 * Lays out a two-column lineup list. Rows of types 1 to 3 are section headers that show both team
 * logos and a title chosen by type. Type 4 rows pair a host player (left) with a guest player
 * (right). The logo fields are set through the two setters and read on every header bind, so they
 * need to be set before the list is shown or refreshed. Each player row clears every view before
 * filling it, because recycled holders keep the previous row's content. Each side's event icons
 * are built by setEvents from the player's caret-separated event string.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballSubstituteLineup;
import com.galvarel.app.base.baselib.api.data.MatchLineupItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.FootballEventBaseView;
import com.galvarel.app.score.ui.detail.widget.FootballEventLineupRightView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class FootballSubstituteLineupAdapter extends BaseMultiItemQuickAdapter<FootballSubstituteLineup, BaseViewHolder> {
    /**
     * Shared margin template: setEvents changes its margins for each icon and then hands each view
     * a copy, so later margin changes never reach views already added.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Logo loaded into the left header icon on each header bind; it stays null until
     * setHostTeamLogo is called.
     */
    private String hostTeamLogo;
    private String guestTeamLogo;

    /**
     * Starts with an empty list. Types 1, 2 and 3 share one header layout and differ only in the
     * title text set in convert. Type 4 uses the player-row layout.
     */
    public FootballSubstituteLineupAdapter() {
        super(new ArrayList<>());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addItemType(1, R.layout.item_football_substitute_lineup_header);
        addItemType(2, R.layout.item_football_substitute_lineup_header);
        addItemType(3, R.layout.item_football_substitute_lineup_header);
        addItemType(4, R.layout.item_football_substitute_lineup);
    }


    @Override
    protected void convert(BaseViewHolder helper, FootballSubstituteLineup item, int position) {
        int mItemViewType = item.getItemType();
        // Header rows load both logos, set the title for their type and return early, so none of
        // the player-row lookups or resets below run for them.
        if (mItemViewType == 1 || mItemViewType == 2 || mItemViewType == 3) {
            ImageView imgIcon1 = helper.getView(R.id.img_icon1);
            ImageView imgIcon2 = helper.getView(R.id.img_icon2);
            ImageLoader2.load(mContext, hostTeamLogo, imgIcon1);
            ImageLoader2.load(mContext, guestTeamLogo, imgIcon2);
            if (1 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("替补阵容");
            } else if (2 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("伤停名单");
            } else if (3 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("疑补阵容");
            }
            return;
        }


        // Either side may be null when the two teams list different numbers of players. Each side
        // below is blanked first and filled only if its item is non-null.
        MatchLineupItemBean left = item.getHostItem();
        MatchLineupItemBean right = item.getGuestItem();

        ViewGroup rl_root = helper.getView(R.id.rl_root);
        // 左
        ImageView iv_left_shirt = helper.getView(R.id.iv_left_shirt);
        TextView tv_left_shirt_num = helper.getView(R.id.tv_left_shirt_num);
        TextView tv_left_name = helper.getView(R.id.tv_left_name);
        TextView tv_left_position = helper.getView(R.id.tv_left_position);
        LinearLayout ll_left_event = helper.getView(R.id.ll_left_event);
        ImageView iv_left_up = helper.getView(R.id.iv_left_up);
        TextView tv_left_up_time = helper.getView(R.id.tv_left_up_time);

        //右侧
        ImageView iv_right_shirt = helper.getView(R.id.iv_right_shirt);
        TextView tv_right_shirt_num = helper.getView(R.id.tv_right_shirt_num);
        TextView tv_right_name = helper.getView(R.id.tv_right_name);
        TextView tv_right_position = helper.getView(R.id.tv_right_position);
        LinearLayout ll_right_event = helper.getView(R.id.ll_right_event);
        ImageView iv_right_up = helper.getView(R.id.iv_right_up);
        TextView tv_right_up_time = helper.getView(R.id.tv_right_up_time);



        // Both injury icons are hidden first so a recycled row never keeps a previous player's
        // icon. An icon is shown again only for a side whose injury value is 1 on a row marked
        // hurt.
        helper.getView(R.id.im_left_injury).setVisibility(View.GONE);
        helper.getView(R.id.im_right_injury).setVisibility(View.GONE);
        if (item.getIsHurt()) {

            if (null != item.getHostItem() && item.getHostItem().getInjury() == 1) {
                if (null != item.getHostItem()) {
                    if (item.getHostItem().getReason() != null) {
                        // The reason picks the icon, and the first match wins. A reason containing
                        // "疑" takes icon_yi_l, one containing "禁" or "停" takes icon_ting_l, and
                        // any other reason or a null reason falls back to icon_jijiu_l. A reason
                        // containing both "疑" and "停" therefore gets icon_yi_l.
                        if (item.getHostItem().getReason().contains("疑")) {
                            helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_yi_l);
                        } else if (item.getHostItem().getReason().contains("禁") || item.getHostItem().getReason().contains("停")) {
                            helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_ting_l);
                        } else {
                            helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_jijiu_l);
                        }
                    } else {
                        helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_jijiu_l);
                    }
                    helper.getView(R.id.im_left_injury).setVisibility(View.VISIBLE);
                }

            }
            // The guest side applies the same reason rules and the same icon resources, shown on
            // the right injury view.
            if (null != item.getGuestItem() && item.getGuestItem().getInjury() == 1) {
                if (null != item.getGuestItem()) {
                    if (item.getGuestItem().getReason() != null) {
                        if (item.getGuestItem().getReason().contains("疑")) {
                            helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_yi_l);
                        } else if (item.getGuestItem().getReason().contains("禁") || item.getGuestItem().getReason().contains("停")) {
                            helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_ting_l);
                        } else {
                            helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_jijiu_l);
                        }
                    } else {
                        helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_jijiu_l);
                    }

                    helper.getView(R.id.im_right_injury).setVisibility(View.VISIBLE);
                }

            }
        } else {
            helper.getView(R.id.im_left_injury).setVisibility(View.GONE);
            helper.getView(R.id.im_right_injury).setVisibility(View.GONE);
        }
        //中间
        View v_center = helper.getView(R.id.v_center);

        //背景
        rl_root.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_football_text_live_1 : R.drawable.bg_football_text_live_0);
        //左
        iv_left_shirt.setVisibility(View.INVISIBLE);
        // Clearing texts, hiding the icons and calling removeAllViews before filling means a row
        // reused from another player, or now with no host player, shows blank. It also stops event
        // icons from piling up across binds. The background just above alternates by even or odd
        // position.
        tv_left_shirt_num.setText("");
        tv_left_name.setText("");
        tv_left_position.setText("");
        ll_left_event.removeAllViews();
        tv_left_up_time.setText("");
        iv_left_up.setVisibility(View.INVISIBLE);
        if (null != left) {
            iv_left_shirt.setVisibility(View.VISIBLE);
            tv_left_shirt_num.setText(left.getShirtNumber());
            tv_left_name.setText(left.getPlayerName());
            tv_left_position.setText(left.getPositionOften());
            setEvents(ll_left_event, left);
            //显示时间
            List<Integer> upTime = left.getUpTimeList();
            // Only the first up-time entry is shown, integer-divided by 60. For example, 2730
            // becomes 45 and is shown as 45'. The up icon is made visible only in this case.
            if (null != upTime && !upTime.isEmpty()) {
                tv_left_up_time.setText((upTime.get(0) / 60) + "'");
                iv_left_up.setVisibility(View.VISIBLE);
            }
        }
        //右
        iv_right_shirt.setVisibility(View.INVISIBLE);
        // The right side mirrors the left: it is reset first, then filled from the guest item when
        // one is present.
        tv_right_shirt_num.setText("");
        tv_right_name.setText("");
        tv_right_position.setText("");
        ll_right_event.removeAllViews();
        tv_right_up_time.setText("");
        iv_right_up.setVisibility(View.INVISIBLE);
        if (null != right) {
            iv_right_shirt.setVisibility(View.VISIBLE);
            tv_right_shirt_num.setText(right.getShirtNumber());
            tv_right_name.setText(right.getPlayerName());
            tv_right_position.setText(right.getPositionOften());
            setEvents(ll_right_event, right);
            //显示时间
            List<Integer> upTime = right.getUpTimeList();
            if (null != upTime && !upTime.isEmpty()) {
                tv_right_up_time.setText((upTime.get(0) / 60) + "'");
                iv_right_up.setVisibility(View.VISIBLE);
            }
        }

        // The centre view is visible only when at least one side shows its up icon. The side
        // blocks above make that icon visible only for a player with a non-empty up-time list.
        v_center.setVisibility(iv_left_up.getVisibility() == View.VISIBLE || iv_right_up.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 事件按^分隔，角标1、2、3、6、7的值大于0时添加图标
     * 角标,值
     */
    public void setEvents(LinearLayout layout, MatchLineupItemBean item) {
        // Logs the player name and raw event string on every call, even when the string is then
        // ignored.
        Logan.w2(item.getPlayerName() + ", " + item.getEvents());
        String events = item.getEvents();
        int eventCount;
        List<FootballEventBaseView> views = new ArrayList<>();
        // A string with no caret adds no icons, even if it holds a single number. Null and empty
        // strings return here too.
        if (TextUtils.isEmpty(events) || !events.contains("^")) {
            return;
        }
        // split takes a regex, so the caret is escaped. Only indexes 1, 2, 3, 6 and 7 are read.
        // For "0^2^0^1", index 1 adds an icon with count 2, index 2 is skipped because 0 is not
        // positive, and index 3 adds an icon with count 1. Shorter arrays just never reach the
        // higher indexes.
        String[] eventArr = events.split("\\^");
        for (int i = 0; i < eventArr.length; i++) {
            if (i == 1 || i == 2 || i == 3 || i == 6 || i == 7) {
                String v = eventArr[i];
                try {
                    // A non-numeric or empty field prints a stack trace and counts as 0, so it
                    // adds no icon.
                    eventCount = Integer.parseInt(v);
                } catch (Exception e) {
                    e.printStackTrace();
                    eventCount = 0;
                }
                if (eventCount > 0) {
                    FootballEventBaseView icon = new FootballEventLineupRightView(mContext);
                    // The view receives the field index and its count; how they are drawn depends
                    // on FootballEventLineupRightView.
                    icon.setEventData(i, eventCount);
                    views.add(icon);
                }
            }
        }
        // The first icon gets no left margin and each later one gets 2dp, so icons sit 2dp apart
        // in the order of their indexes.
        int eventLength = views.size();
        for (int i = 0; i < eventLength; i++) {
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
            }
            FootballEventBaseView v = views.get(i);
            v.setLayoutParams(new LinearLayout.LayoutParams(params));
            layout.addView(v);
        }
    }

    /**
     * Takes effect when header rows are next bound; rows already on screen keep the old logo until
     * they are rebound.
     */
    public void setHostTeamLogo(String logo) {
        hostTeamLogo = logo;
    }

    public void setGuestTeamLogo(String logo) {
        guestTeamLogo = logo;
    }
}
