/*
 * Loads a user's collected InfoItem list through ExpertRequest.getCollectList, where setIndex
 * chooses the flag passed to that request, and deletes one collection entry by id. Both requests
 * are handed to onScopeStart. setDataClassification stamps each item with a date title built from
 * its create time, adding either a localized today string or a localized weekday name from string
 * resources.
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

public class InfoZoneCollectPresenter extends LoadMoreVM<InfoItem> {
    public InfoZoneCollectPresenter(@NonNull Application application) {
        super(application);
    }

    private ExpertRequest httpApi = new ExpertRequest();
    /**
     * Defaults to false; setIndex must be called before load for any other value to reach
     * getCollectList.
     */
    private boolean isIndex = false;

    /**
     * deleteCallback goes straight to deleteCollection, and this class does not change the loaded
     * list after a delete.
     */
    public void collectionDelete(String urlId, DeleteCallback deleteCallback) {
        onScopeStart(httpApi.deleteCollection(urlId, deleteCallback));
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getCollectList(isIndex, getParams(), getScopeCallback()));
    }

    /**
     * Maps Sunday-first Calendar values to Monday-first ones: a Monday gives 2 and returns 1, and
     * a Sunday gives 1 and returns 7.
     */
    private int dayForWeek(String time) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(df.parse(time));
        return c.get(Calendar.DAY_OF_WEEK) != 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;

    }

    private boolean isNow(String time) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String now = formatter.format(date);
        return time.equals(now);
    }

    /**
     * 根据创建时间将list数据分类
     */
    public List<InfoItem> setDataClassification(List<InfoItem> list) {
        List<InfoItem> result = new ArrayList<>();
        List<String> date = new ArrayList<>(); //先把所有的日期存入list
        // Keeps the input order and sets titles on the same objects; an empty create time gives an
        // empty title.
        for (InfoItem infoItem : list) {
            String newCreateDate = getCreateDate(infoItem.getCreateTime());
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

    public void setIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    /**
     * Returns "" for null or empty input and returns values of up to ten characters as they are;
     * otherwise the first ten characters are taken as yyyy-MM-dd.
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
            // The today string is appended directly, with no " / " between it and the date, unlike
            // the weekday branch.
            return oldTime + ResourceUtils.getString(R.string.info_today);
        }
        // dayForWeek receives the full timestamp, and parse ignores the text after the date; a
        // parse failure is printed and leaves week empty.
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
                    week =  ResourceUtils.getString(R.string.info_sunday);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldTime + " / " + week;
    }
}
