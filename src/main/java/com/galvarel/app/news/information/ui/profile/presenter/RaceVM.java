/*
 * Fetches a season's match list and turns it into rows for a sectioned list. Each match becomes a
 * row of view type 2, with a header row of view type 1 inserted whenever the calendar month
 * changes. The built list is published to seasonAgenda, and failures publish an error.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PayHttpApi;
import unnamed.RaceItem;

public class RaceVM extends BaseViewModel {
    private PayHttpApi http;
    public LiveDataWrap<List<RaceItem>> seasonAgenda;

    public RaceVM(@NonNull Application application) {
        super(application);
        http = new PayHttpApi();
        seasonAgenda = new LiveDataWrap<>();
    }

    public void loadRaceData(String matchId, String seasonId) {
        onScopeStart(http.getRaceList(matchId, seasonId, new ApiCallback<List<RaceItem>>(this) {
            @Override
            public void onSuccess(List<RaceItem> bean) {
                // A null or empty response publishes nothing, so observers keep their previous
                // value.
                if (bean != null && bean.size() > 0) {
                    List<RaceItem> list = new ArrayList<>();
                    // GregorianCalendar years start at 1, so starting from year 0 guarantees that
                    // the first match always gets a header.
                    int currentYear = 0;
                    int currentMonth = 0;
                    Calendar calendar = Calendar.getInstance();
                    for (int i = 0; i < bean.size(); i++) {
                        RaceItem item = bean.get(i);
                        // view type 2: a match row
                        item.setViewType(2);
                        long time = bean.get(i).getTime();
                        // Calendar.getInstance uses the device's default time zone, so a match
                        // near midnight at a month boundary can move under a different header.
                        calendar.setTimeInMillis(time);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        // Example: March, March, April gives header, match, match, header, match.
                        // Unsorted input that returns to an earlier month adds a second header for
                        // it.
                        if (year != currentYear || month != currentMonth) {
                            // view type 1: a month header row placed before the first match of each month
                            RaceItem dateItem = new RaceItem();
                            dateItem.setViewType(1);
                            dateItem.setTime(time);
                            list.add(dateItem);
                        }
                        currentYear = year;
                        currentMonth = month;
                        list.add(item);
                    }
                    seasonAgenda.setData(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                seasonAgenda.setError(code, msg);
            }
        }));
    }
}
