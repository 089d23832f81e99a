/*
 * Paged list of collected posts. load requests a page from WalletHttpApi with the inherited paging
 * params, and removeCollectTopic cancels a collection through InformationApi. getCreateDate
 * formats a post timestamp for display using the static helpers dayForWeek and isNow.
 */
package com.galvarel.app.news.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.WalletHttpApi;
import unnamed.InformationApi;
import unnamed.HttpCallback;
import unnamed.CommunityPost2;

public class PostIndexCollectionVM extends LoadMoreVM<CommunityPost2> {

  private InformationApi infoApi;
  private WalletHttpApi httpApi;

  {
    infoApi = new InformationApi();
    httpApi = new WalletHttpApi();
  }

  public PostIndexCollectionVM(@NonNull Application application) {
    super(application);
  }

  public static int dayForWeek(String pTime) throws Exception {
    // parse reads only the leading date, so the full timestamp that getCreateDate passes in still
    // parses; an unparseable string throws to the caller.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    c.setTime(format.parse(pTime));
    int dayForWeek;
    // Calendar counts Sunday as 1, so the result is remapped to Monday 1 through Sunday 7. For
    // example, a Wednesday has DAY_OF_WEEK 4 and is returned as 3.
    if (c.get(Calendar.DAY_OF_WEEK) == 1) {
      dayForWeek = 7;
    } else {
      dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
    }
    return dayForWeek;
  }

  private static boolean isNow(String dateStr) {
    Date date = new Date();
    // Compares against today's date on the device clock in the default time zone.
    String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
    return dateStr.equals(today);
  }

  /**
   * 获取发帖时间
   */
  public String getCreateDate(String time) {
    try {
      if (TextUtils.isEmpty(time)) {
        return "";
      }
      // Strings of ten characters or fewer are returned unchanged, so a bare date gets no weekday
      // suffix.
      if (time.length() <= 10) {
        return time;
      }
      int begin = 0;
      int end = 10;
      // The first ten characters are taken as the yyyy-MM-dd date part.
      String sYmd = time.substring(begin, end).trim();
      String sWeek = "";
      // Same-day posts show the date with 今天 instead of a weekday.
      if (isNow(sYmd)) {
        return sYmd + " / " + "今天";
      }
      try {
        // If parsing throws, sWeek stays empty and the result ends with " / ".
        switch (dayForWeek(time)) {
          case 1:
            sWeek = "星期一";
            break;
          case 2:
            sWeek = "星期二";
            break;
          case 3:
            sWeek = "星期三";
            break;
          case 4:
            sWeek = "星期四";
            break;
          case 5:
            sWeek = "星期五";
            break;
          case 6:
            sWeek = "星期六";
            break;
          case 7:
            sWeek = "星期日";
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return sYmd + " / " + sWeek;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public void load() {
    // The page comes back through the inherited scope callback like other LoadMoreVM loads.
    httpApi.getCollectionList(getParams(), getScopeCallback());
  }

  public void removeCollectTopic(String topicId, HttpCallback<String> callback) {
    // The outcome goes only to the caller's callback; no LiveData of this view model is updated.
    infoApi.cancelCollect(topicId, callback);
  }
}
