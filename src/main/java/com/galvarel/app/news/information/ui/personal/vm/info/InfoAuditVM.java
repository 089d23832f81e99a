/*
 * Builds a paged list of InfoItem entries for one user through ExpertRequest.getAuditList, and
 * gives each item a date title derived from its create time. setUserid must be called before load
 * runs, because the user id is read when the request is made. setDataClassification labels each
 * item through getCreateDate, which uses isNow and dayForWeek to add either a today marker or a
 * Chinese weekday name to the date.
 */
package com.galvarel.app.news.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ExpertRequest;
import unnamed.InfoItem;

public class InfoAuditVM extends LoadMoreVM<InfoItem> {

    public InfoAuditVM(@NonNull Application application) {
        super(application);
    }

    private ExpertRequest httpApi = new ExpertRequest();

    private int pageNum = 1;
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }


    /**
     * Returns "" for null or empty input, and returns strings of ten or fewer characters
     * unchanged. Longer values are cut to their first ten characters, which are treated as
     * yyyy-MM-dd.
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
        // A date equal to today's date skips the weekday lookup entirely.
        if (isNow(oldTime)) {
            return oldTime + " / " + "今天";
        }
        // If parsing throws, the exception is printed and week stays empty, so the result ends
        // with " / " and nothing after it.
        try {
            switch (dayForWeek(time)) {
                case 1:
                    week = "星期一";
                    break;
                case 2:
                    week = "星期二";
                    break;
                case 3:
                    week = "星期三";
                    break;
                case 4:
                    week = "星期四";
                    break;
                case 5:
                    week = "星期五";
                    break;
                case 6:
                    week = "星期六";
                    break;
                case 7:
                    week = "星期日";
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldTime + " / " + week;
    }

    private boolean isNow(String time) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String now = formatter.format(date);
        return time.equals(now);
    }

    /**
     * Converts Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to a Monday-first one: a
     * Wednesday gives 4 and returns 3, and a Sunday gives 1 and returns 7. A full timestamp is
     * accepted because parse reads only the leading date and ignores any trailing text.
     */
    public int dayForWeek(String time) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(df.parse(time));
        return c.get(Calendar.DAY_OF_WEEK) != 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;

    }

    @Override
    protected void load() {
        httpApi.getAuditList(userid,getParams(), getScopeCallback());
    }

    /**
     * 根据创建时间将list数据分类
     */
    public List<InfoItem> setDataClassification(List<InfoItem> list) {
        // Items keep their input order, and the result holds the same objects, with each title set
        // in place; an item with an empty create time gets an empty title.
        List<InfoItem> result = new ArrayList<>();
        List<String> date = new ArrayList<>(); //先把所有的日期存入list
        for (InfoItem infoItem : list) {
            String newCreateDate = getCreateDate(infoItem.getCreateTime());
            if (!date.contains(newCreateDate)) {
                if (!TextUtils.isEmpty(newCreateDate)) {
                    date.add(newCreateDate);
                }
            }
            //将日期设置成title
            infoItem.setDateTitle(newCreateDate);
            result.add(infoItem);
        }
        return result;
    }
}
