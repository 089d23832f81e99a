/*
 * Loads pages of a user's collected posts through LoadMoreVM and provides static helpers that turn
 * a post's date-time string into a label. getCreateDate keeps the first ten characters as the
 * date. It then appends the today text when isNow matches, or a separator and a weekday name
 * computed by dayForWeek. The user id for requests comes from CommunityZoneParams and is 0 until
 * setZoneParams supplies one.
 */
package com.galvarel.app.news.information.ui.personal.vm.community;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.CommunityPost2;
import unnamed.ExpertRequest;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class PostPersonalCollectionPresenter extends LoadMoreVM<CommunityPost2> {
    private ExpertRequest httpApi = new ExpertRequest();
    private CommunityZoneParams params;

    public PostPersonalCollectionPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Parses the leading yyyy-MM-dd part and remaps Calendar's Sunday-first DAY_OF_WEEK (Sunday 1
     * to Saturday 7) to a Monday-first scale. For example, Sunday 1 becomes 7 and Wednesday 4
     * becomes 3. A string that does not start with a parsable date throws.
     */
    public static int dayForWeek(String pTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(pTime));
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            return 7;
        } else {
            return c.get(Calendar.DAY_OF_WEEK) - 1;
        }
    }

    public static String getCreateDate(String fullDateStr) {
        try {
            if (TextUtils.isEmpty(fullDateStr)) {
                return "";
            }
            // Ten characters is the length of yyyy-MM-dd, so a string of that length or shorter is
            // returned unchanged, with no today or weekday label.
            if (fullDateStr.length() <= 10) {
                return fullDateStr;
            }
            String dateStr = fullDateStr.substring(0, 10).trim();
            if (isNow(dateStr)) {
                return dateStr + ResourceUtils.getString(R.string.info_today);
            } else {
                String weekStr = "";
                try {
                    // The full string is parsed here, not dateStr. DateFormat.parse stops after
                    // the date pattern and ignores the time that follows. If parsing fails,
                    // weekStr stays empty and the result ends with " / ".
                    switch (dayForWeek(fullDateStr)) {
                        case 1:
                            weekStr = ResourceUtils.getString(R.string.info_monday);
                            break;
                        case 2:
                            weekStr = ResourceUtils.getString(R.string.info_tuesday);
                            break;
                        case 3:
                            weekStr = ResourceUtils.getString(R.string.info_wednesday);
                            break;
                        case 4:
                            weekStr = ResourceUtils.getString(R.string.info_thursday);
                            break;
                        case 5:
                            weekStr = ResourceUtils.getString(R.string.info_friday);
                            break;
                        case 6:
                            weekStr = ResourceUtils.getString(R.string.info_saturday);
                            break;
                        case 7:
                            weekStr = ResourceUtils.getString(R.string.info_sunday);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dateStr + " / " + weekStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private int getUserId() {
        if (params == null) {
            return 0;
        }
        return NumberUtils.parseInt(params.getUserId());
    }

    /**
     * Compares against today's date formatted in the device's default time zone, so the same
     * string can count as today on one device and not on another.
     */
    private static boolean isNow(String date) {//判断是否是今天
        Date now = new Date();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = dateFormatter.format(now);
        if (date.equals(nowDate)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void load() {
        onScopeStart(this.httpApi.getCollectedPosts(getUserId(), getParams(), getScopeCallback()));
    }

    public void setZoneParams(CommunityZoneParams params) {
        this.params = params;
    }
}
