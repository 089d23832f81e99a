/*
 * A header bar that shows either a list of day chips or a filter hint with a name, switched by
 * showDateLayout and showFilterLayout. setDates loads the day list, marks the entry whose day
 * matches the given date string as selected, scrolls to it and installs the item click handler. A
 * tap then clears every selection, marks the tapped day and reports it to the
 * DateItemClickListener. selectDate picks any day: when the list holds exactly seven entries and
 * lacks that day it appends one entry flagged active, and later picks reuse or drop that active
 * entry before the list is re-sorted.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ClickUtils;
import unnamed.DateUtil;
import unnamed.RecyclerLayoutUtil;

public class FilterHeaderView extends SkinCompatLinearLayout {

    private RelativeLayout dateLayout;

    private LinearLayout filterLayout;

    private ImageView dateSelectedIcon;

    private TextView filterName;

    private RecyclerView dateRecycler;

    /**
     * Created by a field initializer, which runs before the constructor bodies call initViews, so
     * the adapter already exists when it is attached to the RecyclerView.
     */
    private MatchDateAdapter dateAdapter = new MatchDateAdapter();

    private DateItemClickListener dateClickListener;

    public FilterHeaderView(Context context) {
        super(context);
        initViews();
    }

    public FilterHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Membership is tested by day rather than by identity, through DateItem.equals.
     */
    private boolean containsDate(DateItem dateItem) {
        for (DateItem item : dateAdapter.getData()) {
            if(item.equals(dateItem)) {
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_header, this);
        dateLayout = findViewById(R.id.dateLayout);
        dateSelectedIcon = findViewById(R.id.ivDateSelected);
        filterLayout = findViewById(R.id.filterLayout);
        filterName = findViewById(R.id.filterName);
        dateRecycler = findViewById(R.id.dateRecyclerView);
        dateRecycler.setLayoutManager(RecyclerLayoutUtil.createLayoutManager(getContext()));
        dateRecycler.setAdapter(dateAdapter);
    }

    /**
     * Installed as the item click handler by setDates. isFastClick filters out rapid repeat taps
     * before anything changes. Every item's flag is cleared and the adapter refreshed, then the
     * tapped item is flagged. The listener, if set, receives that item and its adapter position.
     */
    private void onDateItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if(ClickUtils.isFastClick()) {
            return;
        }
        ClickTracker.INSTANCE.trackClick();
        DateItem dateItem = (DateItem) adapter.getItem(position);
        for (Object o : adapter.getData()) {
            if (o instanceof DateItem) {
                ((DateItem) o).setSelected2(false);
            }
        }
        dateAdapter.notifyDataSetChanged();
        dateItem.setSelected2(true);
        if(dateClickListener != null){
            dateClickListener.onDateItemClick(dateItem, position);
        }
    }

    /**
     * Example with a seven-day list and no active entry: picking a day outside the list appends a
     * new active entry (size 8). Picking another outside day finds size 8, so the active entry's
     * date is overwritten. Picking one of the original seven then removes the active entry,
     * leaving 7. If no entry is active and the first branch is taken, the list is only re-sorted
     * and reselected.
     */
    public void selectDate(Date date) {
        Date d = DateUtil.offsetDays(date, 0);
        DateItem dateItem = new DateItem(d, false);
        // Only a seven-entry list that lacks the day gets a new entry; otherwise the existing
        // active entry is adjusted.
        if(containsDate(dateItem) || dateAdapter.getData().size() != 7) {
            DateItem remove = null;
            // Only the first active entry is considered, hence the break.
            for (DateItem item : dateAdapter.getData()) {
                if(item.active) {
                    // An active entry for another day is redundant once the chosen day is already
                    // listed, so it is dropped. Otherwise (day not listed, or already this day) it
                    // takes the new date.
                    if(containsDate(dateItem) && !item.equals(dateItem)) {
                        remove = item;
                    } else {
                        item.setDate(d);
                    }
                    break;
                }
            }
            if(remove != null) {
                dateAdapter.getData().remove(remove);
            }
        } else {
            dateItem.active = true;
            dateAdapter.getData().add(dateItem);
        }
        // The comparator passes (o2, o1), the reverse of the usual argument order, so the list is
        // sorted opposite to compareDay's own ordering.
        Collections.sort(dateAdapter.getData(), new Comparator<DateItem>() {
            @Override
            public int compare(DateItem o1, DateItem o2) {
                return DateUtil.compareDay(o2.date, o1.date);
            }
        });
        // position ends at the last index whose day matches d, or 0 if none does; the list is
        // scrolled there.
        int position = 0;
        for (int i = 0; i < dateAdapter.getData().size(); i++) {
            DateItem item = dateAdapter.getData().get(i);
            item.selected = DateUtil.compareDay(d, item.date) == 0;
            if(item.selected) {
                position = i;
            }
        }
        dateAdapter.notifyDataSetChanged();
        dateRecycler.scrollToPosition(position);
    }

    public void refreshDates() {
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the adapter's own list with the given items. The item matching
     * currentDate (via DateUtil.parseDate) is flagged selected and every other is cleared, so each
     * item has a non-null flag before convert unboxes it. Taps reach onDateItemClicked only after
     * this has run.
     */
    public void setDates(List<DateItem> dates, String currentDate) {
        dateAdapter.getData().clear();
        dateAdapter.getData().addAll(dates);
        dateAdapter.notifyDataSetChanged();
        Date date = DateUtil.offsetDays(DateUtil.parseDate(currentDate), 0);
        int position = 0;
        for (int i = 0; i < dateAdapter.getData().size(); i++) {
            DateItem dateItem = dateAdapter.getData().get(i);
            dateItem.selected = DateUtil.compareDay(date, dateItem.date) == 0;
            if(dateItem.selected) {
                position = i;
            }
        }
        dateRecycler.scrollToPosition(position);
        dateAdapter.setOnItemClickListener((adapter, view, position2) -> onDateItemClicked(adapter, view, position2));
    }

    public View getFilterHintView() {
        return filterLayout;
    }

    /**
     * The two layouts are exclusive: each show method makes one visible and sets the other to
     * GONE.
     */
    public void showDateLayout() {
        dateLayout.setVisibility(VISIBLE);
        filterLayout.setVisibility(GONE);
    }

    public void setFilterName(String filterName) {
        this.filterName.setText(filterName);
    }

    public void showFilterLayout() {
        dateLayout.setVisibility(GONE);
        filterLayout.setVisibility(VISIBLE);
    }

    public void setOnDateItemClickListener(DateItemClickListener listener) {
        this.dateClickListener = listener;
    }

    /**
     * The listener goes on the date icon, not on the list items.
     */
    public void setSelectDateListener(OnClickListener listener) {
        dateSelectedIcon.setOnClickListener(listener);
    }

    /**
     * A day entry for the list. selected drives the chip's selected state when bound. active marks
     * the entry that selectDate appends and later reuses or removes.
     */
    public static class DateItem {
        public Date date;
        public Boolean selected;
        public Boolean active = false;

        public DateItem(Date date, Boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setSelected2(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Two items are equal when DateUtil.compareDay returns zero for their dates; the selected
         * and active flags play no part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DateItem itemData = (DateItem) o;
            return DateUtil.compareDay(date, itemData.date) == 0;
        }
    }

    public static class MatchDateAdapter extends BaseQuickAdapter<DateItem, BaseViewHolder> {

        public MatchDateAdapter() {
            super(R.layout.item_match_date, new ArrayList<>());
        }

        /**
         * Today's entry is found by comparing the formatDate strings of now and the item. It shows
         * only the week label, with a fixed text at size 12. Other days fill both the date and
         * week labels, with the week label at size 10. goneDate is false for today and true
         * otherwise, and it is passed to setGone for the date label. The background and both
         * labels take the item's selected state so selectors can restyle them.
         */
        @Override
        public void convert(BaseViewHolder helper, DateItem item, int position) {
            if (helper == null || item == null) {
                return;
            }
            boolean goneDate;
            if (DateUtil.formatDate(new Date()).equals(DateUtil.formatDate(item.getDate()))) {
                helper.setText(R.id.imdWeekTv, "今日").setTextSize(R.id.imdWeekTv, 12);
                goneDate = false;
            } else {
                helper.setText(R.id.imdDateTv, DateUtil.formatDateText(item.getDate().getTime()))
                        .setText(R.id.imdWeekTv, DateUtil.formatWeekText(item.getDate().getTime()));
                helper.setTextSize(R.id.imdWeekTv, 10);
                goneDate = true;
            }
            helper.setGone(R.id.imdDateTv, goneDate);
            helper.getView(R.id.rl_date_bg).setSelected(item.selected);
            helper.getView(R.id.imdDateTv).setSelected(item.selected);
            helper.getView(R.id.imdWeekTv).setSelected(item.selected);
        }
    }

    /**
     * Receives the tapped item and its adapter position after the selection has moved to it.
     */
    public interface DateItemClickListener {
        void onDateItemClick(DateItem dateItem, int position);
    }
}
