/*
 * Loads match groups for one sport type over a two-day date window and publishes each outcome in
 * matchData as an ApiResult, whose code tells a first load, a refresh and a load-more apart. When
 * the server answers with no matches but names a start date, load calls itself once with that
 * date, and lastStartTime stops the chain from requesting the same date twice. setMatchType should
 * run before load, since matchType is sent as sportType. Helpers also pick the hottest anchor from
 * a list and add or cancel a match appointment.
 */
package com.galvarel.app.live.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.ApiResult;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class MatchInfoVM extends BaseViewModel {

    LiveHttpApi api;

    public MutableLiveData<ApiResult<List<MatchInfo>>> matchData = new MutableLiveData<>();

    private int matchType;

    FollowedHttpApi followAPi;

    /**
     * Start date of the last empty-result retry, or "" when no retry chain is in progress.
     */
    private String lastStartTime = "";

    public MatchInfoVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
        followAPi = new FollowedHttpApi();
    }

    /**
     * Returns the logged-in uid as text, or the guest id otherwise; an exception or a null id
     * yields "", so the userId parameter is never null.
     */
    private String getUserId() {
        String userId = "";
        try {
            userId = UserManager.isLogin() ? UserManager.getUid() + "" : ResourceUtils.getGuestId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null == userId ? "" : userId;
    }

    /**
     * Sorts descending by hot value: hot "500" against "200" gives r = 300, so a sorts first with
     * -1.
     */
    private static int compareAnchorHot(AnchorInfo2 a, AnchorInfo2 b) {
        long r = NumberUtils.toLong(a.getAnchorHot()) - NumberUtils.toLong(b.getAnchorHot());
        if (r > 0) {
            return -1;
        } else if (r < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads time as epoch milliseconds and formats it as yyyy-MM-dd in the device's default time
     * zone; non-numeric input returns "".
     */
    private String millisToDate(String time) {
        try {
            Date date = new Date(Long.valueOf(time));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inverse of millisToDate, giving midnight of that day in the default time zone; null or
     * unparsable input returns 0.
     */
    public long dateToMillis(String date) {
        long millis = 0L;
        try {
            millis = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }



    private Comparator hotComparator = (Comparator<AnchorInfo2>) (a, b) -> compareAnchorHot(a, b);

    /**
     * Sorts the caller's list in place, hottest first, and returns the first id; an empty list
     * throws IndexOutOfBoundsException.
     */
    public String getHotAnchorId(List<AnchorInfo2> anchorInfos) {
        Collections.sort(anchorInfos, hotComparator);

        return anchorInfos.get(0).getAnchorId();
    }

    /**
     * ts is the end of the window in milliseconds and the start is 172800000 ms (two days)
     * earlier, so a ts on the 10th sends startDate of the 8th and endDate of the 10th.
     */
    public void load(long ts, boolean isLoadMore, boolean loadRefresh) {

        Map<String, String> params = new HashMap<>();
        params.put("sportType", matchType + "");
        params.put("userId", getUserId());
        params.put("startDate", millisToDate((ts - 172800000) + "" ));
         params.put("endDate", millisToDate(ts + ""));

        api.getMatchInfoGroup(HttpApi.getLiveBaseUrl() + LiveHttpApi.MATCH_INFO_PATH , params, new ApiCallback<MatchInfoGroup>(this) {
            @Override
            public void onSuccess(MatchInfoGroup result) {
                ApiResult<List<MatchInfo>> apiResult = new ApiResult<>();
                if (null == result) {
                    // A null group goes through onFailed with an empty message, so the generic
                    // connection-failed text is shown.
                    onFailed(-1, "");
                    return;
                }

                List<MatchInfo> data = result.getMatchInfos();
                if (null == data || data.isEmpty()) {
                    // Retry only when the server names a new start date and this is not a refresh;
                    // recording it in lastStartTime means a second empty answer naming the same
                    // date ends the chain instead of looping.
                    if (!TextUtils.isEmpty(result.getStartTime()) && !result.getStartTime().equals(lastStartTime)  && !loadRefresh) {
                        load(dateToMillis(result.getStartTime()), isLoadMore, loadRefresh);
                        lastStartTime = result.getStartTime();
                        return;
                    }
                    // Ends the retry chain so the next load starts fresh.
                    lastStartTime = "";

                    String message = "暂无数据";
                    // Integer.MIN_VALUE marks an empty first load; load-more is checked before
                    // refresh here.
                    int code = Integer.MIN_VALUE;
                    if (isLoadMore) {
                        // 加载更多：全部加载完成
                        code = 2147483646;
                        message = "已加载全部";
                    } else if (loadRefresh) {
                        // 刷新
                        code = 2147483644;
                        message = "暂无更新数据";
                    }
                    apiResult.setError(code, message);
                } else {
                    lastStartTime = "";

                    apiResult.setData(data);
                    // On success refresh wins over load-more when both flags are set, the opposite
                    // of the empty branch's order; a plain first load keeps the default code.
                    if (loadRefresh) {
                        apiResult.setCode(2147483645);
                    } else if (isLoadMore) {
                        apiResult.setCode(Integer.MAX_VALUE);
                    }
                }
                matchData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure also ends any retry chain.
                lastStartTime = "";

                ApiResult<List<MatchInfo>> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                matchData.setValue(apiResult);
            }
        });
    }

    /**
     * isCancel chooses between the cancel and the add request; the callback goes straight to the
     * API.
     */
    public void postAppointment(boolean isCancel, String matchId, HttpCallback<String> callback) {
        if (isCancel) {
            api.postAppointmentCancel(matchId, callback);
        } else {
            api.postAppointmentAdd(matchId, callback);
        }
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}
