/*
 * Loads the user's footprint list of InfoItem through ExpertRequest.getFootprintList and deletes
 * single footprints by id with deleteFootprint; both requests go through onScopeStart.
 * setDataClassification titles each item by its footprint time rather than its create time, using
 * getCreateDate. getCreateDate appends either a localized today string or a localized weekday
 * name.
 */
package com.galvarel.app.news.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DeleteCallback;
import unnamed.ExpertRequest;
import unnamed.InfoItem;
import unnamed.ResourceUtils;

public class InfoZoneFootprintPresenter extends LoadMoreVM<InfoItem> {
    public InfoZoneFootprintPresenter(@NonNull Application application) {
        super(application);
    }

    private ExpertRequest httpApi = new ExpertRequest();

    /**
     * deleteCallback is passed straight to deleteFootprint, and this class does not change the
     * loaded list after a delete.
     */
    public void footprintDelete(String footId, DeleteCallback deleteCallback) {
        onScopeStart(httpApi.deleteFootprint(footId, deleteCallback));
    }

    /**
     * Maps Sunday-first Calendar values to Monday-first ones: a Saturday gives 7 and returns 6,
     * and a Sunday gives 1 and returns 7.
     */
    private int dayForWeek(String time) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(df.parse(time));
        return c.get(Calendar.DAY_OF_WEEK) != 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;

    }

    /**
     * Formats the current date in the default time zone, so whether an item counts as today
     * depends on the device clock and zone.
     */
    private boolean isNow(String time) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String now = formatter.format(date);
        return time.equals(now);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getFootprintList(getParams(), getScopeCallback()));
    }

    /**
     * 根据创建时间将list数据分类
     */
    public List<InfoItem> setDataClassification(List<InfoItem> list) {
        List<InfoItem> result = new ArrayList<>();
        List<String> date = new ArrayList<>(); //先把所有的日期存入list
        // Keeps the input order and sets titles on the same objects; an item whose footprint time
        // is empty gets an empty title.
        for (InfoItem infoItem : list) {
            String newCreateDate = getCreateDate(infoItem.getFootprintTime());
            if (!date.contains(newCreateDate)) {
                if (!TextUtils.isEmpty(newCreateDate)){
                    date.add(newCreateDate);
                }
            }
            //将日期设置成title
            infoItem.setDateTitle(newCreateDate);
            result.add(infoItem);
        }
        return result;
    }

    /**
     * Returns "" for null or empty input and returns values of up to ten characters unchanged;
     * longer values are cut to their first ten characters, which are read as yyyy-MM-dd.
     */
    private String getCreateDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        if (time.length() <= 10) {
            return time;
        }

        String oldTime = time.substring(0, 10).trim();
        String week = "";
        if (isNow(oldTime)) {
            // The today string is joined to the date with no " / " separator, unlike the weekday
            // result.
            return oldTime + ResourceUtils.getString(R.string.info_today);
        }
        // dayForWeek is given the whole timestamp, which still parses because text after the date
        // is ignored; on failure the trace is printed and the weekday part stays empty.
        try {
            switch (dayForWeek(time)) {
                case 1:
                    week = ResourceUtils.getString(R.string.info_monday);
                    break;
                case 2:
                    week = ResourceUtils.getString(R.string.info_tuesday);
                    break;
                case 3:
                    week = ResourceUtils.getString(R.string.info_wednesday);
                    break;
                case 4:
                    week = ResourceUtils.getString(R.string.info_thursday);
                    break;
                case 5:
                    week = ResourceUtils.getString(R.string.info_friday);
                    break;
                case 6:
                    week = ResourceUtils.getString(R.string.info_saturday);
                    break;
                case 7:
                    week = ResourceUtils.getString(R.string.info_sunday);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldTime + " / " + week;
    }

}
