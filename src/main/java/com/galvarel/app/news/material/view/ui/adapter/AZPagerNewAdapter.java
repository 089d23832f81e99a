/*
 * Supplies a ViewPager with match cards that repeat in an endless loop. When the list has items it
 * reports Integer.MAX_VALUE pages and maps each page position onto the list with a modulo.
 * instantiateItem inflates a new card for every position and records it in a position-keyed map,
 * and destroyItem later uses that map to remove the card. Each card shows the kick-off time,
 * league, material count, team names and logos, and one odds string. That string comes from the
 * match's odds, taking the first of type 1, else type 2, else type 3. setList caps the data at six
 * matches.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.material.entity.OddsItem;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MatchItemWholeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader2;
import unnamed.LiveRoomNavigator;
import unnamed.ResourceUtils;
import unnamed.StringTruncator;

public class AZPagerNewAdapter extends PagerAdapter {
    /**
     * Keys are the pager positions that are currently instantiated. Entries are added in
     * instantiateItem and removed in destroyItem.
     */
    private Map<Integer, View> map = new HashMap<>();
    private List<MatchItemWholeBean> list = new ArrayList<>();
    private int dp_24 = (int) ResourceUtils.getDimension(R.dimen.dp_24);

    @Override
    public int getCount() {
        // The very large count lets the pager swipe in both directions almost without end. A null
        // or empty list gives 0 pages, which also keeps the modulo in instantiateItem from
        // dividing by zero.
        return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_material_match_view_new_pager, container, false);
        try {
            // The view is recorded and attached before any data is bound, so even a card that
            // fails or returns early can still be removed by destroyItem.
            map.put(position, view);
            container.addView(view);
            // Wraps the unbounded position onto the list. With 6 matches, position 13 gives 13 % 6
            // = 1. The result is always below size, so matchItem is null only when the list holds
            // a null element.
            int pos = position % list.size();
            final MatchItemWholeBean matchItem = pos < list.size() ? list.get(pos) : null;
            if (matchItem == null) {
                return view;
            }
            // Tapping the card opens match detail with the match id and the fixed arguments 1 and
            // "有料".
            view.findViewById(R.id.layout_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(matchItem!=null){
                        LiveRoomNavigator.openMatchDetail(v.getContext(),matchItem.getMatchId(),1,"有料");
                    }
                }
            });
            TextView tvMatchTime = view.findViewById(R.id.tv_match_time);
            TextView tvLeagueName = view.findViewById(R.id.tv_league_name);
            TextView tvMaterialNum = view.findViewById(R.id.tv_material_num);
            TextView tvNameHost = view.findViewById(R.id.tv_name_host);
            TextView tvNameGuest = view.findViewById(R.id.tv_name_guest);
            ImageView iv_logo_host = view.findViewById(R.id.iv_logo_host);
            ImageView iv_logo_guest = view.findViewById(R.id.iv_logo_guest);
            TextView tvRate1 = view.findViewById(R.id.tv_rate1);

            // The match time is turned into a string and parsed back as epoch millis by
            // millisToDate. It shows as HH:mm in the device's default time zone, or as empty text
            // if parsing fails.
            tvMatchTime.setText(millisToDate(matchItem.getMatchTime() + ""));
            tvLeagueName.setText(matchItem.getLeagueName());
            // The count text is set even when it is hidden. A count of 0 or less hides it.
            tvMaterialNum.setVisibility(matchItem.getInformationCount() <= 0 ? View.GONE : View.VISIBLE);
            tvMaterialNum.setText("有料" + matchItem.getInformationCount());
            tvNameHost.setText(StringTruncator.truncate(matchItem.getHostTeamName(), 4));
            tvNameGuest.setText(StringTruncator.truncate(matchItem.getGuestTeamName(), 4));
            ImageLoader2.load(view.getContext(), matchItem.getHostTeamLogo(), iv_logo_host, dp_24, dp_24);
            ImageLoader2.load(view.getContext(), matchItem.getGuestTeamLogo(), iv_logo_guest, dp_24, dp_24);
            // Passing 1 selects the away-side fields inside getAsiaRate, and index 2 of the result
            // is the line or total text.
            tvRate1.setText(getRate(matchItem, 1)[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is the inflated view itself, as instantiateItem returns it.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        try {
            //移除当前回收的View
            container.removeView(map.remove(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument becomes an empty list. More than five items are cut to subList(0, 6), so 10
     * matches keep the first 6, and 6 matches stay as they are. The result may be a view backed by
     * the caller's list.
     */
    public void setList(List<MatchItemWholeBean> list) {
        if (list == null) list = new ArrayList<>();
        try {
            if (list.size() > 5) list = list.subList(0, 6);
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Parses the string with Long.valueOf and formats it as hours and minutes. A non-numeric
     * string returns "".
     */
    private String millisToDate(String millis) {
        try {
            long time = Long.valueOf(millis);
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns {label, odds, line text, tag}. A rateType of 0 reads the home fields and any other
     * value reads the away fields. Type 1 turns the absolute line into handicap text and adds a
     * "-" sign for negative lines. For example, -1.25 has whole part 1 and fraction 0.25, so it
     * becomes "1/1.5" and then "-1/1.5" before YaPanTransformation.getValue. A fraction other than
     * 0, .25, .5 or .75 leaves only the sign. Type 2 returns the total value, type 3 returns the
     * line through String.valueOf (2.5f gives "2.5"), and any other type returns four empty
     * strings.
     */
    private String[] getAsiaRate(OddsItem asiaOdds, float rateType) {
        String rate = "";
        if (asiaOdds.getType() == 1) {
            float mHomeRate = rateType == 0 ? asiaOdds.getHomeLine() : asiaOdds.getAwayLine();
            String hOdds = rateType == 0 ? asiaOdds.getHomeOdds() : asiaOdds.getAwayOdds();
            String hTag = rateType == 0 ? asiaOdds.getHomeTag() : asiaOdds.getAwayTag();
            String sign = mHomeRate >= 0 ? "" : "-";
            mHomeRate = Math.abs(mHomeRate);
            int whole = (int) (mHomeRate);
            if (whole == mHomeRate) {
                // A whole line such as 2.0 gives "2".
                rate = whole + "";
            } else {
                double point = mHomeRate - whole;
                if (point == 0.5) {
                    // whole + 0.5 is a double, so 2.5 gives "2.5".
                    rate = (whole + 0.5) + "";
                } else if (point == 0.25) {
                    rate = whole + "/" + (whole + 0.5);
                } else if (point == 0.75) {
                    // A 0.75 line gives "0.5/1", because whole + 0.5 prints as a double and whole
                    // + 1 prints as an int.
                    rate = (whole + 0.5) + "/" + (whole + 1);
                }
            }
            rate = sign + rate;
            rate = YaPanTransformation.getValue(rate);
            return new String[]{StringChartEncrypt.yapan, hOdds, rate, hTag};
        } else if (asiaOdds.getType() == 2) {
            rate = (rateType == 0 ? asiaOdds.getTotalValue() : asiaOdds.getAwayTotalValue());
            String hOdds = rateType == 0 ? asiaOdds.getHomeOdds() : asiaOdds.getAwayOdds();
            String hTag = rateType == 0 ? asiaOdds.getHomeTag() : asiaOdds.getAwayTag();
            return new String[]{StringChartEncrypt.ou_zhi_zhi_shu, hOdds, rate, hTag};
        } else if (asiaOdds.getType() == 3) {
            float mHomeRate = rateType == 0 ? asiaOdds.getHomeLine() : asiaOdds.getAwayLine();
            String hOdds = rateType == 0 ? asiaOdds.getHomeOdds() : asiaOdds.getAwayOdds();
            String hTag = rateType == 0 ? asiaOdds.getHomeTag() : asiaOdds.getAwayTag();
            return new String[]{StringChartEncrypt.getDxq() + StringChartEncrypt.zhi_shu, hOdds, String.valueOf(mHomeRate), hTag};
        }
        return new String[]{"", "", "", ""};
    }

    /**
     * Makes up to three passes over the odds, in the priority order 1, then 2, then 3, skipping
     * null entries. The first match in the first pass that finds one is used. If no item has one
     * of these types, the result is four empty strings.
     */
    private String[] getRate(MatchItemWholeBean matchItem, int INDX) {
        if (matchItem == null) return new String[]{"", "", "", ""};
        List<OddsItem> odds = matchItem.getOdds();
        OddsItem asiaOdds = null;
        for (OddsItem item : odds) {
            if (item != null && item.getType() == 1) {
                asiaOdds = item;
                break;
            }
        }
        if (asiaOdds == null) {
            for (OddsItem item : odds) {
                if (item != null && item.getType() == 2) {
                    asiaOdds = item;
                    break;
                }
            }
        }
        if (asiaOdds == null) {
            for (OddsItem item : odds) {
                if (item != null && item.getType() == 3) {
                    asiaOdds = item;
                    break;
                }
            }
        }

        if (asiaOdds == null)
            return new String[]{"", "", "", ""};

        return getAsiaRate(asiaOdds, INDX);
    }
}
